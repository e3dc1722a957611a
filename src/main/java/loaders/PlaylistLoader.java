/*
 * Serves one category's synced entries to the OnlineLoader base. The constructor fixes the kind
 * from the screen type, list() filters the stored elements of that kind, and itemType() reports
 * the class that movie entries are read as.
 */
package loaders;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.utils.helper.SyncHelper;
import model.StreamItem;

/**
 * Loads one page of the synced list of a category, given by its name (all for an empty name):
 * movies for the movie grid, live channels otherwise.
 */
public class PlaylistLoader extends OnlineLoader {
    public PlaylistLoader(Context context, int page, String categoryName, PageCallback callback) {
        super(context, page, categoryName, 0, callback, context instanceof MovieActivity ? "movie" : "live");
    }

    @Override
    JsonArray list() {
        JsonArray out = new JsonArray();
        for (JsonElement e : new SyncHelper(context, 0).stored(kind, null)) {
            String name = SyncHelper.text(e.getAsJsonObject(), "category_name");
            // A null or empty categoryId keeps every element; otherwise only exact, case-sensitive
            // category_name matches are kept, in the order stored() yields them.
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(name)) out.add(e);
        }
        return out;
    }

    @Override
    Class<?> itemType() {
        return kind.equals("movie") ? StreamItem.class : super.itemType();
    }
}
