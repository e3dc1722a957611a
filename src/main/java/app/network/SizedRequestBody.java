/*
 * A request body whose length and media type are fixed at construction, and which writes the
 * file's content to the sink's output stream.
 */
package app.network;

import files.FileContent;

import app.http.Body;
import okhttp3.MediaType;

import okio.BufferedSink;

public final class SizedRequestBody extends Body {

    public final FileContent file;
    public final int length;
    public final MediaType contentType;

    public SizedRequestBody(FileContent file, int length, MediaType contentType) {
        this.file = file;
        this.length = length;
        this.contentType = contentType;
    }

    @Override
    public final long contentLength() {
        // Returns the length passed in without measuring the file, so the caller must supply the
        // matching size.
        return length;
    }

    @Override
    public final MediaType contentType() {
        return contentType;
    }

    @Override
    public final void writeTo(BufferedSink writer) {
        file.copyTo(writer.outputStream());
    }
}
