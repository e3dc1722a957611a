/*
 * Lays a snowfall view over the theme's home screen and shows or hides it from the stored switch
 * each time the screen resumes.
 */
package lantevik.welmetro.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.material.SnowfallView;

import net.tivoraplayer.app.R;

/** The home screen of the Halloween theme (is_theme 6): snow falls over it while switch_snow_fall is on. */
public class HalloweenActivity extends SportsActivity {
    public SnowfallView snowfall;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        snowfall = (SnowfallView) getLayoutInflater().inflate(R.layout.layout_snowfall, null);
        // onPostCreate runs after onCreate has set the layout, so addContentView puts the snow on
        // top of it.
        addContentView(snowfall, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The switch is read on every resume, so a change made on another screen shows on return;
        // an unset switch means on.
        snowfall.setVisibility(settings.sharedPreferences.getBoolean("switch_snow_fall", true) ? View.VISIBLE : View.GONE);
    }
}
