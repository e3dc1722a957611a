/*
 * Subtitle parser for image subtitles. Built with an int, it hands parsing to media3's PGS parser;
 * built with initialization data, it has no delegate and parse emits nothing.
 */
package imagesubs;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.pgs.PgsParser;

import java.util.List;

// Image subtitles: PGS through media3's PgsParser; VobSub gives no cues.
public final class ImageCueParser implements SubtitleParser {
    private final SubtitleParser pgs;

    public ImageCueParser(int kind) {
        // Every instance built through this constructor parses PGS, whatever the kind.
        pgs = new PgsParser();
    }

    public ImageCueParser(List initializationData) {
        pgs = null;
    }

    @Override
    public void parse(byte[] data, int offset, int length, OutputOptions options, Consumer<CuesWithTiming> output) {
        if (pgs != null) pgs.parse(data, offset, length, options, output);
    }

    @Override
    public int getCueReplacementBehavior() {
        // Each new set of cues replaces the one on screen rather than adding to it.
        return androidx.media3.common.Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
    }
}
