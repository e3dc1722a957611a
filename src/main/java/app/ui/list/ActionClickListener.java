/*
 * Handles clicks for three unrelated row types, chosen by the action code passed in. Action 0
 * toggles a category checkbox and adds or removes its id in a filter table chosen by the
 * activity's page type. Action 1 selects a radio category and starts loading it. Any other code
 * checks the report text and posts a problem report. The owner, item and holder are untyped and
 * cast inside each branch, so the creator must pass the types that branch expects or the click
 * throws ClassCastException.
 */
package app.ui.list;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActivityHolder;
import listeners.RadioLoader;
import app.listeners.RadioListener;
import model.CategoryItem;
import app.report.ReportDialog;
import app.session.SessionHolder;
import app.source.ReportSource;
import app.tasks.ReportTask;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.utils.helper.DatabaseHelper;

import net.tivoraplayer.app.R;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for the report branch.
     */
    public final int action;
    public final Object owner;
    public final Object item;
    public final Object holder;

    public ActionClickListener(Object owner, Object item, Object holder, int action) {
        this.action = action;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
        SectionAdapter sectionAdapter = (SectionAdapter) owner;
        CategoryItem item = (CategoryItem) this.item;
        CheckboxViewHolder holder = (CheckboxViewHolder) this.holder;

        // Toggle the selection state
        boolean isSelected = !item.selected;
        item.selected = isSelected;

        // Update the checkbox icon based on the new selection state
        Boolean isEnabled = isSelected;
        // isEnabled is the boxed new state, so a selected item gets the filled checkbox and a
        // cleared one gets the blank icon.
        int resId = isEnabled.equals(true) ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank;
        holder.checkIcon.setImageResource(resId);

        // Update the filter
        SessionHolder session = (SessionHolder) sectionAdapter.owner;
        boolean selected = item.selected;
        String categoryId = item.id;

        // Mark that the filters have changed
        FilterCategoriesActivity activity = (FilterCategoriesActivity) session.target;
        // The flag is set before the table is written, so it stays set even if the write below
        // throws.
        activity.filtersChanged = true;

        DatabaseHelper dbHelper;
        
        // Update the appropriate filter table based on the page type
        switch (activity.pageType) {
            case "series":
                dbHelper = activity.dbHelper;
                if (selected) {
                    dbHelper.addItem("filter_series", categoryId);
                } else {
                    dbHelper.removeItem("filter_series", categoryId);
                }
                break;
                
            case "movie":
                dbHelper = activity.dbHelper;
                if (selected) {
                    dbHelper.addItem("filter_movie", categoryId);
                } else {
                    dbHelper.removeItem("filter_movie", categoryId);
                }
                break;
                
            case "live":
            // Any page type other than "series" or "movie" falls through here with "live" and also
            // uses filter_live; a null pageType makes the String switch throw
            // NullPointerException.
            default:
                dbHelper = activity.dbHelper;
                if (selected) {
                    dbHelper.addItem("filter_live", categoryId);
                } else {
                    dbHelper.removeItem("filter_live", categoryId);
                }
                break;
        }
        
        // Show a toast with the result
        Activity context = (Activity) activity;
        // The message follows the new state: list_success after an add, list_remove_success after
        // a removal.
        String message = selected 
                ? context.getString(R.string.list_success) 
                : context.getString(R.string.list_remove_success);
        Toasty.makeText(context, message, 1);
                break;

            // Action 1 handles a radio category row. It stores the category id on the activity and
            // starts a RadioLoader. It then records the selection and redraws the whole list so
            // the old highlight clears.
            case 1:
        RadioAdapter radioAdapter = (RadioAdapter) owner;
        CategoryItem radioItem = (CategoryItem) this.item;
        RecyclerView.ViewHolder radioViewHolder = (RecyclerView.ViewHolder) this.holder;

        RadioListener listener = radioAdapter.listener;
        radioViewHolder.getBindingAdapterPosition();
        RadioActivity activity2 = listener.activity;
        // The id is stored before the loader is created, so it is already set when execute runs.
        activity2.selectedCategoryId = radioItem.id;
        new RadioLoader(activity2, 1).execute();
        
        // If the holder is no longer bound, this returns RecyclerView.NO_POSITION, which is -1.
        radioAdapter.selectedPosition = radioViewHolder.getBindingAdapterPosition();
        radioAdapter.notifyDataSetChanged();
                break;

            // Any other action submits a report. The owner is a ReportDialog, the item is the
            // description field and the holder is the report type string.
            default:
        ReportDialog requestBuilder = (ReportDialog) owner;
        EditText editText = (EditText) this.item;
        String reportType = (String) this.holder;

        Activity activity3 = requestBuilder.activity;

        // Text that is only whitespace counts as empty: the field shows an error, takes focus, and
        // nothing is sent.
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(activity3.getString(R.string.please_describe_the_problem));
            editText.requestFocus();
        } else {
            // The untrimmed text is sent, so leading and trailing spaces reach the request.
            String reportContent = editText.getText().toString();
            ReportSource reportSource = requestBuilder.source;

            // Connectivity is checked before any request is built; when offline, only a short
            // toast is shown.
            if (NetworkUtils.isConnected(activity3)) {
                ActivityHolder listener2 = new ActivityHolder(requestBuilder, 17);
                // The request carries the action name post_report, the chosen type, the text, and
                // the source's id and name; ActivityHolder with code 17 wraps the dialog as the
                // task's callback.
                new ReportTask(listener2, requestBuilder.apiHelper.buildRequest("post_report", reportType, reportContent, reportSource.getSourceId(), reportSource.getSourceName())).execute();
            } else {
                Toast.makeText(activity3, activity3.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
                break;
        }
    }
}
