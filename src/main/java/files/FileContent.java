/*
 * Copies a settable file's bytes into an output stream. The file field must be set first, or
 * copyTo throws NullPointerException.
 */
package files;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

// A file whose bytes are sent as a request body.
public final class FileContent {
    public File file;

    public void copyTo(OutputStream out) {
        try {
            // Copies the whole file in one call and leaves the stream open.
            Files.copy(file.toPath(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
