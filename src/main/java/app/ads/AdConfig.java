/*
 * Holds one ad configuration as public fields with setters, so callers can read values directly or
 * set them one at a time. String fields start as empty text and integer fields as zero, so a field
 * left unset reads as "" or 0 rather than null. Other code reads network from here to choose a
 * fallback. Only key and text have getters.
 */
package app.ads;

import org.json.JSONArray;

public class AdConfig {
    /**
     * Both arrays start empty. setItems and setExtras store the reference they are given, so later
     * edits the caller makes to that array show up here too.
     */
    public JSONArray items = new JSONArray();
    public JSONArray extras = new JSONArray();


    public String adUnitId = "";

    public String app_id = "";

    public String network = "";

    public String source = "";

    public String placement = "";

    public String secondary_id = "";

    public String videoPlacement = "";

    public String rewardedPlacement = "";

    public String key = "";

    public String message = "";

    public String name = "";

    public String text = "";

    public String packageName = "";

    public String url = "";


    public int order;

    public int delay;

    public int width;

    public int height;

    public int attempts;

    /**
     * The explicit zero matches the default that order, delay, width, height and attempts also get
     * without an initializer.
     */
    public int priority = 0;

    public void setAdUnitId(String ad_unit_id) {
        this.adUnitId = ad_unit_id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAppId(String app_id) {
        this.app_id = app_id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVideoPlacement(String video_placement) {
        this.videoPlacement = video_placement;
    }

    public void setRewardedPlacement(String rewarded_placement) {
        this.rewardedPlacement = rewarded_placement;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPackage(String app_package) {
        this.packageName = app_package;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public void setSecondaryId(String secondary_id) {
        this.secondary_id = secondary_id;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public String getText() {
        return text;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setExtras(JSONArray extras) {
        this.extras = extras;
    }
}
