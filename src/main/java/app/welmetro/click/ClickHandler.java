/*
 * Routes clicks from many screens and list rows through one View.OnClickListener. The constructor
 * stores a case number, an owner object and a data object. onClick switches on the case number,
 * casts owner and data to the types that case expects, and runs that action. Each case relies on
 * its creator passing the matching pair, because a mismatched pair only fails with a
 * ClassCastException when the view is clicked. Most list cases read the holder's binding adapter
 * position at click time, then call an adapter listener or host activity, start an activity, write
 * preferences, or move a highlighted row and redraw the adapter.
 */
package app.welmetro.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.EncrypterUtils;

import app.report.ReportDialog;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import callback.ProfileCallback;

import java.io.Serializable;
import java.net.CookieManager;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import session.ActivityCallback;

import prefs.SharedPref;

import ui.dispatch.DispatchRunnable;

import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.CatchUpEpgActivity;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.NotificationsWebActivity;
import lantevik.welmetro.activity.OpenVPNProfileActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SettingClearDataActivity;
import lantevik.welmetro.activity.SettingFormatActivity;
import lantevik.welmetro.activity.SettingMultiScreenActivity;
import lantevik.welmetro.activity.SettingPlayerActivity;
import lantevik.welmetro.activity.SettingTimeFormatActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.SignInCodeActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.WebActivity;

import net.tivoraplayer.app.R;

import app.listeners.ActivityTask;
import listeners.CatchUpListener;
import listeners.CatchUpLoadTask;
import listeners.LivePlayerListener;
import app.listeners.PlayerVisibilityListener;
import app.listeners.RadioListener;
import listeners.SeasonListener;
import app.listeners.SettingListener;
import app.listeners.TaskRunnable;

import app.ui.list.CatchUpCategoryAdapter;
import app.ui.list.CategoryPosition;
import app.ui.list.ChannelAdapter;
import app.callbacks.ItemClickCallback;
import app.ui.list.RowViewHolder;
import app.ui.list.MovieGridHolder;
import app.ui.list.MovieCardSizedHolder;
import app.ui.list.CategoryPair;
import app.ui.list.DnsViewHolder;
import adapters.EpgAdapter;
import app.ui.list.EpgHolder;
import app.ui.list.HomeSectionAdapter;
import adapters.ListItemAdapter;
import app.ui.list.LiveCardHolder;
import app.ui.list.LiveChannelHolder;
import app.ui.list.DownloadAdapter;
import app.ui.list.MovieAdapter2;
import app.ui.list.MovieBannerHolder;
import app.ui.list.MovieCardHolder;
import app.ui.list.MovieCardHolder2;
import app.ui.list.MovieListItemHolder;
import app.ui.list.RadioAdapter;
import app.ui.list.RadioHolder;
import app.ui.list.RadioItemHolder;
import app.ui.list.RoundImageViewHolder;
import app.ui.list.SeasonViewHolder;
import adapters.SelectableAdapter;
import app.ui.list.TitleHolder;

import app.util.Callbacks;

import model.CategoryItem;
import model.ChannelItem;
import model.DetailsOption;
import model.DnsItem;
import model.DownloadItem;
import model.EpgItem;
import model.GroupItem;
import model.LiveStreamItem;
import model.MenuOption;
import model.OptionItem;
import model.SeriesItem;
import model.StreamItem;
import model.VpnProfile;
import model.WebLink;

import config.AppConfig;

import player.PlayerState;
import player.VideoPlayer;
import webplayer.WebVideoPlayer;

import dialog.OptionsCallback;
import vpn.VpnLauncher;

// Shared click listener; caseId selects which screen action runs.
public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Values 0 to 28 have their own cases, and any other value runs
     * the default branch, which expects a SelectableAdapter owner and a SeasonViewHolder as data.
     */
    public final int caseId;
    /**
     * The object the chosen case reads or changes, such as an activity, a playback control or an
     * adapter; its expected type depends on caseId.
     */
    public final Object owner;
    /**
     * The second input of the case, such as a view holder, an icon, a checkbox, a preference
     * wrapper or a model item; its expected type also depends on caseId.
     */
    public final Object data;

    /**
     * Stores the three values exactly as given and does not check that owner and data fit caseId,
     * so a wrong pairing only surfaces as a cast failure on the first click.
     */
    public ClickHandler(int caseId, Object owner, Object data) {
        this.caseId = caseId;
        this.owner = owner;
        this.data = data;
    }

    /**
     * The clicked view argument is never read; everything a case needs comes from the owner and
     * data fields set at construction.
     */
    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                // Toggles a web video player. The tracker's state decides the direction: while it
                // is PLAYING the icon switches to play and pauseVideo is passed to callFunction,
                // and in any other state the icon switches to pause and playVideo is passed.
                PlayPauseControl control = (PlayPauseControl) owner;
                ImageView pauseIcon = (ImageView) data;
                VideoPlayer reference = control.player;
                if (((PlayerState) control.tracker.state) == PlayerState.PLAYING) {
                    pauseIcon.setImageResource(R.drawable.ic_play);
                    // The control's player must be a WebVideoPlayer here, because its webView is
                    // handed to callFunction together with the function name.
                    WebVideoPlayer webPlayer = (WebVideoPlayer) reference;
                    webPlayer.callFunction(webPlayer.webView, "pauseVideo");
                } else {
                    pauseIcon.setImageResource(R.drawable.ic_pause);
                    WebVideoPlayer webPlayer = (WebVideoPlayer) reference;
                    webPlayer.callFunction(webPlayer.webView, "playVideo");
                }
                break;

            case 1:
                // Opens the report dialog for the series on the details screen, titled with a
                // fixed prefix and the series name, so a series named Dark gives the title Series
                // - Dark.
                DetailsSeriesActivity activity = (DetailsSeriesActivity) owner;
                SeriesItem series = (SeriesItem) data;
                int i = DetailsSeriesActivity.position;
                new ReportDialog(activity).show("Series - " + series.name);
                break;

            case 2:
                // Saves the chosen stream format through the SharedPref passed as data, then swaps
                // the save label for the progress bar so the save is visible to the user.
                SettingFormatActivity formatActivity = (SettingFormatActivity) owner;
                ((SharedPref) data).setStreamFormat(formatActivity.selectedFormat);
                formatActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                formatActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // new Handler() binds to the looper of the thread running this click, and
                // DispatchRunnable receives the activity and the number 25 after 500 milliseconds.
                new Handler().postDelayed(new DispatchRunnable(formatActivity, 25), 500);
                break;

            case 3:
                // Stores the checkbox's current checked state under is_screen using the SharedPref
                // editor, and apply writes it in the background without blocking the click.
                SettingMultiScreenActivity msActivity = (SettingMultiScreenActivity) owner;
                CheckBox screenCheckbox = (CheckBox) data;
                SharedPref screenJ = msActivity.sharedPref;
                boolean isChecked = screenCheckbox.isChecked();
                SharedPreferences.Editor editor = screenJ.editor;
                editor.putBoolean("is_screen", isChecked);
                editor.apply();

                msActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                msActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Same delayed hand-off as the format screen, here passing the number 27 to
                // DispatchRunnable.
                new Handler().postDelayed(new DispatchRunnable(msActivity, 27), 500);
                break;

            case 4:
                // Stores the activity's optionEnabled flag under hardware_decoding. The flag is
                // only read here, not toggled, so the activity must already hold the user's choice
                // when save is clicked.
                SettingPlayerActivity playerActivity = (SettingPlayerActivity) owner;
                SharedPref playerJ = (SharedPref) data;
                boolean isSelected = playerActivity.optionEnabled;
                SharedPreferences.Editor playerEditor = playerJ.editor;
                playerEditor.putBoolean("hardware_decoding", isSelected);
                playerEditor.apply();

                playerActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                playerActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                // Same save feedback and delayed hand-off, this time with the number 29.
                new Handler().postDelayed(new DispatchRunnable(playerActivity, 29), 500);
                break;

            case 5:
                // Same save flow for the time format flag, stored as time_format, but it posts a
                // TaskRunnable with the number 0 instead of a DispatchRunnable.
                SettingTimeFormatActivity timeActivity = (SettingTimeFormatActivity) owner;
                SharedPref timeJ = (SharedPref) data;
                boolean selected = timeActivity.optionEnabled;
                SharedPreferences.Editor timeEditor = timeJ.editor;
                timeEditor.putBoolean("time_format", selected);
                timeEditor.apply();

                timeActivity.findViewById(R.id.tv_save).setVisibility(View.GONE);
                timeActivity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
                new Handler().postDelayed(new TaskRunnable(timeActivity, 0), 500);
                break;

            case 6:
                SignInActivity signInActivity = (SignInActivity) owner;
                ImageView eyeIcon = (ImageView) data;
                // The flag is flipped first, and both the icon and the field's transformation then
                // follow the new value. True shows plain text with the visibility icon, and false
                // masks the text again with the visibility_off icon.
                signInActivity.passwordVisible = !signInActivity.passwordVisible;
                eyeIcon.setImageResource(signInActivity.passwordVisible ? R.drawable.ic_login_visibility : R.drawable.ic_login_visibility_off);
                signInActivity.passwordField.setTransformationMethod(signInActivity.passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;

            case 7:
                // Banner row on the home screen. The listener is a CategoryPosition carrying the
                // parent adapter and the section's position, so the click is reported as section
                // position plus item position.
                HomeSectionAdapter sectionAdapter1 = (HomeSectionAdapter) owner;
                MovieBannerHolder bannerHolder = (MovieBannerHolder) data;
                CategoryPosition categoryPos1 = (CategoryPosition) sectionAdapter1.listener;
                StreamItem streamItem = (StreamItem) sectionAdapter1.items.get(bannerHolder.getBindingAdapterPosition());
                // getBindingAdapterPosition is read at click time, so the reported index reflects
                // any moves since binding. It returns RecyclerView.NO_POSITION, which is -1, when
                // the holder is no longer bound.
                categoryPos1.adapter.onStreamClick(categoryPos1.position, bannerHolder.getBindingAdapterPosition());
                break;

            case 8:
                // Same two-level report as the banner case, but for card rows holding channels,
                // delivered through onChannelClick.
                HomeSectionAdapter sectionAdapter2 = (HomeSectionAdapter) owner;
                MovieCardHolder movieCardHolder = (MovieCardHolder) data;
                CategoryPosition categoryPos2 = (CategoryPosition) sectionAdapter2.listener;
                ChannelItem channelItem = (ChannelItem) sectionAdapter2.items.get(movieCardHolder.getBindingAdapterPosition());
                categoryPos2.adapter.onChannelClick(categoryPos2.position, movieCardHolder.getBindingAdapterPosition());
                break;

            case 9:
                // Catch-up programme click. Only entries whose archive flag equals 1 start
                // playback, and a click on any other entry does nothing.
                EpgAdapter epgAdapter = (EpgAdapter) owner;
                EpgHolder epgHolder = (EpgHolder) data;
                CatchUpListener kEpg = (CatchUpListener) epgAdapter.listener;
                EpgItem fData = (EpgItem) epgAdapter.items.get(epgHolder.getBindingAdapterPosition());
                int epgPos = epgHolder.getBindingAdapterPosition();

                CatchUpEpgActivity epgActivity = kEpg.activity;
                // The activity's epgList is indexed with the adapter position, so that list and
                // the adapter's items must stay in the same order.
                if (epgActivity.epgList.get(epgPos).archive == 1) {
                    EpgItem epgItem = epgActivity.epgList.get(epgPos);
                    try {
                        // Start and end arrive as yyyy-MM-dd HH:mm:ss. The start is rewritten for
                        // the URL with a colon in place of the space between date and time, and
                        // the third format keeps only the time of day.
                        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault());
                        DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

                        // parse throws ParseException on text that does not match the pattern, and
                        // the catch below turns that into an error toast.
                        Date startDate = inputFormat.parse(epgItem.start);
                        Date endDate = inputFormat.parse(epgItem.end);

                        if (startDate != null && endDate != null) {
                            String startTime = hourMinuteFormat.format(startDate);
                            String endTime = hourMinuteFormat.format(endDate);
                            String formattedStart = outputFormat.format(startDate);

                            Date cleanStart = hourMinuteFormat.parse(startTime);
                            Date cleanEnd = hourMinuteFormat.parse(endTime);

                            // Playback only proceeds when the re-parsed times of day are non-null,
                            // while the duration itself is computed from the full start and end
                            // dates.
                            if (cleanStart != null && cleanEnd != null) {
                                // The result is whole minutes, truncated, from the full dates, so a
                                // programme crossing midnight counts right: 23:00:00 to 00:30:00 gives 90.
                                long durationMinutes = (endDate.getTime() - startDate.getTime()) / (1000 * 60);
                                String duration = String.valueOf(durationMinutes);

                                // Timeshift playback URL for the archived programme
                                String url = epgActivity.sharedPref.getServerUrl() +
                                        "streaming/timeshift.php?username=" + epgActivity.sharedPref.getUserName() +
                                        "&password=" + epgActivity.sharedPref.getPassword() +
                                        "&stream=" + epgActivity.streamId +
                                        "&start=" + formattedStart +
                                        "&duration=" + duration;

                                // The player is started with type single, the programme title and
                                // the timeshift URL built above.
                                Intent playerIntent = new Intent(epgActivity, ExoPlayerActivity.class);
                                playerIntent.putExtra("player_type", "single");
                                // EPG titles are held Base64-encoded, so the title is decoded here
                                // before it is passed to the player.
                                playerIntent.putExtra("video_name", EncrypterUtils.decodeBase64(epgItem.title));
                                playerIntent.putExtra("video_url", url);
                                epgActivity.startActivity(playerIntent);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from parsing, decoding or starting the player ends in this
                        // single generic toast.
                        Toasty.makeText(epgActivity, "Unexpected error", 0);
                    }
                }
                break;

            case 10:
                // Catch-up category click. The clicked category is looked up again by id in the
                // adapter's items, and the index found is passed on.
                CatchUpCategoryAdapter categoryAdapter = (CatchUpCategoryAdapter) owner;
                CategoryItem category = (CategoryItem) data;
                app.ui.list.CatchUpCategoryListener catInterface = categoryAdapter.listener;
                String catId = category.id;

                // Position of the category with the same id, or -1
                int index = -1;
                // The first match wins, so a duplicate id reports the earlier row, and
                // onCategoryClick receives -1 when no row has the id. catId.equals throws
                // NullPointerException if the category id is null.
                for (int j = 0; j < categoryAdapter.items.size(); j++) {
                    if (catId.equals(((CategoryItem) categoryAdapter.items.get(j)).id)) {
                        index = j;
                        break;
                    }
                }

                catInterface.onCategoryClick(index);
                break;

            case 11:
                // Live card click. Only the current position is forwarded, to the
                // ItemClickCallback stored in the adapter's extra field.
                ChannelAdapter channelAdapter = (ChannelAdapter) owner;
                LiveCardHolder holder = (LiveCardHolder) data;
                ItemClickCallback r2 = (ItemClickCallback) channelAdapter.extra;
                LiveStreamItem liveStreamItem = (LiveStreamItem) channelAdapter.items.get(holder.getBindingAdapterPosition());
                r2.onItemClick(holder.getBindingAdapterPosition());
                break;

            case 12:
                // Forwards the live channel row's current position to the ActivityCallback
                // listener's onItemSelected.
                SelectableAdapter adapterV = (SelectableAdapter) owner;
                LiveChannelHolder channelHolder = (LiveChannelHolder) data;
                ActivityCallback liveAdapter = (ActivityCallback) adapterV.listener;
                LiveStreamItem item = ((List<LiveStreamItem>) adapterV.data).get(channelHolder.getBindingAdapterPosition());
                liveAdapter.onItemSelected(channelHolder.getBindingAdapterPosition());
                break;

            case 13:
                // Channel switch inside the live player. AppConfig.livePlayerPosition is set
                // before applySelection is called, and the adapter's highlight moves only after
                // that call returns.
                SelectableAdapter adapterW = (SelectableAdapter) owner;
                LiveChannelHolder selectedHolder = (LiveChannelHolder) data;
                // Any exception is swallowed. If it happens before selectedPosition is updated,
                // the highlight stays on the previous row.
                try {
                    LivePlayerListener listener = (LivePlayerListener) adapterW.listener;
                    int selectedPosition = selectedHolder.getBindingAdapterPosition();
                    ExoPlayerLiveActivity playerLiveActivity = listener.activity;
                    CookieManager cm = ExoPlayerLiveActivity.cookieManager;
                    AppConfig.livePlayerPosition = selectedPosition;
                    playerLiveActivity.applySelection();
                    adapterW.selectedPosition = selectedHolder.getBindingAdapterPosition();
                    // notifyDataSetChanged rebinds every row, so the old highlight clears and the
                    // new one shows.
                    adapterW.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                break;

            case 14:
                // Clear-data menu. The row title, compared against localized strings, decides what
                // gets cleared.
                ListItemAdapter yAdapter = (ListItemAdapter) owner;
                RowViewHolder itemHolder = (RowViewHolder) data;
                ActivityCallback xAdapter = (ActivityCallback) yAdapter.listener;
                int pos = itemHolder.getBindingAdapterPosition();

                SettingClearDataActivity dataActivity = (SettingClearDataActivity) xAdapter.activity;
                String menuTitle = dataActivity.menuList.get(pos).title;

                // Each of the five named entries has its own flag for the life of the screen. The
                // first click sets the flag and calls clearData with a key such as recent_live
                // plus the entry's label, and later clicks only show already_cleared.
                if (menuTitle != null) {
                    if (menuTitle.equals(dataActivity.getResources().getString(R.string.clear_channels))) {
                        // Boolean.TRUE.equals treats a null flag the same as false, so an unset
                        // flag counts as not yet cleared.
                        if (Boolean.TRUE.equals(dataActivity.liveCleared)) {
                            Toasty.makeText(dataActivity, dataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            dataActivity.liveCleared = true;
                            dataActivity.clearData("recent_live", dataActivity.getResources().getString(R.string.clear_channels));
                        }
                    } else if (menuTitle.equals(dataActivity.getResources().getString(R.string.clear_movies))) {
                        if (Boolean.TRUE.equals(dataActivity.moviesCleared)) {
                            Toasty.makeText(dataActivity, dataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            dataActivity.moviesCleared = true;
                            dataActivity.clearData("recent_movie", dataActivity.getResources().getString(R.string.clear_movies));
                        }
                    } else if (menuTitle.equals(dataActivity.getResources().getString(R.string.clear_series))) {
                        if (Boolean.TRUE.equals(dataActivity.seriesCleared)) {
                            Toasty.makeText(dataActivity, dataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            dataActivity.seriesCleared = true;
                            dataActivity.clearData("recent_series", dataActivity.getResources().getString(R.string.clear_series));
                        }
                    } else if (menuTitle.equals(dataActivity.getResources().getString(R.string.clear_playback_movies))) {
                        if (Boolean.TRUE.equals(dataActivity.moviePlaybackCleared)) {
                            Toasty.makeText(dataActivity, dataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            dataActivity.moviePlaybackCleared = true;
                            dataActivity.clearData("movie_seek", dataActivity.getResources().getString(R.string.clear_playback_movies));
                        }
                    } else if (menuTitle.equals(dataActivity.getResources().getString(R.string.clear_playback_episodes))) {
                        if (Boolean.TRUE.equals(dataActivity.episodePlaybackCleared)) {
                            Toasty.makeText(dataActivity, dataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            dataActivity.episodePlaybackCleared = true;
                            dataActivity.clearData("epi_seek", dataActivity.getResources().getString(R.string.clear_playback_episodes));
                        }
                    } else {
                        // Any other title is the cache entry. A cacheSize of exactly 0 MB counts
                        // as already empty, and any other value runs ActivityTask with the number
                        // 7.
                        if (dataActivity.cacheSize.equals("0 MB")) {
                            Toasty.makeText(dataActivity, dataActivity.getResources().getString(R.string.already_cleared), 2);
                        } else {
                            new ActivityTask(dataActivity, 7).execute();
                        }
                    }
                }
                break;

            case 15:
                // Download row click. Plays the local item in ExoPlayerActivity with player type
                // download, taking the title and URL from the activity's downloadList at the row's
                // position.
                DownloadAdapter movieAdapter = (DownloadAdapter) owner;
                MovieGridHolder listAdapter = (MovieGridHolder) data;
                Callbacks playItemCallback = movieAdapter.listener;
                DownloadItem downloadItem = movieAdapter.items.get(listAdapter.getBindingAdapterPosition());
                int clickedPos = listAdapter.getBindingAdapterPosition();

                // The callback's target must be the DownloadActivity, whose downloadList has to
                // match the adapter's items by index.
                DownloadActivity downloadActivity = (DownloadActivity) playItemCallback.target;
                Intent videoIntent = new Intent(downloadActivity, ExoPlayerActivity.class);
                videoIntent.putExtra("player_type", "download");
                videoIntent.putExtra("video_name", downloadActivity.downloadList.get(clickedPos).title);
                videoIntent.putExtra("video_url", downloadActivity.downloadList.get(clickedPos).url);
                downloadActivity.startActivity(videoIntent);
                break;

            case 16:
                // Same switch pattern as the live player, for the regular player.
                // AppConfig.playPosition is set, applySelection is called, then the round item
                // highlight moves, and exceptions are swallowed.
                SelectableAdapter roundAdapter = (SelectableAdapter) owner;
                RoundImageViewHolder roundHolder = (RoundImageViewHolder) data;
                try {
                    PlayerVisibilityListener ctaplayListener = (PlayerVisibilityListener) roundAdapter.listener;
                    int ctaplayPos = roundHolder.getBindingAdapterPosition();
                    ExoPlayerActivity ctaplayActivity = ctaplayListener.activity;
                    CookieManager ctaplayCm = ExoPlayerActivity.cookieManager;
                    AppConfig.playPosition = ctaplayPos;
                    ctaplayActivity.applySelection();
                    roundAdapter.selectedPosition = roundHolder.getBindingAdapterPosition();
                    roundAdapter.notifyDataSetChanged();
                } catch (Exception ignored) {
                }
                break;

            case 17:
                // Movie card inside a nested row. The CategoryPair gives the category adapter and
                // the outer row's holder, so the click is reported as outer row position plus
                // inner card position; the third card in the second row reports (1, 2).
                MovieAdapter2 adapter2 = (MovieAdapter2) owner;
                MovieCardHolder2 cardHolder = (MovieCardHolder2) data;
                CategoryPair listener = (CategoryPair) adapter2.listener;
                StreamItem lItem = (StreamItem) adapter2.originalItems.get(cardHolder.getBindingAdapterPosition());
                int pos17 = cardHolder.getBindingAdapterPosition();
                listener.category.onStreamClick(listener.target.getBindingAdapterPosition(), pos17);
                break;

            case 18:
                // Same two-level report for channel list items, delivered through onChannelClick.
                MovieAdapter2 adapterRadio = (MovieAdapter2) owner;
                MovieListItemHolder holderRadio = (MovieListItemHolder) data;
                CategoryPair listenerRadio = (CategoryPair) adapterRadio.listener;
                ChannelItem channelItem18 = (ChannelItem) adapterRadio.originalItems.get(holderRadio.getBindingAdapterPosition());
                int position18 = holderRadio.getBindingAdapterPosition();
                listenerRadio.category.onChannelClick(listenerRadio.target.getBindingAdapterPosition(), position18);
                break;

            case 19:
                // Sized movie card. Only the inner position reaches the ItemClickCallback, with no
                // outer row index.
                MovieAdapter2 adapterLatest = (MovieAdapter2) owner;
                MovieCardSizedHolder holderLatest = (MovieCardSizedHolder) data;
                ItemClickCallback latestInterface = (ItemClickCallback) adapterLatest.listener;
                StreamItem item19 = (StreamItem) adapterLatest.originalItems.get(holderLatest.getBindingAdapterPosition());
                latestInterface.onItemClick(holderLatest.getBindingAdapterPosition());
                break;

            case 20:
                // Details options list. Shows the chosen option's title in a short toast, taking
                // it from the dialog helper's options list at the row's position.
                ListItemAdapter holderOnDemand = (ListItemAdapter) owner;
                RowViewHolder clickedHolder = (RowViewHolder) data;
                OptionsCallback dialogHelper20 = (OptionsCallback) holderOnDemand.listener;
                DetailsOption onDemandItem = (DetailsOption) holderOnDemand.items.get(clickedHolder.getBindingAdapterPosition());
                int pos20 = clickedHolder.getBindingAdapterPosition();

                DetailsMovieActivity detailsActivity20 = (DetailsMovieActivity) dialogHelper20.activity;
                ArrayList players20 = dialogHelper20.options;
                int moviePosition20 = DetailsMovieActivity.position;

                Toast.makeText(detailsActivity20, ((DetailsOption) players20.get(pos20)).title, Toast.LENGTH_SHORT).show();
                break;

            case 21:
                // Notification row. The clicked position is stored in
                // AppConfig.notificationPosition, which is the only way it travels, because the
                // intent that opens NotificationsWebActivity carries no extras.
                ListItemAdapter notificationsAdapter = (ListItemAdapter) owner;
                TitleHolder titleHolder = (TitleHolder) data;
                ActivityCallback usersAdapter = (ActivityCallback) notificationsAdapter.listener;
                int userPos = titleHolder.getBindingAdapterPosition();

                NotificationsActivity notifActivity = (NotificationsActivity) usersAdapter.activity;
                int notifPosition = NotificationsActivity.position;
                AppConfig.notificationPosition = userPos;
                notifActivity.startActivity(new Intent(notifActivity, NotificationsWebActivity.class));
                break;

            case 22:
                ListItemAdapter yAdapter22 = (ListItemAdapter) owner;
                // Here data is the VPN profile itself rather than a view holder.
                VpnProfile dataItem22 = (VpnProfile) data;
                ProfileCallback qAdapter22 = (ProfileCallback) yAdapter22.listener;
                OpenVPNProfileActivity vpnActivity22 = (OpenVPNProfileActivity) qAdapter22.activity;

                String config22 = dataItem22.config;
                String user22 = dataItem22.username;
                String pass22 = dataItem22.password;

                // An empty config stops with the missing-config toast, and a blank username or
                // password stops with the incomplete-profile toast. Only a profile with all three
                // present reaches VpnLauncher.connect. config.isEmpty throws on a null config,
                // while TextUtils.isEmpty accepts null.
                if (config22.isEmpty()) {
                    Toasty.makeText(vpnActivity22, Boolean.TRUE, vpnActivity22.getString(R.string.err_vpn_config_missing), 0);
                } else {
                    if (!TextUtils.isEmpty(user22) && !TextUtils.isEmpty(pass22)) {
                        VpnLauncher.connect(vpnActivity22, config22, user22, pass22);
                    } else {
                        Toasty.makeText(vpnActivity22, Boolean.TRUE, vpnActivity22.getString(R.string.err_vpn_profile_incomplete), 0);
                    }
                }
                break;

            case 23:
                // Radio click. The position goes to AppConfig.radioPosition, and the shared
                // AppConfig.radioList is refilled from the activity's radioList before playRadio
                // runs, so the stored position indexes the current list.
                RadioAdapter adapter23 = (RadioAdapter) owner;
                RadioHolder holder23 = (RadioHolder) data;
                RadioListener listener23 = adapter23.listener;
                LiveStreamItem mainItem23 = adapter23.items.get(holder23.getBindingAdapterPosition());
                int position23 = holder23.getBindingAdapterPosition();

                RadioActivity radioActivity23 = listener23.activity;
                CookieManager w23 = RadioActivity.cookieManager;
                AppConfig.radioPosition = position23;

                ArrayList playList23 = AppConfig.radioList;
                // The isEmpty check only skips clearing a list that is already empty, so the
                // contents after addAll are the same either way.
                if (!playList23.isEmpty()) {
                    playList23.clear();
                }
                playList23.addAll(radioActivity23.radioList);

                radioActivity23.playRadio();
                break;

            case 24:
                ChannelAdapter adapter24 = (ChannelAdapter) owner;
                RadioItemHolder holder24 = (RadioItemHolder) data;
                // The adapter's items must hold OptionItem objects for this cast, and the option
                // at the row's position becomes the new selection.
                OptionItem item24 = (OptionItem) ((ArrayList) adapter24.items).get(holder24.getBindingAdapterPosition());
                // The selected option is kept by id, so the redraw checks the row whose id
                // matches.
                adapter24.widthOrSelected = item24.id;
                adapter24.notifyDataSetChanged();
                break;

            case 25:
                // Season tab. Rows whose id is the string 0 are ignored. Any other row sets
                // seasonId, reloads the episodes and moves the highlight.
                SelectableAdapter adapter25 = (SelectableAdapter) owner;
                SeasonViewHolder holder25 = (SeasonViewHolder) data;
                List<GroupItem> list25 = (List<GroupItem>) adapter25.data;
                if (!list25.get(holder25.getBindingAdapterPosition()).id.equals("0")) {
                    SeasonListener listener25 = (SeasonListener) adapter25.listener;
                    GroupItem root25 = list25.get(holder25.getBindingAdapterPosition());
                    int pos25 = holder25.getBindingAdapterPosition();

                    DetailsSeriesActivity details25 = listener25.activity;
                    // The id is read from the activity's seasonList, not from the clicked row, so
                    // seasonList and the adapter data must line up by index.
                    details25.seasonId = details25.seasonList.get(pos25).id;
                    details25.loadEpisodes();

                    adapter25.selectedPosition = holder25.getBindingAdapterPosition();
                    adapter25.notifyDataSetChanged();
                }
                break;

            case 26:
                // Sign-in method picker. The row's title is compared with localized strings to
                // choose the next screen.
                ListItemAdapter adapter26 = (ListItemAdapter) owner;
                RowViewHolder holder26 = (RowViewHolder) data;
                SettingListener listener26 = (SettingListener) adapter26.listener;
                MenuOption item26 = (MenuOption) ((ArrayList) adapter26.items).get(holder26.getBindingAdapterPosition());
                int pos26 = holder26.getBindingAdapterPosition();

                SelectPlayerActivity parent26 = (SelectPlayerActivity) listener26.activity;
                ArrayList items26 = listener26.items;
                int w26 = SelectPlayerActivity.position;
                String title = ((MenuOption) items26.get(pos26)).title;

                // A null title ends the case without doing anything.
                if (title == null) break;

                // Most branches start their target with FLAG_ACTIVITY_CLEAR_TOP and a from extra,
                // then finish the picker. The xtream and single-stream entries both open
                // SignInActivity and differ only in that extra.
                if (title.equals(parent26.getString(R.string.login_with_xtream_codes))) {
                    Intent go = new Intent(parent26, SignInActivity.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    go.putExtra("from", "xtream");
                    parent26.startActivity(go);
                    parent26.finish();

                } else if (title.equals(parent26.getString(R.string._1_stream))) {
                    Intent go = new Intent(parent26, SignInActivity.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    go.putExtra("from", "stream");
                    parent26.startActivity(go);
                    parent26.finish();

                } else if (title.equals(parent26.getString(R.string.m3u_playlist))) {
                    Intent go = new Intent(parent26, AddPlaylistActivity.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    go.putExtra("from", "");
                    parent26.startActivity(go);
                    parent26.finish();

                } else if (title.equals(parent26.getString(R.string.login_with_device_id))) {
                    Intent go = new Intent(parent26, SignInDeviceActivity.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    go.putExtra("from", "");
                    parent26.startActivity(go);
                    parent26.finish();

                } else if (title.equals(parent26.getString(R.string.play_single_stream))) {
                    Intent go = new Intent(parent26, AddSingleURLActivity.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    go.putExtra("from", "");
                    parent26.startActivity(go);
                    parent26.finish();

                } else if (title.equals(parent26.getString(R.string.list_users))) {
                    Intent go = new Intent(parent26, UsersListActivity.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    go.putExtra("from", "");
                    parent26.startActivity(go);
                    parent26.finish();

                } else if (title.equals(parent26.getString(R.string._downloads))) {
                    // Downloads is the exception: it opens without flags or extras and leaves the
                    // picker on the back stack.
                    Intent go = new Intent(parent26, DownloadActivity.class);
                    parent26.startActivity(go);

                } else if (title.equals(parent26.getString(R.string._local_storage))) {
                    // Local storage first writes login_type as videos into the app's private
                    // preference file, then opens the local storage screen and finishes the
                    // picker.
                    SharedPreferences prefs = parent26.getSharedPreferences(SharedPref.FILE, Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("login_type", "videos");
                    prefsEditor.apply();

                    Intent go = new Intent(parent26, LocalStorageActivity.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    go.putExtra("from", "");
                    parent26.startActivity(go);
                    parent26.finish();

                } else if (title.equals(parent26.getString(R.string.login_with_activation_code))) {
                    Intent go = new Intent(parent26, SignInCodeActivity.class);
                    go.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    go.putExtra("from", "");
                    parent26.startActivity(go);
                    parent26.finish();

                } else {
                    // Remaining entries are configured web links
                    ArrayList websiteList = parent26.webLinks;
                    // The first web link whose title equals the row title opens and stops the
                    // loop. A title that matches no link, or an empty or null link list, does
                    // nothing.
                    if (websiteList != null && !websiteList.isEmpty()) {
                        for (int linkIndex = 0; linkIndex < parent26.webLinks.size(); linkIndex++) {
                            WebLink site = parent26.webLinks.get(linkIndex);
                            String name = site.title;
                            String targetLink = site.url;
                            if (title.equals(name)) {
                                // Links of type internal open in WebActivity with the URL and
                                // title. Every other type is handed to an external browsable
                                // ACTION_VIEW intent.
                                if ("internal".equals(site.type)) {
                                    Intent intent = new Intent(parent26, WebActivity.class);
                                    intent.putExtra("web_url", targetLink);
                                    intent.putExtra("page_title", site.title);
                                    parent26.startActivity(intent);
                                } else {
                                    try {
                                        Uri uri = Uri.parse(targetLink);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                        // FLAG_ACTIVITY_NEW_TASK starts the external app in its
                                        // own task. A null from resolveActivity means no installed
                                        // app handles the URI, which is reported instead of
                                        // letting startActivity throw.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        if (intent.resolveActivity(parent26.getPackageManager()) != null) {
                                            parent26.startActivity(intent);
                                        } else {
                                            Toasty.makeText(parent26, "No browser found to open this link", 0);
                                        }
                                    } catch (Exception e) {
                                        // Reached when parsing or launching throws; Uri.parse
                                        // throws NullPointerException for a null link URL.
                                        Toasty.makeText(parent26, "Invalid URL", 0);
                                    }
                                }
                                // This break leaves only the link loop, and the break after the
                                // if-chain ends the case.
                                break;
                            }
                        }
                    }
                }
                break;

            case 27:
                // Sized card holding a channel. Only the inner position reaches the
                // ItemClickCallback.
                MovieAdapter2 adapter27 = (MovieAdapter2) owner;
                MovieCardSizedHolder holder27 = (MovieCardSizedHolder) data;
                ItemClickCallback callback27 = (ItemClickCallback) adapter27.listener;
                ChannelItem item27 = (ChannelItem) adapter27.originalItems.get(holder27.getBindingAdapterPosition());
                callback27.onItemClick(holder27.getBindingAdapterPosition());
                break;

            case 28:
                // DNS choice on the sign-in screen. Position 0 shows the manual URL field, and any
                // other position hides it.
                SelectableAdapter adapter28 = (SelectableAdapter) owner;
                DnsViewHolder holder28 = (DnsViewHolder) data;
                ActivityCallback xAdapter28 = (ActivityCallback) adapter28.listener;
                DnsItem dnsItem28 = (DnsItem) ((ArrayList) adapter28.data).get(holder28.getBindingAdapterPosition());
                int position28 = holder28.getBindingAdapterPosition();

                SignInActivity signInActivity28 = (SignInActivity) xAdapter28.activity;
                // The field is cleared only when position 0 is chosen while the field is hidden,
                // so clicking 0 again keeps any typed URL.
                if (signInActivity28.urlLayout.getVisibility() == View.GONE && position28 == 0) {
                    signInActivity28.urlField.setText("");
                }
                signInActivity28.urlLayout.setVisibility(position28 == 0 ? View.VISIBLE : View.GONE);

                // The highlight is set on the activity's dnsAdapter rather than through the owner,
                // and selectionMade records that a choice has been made.
                SelectableAdapter dnsAdapter28 = signInActivity28.dnsAdapter;
                dnsAdapter28.selectionMade = true;
                dnsAdapter28.selectedPosition = position28;
                dnsAdapter28.notifyDataSetChanged();
                break;

            default:
                // Every caseId without its own case lands here. This catch-up date tab skips rows
                // with id 0, and for any other row starts loading programmes for the item at the
                // same index in the activity's dateList.
                SelectableAdapter adapterEpg = (SelectableAdapter) owner;
                SeasonViewHolder viewholderEpg = (SeasonViewHolder) data;
                List<GroupItem> epgList = (List<GroupItem>) adapterEpg.data;
                if (!epgList.get(viewholderEpg.getBindingAdapterPosition()).id.equals("0")) {
                    CatchUpListener catchUpMonthAdapter = (CatchUpListener) adapterEpg.listener;
                    GroupItem itemEpg = epgList.get(viewholderEpg.getBindingAdapterPosition());
                    int position = viewholderEpg.getBindingAdapterPosition();

                    CatchUpEpgActivity act = catchUpMonthAdapter.activity;
                    GroupItem monthItem = act.dateList.get(position);

                    // CatchUpLoadTask receives the activity and the chosen date item, and the
                    // highlight is updated as soon as execute returns.
                    new CatchUpLoadTask(act, monthItem).execute();

                    adapterEpg.selectedPosition = viewholderEpg.getBindingAdapterPosition();
                    adapterEpg.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Alternate constructor for list rows. The adapter becomes owner and the holder becomes data,
     * and the case number comes last in the argument order.
     */
    public ClickHandler(ListItemAdapter adapter, Serializable serializable, ViewHolder holder, int caseId) {
        this.caseId = caseId;
        this.owner = adapter;
        this.data = holder;
    }
}
