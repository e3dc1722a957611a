/*
 * Wraps one MessageDigest, which keeps state between update calls.
 */
package cache;

import java.security.MessageDigest;

// A pooled message digest used to build cache keys.
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
