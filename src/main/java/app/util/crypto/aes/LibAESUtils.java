package app.util.crypto.aes;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Makes an AES key string from a seed: the seed's Base64 in the given charset, padded with "X" or
 * cut in the middle to 16, 24 or 32 characters (keyType 1, 2 or 3: AES-128, -192 or -256).
 */
public final class LibAESUtils {

    public static String generateKey(String seed, int keyType, String charsetName) {
        String result;
        try {
            result = new String(Base64.encode(seed.getBytes(charsetName), Base64.NO_WRAP), charsetName);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            result = "";
        }
        int needLen = 8 + 8 * Math.max(1, Math.min(3, keyType));
        StringBuilder key = new StringBuilder(result);
        while (key.length() < needLen) {
            key.append('X');
        }
        if (key.length() > needLen) {
            return result.substring(0, needLen / 2) + result.substring(result.length() - needLen / 2);
        }
        return key.toString();
    }
}
