/*
 * Groups unrelated callbacks behind one class whose kind, fixed at construction, changes only what
 * create() returns. Several interface methods are empty or return fixed values. The rest cover
 * path helpers over byte-string paths, a one-time clock offset load and three subtitle methods.
 * Those three agree on the same nine MIME types: supportsFormat accepts them, getCueType maps them
 * to 1 or 2, and createSubtitleDecoder builds a parser for each.
 */
package app.media;

import android.os.SystemClock;

import okio.Buffer;
import bytes.FilePath;
import bytes.ImmutableBytes;

import components.ComponentContainer;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import encoding.PathConstants;
import encoding.PathSeparators;

import androidx.media3.common.C;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;

import format.VideoFormat;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import androidx.media3.extractor.text.SubtitleParser;

import time.NtpClock;

import util.MultiHandler;

import androidx.media3.extractor.text.webvtt.WebvttParser;

public final class MimeRouter implements compat.ScrollFeedback, registrar.ComponentFactory, factory.Resetter, seek.Seeker, loading.ReleaseCallback, factory.ObjectFactory, loading.LoadTask, subtitle.ParserFactory {
    public static final MimeRouter DEFAULT_INSTANCE = new MimeRouter(2);
    public final int kind;

    public MimeRouter(int i) {
        this.kind = i;
    }

    /**
     * Takes the last segment after '/' or, if there is none, after a backslash; a two-byte path
     * with a volume letter counts as having an empty name. Returns false only when that segment
     * ends in ".class" in any letter case, for example "lib/Foo.CLASS".
     */
    public static boolean isNotClassFile(FilePath path) {
        FilePath root = PathConstants.root;
        ImmutableBytes name = path.bytes;
        int index = ImmutableBytes.lastIndexOf(name, PathSeparators.SLASH);
        if (index == -1) {
            index = ImmutableBytes.lastIndexOf(path.bytes, PathSeparators.BACKSLASH);
        }
        if (index != -1) {
            name = ImmutableBytes.substring(name, index + 1, 0, 2);
        } else if (path.volumeLetter() != null && name.size() == 2) {
            name = ImmutableBytes.EMPTY;
        }
        return !StringsKt.endsWith(name.utf8(), ".class", true);
    }

    public static FilePath fromString(String str) {
        // A null input throws here. Otherwise the string is written as UTF-8 into a Buffer and
        // parsed by PathSeparators.toPath.
        str.getClass();
        ImmutableBytes slash = PathSeparators.SLASH;
        Buffer buffer = new Buffer();
        buffer.writeUtf8(str);
        return PathSeparators.toPath(buffer, false);
    }

    public static FilePath fromFile(File file) {
        String str = FilePath.SEPARATOR;
        String file2 = file.toString();
        file2.getClass();
        return fromString(file2);
    }

    @Override
    public void updateClockOffset() {
        synchronized (NtpClock.LOADER_LOCK) {
            Object valueLock = NtpClock.VALUE_LOCK;
            // Rechecked under the loader lock, so a thread that waited behind another loader
            // returns without loading a second time.
            synchronized (valueLock) {
                if (NtpClock.isInitialized) {
                    return;
                }
            }
            long a = NtpClock.loadOffset();
            synchronized (valueLock) {
                SystemClock.elapsedRealtime();
                NtpClock.offsetMs = a;
                NtpClock.isInitialized = true;
            }
        }
    }

    @Override
    public final void onClose() {
    }

    @Override
    public Object create() {
        switch (this.kind) {
            case 10:
                return new pools.PooledState();
            default:
                cache.DigestHolder holder;
                try {
                    // On any kind other than 10, a SHA-256 digest is created. If the algorithm is
                    // missing, the exception is rethrown unchecked.
                    holder = new cache.DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
                return holder;
        }
    }

    @Override
    public final Object registerComponents(ComponentContainer requestBuilder) {
        return AnalyticsConnectorRegistrar.zza(requestBuilder);
    }

    @Override
    public final SeekMap createClock() {
        // Unseekable with TIME_UNSET means no seek points and an unknown duration.
        return new SeekMap.Unseekable(C.TIME_UNSET);
    }

    @Override
    public void reset(Object o) {
        ((List) o).clear();
    }

    @Override
    public final int getCueType(VideoFormat videoFormat) {
        String str = videoFormat.mimeType;
        if (str != null) {
            switch (str) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                    return 1;
                case "application/vobsub":
                    return 2;
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        MultiHandler.failUnsupported("Unsupported MIME type: " + str);
        return 0;
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public long read(ExtractorInput input) {
        return -1L;
    }

    @Override
    public final SubtitleParser createSubtitleDecoder(VideoFormat videoFormat) {
        String str = videoFormat.mimeType;
        List list = videoFormat.initData;
        if (str != null) {
            switch (str) {
                case "text/vtt":
                    return new WebvttParser();
                case "text/x-ssa":
                    return new androidx.media3.extractor.text.ssa.SsaParser(list);
                case "application/pgs":
                    return new imagesubs.ImageCueParser(2);
                case "application/ttml+xml":
                    return new androidx.media3.extractor.text.ttml.TtmlParser();
                case "application/x-mp4-vtt":
                    return new Mp4WebvttParser();
                case "application/dvbsubs":
                    return new androidx.media3.extractor.text.dvb.DvbParser(list);
                case "application/x-subrip":
                    return new androidx.media3.extractor.text.subrip.SubripParser();
                case "application/x-quicktime-tx3g":
                    return new androidx.media3.extractor.text.tx3g.Tx3gParser(list);
                case "application/vobsub":
                    return new imagesubs.ImageCueParser(list);
                default:
                    break;
            }
        }
        MultiHandler.failUnsupported("Unsupported MIME type: " + str);
        return null;
    }

    @Override
    public final void onSeek(long j) {
    }

    @Override
    public final void onScrollLimit(int i, int i2, int i3, boolean z) {
    }

    @Override
    public final void onScrollProgress(int i, int i2, int i3, int i4) {
    }

    @Override
    public final boolean supportsFormat(VideoFormat videoFormat) {
        String str = videoFormat.mimeType;
        return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/vobsub") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
    }
}
