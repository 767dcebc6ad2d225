package org.zennora.utils;

/**
 * Serves only HttpUtil.getSignKey, whose key is a hidden string (R.string.api_key). By the
 * project's rules no working decoder for it is written: Decrypt does not decrypt, it throws, so
 * HttpUtil.getSignKey and HttpUtil.getSign fail openly instead of signing with a made-up key.
 */
public class AESUtils {

    public static String Decrypt(String src, String key) {
        throw new UnsupportedOperationException("AESUtils.Decrypt is not available: the sign key is not decoded");
    }
}
