/*
 * Routes a sports home click by kind to one of three things: a new screen started with pageType
 * "online", a list refresh that shows its progress bar first, or the switch-user dialog through
 * ActivityHelper with an ActionCallback of kind 17. Four screens are opened only when
 * activity.hasTvDates() returns true. Otherwise that tap starts nothing here.
 * SportsLongClickListener reuses kinds 3, 5 and 6 for its refreshes.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import app.session.ActionCallback;
import helpers.ActivityHelper;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.ui.SportsActivity;

// Tiles and buttons of the sports home screen. kind: 0 series, 1 EPG, 2 multi-screen, 3/5/6
// update live TV / movies / series, 4 notifications, 7 catch-up, 8 radio, 9 downloads,
// 10 profile, 11 switch user, 12 settings, 13 live TV, 14 movies. Screens built on the live
// list wait until it has been downloaded once.
public final class SportsClickListener implements View.OnClickListener {
    public final SportsActivity activity;
    public final int kind;

    public SportsClickListener(SportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind outside 0 to 13, including 14 and negative values, opens MovieActivity.
        switch (kind) {
            case 0:
                open(SeriesActivity.class);
                break;
            case 1:
                // EPG, multi-screen, catch-up and live TV depend on the live list, so each one is
                // guarded by hasTvDates.
                if (activity.hasTvDates()) open(CategoriesActivity.class);
                break;
            case 2:
                if (activity.hasTvDates()) open(MultipleScreenActivity.class);
                break;
            case 3:
                // The bar is shown before the refresh starts. SportsLoadCallback.stored hides it
                // when a list download reports back.
                activity.liveProgressBar.setVisibility(View.VISIBLE);
                activity.refreshLiveTv();
                break;
            case 4:
                open(NotificationsActivity.class);
                break;
            case 5:
                // Same order as live TV: show the movie bar, then start the refresh.
                activity.movieProgressBar.setVisibility(View.VISIBLE);
                activity.refreshMovies();
                break;
            case 6:
                activity.seriesProgressBar.setVisibility(View.VISIBLE);
                activity.refreshSeries();
                break;
            case 7:
                if (activity.hasTvDates()) open(CatchUpActivity.class);
                break;
            case 8:
                open(RadioActivity.class);
                break;
            case 9:
                open(DownloadActivity.class);
                break;
            case 10:
                open(ProfileActivity.class);
                break;
            case 11:
                // Switching user shows a dialog instead of a screen, and the ActionCallback
                // handles the answer.
                ActivityHelper.showWithCallback(activity, new ActionCallback(activity, 17));
                break;
            case 12:
                open(SettingActivity.class);
                break;
            case 13:
                if (activity.hasTvDates()) open(LiveTvActivity.class);
                break;
            default:
                open(MovieActivity.class);
                break;
        }
    }

    private void open(Class<?> screen) {
        // A new Intent is built for each tap, and every screen gets the same pageType extra.
        activity.startActivity(new Intent(activity, screen).putExtra("pageType", "online"));
    }
}
