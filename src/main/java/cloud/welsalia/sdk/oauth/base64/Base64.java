/*
 * Wraps the shared Base64Encoder in calls that take and return byte arrays, buffering the output
 * in memory. The encoder's IOException is rethrown as IllegalStateException, so callers only see
 * unchecked failures.
 */
package cloud.welsalia.sdk.oauth.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base64 of byte arrays in JSON (Utils.ByteArrayToBase64TypeAdapter), through Base64Encoder.
 */
public class Base64 {
    public static final Encoder encoder = new Base64Encoder();

    public static byte[] encode(byte[] data) {
        // The capacity is the exact padded length: 4 output characters for each started 3-byte
        // group, e.g. 5 bytes give (5+2)/3*4 = 8.
        ByteArrayOutputStream out = new ByteArrayOutputStream((data.length + 2) / 3 * 4);
        try {
            encoder.encode(data, 0, data.length, out);
        } catch (IOException e) {
            throw new IllegalStateException("exception encoding base64 string: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    public static byte[] decode(String data) {
        // The capacity is only a size hint: 8 characters give 6 bytes, though padding can make the
        // real result shorter, and the stream grows if needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length() / 4 * 3);
        try {
            encoder.decode(data, out);
        } catch (IOException e) {
            throw new IllegalStateException("exception decoding base64 string: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }
}
