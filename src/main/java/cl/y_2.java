/*
 * Holds one MediaType constant, g, taken from FormBody.CHARSET.
 */
package cl;

import app.http.FormBody;
import okhttp3.MediaType;

/** Multipart types under their shrunk name: g is multipart/form-data. */
public final class y_2 {
    public static final MediaType g = FormBody.CHARSET;

    private y_2() {
    }
}
