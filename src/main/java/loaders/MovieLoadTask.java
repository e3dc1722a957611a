/*
 * Reuses OnlineLoader's fetching, filtering and paging with kind movie, so it calls
 * get_vod_streams, reads the fav_movie and recent_movie tables and builds StreamItem objects.
 */
package loaders;

import android.content.Context;

import model.StreamItem;

/** Loads one page of movies of a category from the panel; filterType as in OnlineLoader. */
public class MovieLoadTask extends OnlineLoader {
    public MovieLoadTask(Context context, int page, String categoryId, int filterType, PageCallback callback) {
        super(context, page, categoryId, filterType, callback, "movie");
    }

    @Override
    Class<?> itemType() {
        return StreamItem.class;
    }
}
