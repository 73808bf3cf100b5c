/*
 * Computes lowercase hex MD5 strings for text or bytes, and builds file names from URLs. One
 * MessageDigest is created once in the static block, then reset and reused for each call under the
 * class lock, and bytesToHex turns its 16 bytes into 32 characters.
 */
package com.tellador.customer.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    protected static MessageDigest digest = null;
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private static void appendHexByte(byte b, StringBuffer sb) {
        // Masking before the shift keeps the index within 0..15 for negative bytes: byte 0xA7
        // gives 'a' then '7'.
        char firstHalf = HEX_DIGITS[(b & 0xF0) >> 4];
        char secondHalf = HEX_DIGITS[b & 0x0F];

        sb.append(firstHalf);
        sb.append(secondHalf);
    }

    private static String bytesToHex(byte[] bytes) {
        if (bytes.length == 0) {
            return "";
        }
        return bytesToHexRange(bytes, 0, bytes.length);
    }

    private static String bytesToHexRange(byte[] bytes, int start, int size) {
        StringBuffer result = new StringBuffer(size * 2);
        int end = start + size;

        for (int i = start; i < end; i++) {
            appendHexByte(bytes[i], result);
        }
        return result.toString();
    }

    public static String md5String(String str){
        if (str == null) {
            return null;
        }else{
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that charset.
            return md5Bytes(str.getBytes());
        }
    }

    /**
     * A file name for the url: its md5, keeping the extension of the url's last path segment, e.g.
     * "http://a/b/song.mp3?x=1" gives "<md5>.mp3".
     */
    public static String md5FileName(String url) {
        // url must be non-null. The hash covers the whole url, query included, and a last segment
        // with no dot gives the bare hash.
        String lastSegment = url.replaceAll("[?#].*$", "");
        lastSegment = lastSegment.substring(lastSegment.lastIndexOf('/') + 1);
        int dot = lastSegment.lastIndexOf('.');
        return md5String(url) + (dot >= 0 ? lastSegment.substring(dot) : "");
    }

    public static synchronized String md5Bytes(byte[] bytes){
        // static synchronized already holds the Md5Util.class lock, so this block re-enters it.
        // The lock stops reset, update and digest on the shared digest from interleaving between
        // threads.
        synchronized (Md5Util.class) {
            try {
                digest.reset();
                digest.update(bytes);
                return bytesToHex(digest.digest());
            } catch (NullPointerException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
