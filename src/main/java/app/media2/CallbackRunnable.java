/*
 * Runs one deferred callback chosen by kind, with an untyped target and argument. Kind 0 hands a
 * BaseTask result to onPostExecute. Kinds 1 to 5 unwrap a Listeners target and pass a format,
 * metadata or lock state on to the session listener, the player or analytics. Kind 6 gives an
 * Intent to an IntentHandler, kind 7 fetches a messaging token into a TaskCompletionSource, and
 * every other kind does the same with a TaskProvider. Each caller must pair the kind with matching
 * object types, or run fails with a ClassCastException.
 */
package app.media2;

import android.content.Intent;

import androidx.media3.decoder.mpegh.DecoderEvent;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import androidx.media3.common.Metadata;
import app.player.Playback;
import app.player.PlaybackEventHandler;
import app.player.PlaybackLock;
import app.player.PlayerHolder;
import app.player.MediaPlayer;

import app.analytics.AnalyticsCollector;
import app.analytics.PlaybackEvent;
import app.analytics.EventTime;

import app.session.SessionUtils;

import app.source.Timeline;

import androidx.media3.common.Format;

import app.listeners.Listeners;

import app.video.SessionHolder;
import app.video.SessionManager;

import app.messaging.IntentHandler;
import app.messaging.TaskProvider;

import app.util.Constants;

public final class CallbackRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  /**
   * Always builds kind 5; the playback argument is accepted but never stored.
   */
  public CallbackRunnable(Listeners listeners, Format videoFormat, Playback playback) {
    this.kind = 5;
    this.target = listeners;
    this.argument = videoFormat;
  }

  public CallbackRunnable(int kind, Object target, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run()
  {
    switch (kind) {
      case 0:
        ((BaseTask)target).onPostExecute(argument);
        break;
      case 1:
      {
        Listeners listeners = (Listeners)target;
        Format format = (Format)argument;
        ((SessionManager)listeners.target).sessionListener.onFormatChanged(
            format);
        break;
      }
      case 2:
      {
        Listeners listeners = (Listeners)target;
        Metadata metadata = (Metadata)argument;
        SessionHolder holder = (SessionHolder)listeners.target;
        String label = Constants.LABEL;
        // Forwards the metadata to the player's event target.
        SessionUtils.dispatch(((PlayerHolder)holder).player.eventTarget, metadata);
        break;
      }
      case 3:
      {
        Listeners listeners = (Listeners)target;
        Format format = (Format)argument;
        SessionHolder holder = (SessionHolder)listeners.target;
        String label = Constants.LABEL;
        MediaPlayer player = ((PlayerHolder)holder).player;
        // The format is stored on the player before event 25 is sent to the player's listeners.
        player.videoSize = format;
        player.listeners.sendEvent(25, new PlaybackEventHandler(format));
        break;
      }
      case 4:
      {
        Listeners listeners = (Listeners)target;
        PlaybackLock playbackLock = (PlaybackLock)argument;
        // acquire the monitor so earlier writes to the lock's state are visible
        synchronized (playbackLock) {}
        SessionHolder holder = (SessionHolder)listeners.target;
        String label = Constants.LABEL;
        MediaPlayer player = ((PlayerHolder)holder).player;
        AnalyticsCollector analytics = player.analytics;
        // The event time is taken for the period the analytics queue is currently playing.
        EventTime eventTime = analytics.eventTimeFor((Timeline)analytics.periodQueue.playingPeriod);
        analytics.sendEvent(eventTime, 1020, new DecoderEvent(eventTime, playbackLock, 14));
        // The stored video format is cleared only after the analytics event has been sent.
        player.videoFormat = null;
        break;
      }
      case 5:
      {
        Listeners listeners = (Listeners)target;
        Format videoFormat = (Format)argument;
        SessionHolder holder = (SessionHolder)listeners.target;
        String label = Constants.LABEL;
        MediaPlayer player = ((PlayerHolder)holder).player;
        player.videoFormat = videoFormat;
        AnalyticsCollector analytics = player.analytics;
        // The new format is stored first, then event 1017 is sent at the current analytics event
        // time.
        analytics.sendEvent(analytics.currentEventTime(), 1017, new PlaybackEvent(27));
        break;
      }
      case 6:
        ((IntentHandler)target).handle((Intent)argument);
        break;
      case 7:
      {
        FirebaseMessaging messaging = (FirebaseMessaging)target;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)argument;
        try {
          // Any failure while fetching the token completes the source with that exception instead
          // of propagating, so the task always completes one way or the other.
          taskCompletionSource.setResult(messaging.blockingGetToken());
        } catch (Exception e) {
          taskCompletionSource.setException(e);
        }
        break;
      }
      // Any kind not matched above, not only 8, lands here and is treated as a TaskProvider.
      default:
      {
        TaskProvider taskProvider = (TaskProvider)target;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)argument;
        try {
          taskCompletionSource.setResult(taskProvider.compute());
        } catch (Exception e2) {
          taskCompletionSource.setException(e2);
        }
        break;
      }
    }

  }
}
