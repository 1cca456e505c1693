/*
 * Shows a grid or row of genre icons, drawing the row whose position equals the static
 * CategoryPrefs.selectedCategory with its highlighted drawable. Every bind installs a
 * CategorySelectListener for its position, which updates that static value and refreshes the whole
 * adapter. The highlight therefore moves without the adapter holding any selection of its own.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.prefs.CategoryPrefs;

import com.appsoft.djmixersongsplayer.djsongs.R;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public int[] icons;
    /**
     * Paired with icons by index. The highlighted row loads its drawable from here, so the
     * selected position has to fall within these eight entries.
     */
    public int[] selectedIcons = new int[]{R.drawable.ic_deep_house_selection, R.drawable.ic_dubstep_selection, R.drawable.ic_edm_selection, R.drawable.ic_electro_selection, R.drawable.ic_funk_disco_selection, R.drawable.ic_hiphop_selection, R.drawable.ic_house_selection, R.drawable.ic_reggaeton_selection};

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_style);
        }
    }

    public CategoryAdapter(Activity activity, int[] icons) {
        this.activity = activity;
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        return this.icons.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // Only one row can match, because selectedCategory holds a single position.
        if (CategoryPrefs.selectedCategory == position) {
            Glide.with(activity).load(Integer.valueOf(selectedIcons[position])).into(holder.iconView);
        } else {
            Glide.with(activity).load(Integer.valueOf(icons[position])).into(holder.iconView);
        }
        // A new listener is created on each bind, so a recycled view always carries the position
        // it now shows.
        holder.iconView.setOnClickListener(new CategorySelectListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(activity).inflate(R.layout.select_cat_list_item, parent, false));
    }
}
