/*
 * Serves many unrelated interfaces through one object. kind is a tag set by the constructor, and
 * actualDelegate is the target each method casts to the type it expects, such as a fragment,
 * VideoRenderer, NestedScrollView, ContentInfo.Builder, Random or ByteSink. A method whose cast
 * does not match the stored object throws ClassCastException, so the constructor used decides
 * which methods work. Among the methods, only onStart and toString branch on kind; the others rely
 * on the delegate's type alone.
 */
package app.media;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.nemosofts.material.Toasty;

import app.coroutines.AbstractContinuation;
import app.listeners.EditorActionHandler;
import app.listeners.MovieLoader;
import app.listeners.SearchTextWatcher;
import app.listeners.TaskRunnable;
import app.ui.list.CategoryAdapter;

import com.google.android.material.sidesheet.SideSheetBehavior;

import data.PairHolder;

import engine.EngineComponent;

import events.Mediator;

import flow.CollectorWrapper;

import format.VideoFormat;

import fragment.CategoryFragment;
import fragment.FragmentCallback;
import fragment.MoviesFragment;

import model.CategoryItem;

import java.util.ArrayList;
import java.util.Random;

import misc.TaggedValue;

import net.tivoraplayer.app.R;

import network.Request;

import org.json.JSONObject;

import pools.PooledHolder;

import androidx.media3.exoplayer.Renderer.WakeupListener;

import video.VideoRenderer;
import video.VideoSinkListener;

public class TaggedDelegate implements compat.ContentInfoBuilder, events.SaveListener, function.Transformer, callback.CategoryListener, callback.ProgressCallback, androidx.core.view.DifferentialMotionFlingTarget, playback.PlaybackHook, factory.ObjectFactory, flow.DataFlow, VideoSinkListener {
    /**
     * Set once by each constructor: some use fixed values (1, 6, 17, 20, 21, 23), and others take
     * it from the caller.
     */
    public final int kind;
    /**
     * May be null: the (int, byte) constructor sets it only for kinds 7 and 12.
     */
    public Object actualDelegate;

    public TaggedDelegate(int i, byte b) {
        this.kind = i;
        switch (i) {
            case 7:
                // Seeded with the current time, so sequences differ between runs; randomInRange
                // and nextGaussian2 need this kind.
                this.actualDelegate = new Random(System.currentTimeMillis());
                return;
            case 12:
                this.actualDelegate = new MimeRouter(12);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCategoriesLoaded(ArrayList list, String str) {
        CategoryFragment categoryFragment = (CategoryFragment) this.actualDelegate;
        // A detached fragment gets no update, and its progress dialog is left as it is.
        if (categoryFragment.getActivity() == null) {
            return;
        }
        categoryFragment.progressDialog.dismiss();
        // Only a status of "1" with at least one item rebuilds the list; a null status throws
        // NullPointerException.
        if (str.equals("1") && !list.isEmpty()) {
            if (!categoryFragment.categories.isEmpty()) {
                categoryFragment.categories.clear();
            }
            // Three fixed entries with ids "01", "02" and "03" go first, so position 3, selected
            // below, is the first loaded category.
            categoryFragment.firstCategoryId = ((CategoryItem) list.get(0)).id;
            categoryFragment.categories.add(new CategoryItem("01", categoryFragment.getString(R.string.favourite)));
            categoryFragment.categories.add(new CategoryItem("02", categoryFragment.getString(R.string.recently)));
            categoryFragment.categories.add(new CategoryItem("03", categoryFragment.getString(R.string.recently_add)));
            categoryFragment.categories.addAll(list);
            CategoryAdapter categoryAdapter = new CategoryAdapter(categoryFragment.requireContext(), categoryFragment.categories, new FragmentCallback(categoryFragment, 1));
            categoryFragment.adapter = categoryAdapter;
            categoryFragment.recyclerView.setAdapter(categoryAdapter);
            categoryFragment.adapter.setSelectedPosition(3);
            categoryFragment.selectedPosition = 3;
            categoryFragment.updateView();
            EditText editText = (EditText) categoryFragment.rootView.findViewById(R.id.edt_search);
            editText.setOnEditorActionListener(new EditorActionHandler(categoryFragment, 9));
            CategoryAdapter adapter = categoryFragment.adapter;
            editText.addTextChangedListener(new SearchTextWatcher(adapter, 7));
            categoryFragment.loaded = true;
            return;
        }
        categoryFragment.loaded = false;
        categoryFragment.showError();
    }

    @Override
    public Object apply(Object o) {
        // The single argument is wrapped in a one-element array for the array function.
        return ((mapping.ArrayFunction) ((holders.FunctionHolder) this.actualDelegate).function).apply(new Object[]{o});
    }

    @Override
    public void onDismiss(VideoFormat format) {
    }

    @Override
    public androidx.core.view.ContentInfoCompat build() {
        return androidx.core.view.ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.actualDelegate).build());
    }

    @Override
    public Object create() {
        PairHolder pairHolder = (PairHolder) this.actualDelegate;
        // The pair's first element must be an EngineComponent and its second a TaggedValue, or the
        // casts fail.
        return new PooledHolder((EngineComponent) pairHolder.first, (TaggedValue) pairHolder.second);
    }

    @Override
    public void onFirstFrameRendered() {
        VideoRenderer renderer = (VideoRenderer) this.actualDelegate;
        Surface surface = renderer.displaySurface;
        // Without a surface nothing is reported, and firstFrameReported stays unchanged.
        if (surface != null) {
            renderer.eventDispatcher.renderedFirstFrame(surface);
            renderer.firstFrameReported = true;
        }
    }

    @Override
    public boolean startDifferentialMotionFling(float f) {
        // Zero velocity reports no fling. Otherwise the running fling is stopped first and the
        // velocity is truncated, so 1234.7 becomes 1234.
        if (f == 0.0f) {
            return false;
        }
        stopDifferentialMotionFling();
        ((NestedScrollView) this.actualDelegate).fling((int) f);
        return true;
    }

    @Override
    public float getScaledScrollFactor() {
        // Negated vertical scroll factor for the scroll view's context.
        return -androidx.core.view.ViewConfigurationCompat.getScaledVerticalScrollFactor(android.view.ViewConfiguration.get(((NestedScrollView) this.actualDelegate).getContext()), ((NestedScrollView) this.actualDelegate).getContext());
    }

    @Override
    public void onSuccess() {
        ((ProgressBar) this.actualDelegate).setVisibility(View.GONE);
        // Hides the bar before completing the request. onError only hides it.
        Request.complete();
    }

    @Override
    public void setLinkUri(Uri uri) {
        compatapi.ContentInfoApi.setLinkUri((ContentInfo.Builder) this.actualDelegate, uri);
    }

    @Override
    public void onError() {
        ((ProgressBar) this.actualDelegate).setVisibility(View.GONE);
    }

    @Override
    public void setFlags(int i) {
        compatapi.ContentInfoApi.setFlags((ContentInfo.Builder) this.actualDelegate, i);
    }

    @Override
    public void resetSurface() {
        VideoRenderer renderer = (VideoRenderer) this.actualDelegate;
        if (renderer.displaySurface != null) {
            renderer.updateDroppedCounters(0, 1);
        }
    }

    @Override
    public void dispose() {
        WakeupListener wakeupListener = ((VideoRenderer) this.actualDelegate).wakeupListener;
        if (wakeupListener != null) {
            wakeupListener.onWakeup();
        }
    }

    @Override
    public void onResult(String str, String str2) {
        MoviesFragment moviesFragment = (MoviesFragment) this.actualDelegate;
        if (moviesFragment.getActivity() == null) {
            return;
        }
        moviesFragment.progressDialog.dismiss();
        // On "1", the busy flag set in onStart is cleared, the "date_movies" key is reset and the
        // movies are reloaded; any other status shows the server error toast.
        if (str.equals("1")) {
            MoviesFragment.setBusy(moviesFragment, false);
            moviesFragment.sharedPref.resetKey("date_movies");
            new MovieLoader(moviesFragment).load();
            Toast.makeText(moviesFragment.requireActivity(), moviesFragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            return;
        }
        Toasty.makeText(moviesFragment.requireActivity(), moviesFragment.getString(R.string.err_server_not_connected), 0);
    }

    @Override
    public void stopDifferentialMotionFling() {
        // a zero-length scroll replaces the running fling (the scroller itself is private)
        ((NestedScrollView) this.actualDelegate).smoothScrollBy(0, 0);
    }

    public com.google.android.material.shape.CornerSize withDefaultScrolling(com.google.android.material.shape.CornerSize corner) {
        // Relative sizes pass through unchanged. Any other size is reduced by half the stroke
        // width, so a stroke width of 4 gives an adjustment of -2.
        return corner instanceof com.google.android.material.shape.RelativeCornerSize ? corner : new com.google.android.material.shape.AdjustedCornerSize(-((com.google.android.material.shape.MaterialShapeDrawable) this.actualDelegate).getStrokeWidth() / 2, corner);
    }

    @Override
    public void onStart() {
        // Kind 9 is the category fragment. Every other kind is treated as MoviesFragment, which is
        // also marked busy.
        switch (this.kind) {
            case 9:
                ((CategoryFragment) this.actualDelegate).progressDialog.show();
                return;
            default:
                MoviesFragment moviesFragment = (MoviesFragment) this.actualDelegate;
                moviesFragment.progressDialog.show();
                MoviesFragment.setBusy(moviesFragment, true);
                return;
        }
    }

    public void hideKeyboard() {
        View view = (View) this.actualDelegate;
        // A null view is skipped without error.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Gaussian sample scaled by 1/3, drawn again until it lies strictly inside (-1, 1).
    public double nextGaussian2() {
        double nextGaussian = ((Random) this.actualDelegate).nextGaussian() / 3.0d;
        // A raw sample falls outside only at 3 or more standard deviations, which is about 0.27%
        // of draws, so retries are rare.
        return (nextGaussian <= -1.0d || nextGaussian >= 1.0d) ? nextGaussian2() : nextGaussian;
    }

    public int randomInRange(int min, int max, boolean gaussian) {
        if (gaussian) {
            // With gaussian set, the absolute sample lies in [0, 1), so truncation keeps the
            // result in [min, max], clustered near min. Example: min 10, max 20 and sample 0.5
            // give 10 + (int)(0.5 × 11) = 15.
            return min + ((int) (Math.abs(nextGaussian2()) * ((max - min) + 1)));
        }
        // Uniform over min..max inclusive; a max below min makes nextInt throw
        // IllegalArgumentException.
        return min + ((Random) this.actualDelegate).nextInt((max - min) + 1);
    }

    public void writeMessage(bytes.ImmutableBytes typeUrl) {
        // Throws NullPointerException on null before anything is written.
        typeUrl.getClass();
        ((bytes.ByteSink) this.actualDelegate).write(typeUrl);
    }

    @Override
    public void setExtras(Bundle bundle) {
        compatapi.ContentInfoApi.setExtras((ContentInfo.Builder) this.actualDelegate, bundle);
    }

    public void writeVarint32(int value) {
        // Little-endian base-128: each byte holds the low 7 bits, with the high bit set while more
        // bits remain. 300 becomes 0xAC then 0x02. The unsigned shift makes a negative value take
        // five bytes.
        while ((value & -128) != 0) {
            ((bytes.ByteSink) this.actualDelegate).writeByte((value & 127) | 128);
            value >>>= 7;
        }
        ((bytes.ByteSink) this.actualDelegate).writeByte(value);
    }

    public String toString() {
        switch (this.kind) {
            case 14:
                String json = ((JSONObject) this.actualDelegate).toString();
                json.getClass();
                return json;
            default:
                return super.toString();
        }
    }

    public void writeVarint64(long value) {
        // Same encoding for a long. A negative value takes ten bytes, and the int cast still keeps
        // the low 7 bits correct.
        while ((-128 & value) != 0) {
            ((bytes.ByteSink) this.actualDelegate).writeByte((((int) value) & 127) | 128);
            value >>>= 7;
        }
        ((bytes.ByteSink) this.actualDelegate).writeByte((int) value);
    }

    @Override
    public Object collect(flow.Collector collector, AbstractContinuation continuation) {
        Object v = ((flow.DataFlow) this.actualDelegate).collect(new CollectorWrapper(collector, 1), continuation);
        // COROUTINE_SUSPENDED is passed back so the caller suspends; any other result from the
        // delegate is replaced by Unit.
        return v == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? v : kotlin.Unit.INSTANCE;
    }

    public TaggedDelegate(Context context) {
        this.kind = 20;
        prefs.SharedPref store = new prefs.SharedPref(context, 5);
        this.actualDelegate = store;
    }

    public TaggedDelegate(int i) {
        this.kind = 17;
        this.actualDelegate = new Mediator(i);
    }

    public TaggedDelegate(bytes.ByteSink bbuf) {
        this.kind = 23;
        // Rejects null before storing it; writeMessage and the varint writers need this kind.
        bbuf.getClass();
        this.actualDelegate = bbuf;
    }

    public TaggedDelegate(Object obj, int i) {
        this.kind = i;
        this.actualDelegate = obj;
    }

    public TaggedDelegate(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 6;
        // From API 25 the platform-backed content is used; below that, the same three values go
        // into a TaggedValue with tag 12.
        if (Build.VERSION.SDK_INT >= 25) {
            this.actualDelegate = new inputcontent.PlatformInputContent(uri, clipDescription, uri2);
        } else {
            this.actualDelegate = new TaggedValue(12, uri, clipDescription, uri2, false);
        }
    }

    public TaggedDelegate(ClipData clipData, int i) {
        this.kind = 1;
        // The builder made here is the one that setLinkUri, setFlags, setExtras and build cast and
        // use.
        this.actualDelegate = compatapi.ContentInfoApi.createBuilder(clipData, i);
    }

    public TaggedDelegate(SideSheetBehavior sideSheetBehavior) {
        this.kind = 21;
        this.actualDelegate = sideSheetBehavior;
    }
}
