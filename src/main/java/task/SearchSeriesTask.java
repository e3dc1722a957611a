/*
 * Series search reuses SearchStreamsTask's name filter and callback flow, swapping only the list
 * source and the item type.
 */
package task;

import com.google.gson.JsonArray;

import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import model.StreamItem;

/** Finds the panel's series whose name contains the query, ignoring case. */
public class SearchSeriesTask extends SearchStreamsTask {
    public SearchSeriesTask(SearchActivity activity, String query, SearchCallback callback) {
        super(activity, false, query, callback);
    }

    @Override
    JsonArray list() {
        // Always asks the panel; the stored playlist lists are never read here.
        return SyncHelper.parseArray(ApiHelper.playerApi(activity, "get_series", null, null));
    }

    @Override
    Class<?> itemType() {
        return StreamItem.class;
    }
}
