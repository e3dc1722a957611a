/*
 * Collects name/value parts in order and builds a FormBody. The multipart type starts as
 * multipart/mixed and stays that way unless charset() changes it.
 */
package app.form;

import java.util.ArrayList;
import java.util.List;

import app.http.FormBody;
import app.http.MultipartPart;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

/** Builds a FormBody from name/value fields (okhttp's MultipartBody.Builder). */
public class FormBuilder {
    private MediaType type = MultipartBody.MIXED;
    private final List<MultipartPart> parts = new ArrayList<>();

    /**
     * The kind argument is not kept; every builder starts empty with the mixed type.
     */
    public FormBuilder(int kind) {
    }

    /** Sets the multipart type, e.g. FormBody.CHARSET for multipart/form-data. */
    public FormBuilder charset(MediaType type) {
        this.type = type;
        return this;
    }

    public FormBuilder add(String name, String value) {
        parts.add(new MultipartPart(name, value));
        return this;
    }

    public FormBody build() {
        // The live parts list is handed over, so parts added after build show in that FormBody's
        // parts field, but not in the multipart body it has already built.
        return new FormBody(type, parts);
    }
}
