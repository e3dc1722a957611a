/*
 * Handles selection and clicks in the category list of CategoriesActivity. Selecting only records
 * the position in the activity's selection handler. Clicking opens a programme guide screen chosen
 * by a stored theme preference and passes it the category's id and name.
 */
package app.listeners;

import android.content.Intent;

import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.EPGOneActivity;
import lantevik.welmetro.activity.EPGTwoActivity;

import app.adapters.ItemSelectListener;
import app.callbacks.ItemClickCallback;
import model.CategoryItem;

public final class CategoryItemListener implements ItemClickCallback, ItemSelectListener {

    public final CategoriesActivity activity;

    public CategoryItemListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelect(int pos) {
        activity.selectionHandler.setSelectedPosition(pos);
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent;
        // The "is_theme_epg" value is read twice and defaults to 2 when unset; 1 opens
        // EPGOneActivity, while 2, a missing key or any other number such as 3 opens
        // EPGTwoActivity.
        if (activity.spHelper.sharedPreferences.getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(activity, EPGOneActivity.class);
        } else if (activity.spHelper.sharedPreferences.getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(activity, EPGTwoActivity.class);
        } else {
            intent = new Intent(activity, EPGTwoActivity.class);
        }
        // pos indexes categoryList, whose entries must be CategoryItem for the casts to succeed.
        intent.putExtra("cat_id", ((CategoryItem) activity.categoryList.get(pos)).id);
        intent.putExtra("cat_name", ((CategoryItem) activity.categoryList.get(pos)).name);
        activity.startActivity(intent);
    }
}
