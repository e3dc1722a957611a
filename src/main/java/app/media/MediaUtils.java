/*
 * Gathers static byte-string helpers (Base64, hex, UTF-8 and array copies), Media3 subtitle
 * serialization and load-error retry rules, along with bitmap and list factory methods and cache
 * callbacks that do nothing. The class has no fields, so no method shares state with another.
 */
package app.media;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;

import bytes.Base64Alphabet;
import bytes.ByteChecks;
import bytes.ImmutableBytes;

import com.google.common.collect.ImmutableList;

import kotlin.collections.ArraysKt;

import encoding.HexDigits;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection;

import androidx.media3.common.ParserException;

import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import keys.CacheKey;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException;

import misc.TaggedValue;

import kotlin.text.Charsets;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;

import util.MultiHandler;

public class MediaUtils implements factory.ObjectFactory, bitmap.BitmapSource, cache.DiskCacheStore {

    /**
     * Decodes standard and URL-safe Base64 in one pass ('+' or '-' is 62, '/' or '_' is 63) and
     * skips whitespace. It returns null on any other character. Example: "TWFu" gives 19, 22, 5,
     * 46, which are packed into 24 bits and emitted as bytes 77, 97, 110.
     */
    public static ImmutableBytes decodeBase64(String base64) {
        base64.getClass();
        byte[] alphabet = Base64Alphabet.BASE64;
        int length = base64.length();
        // Trailing padding and whitespace are ignored.
        while (length > 0) {
            char last = base64.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // Upper bound on the output size. Interior whitespace makes it too large, and the copy at
        // the end trims the excess. For example, 8 characters give 6 bytes.
        int outSize = (int) (((long) length) * 6 / 8);
        byte[] bArr = new byte[outSize];
        int outCount = 0;
        int inCount = 0;
        int word = 0;
        for (int i = 0; i < length; i++) {
            int charAt = base64.charAt(i);
            int bits;
            if ('A' <= charAt && charAt < '[') {
                bits = charAt - 'A';
            } else if ('a' <= charAt && charAt < '{') {
                bits = charAt - 'G';
            } else if ('0' <= charAt && charAt < ':') {
                bits = charAt + 4;
            } else if (charAt == '+' || charAt == '-') {
                bits = 62;
            } else if (charAt == '/' || charAt == '_') {
                bits = 63;
            } else if (charAt == '\n' || charAt == '\r' || charAt == ' ' || charAt == '\t') {
                continue;
            } else {
                return null;
            }
            // word keeps shifting left, so older bits overflow away, but each emitted byte reads
            // only the low 24 bits.
            word = (word << 6) | bits;
            inCount++;
            if (inCount % 4 == 0) {
                bArr[outCount++] = (byte) (word >> 16);
                bArr[outCount++] = (byte) (word >> 8);
                bArr[outCount++] = (byte) word;
            }
        }
        // Two leftover characters carry 12 bits and give one byte. Three carry 18 bits and give
        // two bytes. One carries only 6 bits, too few for a byte, so the input is rejected.
        // Example "TQ": word is 1232, and shifting it left 12 then right 16 gives 77.
        switch (inCount % 4) {
            case 1:
                return null;
            case 2:
                bArr[outCount++] = (byte) ((word << 12) >> 16);
                break;
            case 3:
                int shifted = word << 6;
                bArr[outCount++] = (byte) (shifted >> 16);
                bArr[outCount++] = (byte) (shifted >> 8);
                break;
        }
        if (outCount != outSize) {
            bArr = Arrays.copyOf(bArr, outCount);
        }
        return new ImmutableBytes(bArr);
    }

    public static ImmutableBytes decodeHex(String decodeHex) {
        // Each pair of characters forms one byte as high value times 16 plus low value, so a pair
        // with values 10 and 5 gives 165, stored as the byte -91. An odd length goes to
        // MultiHandler.fail, and null is returned if that call returns.
        if (decodeHex.length() % 2 == 0) {
            byte[] bArr = new byte[(decodeHex.length() / 2)];
            int length = bArr.length;
            for (int i = 0; i < length; i++) {
                bArr[i] = (byte) ((HexDigits.digitValue(decodeHex.charAt(i * 2)) << 4) + HexDigits.digitValue(decodeHex.charAt((i * 2) + 1)));
            }
            return new ImmutableBytes(bArr);
        }
        MultiHandler.fail("Unexpected hex string: ".concat(decodeHex));
        return null;
    }

    /**
     * Writes each Cue as its Bundle, adding PNG bytes for any bitmap. It then stores the list
     * under "c" and the long under "d" and marshals the whole Bundle through a Parcel.
     */
    public static byte[] bundleBitmapsToBytes(long j, ImmutableList items) {
        ArrayList arrayList = new ArrayList<>(items.size());
        for (Cue cue : (Iterable<Cue>) items) {
            Bundle b = cue.toBundle();
            Bitmap bitmap = cue.bitmap;
            if (bitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG ignores the quality argument, so 0 still gives lossless output; a failed
                // compress trips checkState.
                androidx.media3.common.util.Assertions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                // Key 18 is Cue's private bitmap-bytes field key.
                b.putByteArray(Util.intToStringMaxRadix(18), byteArrayOutputStream.toByteArray());
            }
            arrayList.add(b);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", arrayList);
        bundle.putLong("d", j);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        return marshall;
    }

    public static ImmutableBytes fromUtf8(String fromUtf8) {
        // A null input throws here. The source string is stored as the result's utf8Text alongside
        // the encoded bytes.
        fromUtf8.getClass();
        ImmutableBytes result = new ImmutableBytes(Objects.requireNonNull(fromUtf8.getBytes(Charsets.UTF_8)));
        result.utf8Text = fromUtf8;
        return result;
    }

    /**
     * Only HTTP responses 403, 404, 410, 416, 500 and 503 lead to a fallback. Type 1 is chosen for
     * 300000 ms when available, otherwise type 2 for 60000 ms. Any other error, or no available
     * type, gives null.
     */
    public static FallbackSelection getRetryPolicy(FallbackOptions options, LoadErrorInfo bundler) {
        IOException iOException = bundler.exception;
        if (iOException instanceof HttpDataSource.InvalidResponseCodeException) {
            int i = ((HttpDataSource.InvalidResponseCodeException) iOException).responseCode;
            if (i == 403 || i == 404 || i == 410 || i == 416 || i == 500 || i == 503) {
                if (options.isFallbackAvailable(1)) {
                    return new FallbackSelection(1, 300000L);
                }
                if (options.isFallbackAvailable(2)) {
                    return new FallbackSelection(2, 60000L);
                }
            }
        }
        return null;
    }

    public static long getRetryDelay(LoadErrorInfo bundler) {
        // Walks the whole cause chain, so a listed exception wrapped inside another still stops
        // retrying. The returned value equals C.TIME_UNSET.
        for (Throwable th = bundler.exception; th != null; th = th.getCause()) {
            if (th instanceof ParserException || th instanceof FileNotFoundException || th instanceof HttpDataSource.CleartextNotPermittedException || th instanceof UnexpectedLoaderException
                    || th instanceof DataSourceException && ((DataSourceException) th).reason == 2008) {
                return -9223372036854775807L;
            }
        }
        // Linear back-off capped at 5 s: errorCount 1 gives 0 ms, 3 gives 2000 ms, and 7 or more
        // gives 5000 ms.
        return Math.min((bundler.errorCount - 1) * 1000, 5000);
    }

    public int getMaxRetries(int i) {
        return i == 7 ? 6 : 3;
    }

    @Override
    public Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static ImmutableBytes wrapBytes(byte... bArr) {
        bArr.getClass();
        // Copies the argument, so later writes to the caller's array do not reach the result.
        return new ImmutableBytes(Arrays.copyOf(bArr, bArr.length));
    }

    public static ImmutableBytes copyToByteString(byte[] bArr) {
        int length = bArr.length;
        ByteChecks.checkOffsetAndCount(bArr.length, 0, length);
        return new ImmutableBytes(ArraysKt.copyOfRange(bArr, 0, length));
    }

    @Override
    public File getCacheFile(CacheKey key) {
        // No file is provided for any key, and the cache callbacks below do nothing.
        return null;
    }

    @Override
    public void onCacheHit(CacheKey key, TaggedValue value) {
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public Bitmap createBitmapWithConfig(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Object create() {
        return new ArrayList<>();
    }

    @Override
    public void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }
}
