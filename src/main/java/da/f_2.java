/*
 * Builder for e_2: call b() first if null fields should appear in the output, then call a() to get
 * the configured instance.
 */
package da;

import com.google.gson.GsonBuilder;

/** gson's GsonBuilder under its shrunk name: b() keeps null fields, a() creates the e_2. */
public class f_2 {
    private final GsonBuilder builder = new GsonBuilder();

    public f_2 b() {
        builder.serializeNulls();
        return this;
    }

    public e_2 a() {
        // Each call creates a fresh Gson from the builder's current settings.
        return new e_2(builder.create());
    }
}
