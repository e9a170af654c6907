package cloud.welsalia.sdk.oauth.base64;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Byte encoder writing to a stream (Base64Encoder).
 */
public interface Encoder {
    int encode(byte[] data, int off, int length, OutputStream out) throws IOException;

    int decode(String data, OutputStream out) throws IOException;
}
