package com.google.android.gms.internal.ads;

// Outlined helper: string concatenation.
public final class b_2 {
    public static String n(String prefix, Object value) {
        return prefix + value;
    }
}
