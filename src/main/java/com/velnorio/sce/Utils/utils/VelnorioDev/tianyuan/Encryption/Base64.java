package com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption;

/**
 * Base64 with the standard alphabet and padding, on one line (no line breaks). Used for the
 * alldata field of every request and reply.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    /**
     * Throws IllegalArgumentException when s is not valid Base64.
     */
    public static byte[] decode(String s) {
        return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
    }
}
