/*
 * Mutable wrapper over a gson JsonObject; toString gives its compact JSON text.
 */
package da;

import com.google.gson.JsonObject;

/** gson's JsonObject under its shrunk name: b adds a string property. */
public class k {
    public final JsonObject json;

    public k(JsonObject json) {
        this.json = json;
    }

    public void b(String name, String value) {
        // A property that already has this name is replaced, not duplicated.
        json.addProperty(name, value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
