/*
 * contentLength() returns the stored length field; this class offers no setter.
 */
package web;

// Head of a speed-test HTTP response (jspeedtest HttpFrame): its Content-Length, -1 when absent.
public class ResponseHead {
    private long contentLength;

    public long contentLength() {
        return contentLength;
    }
}
