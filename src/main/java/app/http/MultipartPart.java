/*
 * One form-data part: a Content-Disposition header naming the field, and the value as its body.
 */
package app.http;

import java.nio.charset.StandardCharsets;

/** One form-data part of a FormBody (okhttp's MultipartBody.Part). */
public class MultipartPart {
    public final Headers headers = new Headers();
    public final RequestBody body;

    public MultipartPart(String name, String value) {
        headers.entries.add("Content-Disposition");
        // Quotes in the name become %22, so a name like a"b stays inside the quoted parameter.
        headers.entries.add("form-data; name=\"" + name.replace("\"", "%22") + "\"");
        body = new RequestBody(value.getBytes(StandardCharsets.UTF_8));
    }
}
