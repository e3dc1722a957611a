/*
 * Robolectric checks of three kit pieces: duration text formatting, the circular progress
 * drawable's progressive stop, and a snowfall view that animates only once its parent is visible.
 */
package androidx.nemosofts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.nemosofts.material.SnowfallView;

import androidx.nemosofts.material.progress.CircularProgressBuilder;
import androidx.nemosofts.material.progress.CircularProgressDrawable;
import androidx.nemosofts.utils.FormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import net.tivoraplayer.app.R;

@RunWith(RobolectricTestRunner.class)
public class KitTest {

    @Test
    public void durationsFromSecondsOrClockText() {
        // 3909 s is 1 h, 5 min and 9 s; the clock text 00:45:12 drops its zero hour.
        assertEquals("1:05:09", FormatUtils.formatTimeDuration("3909"));
        assertEquals("45:12", FormatUtils.formatTimeDuration("00:45:12"));
    }

    @Test
    public void progressiveStopShrinksAwayThenTellsTheListener() {
        CircularProgressDrawable d = new CircularProgressBuilder(RuntimeEnvironment.getApplication(), true).build();
        d.setBounds(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        boolean[] stopped = {false};
        d.start();
        // The listener is handed over at stop time and must not fire until the shrink ends.
        d.progressiveStop(drawable -> stopped[0] = true);
        d.draw(canvas);
        assertTrue(d.isRunning());
        // Robolectric's SystemClock.sleep advances the emulated clock, so the next draw sees the
        // stop finished.
        SystemClock.sleep(1500);
        d.draw(canvas);
        assertFalse(d.isRunning());
        assertTrue(stopped[0]);
    }

    @Test
    public void snowLaidOutUnderAHiddenParentFallsWhenTheParentShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        parent.setVisibility(View.INVISIBLE);
        // Inflated with attachToRoot false and added by hand, so the view sits under the invisible
        // parent from the start.
        SnowfallView snow = (SnowfallView) activity.getLayoutInflater().inflate(R.layout.layout_snowfall, parent, false);
        parent.addView(snow);
        activity.setContentView(parent);
        // Idling runs the posted layout pass, after which particles exist while the hidden parent
        // keeps the animation off.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snow.particles.length > 0);
        assertFalse(snow.running);
        parent.setVisibility(View.VISIBLE);
        // No idle is needed: showing the parent alone flips running.
        assertTrue(snow.running);
    }
}
