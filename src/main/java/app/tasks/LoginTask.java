/*
 * Background login against an Xtream panel. onPreExecute notifies the listener, doInBackground
 * posts the form and parses the JSON into userInfo, serverInfo and formats, and onPostExecute
 * shuts the task down and passes the status and those three values to the listener. On any "0"
 * path userInfo and serverInfo stay null and formats stays empty.
 */
package app.tasks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.http.FormBody;
import app.media2.BaseTask;
import interfaces.LoginListener;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.SyncHelper;
import model.ServerInfo;
import model.UserInfo;

/**
 * Logs in to an Xtream panel: posts the credentials form to url + player_api.php and hands the
 * listener status "1" (authorised) with user_info, server_info and the allowed output formats
 * ("m3u8,ts"), or "0".
 */
public class LoginTask extends BaseTask {
    public final LoginListener listener;
    public final String url;
    public final FormBody form;
    private UserInfo userInfo;
    private ServerInfo serverInfo;
    private String formats = "";

    public LoginTask(LoginListener listener, String url, FormBody form) {
        super(0);
        this.listener = listener;
        this.url = url;
        this.form = form;
    }

    @Override
    public void onPreExecute() {
        listener.onStart();
    }

    @Override
    public String doInBackground() {
        JsonObject answer = SyncHelper.parseObject(ApiHelper.post((url.endsWith("/") ? url : url + "/") + "player_api.php", form));
        // A missing or non-object user_info counts as a failed login.
        if (!answer.has("user_info") || !answer.get("user_info").isJsonObject()) return "0";
        JsonObject user = answer.getAsJsonObject("user_info");
        // Only an auth value of "1" authorises; any other value fails.
        if (!SyncHelper.text(user, "auth").equals("1")) return "0";
        StringBuilder allowed = new StringBuilder();
        if (user.has("allowed_output_formats") && user.get("allowed_output_formats").isJsonArray()) {
            // Joins the array with commas and no leading separator, e.g. ["m3u8","ts"] becomes
            // "m3u8,ts".
            for (JsonElement f : user.getAsJsonArray("allowed_output_formats")) allowed.append(allowed.length() == 0 ? "" : ",").append(f.getAsString());
        }
        // Dropped before Gson mapping so the array is carried only in formats, not in UserInfo.
        user.remove("allowed_output_formats");
        formats = allowed.toString();
        userInfo = SyncHelper.GSON.fromJson(user, UserInfo.class);
        // A missing server_info maps an empty object, so serverInfo still ends up non-null.
        JsonObject server = answer.has("server_info") && answer.get("server_info").isJsonObject() ? answer.getAsJsonObject("server_info") : new JsonObject();
        // Copies server_protocol under the key "protocol" as well, so either name reaches
        // ServerInfo's mapping.
        if (server.has("server_protocol")) server.add("protocol", server.get("server_protocol"));
        serverInfo = SyncHelper.GSON.fromJson(server, ServerInfo.class);
        return "1";
    }

    @Override
    public void onPostExecute(Object status) {
        // The task is shut down before the listener runs, so the callback sees a finished task.
        shutdown();
        listener.onLoginResult((String) status, userInfo, serverInfo, formats);
    }
}
