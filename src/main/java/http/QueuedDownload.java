/*
 * All five untyped slots start null; the constructor sets none of them.
 */
package http;

/** A queued download as five slots: item, url, file path, file name, title. */
public class QueuedDownload {
    public Object first, second, third, fourth, fifth;

    public QueuedDownload(int kind) {
    }
}
