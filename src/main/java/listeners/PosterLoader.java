/*
 * Reuses RequestTask's request, status and listener flow. It changes only how the answer's data
 * array becomes items: each entry's image text is kept as a plain string.
 */
package listeners;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import app.http.FormBody;
import lantevik.welmetro.utils.helper.SyncHelper;
import provider.Listener;

/** Loads the panel's posters for a screen (get_poster) and hands their image URLs to the listener. */
public class PosterLoader extends RequestTask {
    public PosterLoader(Listener listener, FormBody request) {
        super(listener, request);
    }

    @Override
    protected ArrayList toItems(JsonArray data) {
        ArrayList<String> images = new ArrayList<>();
        // Adds one string per data entry, in the panel's order; each entry must be a JSON object.
        for (JsonElement e : data) images.add(SyncHelper.text(e.getAsJsonObject(), "image"));
        return images;
    }
}
