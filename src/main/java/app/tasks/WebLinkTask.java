/*
 * A RequestTask that maps the response array to WebLink objects and passes them to a plain
 * Consumer, hiding the Listener protocol from callers.
 */
package app.tasks;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.http.FormBody;
import lantevik.welmetro.utils.helper.SyncHelper;
import listeners.RequestTask;
import model.WebLink;
import provider.Listener;

/** Loads a list of web pages (notifications, a screen's links) from the panel; onLoaded gets the WebLinks, none on failure. */
public class WebLinkTask extends RequestTask {
    public WebLinkTask(Consumer<ArrayList> onLoaded, FormBody request) {
        // Adapter listener: the start signal and the status string are discarded, and only the
        // list reaches onLoaded.
        super(new Listener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onListLoaded(ArrayList list, String status) {
                onLoaded.accept(list);
            }
        }, request);
    }

    @Override
    protected ArrayList toItems(JsonArray data) {
        // Each array element is converted to a WebLink by SyncHelper.
        return SyncHelper.toItems(data, WebLink.class);
    }
}
