/*
 * Three per-format queries over VideoFormat: a cue type, a parser instance, and whether the format
 * is supported.
 */
package subtitle;

import androidx.media3.extractor.text.SubtitleParser;

import format.VideoFormat;

// Picks a subtitle parser by MIME type (media3 SubtitleParser.Factory).
public interface ParserFactory {
    int getCueType(VideoFormat format);

    SubtitleParser createSubtitleDecoder(VideoFormat format);

    boolean supportsFormat(VideoFormat format);
}
