/*
 * Keeps the VPN profiles as one JSON list in the "vpn_profiles" preferences. getProfiles parses
 * the whole list, and saveProfile rewrites the whole list.
 */
package lantevik.welmetro.utils.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import model.VpnProfile;

/** The saved OpenVPN profiles, kept as JSON in their own preferences; a profile with a known name is replaced. */
public class ProfileStore {
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;

    public ProfileStore(Context context) {
        prefs = context.getSharedPreferences("vpn_profiles", Context.MODE_PRIVATE);
    }

    public List<VpnProfile> getProfiles() {
        List<VpnProfile> profiles = GSON.fromJson(prefs.getString("profiles", "[]"), new TypeToken<ArrayList<VpnProfile>>() { }.getType());
        // Gson can return null, for instance for the text null, so this falls back to an empty
        // list and callers always get a list.
        return profiles == null ? new ArrayList<>() : profiles;
    }

    /** Saves a profile under name, as OpenVPNActivity.saveProfile hands it over. */
    public void saveProfile(String username, String password, String config, String name) {
        VpnProfile profile = new VpnProfile();
        profile.name = name;
        profile.config = config;
        profile.username = username;
        profile.password = password;
        List<VpnProfile> profiles = getProfiles();
        // name must not be null, because name.equals would throw. Any old profile with that name
        // is dropped, so the new one lands at the end of the list.
        profiles.removeIf(p -> name.equals(p.name));
        profiles.add(profile);
        prefs.edit().putString("profiles", GSON.toJson(profiles)).apply();
    }
}
