/*
 * Turns a string into a 24-character key. It Base64-encodes the bytes in the given charset and
 * drops line breaks, then pads with "X" or keeps the first 12 and last 12 characters. data must
 * not be null.
 */
package com.obsavel.enjoystatisticssdk.encoding;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class KeyEncoder {
    public static String encode(String data, String charset_name) {
        String result;
        try {
            result = new String(Base64.encode(data.getBytes(charset_name), Base64.DEFAULT), charset_name);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
            result = "";
        }

        // "abc" encodes to "YWJj" and gets twenty X appended. An unsupported charset leaves "",
        // which becomes 24 X.
        result = result.replace("\n", "");
        int len = result.length();
        int needLen = 24;
        if (needLen > len) {
            for (int i = len; i < needLen; i++) {
                result += "X";
            }
        } else if (needLen < len) {
            result = result.substring(0, needLen / 2) + result.substring(result.length() - needLen / 2);
        }
        return result;
    }
}
