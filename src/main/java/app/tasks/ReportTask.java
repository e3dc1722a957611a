/*
 * A RequestTask that posts a report form; only the status matters.
 */
package app.tasks;

import com.google.gson.JsonArray;

import java.util.ArrayList;

import app.http.FormBody;
import listeners.RequestTask;
import provider.Listener;

/** Sends a problem report (post_report) to the panel; the listener gets its status and no items. */
public class ReportTask extends RequestTask {
    public ReportTask(Listener listener, FormBody request) {
        super(listener, request);
    }

    /**
     * The response's data array is ignored and an empty list is always returned.
     */
    @Override
    protected ArrayList toItems(JsonArray data) {
        return new ArrayList<>();
    }
}
