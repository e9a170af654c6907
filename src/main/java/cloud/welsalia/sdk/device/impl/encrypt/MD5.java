/*
 * Gives the same MD5 hex encoding as the base encrypt MD5 class. digest simply delegates to
 * encode, so both names produce identical output.
 */
package cloud.welsalia.sdk.device.impl.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lowercase hex digits ("" if MD5 is missing).
 */
public class MD5 {
    public static String digest(String input) {
        return encode(input);
    }

    public static String encode(String input) {
        try {
            // The fixed UTF-8 encoding makes the same text hash the same whatever the platform's
            // default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Character.forDigit with radix 16 yields lowercase letters, so byte 0xAB becomes
                // "ab". The 0x0F masks keep negative bytes from producing out-of-range digits.
                sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
