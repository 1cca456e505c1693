/*
 * Shows a JSON array of promoted apps as a vertical list. listApps connects the adapter to an
 * activity's rv_apps, each row loads its icon with Glide and fills in name and description, and a
 * tap opens that app's store listing through AdManager.
 */
package com.example.djmusicmixerapp.player_trendingapp;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.appsoft.djmixersongsplayer.djsongs.R;
import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrendingAppAdapter extends RecyclerView.Adapter<TrendingAppAdapter.AppViewHolder> {

    /**
     * Never null when built by listApps, which substitutes an empty array for null.
     */
    public JSONArray apps;
    public Activity activity;

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView descriptionView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            descriptionView = itemView.findViewById(R.id.tv_app_description);
        }
    }

    // Lists the apps in the screen's rv_apps (none when the config has none)
    public static RecyclerView listApps(Activity activity, JSONArray apps) {
        RecyclerView appList = activity.findViewById(R.id.rv_apps);
        appList.setLayoutManager(new LinearLayoutManager(activity));
        appList.setAdapter(new TrendingAppAdapter(activity, apps != null ? apps : new JSONArray()));
        return appList;
    }

    public TrendingAppAdapter(Activity activity, JSONArray apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        // The row count follows the array, including entries that will bind blank.
        return apps.length();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_app_item, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // optJSONObject returns null for a non-object entry, and the row is then blanked.
        JSONObject app = apps.optJSONObject(position);
        if (app == null) {
            // a recycled row shows nothing of the app it held before
            Glide.with(activity).clear(holder.iconView);
            holder.nameView.setText("");
            holder.descriptionView.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The icon URL joins the stored BASE_URL preference, the half_url string resource and the
        // entry's app_icon; the preference is read again on every bind.
        String baseUrl = activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("BASE_URL", "");
        Glide.with(activity).load(baseUrl + activity.getString(R.string.half_url) + app.optString("app_icon")).into(holder.iconView);
        holder.nameView.setText(app.optString("app_name"));
        holder.descriptionView.setText(app.optString("app_description"));
        // The listener is replaced on every bind, so a recycled row never opens the previous app's
        // listing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.openStoreListing(activity, app.optString("app_id"));
            }
        });
    }
}
