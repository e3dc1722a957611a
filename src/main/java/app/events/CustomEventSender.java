/*
 * Declares one sender for a custom event built from a name, push identifiers, timestamp, payload
 * and type, in Kotlin continuation-passing form.
 */
package app.events;

import com.onesignal.user.internal.customEvents.impl.c_2;

import org.json.JSONException;

public interface CustomEventSender {

    /**
     * The result is returned as a plain Object and the trailing continuation parameter receives
     * the outcome.
     */
    public abstract Object sendCustomEvent(String eventName, String pushToken, String pushId, long timestampMs, String payload, String eventType, c_2 result, kotlin.coroutines.Continuation callback) throws JSONException, errors.RequestException;
}
