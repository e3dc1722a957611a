/*
 * Static helpers that send error or completion callbacks to every listener in a list, casting each
 * entry to callbacks.HttpListener, and read a byte range either from an in-memory array or from a
 * file. Each notifier has its own guard that decides whether anything is sent and picks a fixed
 * error code for the callback.
 */
package app.http;

import web.ResponseHead;

import client.SpeedTestState;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class HttpListeners {

    static {
        new SecureRandom();
    }

    /**
     * Sends code 1 only when the reported length is zero or negative, such as -1 for an unknown
     * length, and returns without notifying for any positive length.
     */
    public static void notifyContentLengthError(ArrayList listeners, ResponseHead url) {
        long expected = url.contentLength();
        if (expected > 0) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((callbacks.HttpListener) listeners.get(i)).onError(1, "Error content length is inconsistent");
        }
    }

    /**
     * Opcode 2 sends nothing; any other opcode sends error code 1 to each listener.
     */
    public static void notifyFrameParseError(int opcode, ArrayList listeners) {
        if (opcode == 2) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((callbacks.HttpListener) listeners.get(i)).onError(1, "Error occurred while parsing http frame");
        }
    }

    /**
     * Forwards the caller's code and message unchanged to each listener.
     */
    public static void notifyError(SpeedTestState state, ArrayList listeners, int opcode, String message) {
        for (int i = 0; i < listeners.size(); i++) {
            ((callbacks.HttpListener) listeners.get(i)).onError(opcode, message);
        }
    }

    /**
     * When closeOnce is true, each listener gets onComplete with the state's payload; otherwise
     * each gets onError with code 4 and the message.
     */
    public static void notifyEndOrError(SpeedTestState web_client, boolean closeOnce, List listeners, String message) {
        if (closeOnce) {
            for (int i = 0; i < listeners.size(); i++) {
                ((callbacks.HttpListener) listeners.get(i)).onComplete(web_client.payload());
            }
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((callbacks.HttpListener) listeners.get(i)).onError(4, message);
        }
    }

    /**
     * A true flag suppresses the report; false sends code 3 to each listener.
     */
    public static void notifyWarning(List listeners, String message, boolean useWarning) {
        if (useWarning) {
            return;
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((callbacks.HttpListener) listeners.get(i)).onError(3, message);
        }
    }

    /**
     * When seconds is 1, the bytes are copied from data; for example, positionTo 10 with
     * framesToRead 4 gives data[10..13]. Any other value seeks the file to positionTo and reads
     * into a buffer of framesToRead bytes. Any bytes the read does not fill stay zero.
     */
    public static byte[] readRange(int seconds, byte data[], RandomAccessFile stream, int positionTo, int framesToRead) throws IOException {
        byte range[];
        if (seconds == 1) {
            range = Arrays.copyOfRange(data, positionTo, framesToRead + positionTo);
        } else {
            range = new byte[framesToRead];
            stream.seek(positionTo);
            stream.read(range);
        }
        return range;
    }
}
