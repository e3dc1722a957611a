/*
 * fail always throws, so a caller can use it as a one-line IOException exit.
 */
package checks;

import java.io.IOException;

// Failure helper: throws an IOException with the message.
public final class Errors {
    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }
}
