/*
 * Bundles a dozen or so small behaviours into one class, with each interface method switching on
 * the kind number fixed at construction. accept sends one transport or volume command to a Player,
 * getTargetSdk reads SDK levels from the app's ApplicationInfo, and deliver hands a list of items
 * to a player. load forwards a request, fails it, or throws, and apply passes an event to an
 * Emitter. Only the branches matching the chosen kind do anything, so callers must build the
 * instance with the number for the behaviour they need.
 */
package app.session;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;

import cache.Cache;
import com.google.common.util.concurrent.Futures;
import event.Emitter;
import event.Event;
import event.Observer;
import platform.VersionExtractor;
import androidx.media3.common.util.Consumer;

import java.util.List;

public final class Router implements PlayerListener, Consumer, Lifecycle, Observer, VersionExtractor {
    // Selects which of the shared implementations this instance performs.
    public final int kind;

    /**
     * Kind is 0 whatever is passed, which makes load forward requests and accept clear items.
     */
    public Router(boolean z, Bundler bundler, Bundle bundle) {
        this.kind = 0;
    }

    public Router(int i) {
        this.kind = i;
    }

    public Router(Object obj, int i) {
        this.kind = i;
    }

    public Router(String str, Object obj, int i) {
        this.kind = i;
    }

    /**
     * Kind is 12 whatever is passed, so load throws ClassCastException for this instance.
     */
    public Router(String str, int i, int i2, Mediator mediator) {
        this.kind = 12;
    }

    @Override
    public final void accept(Object obj) {
        // Any kind not listed, such as 0, 5 or 8, falls to the default and clears the player's
        // items; kind 4, for example, seeks to the default position.
        switch (this.kind) {
            case 1:
                ((Player) obj).play();
                return;
            case 2:
                ((Player) obj).pause();
                return;
            case 3:
                ((Player) obj).prepare();
                return;
            case 4:
                ((Player) obj).seekToDefaultPosition();
                return;
            case 6:
                ((Player) obj).seekToNext();
                return;
            case 7:
                ((Player) obj).seekToPrevious();
                return;
            case 9:
                ((Player) obj).seekForward();
                return;
            case 13:
                ((Player) obj).stop();
                return;
            case 14:
                ((Player) obj).seekBack();
                return;
            case 15:
                ((Player) obj).increaseVolume();
                return;
            case 17:
                ((Player) obj).decreaseVolume();
                return;
            default:
                ((Player) obj).clearItems();
                return;
        }
    }

    @Override
    public final String getTargetSdk(Context context) {
        switch (this.kind) {
            // Returns the target SDK as text, so a targetSdkVersion of 33 gives "33", or an empty
            // string when no ApplicationInfo is available.
            case 28:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            default:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API 24 (N), so older devices get
                // an empty string rather than a field access that would fail.
                return (applicationInfo2 == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? "" : String.valueOf(applicationInfo2.minSdkVersion);
        }
    }

    @Override
    public final void deliver(Player player, Request request, List list) {
        // Both branches behave the same, so every kind passes the list straight to setItems.
        switch (this.kind) {
            case 10:
                player.setItems(list);
                return;
            default:
                player.setItems(list);
                return;
        }
    }

    @Override
    public final Object load(DataDiffusion diffusion, Request request, int i) {
        switch (this.kind) {
            case 0:
                return diffusion.handleRequest(request);
            case 5:
                throw new ClassCastException();
            case 8:
                Cache cache = diffusion.cache;
                diffusion.checkRequest(request);
                // getClass() on a null cache throws NullPointerException, so a missing cache fails
                // here before any future is built.
                cache.getClass();
                // The returned future is already complete and holds a Failure with code -6 instead
                // of a result.
                Object future = Futures.immediateFuture(new Failure(-6));
                return future;
            case 12:
                throw new ClassCastException();
            case 16:
                throw new ClassCastException();
            case 18:
                throw new ClassCastException();
            case 20:
                throw new ClassCastException();
            default:
                // The default repeats kind 8: validate the request, require the cache, then return
                // a completed Failure(-6) future.
                Cache cache2 = diffusion.cache;
                diffusion.checkRequest(request);
                cache2.getClass();
                Object future2 = Futures.immediateFuture(new Failure(-6));
                return future2;
        }
    }

    @Override
    public final void apply(Emitter emitter, Event event) {
        // Kinds 23 to 26 pick started, updated, finished or reset; any other kind clears the
        // emitter.
        switch (this.kind) {
            case 23:
                emitter.emitStarted(event);
                return;
            case 24:
                emitter.emitUpdated(event);
                return;
            case 25:
                emitter.emitFinished(event);
                return;
            case 26:
                emitter.reset();
                return;
            default:
                emitter.clear();
                return;
        }
    }
}
