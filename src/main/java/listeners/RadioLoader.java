/*
 * Requests the whole live stream list in the background and keeps the radio entries, optionally
 * narrowed to the activity's selected category. Once done, it refills the activity's radioList and
 * calls showStations. The constructor's kind is also handed to BaseTask.
 */
package listeners;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import app.media2.BaseTask;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import model.LiveStreamItem;

/**
 * Loads the panel's radio stations (live entries of stream_type radio_streams) into the radio
 * screen: kind 0 all of them, kind 1 those of the screen's selectedCategoryId.
 */
public class RadioLoader extends BaseTask {
    public final RadioActivity activity;
    public final int kind;
    private ArrayList<LiveStreamItem> stations = new ArrayList<>();

    public RadioLoader(RadioActivity activity, int kind) {
        super(kind);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public String doInBackground() {
        // Stations come from the live streams call with no category argument; the radio test and
        // the category test both run on the device.
        String answer = ApiHelper.playerApi(activity, "get_live_streams", null, null);
        JsonArray radios = new JsonArray();
        for (JsonElement e : SyncHelper.parseArray(answer)) {
            if (SyncHelper.text(e.getAsJsonObject(), "stream_type").equals("radio_streams")
                    && (kind == 0 || SyncHelper.text(e.getAsJsonObject(), "category_id").equals(activity.selectedCategoryId))) radios.add(e);
        }
        stations = SyncHelper.toItems(radios, LiveStreamItem.class);
        return "1";
    }

    @Override
    public void onPostExecute(Object status) {
        shutdown();
        if (activity.isFinishing()) return;
        // radioList is cleared and refilled in place, so the activity keeps the same list object
        // it already holds.
        activity.radioList.clear();
        activity.radioList.addAll(stations);
        activity.showStations();
    }
}
