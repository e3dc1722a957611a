/*
 * Background task that fetches the whole EPG table for the activity's streamId and keeps the
 * listings whose start text begins with the day's id. It converts them to EpgItem objects and,
 * once done, passes them to showEpg.
 */
package listeners;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

import app.media2.BaseTask;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import model.EpgItem;
import model.GroupItem;

/** Loads the channel's programmes of one day (its id, "yyyy-MM-dd") from the panel's EPG table and shows them. */
public class CatchUpLoadTask extends BaseTask {
    public final CatchUpEpgActivity activity;
    public final GroupItem day;
    private ArrayList<EpgItem> programmes = new ArrayList<>();

    public CatchUpLoadTask(CatchUpEpgActivity activity, GroupItem day) {
        super(0);
        this.activity = activity;
        this.day = day;
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public String doInBackground() {
        // The request is keyed only by stream_id, so the panel returns every day at once and the
        // day filter runs here.
        JsonElement listings = SyncHelper.parseObject(ApiHelper.playerApi(activity, "get_simple_data_table",
                "stream_id", String.valueOf(activity.streamId))).get("epg_listings");
        JsonArray ofDay = new JsonArray();
        if (listings != null && listings.isJsonArray()) {
            for (JsonElement e : listings.getAsJsonArray()) {
                // Matching is a plain text prefix, so it relies on start beginning with the same
                // date form as the day id.
                if (SyncHelper.text(e.getAsJsonObject(), "start").startsWith(day.id)) ofDay.add(e);
            }
        }
        programmes = SyncHelper.toItems(ofDay, EpgItem.class);
        return "1";
    }

    @Override
    public void onPostExecute(Object status) {
        shutdown();
        // Skipped when the screen is finishing, so a task that ends after the user left does not
        // touch a closing activity.
        if (!activity.isFinishing()) activity.showEpg(programmes);
    }
}
