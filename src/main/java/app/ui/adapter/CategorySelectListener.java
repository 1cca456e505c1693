/*
 * Makes the tapped category the selected one. It writes the position into the static
 * CategoryPrefs.selectedCategory, persists it through AdManager.savePrefInt under
 * "SELECTED_CATEGORY", and calls notifyDataSetChanged so every row rebinds and the highlight
 * moves.
 */
package app.ui.adapter;

import android.view.View;

import app.ads.AdManager;
import app.prefs.CategoryPrefs;

public class CategorySelectListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;

    public CategorySelectListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CategoryPrefs.selectedCategory = position;
        AdManager.savePrefInt(adapter.activity, "SELECTED_CATEGORY", CategoryPrefs.selectedCategory);
        adapter.notifyDataSetChanged();
    }
}
