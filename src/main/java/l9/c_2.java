/*
 * Chaining form builder: N and l return this so calls can be strung together, and p finishes with
 * the built form body.
 */
package l9;

import app.form.FormBuilder;
import app.http.FormBody;
import okhttp3.MediaType;

/** FormBuilder under its shrunk name: N sets the type, l adds a field, p() builds. */
public class c_2 extends FormBuilder {
    public c_2(int kind) {
        super(kind);
    }

    public c_2 N(MediaType type) {
        charset(type);
        return this;
    }

    public c_2 l(String name, String value) {
        // Each call adds one name/value field; call p only after the last one.
        add(name, value);
        return this;
    }

    public FormBody p() {
        return build();
    }
}
