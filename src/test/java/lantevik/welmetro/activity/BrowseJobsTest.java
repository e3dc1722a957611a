/*
 * Exercises the browsing screens end to end under Robolectric against the panel that startPanel
 * serves. Before each test logIn stores demo credentials, points the app at the panel and caches
 * every list and its categories in preferences, where the playlist screens read them. Tests build
 * an activity, wait with waitUntil for its background load to land, tap rows by their visible text
 * through tapRow, and assert on the activity's public fields, on dialogs and on the intents it
 * starts, which next() takes off the queue one at a time.
 */
package lantevik.welmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.material.BlurImage;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickCallback;
import app.listeners.SeriesListener;
import app.ui.list.CategoryPair;
import app.ui.list.CategoryPosition;
import app.ui.list.ChannelAdapter;
import app.ui.list.FooterAdapter;
import app.ui.list.HomeSectionAdapter;
import app.ui.list.MovieAdapter2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import lantevik.welmetro.utils.helper.ApiHelper;
import lantevik.welmetro.utils.helper.DatabaseHelper;
import model.CategoryItem;
import model.ChannelItem;
import model.LiveStreamItem;
import model.SeriesItem;
import model.StreamItem;
import net.tivoraplayer.app.R;
import prefs.SharedPref;

/** The movie, live TV and series grids, search, details, TV guide categories and filter screens. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest extends PanelJobs {
    /**
     * Created in logIn for the application; tests use it to change credentials and settings
     * mid-test.
     */
    private SharedPref prefs;

    /** Serves, in place of PanelJobs.startPanel, the stand-in's data with 35 more Action movies and News channels (two pages) and an adult movie category. */
    @BeforeClass
    public static void startPanel() throws Exception {
        JsonObject data = data();
        // Adding 35 per list makes Action 38 movies, News 37 channels and Drama 37 series, so the
        // 30-item first page leaves a second page of 8 or 7, as the paging tests assert.
        for (int i = 1; i <= 35; i++) {
            JsonObject movie = new JsonObject();
            // Ids 1001 to 1035, 2001 to 2035 and 3001 to 3035 keep the three kinds of additions
            // apart.
            movie.addProperty("stream_id", 1000 + i);
            movie.addProperty("name", "Extra Movie " + i);
            movie.addProperty("category_id", "10");
            movie.addProperty("rating", "5");
            data.getAsJsonArray("vod").add(movie);
            JsonObject channel = new JsonObject();
            channel.addProperty("stream_id", 2000 + i);
            channel.addProperty("name", "Extra Channel " + i);
            channel.addProperty("category_id", "1");
            data.getAsJsonArray("live").add(channel);
            // Series are built from JSON text, each with an empty seasons array and rating 6, in
            // Drama.
            data.getAsJsonArray("series").add(JsonParser.parseString("{\"series_id\":" + (3000 + i) + ",\"name\":\"Extra Series " + i + "\",\"category_id\":\"20\",\"rating\":\"6\",\"seasons\":[]}"));
        }
        // Category 12 is the one the movie test expects to ask for the lock before listing.
        data.getAsJsonObject("categories").getAsJsonArray("vod").add(JsonParser.parseString("{\"category_id\":\"12\",\"category_name\":\"Adults XXX\"}"));
        // Night Film is its only movie, so the unlocked category shows exactly one item.
        data.getAsJsonArray("vod").add(JsonParser.parseString("{\"stream_id\":120,\"name\":\"Night Film\",\"category_id\":\"12\",\"rating\":\"0\"}"));
        // panel is the shared static the tests read for baseUrl() and reports.
        panel = start(data);
    }

    /** Signed in as demo, with the lists synced as a refresh stores them. */
    @Before
    public void logIn() {
        // Enabled before anything below calls the panel.
        network(true);
        // Picasso's provider, which the library's manifest adds on a device (Robolectric starts no providers)
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // The global panelUrl and the stored portal URL both point at the same panel.
        AppConfig.panelUrl = panel.baseUrl();
        prefs = new SharedPref(RuntimeEnvironment.getApplication(), 0);
        prefs.setPortalUrl(panel.baseUrl());
        // commit writes synchronously, so the credentials are in place before playerApi runs
        // below.
        prefs.editor.putString("username", "demo").putString("password", "demo").commit();
        // Each pair is the preference suffix and the panel's word for that list: {movie, vod}
        // stores get_vod_streams under json_movie and get_vod_categories under json_movie_cat.
        for (String[] kind : new String[][]{{"live", "live"}, {"movie", "vod"}, {"series", "series"}}) {
            // Series is the exception: its list call is get_series, not get_series_streams.
            String streams = kind[0].equals("series") ? "get_series" : "get_" + kind[1] + "_streams";
            prefs.editor.putString("json_" + kind[0], ApiHelper.playerApi(RuntimeEnvironment.getApplication(), streams, null, null))
                    .putString("json_" + kind[0] + "_cat", ApiHelper.playerApi(RuntimeEnvironment.getApplication(), "get_" + kind[1] + "_categories", null, null)).commit();
        }
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals text; a hidden
     * parent hides its whole subtree, so hidden rows never match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first visible view with a click listener, so a row's root wins
     * over its children when it has one.
     */
    private static View clickable(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out and taps the row that shows text. */
    static void tapRow(RecyclerView list, String text) {
        // Forced visible and laid out 3000 by 9000 so the list creates enough rows; rows below
        // that height are never searched.
        list.setVisibility(View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 3000, 9000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // The row must hold a visible view with a click listener, since clickable returns
                // null otherwise; idling then runs whatever the click posted.
                clickable(list.getChildAt(i)).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row " + text);
    }

    /**
     * Renders each category as id:name, such as 10:Action, for list comparisons.
     */
    private static List<String> names(List<CategoryItem> categories) {
        List<String> names = new ArrayList<>();
        for (CategoryItem c : categories) names.add(c.id + ":" + c.name);
        return names;
    }

    private static Intent next(Activity activity) {
        // The intent returned is removed, so a later call does not see it again.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    private static void confirmLock() {
        // The lock prompt must be the latest dialog and showing; its positive button unlocks, and
        // idling lets the unlocked content load.
        android.app.AlertDialog lock = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        lock.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void movieGridPagesCategoriesLocksAdultsAndOpensDetails() throws Exception {
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // A non-null itemAdapter marks the first page as bound.
        waitUntil(() -> movies.itemAdapter != null);
        // Three fixed entries, 01 to 03, come before the panel's categories in panel order.
        assertEquals(List.of("01:Favourite", "02:Recently watched", "03:Recently added", "10:Action", "11:Comedy", "12:Adults XXX"),
                names(movies.categories));
        // The first panel category is selected at start.
        assertEquals("10", movies.categoryId);
        assertEquals(30, movies.items.size());
        assertEquals(View.GONE, movies.loadingBar.getVisibility());
        // One footer item means more pages remain; after the second page of 8 lands, 30 plus 8
        // gives 38 and the footer empties.
        assertEquals(1, movies.pagingAdapter.getItemCount());
        movies.pagingAdapter.listener.onClick(null);
        waitUntil(() -> movies.items.size() == 38);
        assertEquals(0, movies.pagingAdapter.getItemCount());
        // Extra Movie 35 is on the second page, so finding its row shows the page was appended to
        // the grid.
        tapRow(movies.contentList, "Extra Movie 35");

        findAndTapCategory(movies, "Comedy");
        waitUntil(() -> movies.items.size() == 2);
        assertEquals("Lost Luggage", movies.items.get(0).name);
        tapRow(movies.contentList, "Two Weddings");
        // Tapping a row opens the details screen with that movie's id and rating as extras.
        Intent details = next(movies);
        assertEquals(DetailsMovieActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("105", details.getStringExtra("movie_id"));
        assertEquals("7.7", details.getStringExtra("movie_rating"));

        // Storing id 104 as a favourite, then seeing Lost Luggage alone, ties that id to that
        // title.
        new DatabaseHelper(movies).addItem("fav_movie", "104");
        findAndTapCategory(movies, "Favourite");
        waitUntil(() -> movies.items.size() == 1);
        assertEquals("Lost Luggage", movies.items.get(0).name);

        findAndTapCategory(movies, "Adults XXX");
        // The adult list stays empty until the lock prompt is confirmed.
        assertTrue(movies.items.isEmpty());
        confirmLock();
        waitUntil(() -> movies.items.size() == 1);
        assertEquals("Night Film", movies.items.get(0).name);

        findAndTapCategory(movies, "Action");
        waitUntil(() -> movies.items.size() == 30);
        // Afterwards only the single favourite is left, so the late second page of Action was not
        // appended.
        favouritesWhileTheNextPageLoads(movies, movies.pagingAdapter.listener, movies.items);
        assertEquals(1, movies.items.size());
        assertEquals("Lost Luggage", movies.items.get(0).name);
    }

    /**
     * Opens the filter sheet, asks for the next page and, before it lands, picks the favourites; waits until the grid's
     * items have come and a page that lands late would have too (that page is dropped).
     */
    private static void favouritesWhileTheNextPageLoads(androidx.fragment.app.FragmentActivity grid, View.OnClickListener nextPage, List<?> items)
            throws InterruptedException {
        grid.findViewById(R.id.btn_filter).performClick();
        // Idling commits the sheet's fragment transaction, so it can be fetched as the first
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        FilterBottomSheet sheet = (FilterBottomSheet) grid.getSupportFragmentManager().getFragments().get(0);
        // The page request is started but not awaited, so the favourite pick below races it.
        nextPage.onClick(null);
        find(sheet.requireView(), grid.getString(R.string.favourite)).performClick();
        waitUntil(() -> !items.isEmpty());
        // The pause gives a late page time to land; the caller's size check then catches it if it
        // were appended.
        settle(300);
    }

    private static void findAndTapCategory(MovieActivity movies, String name) {
        tapRow(movies.categoryList, name);
    }

    @Test
    public void gridsAndSearchShowTheEmptyViewWhenThePanelRefusesOrAListIsEmpty() throws Exception {
        // A wrong password makes the panel refuse, so every screen below falls back to its empty
        // view.
        prefs.editor.putString("password", "wrong").commit();
        MovieActivity refused = Robolectric.buildActivity(MovieActivity.class).setup().get();
        waitUntil(() -> refused.emptyContainer.getVisibility() == View.VISIBLE);
        // A refusal leaves even the fixed categories out.
        assertTrue(refused.categories.isEmpty());
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        waitUntil(() -> live.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.recyclerView.getVisibility());
        // Search runs the same refused request and shows its empty layout.
        assertEquals(View.VISIBLE, search("Live", "news", false).emptyLayout.getVisibility());

        prefs.editor.putString("password", "demo").commit();
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        waitUntil(() -> movies.itemAdapter != null);
        // No favourites were stored in this test, so Favourite is empty, with no loading bar and
        // no footer.
        tapRow(movies.categoryList, "Favourite");
        waitUntil(() -> movies.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, movies.loadingBar.getVisibility());
        assertEquals(0, movies.pagingAdapter.getItemCount());
    }

    @Test
    public void playlistMovieGridPagesTheStoredGroupsByName() throws Exception {
        // Each stored movie gets a url built from its name; playing from the playlist screen must
        // use that stored url.
        JsonArray stored = JsonParser.parseString(prefs.sharedPreferences.getString("json_movie", "")).getAsJsonArray();
        for (com.google.gson.JsonElement movie : stored) movie.getAsJsonObject().addProperty("url", "http://cdn.example/" + movie.getAsJsonObject().get("name").getAsString());
        prefs.putString("json_movie", stored.toString());
        // pageType playlist makes the grid page the stored lists instead of asking the panel.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra("pageType", "playlist");
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
        waitUntil(() -> movies.itemAdapter != null);
        assertEquals("10:Action", names(movies.categories).get(0));
        // Playlist categories are keyed by group name, so the selected id is Action while the list
        // still shows 10:Action.
        assertEquals("Action", movies.categoryId);
        assertEquals(30, movies.items.size());
        // totalCount counts the whole category while items holds only the first 30.
        assertEquals(38, movies.totalCount);
        movies.pagingAdapter.listener.onClick(null);
        waitUntil(() -> movies.items.size() == 38);
        tapRow(movies.categoryList, "Comedy");
        waitUntil(() -> movies.items.size() == 2);
        tapRow(movies.contentList, "Two Weddings");
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, next(movies)).setup().get();
        details.findViewById(R.id.btn_play).performClick();
        assertEquals("http://cdn.example/Two Weddings", next(details).getStringExtra("video_url"));
    }

    @Test
    public void liveGridPagesFiltersAndPlaysTheChannelTapped() throws Exception {
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        waitUntil(() -> live.channelAdapter != null);
        // The same three fixed entries come ahead of the panel's four live categories.
        assertEquals(List.of("01:Favourite", "02:Recently watched", "03:Recently added", "1:News", "2:Sports", "3:Adults XXX", "4:Radio"),
                names(live.categories));
        assertEquals(30, live.items.size());
        assertEquals(1, live.loadMoreAdapter.getItemCount());
        RecyclerView.Adapter<?> grid = live.recyclerView.getAdapter();
        live.loadMoreAdapter.listener.onClick(null);
        // News gives 30 plus the remaining 7, so 37.
        waitUntil(() -> live.items.size() == 37);
        // the next page is appended to the same grid
        assertSame(grid, live.recyclerView.getAdapter());
        assertEquals(0, live.loadMoreAdapter.getItemCount());

        // The category filter is opened as a user would; tapRow forces the list visible anyway.
        live.findViewById(R.id.btn_cat_filter).performClick();
        tapRow(live.rvCategories, "Sports");
        waitUntil(() -> live.items.size() == 3);
        tapRow(live.recyclerView, "Sport Two");
        Intent play = next(live);
        assertEquals(ExoPlayerLiveActivity.class.getName(), play.getComponent().getClassName());
        // The stream URL follows live/user/password/streamId.ts, here stream 4 for Sport Two with
        // the demo credentials.
        assertEquals(panel.baseUrl() + "live/demo/demo/4.ts", play.getStringExtra("video_url"));

        // Favourite id 5 is Sport Three, the only item the favourites filter leaves.
        new DatabaseHelper(live).addItem("fav_live", "5");
        live.findViewById(R.id.btn_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterBottomSheet sheet = (FilterBottomSheet) live.getSupportFragmentManager().getFragments().get(0);
        find(sheet.requireView(), live.getString(R.string.favourite)).performClick();
        waitUntil(() -> live.items.size() == 1);
        assertEquals("Sport Three", live.items.get(0).name);

        tapRow(live.rvCategories, "Adults XXX");
        waitUntil(() -> live.items.size() == 1);
        prefs.editor.putBoolean("is_buffer", true).commit();
        tapRow(live.recyclerView, "Night Adult");
        // The tap starts nothing until the lock is confirmed; then the player intent carries
        // position 0 in a details list whose first stream is 6.
        assertEquals(null, shadowOf(live).getNextStartedActivity());
        confirmLock();
        play = next(live);
        assertEquals(0, play.getIntExtra("position", -1));
        assertTrue(play.getBooleanExtra("requested", false));
        ArrayList<LiveStreamItem> list = play.getParcelableArrayListExtra("details");
        assertEquals(6, list.get(0).streamId);

        tapRow(live.rvCategories, "News");
        waitUntil(() -> live.items.size() == 30);
        favouritesWhileTheNextPageLoads(live, live.loadMoreAdapter.listener, live.items);
        assertEquals(1, live.items.size());
        assertEquals("Sport Three", live.items.get(0).name);
    }

    /** A card bound to the first item, then recycled for the second, as a scrolled list does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View recycled(RecyclerView.Adapter adapter) {
        // The parent is a bare FrameLayout and the view type 0; binding position 0 then 1 on one
        // holder catches views the first bind hid and the second never restores.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return holder.itemView;
    }

    /**
     * Builds Card 0 rated 0, then Card 7.5 rated 7.5; T needs an accessible no-argument
     * constructor.
     */
    private static <T extends StreamItem> ArrayList<T> unratedThenRated(Class<T> type) throws Exception {
        ArrayList<T> items = new ArrayList<>();
        for (String rating : new String[]{"0", "7.5"}) {
            T item = type.getDeclaredConstructor().newInstance();
            item.name = "Card " + rating;
            item.rating = rating;
            items.add(item);
        }
        return items;
    }

    @Test
    public void aRecycledCardShowsTheTitleAndRatingOfItsNewItem() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // An empty name first, then a real one: the title must come back visible after the rebind.
        LiveStreamItem unnamed = new LiveStreamItem(), named = new LiveStreamItem();
        unnamed.name = "";
        named.name = "City News";
        View channel = recycled(new ChannelAdapter(context, new ArrayList<>(List.of(unnamed, named)), position -> { }));
        assertEquals(View.VISIBLE, channel.findViewById(R.id.tv_movie_title).getVisibility());

        // Each constructor form of both adapters is checked; the rated second item must show its
        // star block after the unrated first.
        RecyclerView.Adapter<?>[] cards = {
                new MovieAdapter2(context, unratedThenRated(StreamItem.class), (CategoryPair) null),
                new MovieAdapter2(context, unratedThenRated(ChannelItem.class), null, (byte) 0),
                new MovieAdapter2(context, unratedThenRated(StreamItem.class), (ItemClickCallback) position -> { }),
                new MovieAdapter2(context, unratedThenRated(ChannelItem.class), (SeriesListener) null),
                new HomeSectionAdapter(context, unratedThenRated(SeriesItem.class), (CategoryPosition) null),
                new HomeSectionAdapter(context, unratedThenRated(ChannelItem.class), null, (byte) 0)};
        for (RecyclerView.Adapter<?> adapter : cards) {
            View card = recycled(adapter);
            // The adapter's class name labels a failure.
            assertEquals(adapter.getClass().getSimpleName(), View.VISIBLE, card.findViewById(R.id.ll_card_star).getVisibility());
        }
    }

    @Test
    public void playlistLiveGridLoadsTheStoredGroups() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTvActivity.class).putExtra("pageType", "playlist");
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        waitUntil(() -> live.channelAdapter != null);
        // Stored groups are keyed by name, so News is selected, and 30 of its 37 channels show.
        assertEquals("News", live.categoryId);
        assertEquals(30, live.items.size());
        assertEquals(37, live.totalCount);
        live.findViewById(R.id.iv_search).performClick();
        // Search from the playlist grid opens the LivePlaylist page.
        assertEquals("LivePlaylist", next(live).getStringExtra("page"));
    }

    @Test
    public void seriesGridPagesAndOpensTheSeriesDetails() throws Exception {
        SeriesActivity series = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        waitUntil(() -> series.movieAdapter != null);
        // Series lists have no fixed Favourite or Recently entries, only the panel's two
        // categories.
        assertEquals(List.of("20:Drama", "21:Documentary"), names(series.categories));
        assertEquals(30, series.items.size());
        FooterAdapter footer = (FooterAdapter) series.footer;
        // Drama gives 30 first, then 37 once the footer's load lands.
        assertEquals(1, footer.getItemCount());
        footer.listener.onClick(null);
        waitUntil(() -> series.items.size() == 37);
        assertEquals(0, footer.getItemCount());

        // The panel refuses the Documentary load, leaving the empty view; tapping it after the
        // password is restored retries and lists Ocean Deep.
        prefs.editor.putString("password", "wrong").commit();
        tapRow(series.findViewById(R.id.rv_cat), "Documentary");
        waitUntil(() -> series.emptyView.getVisibility() == View.VISIBLE);
        prefs.editor.putString("password", "demo").commit();
        series.emptyView.performClick();
        waitUntil(() -> series.items.size() == 1);
        tapRow(series.recyclerView, "Ocean Deep");
        Intent details = next(series);
        assertEquals(DetailsSeriesActivity.class.getName(), details.getComponent().getClassName());
        // The details extras carry the id, name, rating and a cover of the series tapped.
        assertEquals("203", details.getStringExtra("series_id"));
        assertEquals("Ocean Deep", details.getStringExtra("series_name"));
        assertEquals("8.6", details.getStringExtra("series_rating"));
        assertTrue(details.hasExtra("series_cover"));
        series.findViewById(R.id.iv_search).performClick();
        assertEquals("Series", next(series).getStringExtra("page"));
    }

    /**
     * Opens search on a page, types query and submits it by the search icon or the keyboard's
     * search action; the adapter appearing marks the results bound.
     */
    private static SearchActivity search(String page, String query, boolean icon) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("page", page);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        search.searchEditText.setText(query);
        if (icon) search.findViewById(R.id.iv_search).performClick();
        else search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.recyclerView.getAdapter() != null);
        return search;
    }

    @Test
    public void searchFindsByNameForEveryPageAndShowsEmptyOtherwise() throws Exception {
        // Matching is on lowercased names, so SPORT finds three Sport channels.
        assertEquals(3, search("Live", "SPORT", false).recyclerView.getAdapter().getItemCount());
        // Only names are matched, so the 35 Extra Channel items in News do not count; two names
        // contain news.
        assertEquals(2, search("LivePlaylist", "news", false).recyclerView.getAdapter().getItemCount());
        assertEquals(1, search("Movie", "Lost", false).recyclerView.getAdapter().getItemCount());
        assertEquals(1, search("MoviePlaylist", "weddings", false).recyclerView.getAdapter().getItemCount());
        SearchActivity series = search("Series", "ocean", true);
        assertEquals(1, series.recyclerView.getAdapter().getItemCount());
        tapRow(series.recyclerView, "Ocean Deep");
        assertEquals("203", next(series).getStringExtra("series_id"));

        // No match shows the empty layout and hides the list.
        SearchActivity none = search("Movie", "zzz", false);
        assertEquals(View.VISIBLE, none.emptyLayout.getVisibility());
        assertEquals(View.GONE, none.recyclerView.getVisibility());

        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        movies.findViewById(R.id.iv_search).performClick();
        assertEquals("Movie", next(movies).getStringExtra("page"));
    }

    @Test
    public void movieDetailsShowInfoBackdropOptionsAndPlay() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsMovieActivity.class)
                .putExtra("movie_id", "102").putExtra("movie_name", "Steel Harbour").putExtra("movie_rating", "6.4")
                .putExtra("movie_cover", panel.baseUrl() + "missing.jpg");
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, intent).setup().get();
        TextView plot = details.findViewById(R.id.tv_plot);
        // Plot text arrives asynchronously; the rating shown is the one passed as an extra.
        waitUntil(() -> plot.getText().length() > 0);
        assertEquals("Smugglers at the docks.", plot.getText().toString());
        assertEquals("6.4", ((TextView) details.findViewById(R.id.tv_rating)).getText().toString());
        ImageView backdrop = details.findViewById(R.id.iv_backdrop);
        waitUntil(() -> backdrop.getDrawable() != null && shadowOf(backdrop.getDrawable()).getCreatedFromResId() == R.drawable.placeholder_vertical);

        details.findViewById(R.id.btn_play).performClick();
        Intent play = next(details);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Movie URLs follow movie/user/password/id.extension, here 102.mkv.
        assertEquals(panel.baseUrl() + "movie/demo/demo/102.mkv", play.getStringExtra("video_url"));

        // Tapping a genre row toasts its name.
        tapRow(details.findViewById(R.id.rv), "Action");
        assertEquals("Action", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seriesDetailsLoadSeasonsEpisodesPlayAndReport() throws Exception {
        // A 40 by 40 cover, black on the left half and white on the right, so blurring changes
        // pixels near x 20.
        Bitmap cover = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.BLACK);
        for (int x = 20; x < 40; x++) for (int y = 0; y < 40; y++) cover.setPixel(x, y, Color.WHITE);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        android.net.Uri coverUri = android.net.Uri.parse("content://covers/harbour.png");
        // The PNG is served through a content URI, which the screen loads as its cover.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(coverUri, () -> new java.io.ByteArrayInputStream(png.toByteArray()));
        prefs.putInt("blur_radius", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsSeriesActivity.class).putExtra("series_id", "201")
                .putExtra("series_name", "Harbour Lights").putExtra("series_rating", "7.9").putExtra("series_cover", coverUri.toString());
        DetailsSeriesActivity details = Robolectric.buildActivity(DetailsSeriesActivity.class, intent).setup().get();
        waitUntil(() -> details.episodesAdapter != null);
        ImageView backdrop = details.findViewById(R.id.iv_backdrop);
        waitUntil(() -> backdrop.getDrawable() instanceof BitmapDrawable);
        // Pixel (19, 5) is the last black column, so its blurred value depends on the radius; it
        // must match fastBlur at scale 1 with the stored radius 3.
        assertEquals(BlurImage.fastBlur(cover, 1f, 3).getPixel(19, 5), ((BitmapDrawable) backdrop.getDrawable()).getBitmap().getPixel(19, 5));
        assertEquals(2, details.seasonList.size());
        assertEquals(2, details.episodesAdapter.getItemCount());
        // Season 1 has two episodes and season 2 one; tapping the second season switches seasonId
        // to 2.
        tapRow(details.findViewById(R.id.rv_cat), details.seasonList.get(1).name);
        assertEquals("2", details.seasonId);
        assertEquals(1, details.episodesAdapter.getItemCount());
        tapRow(details.episodeView, "Harbour Lights S02E01");
        Intent play = next(details);
        assertEquals("episodes", play.getStringExtra("player_type"));
        // The play position is the episode's index within the chosen season, 0 for its only
        // episode.
        assertEquals(0, AppConfig.playPosition);

        details.findViewById(R.id.btn_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        View form = report.getWindow().getDecorView();
        // The report dialog's first EditText takes the description.
        EditText text = (EditText) firstOf(form, EditText.class);
        text.setText("No sound");
        ((android.app.AlertDialog) report).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !panel.reports.isEmpty());
        // The panel records the report's parameters: param2 is the text typed and param4 names the
        // series.
        assertEquals("No sound", panel.reports.get(0).get("param2"));
        assertTrue(panel.reports.get(0).get("param4").contains("Harbour Lights"));
    }

    /**
     * Unlike find, this depth-first search also returns invisible views and matches by type rather
     * than text.
     */
    private static View firstOf(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void categoriesOpenTheStoredEpgScreenWithTheCategory() throws Exception {
        CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // Four live categories, without the fixed entries.
        waitUntil(() -> categories.categoryList.size() == 4);
        tapRow(categories.findViewById(R.id.rv), "Sports");
        Intent epg = next(categories);
        assertEquals(EPGTwoActivity.class.getName(), epg.getComponent().getClassName());
        assertEquals("2", epg.getStringExtra("cat_id"));
        assertEquals("Sports", epg.getStringExtra("cat_name"));
        // With is_theme_epg at 1 the same tap opens EPGOneActivity instead of EPGTwoActivity.
        prefs.putInt("is_theme_epg", 1);
        tapRow(categories.findViewById(R.id.rv), "News");
        assertEquals(EPGOneActivity.class.getName(), next(categories).getComponent().getClassName());
    }

    @Test
    public void filterScreensListSearchAndApplyCategories() throws Exception {
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class).setup().get();
        waitUntil(() -> filter.channelView.getAdapter() != null);
        assertEquals(List.of("01:Favourite", "02:Recently watched", "03:Recently added", "1:News", "2:Sports", "3:Adults XXX", "4:Radio"),
                names(filter.items));
        assertEquals(30, filter.channelView.getAdapter().getItemCount());
        ((EditText) filter.findViewById(R.id.edt_search)).setText("spo");
        // Idling lets the text change filter the category list down to Sports.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, filter.adapter.getItemCount());
        tapRow(filter.recyclerView, "Sports");
        waitUntil(() -> filter.channelView.getAdapter().getItemCount() == 3);

        FilterPlaylistActivity playlist = Robolectric.buildActivity(FilterPlaylistActivity.class).setup().get();
        waitUntil(() -> playlist.channelView.getAdapter() != null);
        // The playlist filter selects by group name, starting at News.
        assertEquals("News", playlist.cat_id);
        tapRow(playlist.recyclerView, "Radio");
        waitUntil(() -> playlist.channelView.getAdapter().getItemCount() == 2);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tapRow(settings.findViewById(R.id.rv), settings.getString(R.string.filter_categories_movie));
        FilterCategoriesActivity hider = Robolectric.buildActivity(FilterCategoriesActivity.class, next(settings)).setup().get();
        // The hider lists the panel's three movie categories, without fixed entries.
        waitUntil(() -> hider.categories.size() == 3);
        tapRow(hider.findViewById(R.id.rv), "Comedy");
        // Hiding stores Comedy's id 11 under filter_movie; a newly opened movie grid then leaves
        // it out.
        assertEquals(List.of("11"), new DatabaseHelper(hider).getItems("filter_movie"));
        hider.findViewById(R.id.iv_back_page).performClick();
        assertTrue(hider.isFinishing());
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class).setup().get();
        waitUntil(() -> movies.itemAdapter != null);
        assertFalse(names(movies.categories).contains("11:Comedy"));
    }
}
