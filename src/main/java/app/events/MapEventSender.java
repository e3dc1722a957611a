/*
 * Declares a sender that takes an event name with a map of named properties.
 */
package app.events;

import java.util.Map;

import org.json.JSONException;

public interface MapEventSender {

    public abstract void sendCustomEvent(String name, Map<String, ? extends Object> properties) throws JSONException;
}
