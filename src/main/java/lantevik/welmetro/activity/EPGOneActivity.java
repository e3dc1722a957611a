/*
 * Same guide screen as EPGTwoActivity; only the back button differs, passing its click to
 * ActionClickListener kind 12 instead of finishing.
 */
package lantevik.welmetro.activity;

import android.view.View;

import androidx.nemosofts.material.ActionClickListener;

/** The TV guide in its list style ("is_theme_epg" 1). */
public class EPGOneActivity extends EPGTwoActivity {

    @Override
    public void setBackButton(View back) {
        back.setOnClickListener(new ActionClickListener(this, 12));
    }
}
