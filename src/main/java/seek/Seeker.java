/*
 * A contract that builds a media3 SeekMap, reads an ExtractorInput to a long and takes seek
 * positions.
 */
package seek;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;

// Seeks within a stream (media3 OggSeeker).
public interface Seeker {
    SeekMap createClock();

    long read(ExtractorInput input);

    void onSeek(long position);
}
