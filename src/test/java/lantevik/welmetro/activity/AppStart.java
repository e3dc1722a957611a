/*
 * Resolves the launcher activity, optionally points the app at another panel, then follows up to
 * ten screen hand-offs, waiting on each for a started activity and building the next screen from
 * that intent. It ends by printing the last screen's visible texts and those of any dialog still
 * showing.
 */
package lantevik.welmetro.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;

/**
 * The README's start command (not part of the test suite): launches the manifest's launcher
 * activity under Robolectric (against the app panel at -Dpanel.url, when given), lets the main looper run, follows each screen that starts the next,
 * and prints the screen now showing with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Limiting the query to the app's own package makes resolveActivity return its launcher,
        // not another app's.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("net.tivoraplayer.app");
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name;
        // Without the property the app keeps its configured panelUrl and the network state is left
        // as it is.
        if (System.getProperty("panel.url") != null) {
            // the app panel (the stand-in's base URL) and a device with internet
            AppConfig.panelUrl = System.getProperty("panel.url");
            PanelJobs.network(true);
        }
        Activity current = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class)).setup().get();
        // The cap of ten ends the walk even if screens keep opening one another.
        for (int step = 0; step < 10; step++) {
            // A fresh effectively final copy is needed because the lambda cannot capture current,
            // which is reassigned below.
            Activity shown = current;
            PanelJobs.poll(() -> shadowOf(shown).peekNextStartedActivity() != null, 5000);
            // This removes the intent peeked at above; if none came, next is null and the walk
            // stops.
            Intent next = shadowOf(current).getNextStartedActivity();
            System.out.println("screen: " + current.getClass().getName());
            if (next == null) {
                break;
            }
            // Passing the intent lets the next screen read its extras.
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        System.out.println("now showing: " + current.getClass().getName());
        printTexts(current.getWindow().getDecorView());
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // Invisible and gone subtrees are skipped, so only texts a user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
