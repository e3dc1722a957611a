/*
 * Instances carry no fields; the constructor's arguments are not stored.
 */
package androidx.media3.decoder.mpegh;

import app.analytics.EventTime;

// Analytics event for a decoder being disabled: its time, the decoder counters' lock and the kind.
public final class DecoderEvent {
    public DecoderEvent(EventTime eventTime, Object counters, int kind) {
    }
}
