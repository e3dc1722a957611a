package androidx.nemosofts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import androidx.nemosofts.material.progress.CircularProgressBuilder;
import androidx.nemosofts.material.progress.CircularProgressDrawable;
import androidx.nemosofts.utils.FormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KitTest {

    @Test
    public void durationsFromSecondsOrClockText() {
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
        d.progressiveStop(drawable -> stopped[0] = true);
        d.draw(canvas);
        assertTrue(d.isRunning());
        SystemClock.sleep(1500);
        d.draw(canvas);
        assertFalse(d.isRunning());
        assertTrue(stopped[0]);
    }
}
