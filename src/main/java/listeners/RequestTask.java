/*
 * Runs one panel request. onStart is called before the work, the POST and parsing happen in the
 * background, and onListLoaded then receives the converted items and a status of 1 or 0.
 * Subclasses override toItems to change what the data array becomes.
 */
package listeners;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.http.FormBody;
import app.media2.BaseTask;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import model.DeviceUser;
import provider.Listener;

/**
 * Sends an app panel request (ApiHelper.buildRequest) and hands the answer's status and its data,
 * as device users, to the listener.
 */
public class RequestTask extends BaseTask {
    public final Listener listener;
    public final FormBody request;
    private ArrayList items = new ArrayList<>();

    public RequestTask(Listener listener, FormBody request) {
        super(0);
        this.listener = listener;
        this.request = request;
    }

    /** The items of the answer's data. */
    protected ArrayList toItems(JsonArray data) {
        // By default each data entry maps to a DeviceUser; subclasses override this to build other
        // item types from the same answer.
        return SyncHelper.toItems(data, DeviceUser.class);
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        JsonObject answer = SyncHelper.parseObject(ApiHelper.postPanel(request));
        // A missing or non-array data field becomes an empty array, so the listener always gets a
        // list, never null.
        items = toItems(answer.has("data") && answer.get("data").isJsonArray() ? answer.getAsJsonArray("data") : new JsonArray());
        // Only a status text of exactly 1 counts as success; anything else yields 0.
        return SyncHelper.text(answer, "status").equals("1") ? "1" : "0";
    }

    @Override
    public void onPostExecute(Object status) {
        shutdown();
        listener.onListLoaded(items, (String) status);
    }
}
