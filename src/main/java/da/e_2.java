/*
 * Wraps a Gson instance; g turns any object into a JSON tree and hands JSON objects back as a k,
 * so callers can add string properties to them.
 */
package da;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/** gson's Gson under its shrunk name: g(src) is toJsonTree, objects coming back as k. */
public class e_2 {
    public final Gson gson;

    public e_2() {
        // Uses default Gson settings; f_2 builds an instance that keeps null fields instead.
        this(new Gson());
    }

    public e_2(Gson gson) {
        this.gson = gson;
    }

    public Object g(Object src) {
        JsonElement tree = gson.toJsonTree(src);
        // Arrays, primitives and JSON null come back as plain gson elements and are not wrapped.
        return tree.isJsonObject() ? new k(tree.getAsJsonObject()) : tree;
    }
}
