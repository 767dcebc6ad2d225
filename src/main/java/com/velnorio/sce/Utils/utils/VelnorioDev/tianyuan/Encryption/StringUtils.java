package com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class StringUtils {

    /**
     * DES/ECB/PKCS5Padding with the app's fixed 8-byte key. Every request is sent as
     * alldata = Base64(DES(JSON)) and every reply comes back the same way, so the server uses this
     * same key.
     */
    public static class DES {

        private static final byte[] KEY = "vlnSce18".getBytes(Charset.forName("US-ASCII"));
        private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

        private static Cipher cipher(int mode) throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
            return cipher;
        }

        /**
         * Requests are built outside any try block, so a failure here is unchecked.
         */
        public static byte[] encrypt(byte[] data) {
            try {
                return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Decrypts to UTF-8 text. Data that was not encrypted with this key throws; replies are
         * decrypted inside the callers' try blocks.
         */
        public static String decrypt(byte[] data) throws GeneralSecurityException {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), Charset.forName("UTF-8"));
        }
    }
}
