/*
 * Contract for finding the file of a CacheKey and for reporting hits, the start and percent
 * progress.
 */
package cache;

import java.io.File;

import keys.CacheKey;
import misc.TaggedValue;

// A disk cache and its progress callbacks.
public interface DiskCacheStore {
    File getCacheFile(CacheKey key);

    void onCacheHit(CacheKey key, TaggedValue value);

    void onProgress(int percent);

    void onStarted();
}
