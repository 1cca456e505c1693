/*
 * Initializes the Google Mobile Ads SDK at app start, then reads assets/ad_config.json into an
 * AdConfig and publishes it as AdManager.config, which every ad path checks.
 */
package app.ads;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AdsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        try {
            // Lines are joined without separators, which JSON parsing tolerates.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("ad_config.json"), "UTF-8"));
            StringBuilder json = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            reader.close();
            JSONObject object = new JSONObject(json.toString());
            AdConfig adConfig = new AdConfig();
            // The opt getters do not throw on missing keys: absent numbers become 0 and absent
            // arrays null. A missing width therefore turns off full-screen ads.
            adConfig.setAttempts(object.optInt("attempts"));
            adConfig.setWidth(object.optInt("width"));
            adConfig.setHeight(object.optInt("height"));
            adConfig.setText(object.optString("text"));
            adConfig.setUrl(object.optString("url"));
            adConfig.setNetwork(object.optString("network"));
            adConfig.setVideoPlacement(object.optString("videoPlacement"));
            adConfig.setRewardedPlacement(object.optString("rewardedPlacement"));
            adConfig.setDelay(object.optInt("delay"));
            adConfig.setAdUnitId(object.optString("adUnitId"));
            adConfig.setItems(object.optJSONArray("items"));
            adConfig.setExtras(object.optJSONArray("extras"));
            AdManager.config = adConfig;
        } catch (IOException | JSONException e) {
            AdManager.logAd("AdsCallMethod", "ad_config.json not loaded, no ads: " + e.getMessage());
        }
    }
}
