/*
 * Encodes bytes to padded Base64 and decodes Base64 text back, writing the result to an
 * OutputStream and returning the number of bytes written. The constructor fills decodeTable as the
 * inverse of encodeTable, and decode depends on that having happened. Decoding skips space, tab,
 * CR and LF through ignore and nextI. It decodes every group except the last four significant
 * characters in a plain loop, then handles that final group separately so '=' padding is honored.
 */
package cloud.welsalia.sdk.oauth.base64;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Encoder
        implements Encoder {
    /**
     * The index is a 6-bit value and the entry is its output character; decodeTable is built from
     * this array, so changing it changes both directions.
     */
    public final byte[] encodeTable =
            {
                    (byte) 'A', (byte) 'B', (byte) 'C', (byte) 'D',
                    (byte) 'E', (byte) 'F', (byte) 'G', (byte) 'H',
                    (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
                    (byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P',
                    (byte) 'Q', (byte) 'R', (byte) 'S', (byte) 'T',
                    (byte) 'U', (byte) 'V', (byte) 'W', (byte) 'X',
                    (byte) 'Y', (byte) 'Z',
                    (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd',
                    (byte) 'e', (byte) 'f', (byte) 'g', (byte) 'h',
                    (byte) 'i', (byte) 'j', (byte) 'k', (byte) 'l',
                    (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
                    (byte) 'q', (byte) 'r', (byte) 's', (byte) 't',
                    (byte) 'u', (byte) 'v', (byte) 'w', (byte) 'x',
                    (byte) 'y', (byte) 'z',
                    (byte) '0', (byte) '1', (byte) '2', (byte) '3',
                    (byte) '4', (byte) '5', (byte) '6', (byte) '7',
                    (byte) '8', (byte) '9',
                    (byte) '+', (byte) '/'
            };

    public byte padding = (byte) '=';

    //
    // set up the decode table.
    //
    public final byte[] decodeTable = new byte[128];

    /**
     * Base64Encoder(里面带decodeTable初始化
     */
    public Base64Encoder() {
        initDecodeTable();
    }

    /**
     * encode the input data producing a base 64 output stream.
     *
     * @param data   the buffer containing the data to be encoded.
     * @param off    the offset within the data to start encoding from
     * @param length the number of bytes to be encoded
     * @param out    the stream to write the encoded output to
     * @return the number of bytes produced.
     */
    @Override
    public int encode(
            byte[] data,
            int off,
            int length,
            OutputStream out)
            throws IOException {
        // Each full 3-byte group becomes 4 characters, and modulus is the 0 to 2 leftover bytes
        // handled after the loop. The return value is 4 per group plus 4 for any tail, e.g. length
        // 5 gives 8.
        int modulus = length % 3;
        int dataLength = (length - modulus);
        int a1, a2, a3;

        for (int i = off; i < off + dataLength; i += 3) {
            a1 = data[i] & 0xff;
            a2 = data[i + 1] & 0xff;
            a3 = data[i + 2] & 0xff;

            // Splits the 24 bits of a1, a2, a3 into four 6-bit indexes; masking with 0x3f drops
            // the bits shifted in from the neighbouring byte.
            out.write(encodeTable[(a1 >>> 2) & 0x3f]);
            out.write(encodeTable[((a1 << 4) | (a2 >>> 4)) & 0x3f]);
            out.write(encodeTable[((a2 << 2) | (a3 >>> 6)) & 0x3f]);
            out.write(encodeTable[a3 & 0x3f]);
        }
        //
        // process the tail end.
        //
        int b1, b2, b3;
        int d1, d2;

        switch (modulus) {
            case 0:        /* nothing left to do */
                break;
            // One leftover byte gives two characters, the second holding its low 2 bits followed
            // by four zero bits, and then two '=' pads.
            case 1:
                d1 = data[off + dataLength] & 0xff;
                b1 = (d1 >>> 2) & 0x3f;
                b2 = (d1 << 4) & 0x3f;

                out.write(encodeTable[b1]);
                out.write(encodeTable[b2]);
                out.write(padding);
                out.write(padding);
                break;
            // Example: "Ma" (77, 97) gives indexes 19, 22 and 4, that is "TWE", followed by one
            // '='.
            case 2:
                d1 = data[off + dataLength] & 0xff;
                d2 = data[off + dataLength + 1] & 0xff;

                b1 = (d1 >>> 2) & 0x3f;
                b2 = ((d1 << 4) | (d2 >>> 4)) & 0x3f;
                b3 = (d2 << 2) & 0x3f;

                out.write(encodeTable[b1]);
                out.write(encodeTable[b2]);
                out.write(encodeTable[b3]);
                out.write(padding);
                break;
        }
        //返回写入字节
        return (dataLength / 3) * 4 + ((modulus == 0) ? 0 : 4);
    }

    public final boolean ignore(
            char c) {
        return (c == '\n' || c == '\r' || c == '\t' || c == ' ');
    }

    /**
     * decode the base 64 encoded input data.
     *
     * @param data the Base-64 encoded data
     * @param out  the stream to write the decoded data to.
     * @return the number of bytes produced.
     */
    @Override
    public int decode(
            String data,
            OutputStream out)
            throws IOException {
        byte b1, b2, b3, b4;
        int outLen = 0;

        int end = data.length();

        // Trims trailing ignorable characters so the final group is found at the real end; input
        // that is all whitespace decodes to 0 bytes.
        while (end > 0) {
            if (!ignore(data.charAt(end - 1))) {
                break;
            }

            end--;
        }

        if (end == 0) {
            return 0;
        }

        // the last four significant characters are handled separately below
        int i = 0;
        int finish = end;
        int count = 0;

        // Walks back over the last four significant characters, so finish marks where the final
        // group begins and the main loop sees only unpadded groups. For "TWFuTWE=" finish is 4.
        while ((finish > 0) && (count != 4)) {
            if (!ignore(data.charAt(finish - 1))) {
                count++;
            }

            finish--;
        }

        i = nextI(data, i, finish);

        while (i < finish) {
            b1 = decodeTable[data.charAt(i++)];

            i = nextI(data, i, finish);

            b2 = decodeTable[data.charAt(i++)];

            i = nextI(data, i, finish);

            b3 = decodeTable[data.charAt(i++)];

            i = nextI(data, i, finish);

            b4 = decodeTable[data.charAt(i++)];

            // decodeTable holds 0xff, which is -1 as a byte, for characters outside the alphabet,
            // '=' among them, so any negative OR means a bad character.
            if ((b1 | b2 | b3 | b4) < 0) {
                throw new IOException("invalid characters encountered in base64 data");
            }

            // OutputStream.write keeps only the low 8 bits, so bits shifted above them fall away;
            // for example, 22 << 4 | 1 is 353, which is written as 97.
            out.write((b1 << 2) | (b2 >> 4));
            out.write((b2 << 4) | (b3 >> 2));
            out.write((b3 << 6) | b4);

            outLen += 3;

            i = nextI(data, i, finish);
        }

        // Finds the four characters of the final group, skipping whitespace between them.
        int e1 = nextI(data, i, end);
        int e2 = nextI(data, e1 + 1, end);
        int e3 = nextI(data, e2 + 1, end);
        int e4 = nextI(data, e3 + 1, end);

        char c1 = data.charAt(e1);
        char c2 = data.charAt(e2);
        char c3 = data.charAt(e3);
        char c4 = data.charAt(e4);

        // '=' in third place means one output byte and requires '=' in fourth; '=' only in fourth
        // means two bytes; otherwise all four give three. "TWE=" yields 77 and 97, so "TWFuTWE="
        // returns 5.
        if (c3 == padding) {
            if (c4 != padding) {
                throw new IOException("invalid characters encountered at end of base64 data");
            }

            b1 = decodeTable[c1];
            b2 = decodeTable[c2];

            if ((b1 | b2) < 0) {
                throw new IOException("invalid characters encountered at end of base64 data");
            }

            out.write((b1 << 2) | (b2 >> 4));

            outLen += 1;
        } else if (c4 == padding) {
            b1 = decodeTable[c1];
            b2 = decodeTable[c2];
            b3 = decodeTable[c3];

            if ((b1 | b2 | b3) < 0) {
                throw new IOException("invalid characters encountered at end of base64 data");
            }

            out.write((b1 << 2) | (b2 >> 4));
            out.write((b2 << 4) | (b3 >> 2));

            outLen += 2;
        } else {
            b1 = decodeTable[c1];
            b2 = decodeTable[c2];
            b3 = decodeTable[c3];
            b4 = decodeTable[c4];

            if ((b1 | b2 | b3 | b4) < 0) {
                throw new IOException("invalid characters encountered at end of base64 data");
            }

            out.write((b1 << 2) | (b2 >> 4));
            out.write((b2 << 4) | (b3 >> 2));
            out.write((b3 << 6) | b4);

            outLen += 3;
        }

        return outLen;
    }

    /**
     * Returns the first index at or after i that is not ignorable, or finish if there is none.
     */
    public final int nextI(
            String data,
            int i,
            int finish) {
        while ((i < finish) && ignore(data.charAt(i))) {
            i++;
        }

        return i;
    }

    /**
     * 初始化decodeTable
     */
    public void initDecodeTable() {
        int i;

        // Every slot starts as -1, meaning invalid, and then each alphabet character's slot
        // receives its 6-bit index.
        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = (byte) 0xff;
        }

        for (i = 0; i < encodeTable.length; i++) {
            decodeTable[encodeTable[i]] = (byte) i;
        }
    }
}
