/*
 * Opens a category's content screen from a section row. Action 0 starts MovieActivity with
 * pageType "online", any other action starts SeriesActivity, and both pass the category id as
 * cat_id. The adapter's owner must be a Context that can start activities.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

import model.CategoryItem;

public final class CategoryClickListener implements View.OnClickListener {

    public final SectionAdapter adapter;
    public final SectionHolder holder;
    public final int action;

    public CategoryClickListener(SectionAdapter adapter, SectionHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
        Context context = (Context) adapter.owner;
        Intent intent = new Intent(context, MovieActivity.class);
        intent.putExtra("pageType", "online");
        // The id is read at click time from the holder's current binding position, so it follows
        // list changes; an unbound holder gives -1 and the list lookup throws.
        intent.putExtra("cat_id", ((CategoryItem) adapter.items.get(holder.getBindingAdapterPosition())).id);
        context.startActivity(intent);
                break;

            default:
        Context context2 = (Context) adapter.owner;
        Intent intent2 = new Intent(context2, SeriesActivity.class);
        intent2.putExtra("cat_id", ((CategoryItem) adapter.items.get(holder.getBindingAdapterPosition())).id);
        context2.startActivity(intent2);
                break;
        }
    }
}
