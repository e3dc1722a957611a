package app.network;

import files.FileContent;

import net.Body;
import net.ContentType;

import streams.Sink;

public final class SizedRequestBody extends Body {

    public final FileContent file;
    public final int length;
    public final ContentType contentType;

    public SizedRequestBody(FileContent file, int length, ContentType contentType) {
        this.file = file;
        this.length = length;
        this.contentType = contentType;
    }

    @Override
    public final long contentLength() {
        return length;
    }

    @Override
    public final ContentType contentType() {
        return contentType;
    }

    @Override
    public final void writeTo(Sink writer) {
        file.copyTo(writer.outputStream());
    }
}
