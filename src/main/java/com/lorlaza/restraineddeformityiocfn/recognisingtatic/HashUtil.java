/*
 * Hashes the given bytes with MD5 and renders the 16-byte digest in hexadecimal.
 */
package com.lorlaza.restraineddeformityiocfn.recognisingtatic;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures: the MD5 digest of the bytes as 32 lowercase hex digits.
 */
public class HashUtil {

    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff gives 0 to 255 and %02x pads to two digits: byte 10 gives "0a", byte -1
                // gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
