package com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption;

/**
 * Base64 with the standard alphabet and padding, on one line (no line breaks). Used for the
 * alldata field of every request and reply.
 */
public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    /**
     * Throws IllegalArgumentException when s is not valid Base64.
     */
    public static byte[] decode(String s) {
        return java.util.Base64.getDecoder().decode(s);
    }
}
