/*
 * Reads MP4 box fields from a ByteBuffer, each method consuming exactly the bytes of its field and
 * advancing the buffer's position. Most readers assemble bytes big-endian by hand, but readUInt32,
 * and so readUInt64, use getInt, which follows the buffer's configured byte order.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Reads big-endian MP4 primitive values (fourCC codes, fixed-point numbers,
 * unsigned integers and language codes) from a {@link ByteBuffer}.
 */
public final class Mp4Reader {

    public static int unsignedByte(byte b) {
        // Adding 256 maps negative bytes to 128..255, so (byte) 0xFF becomes 255.
        return b < 0 ? b + 256 : b;
    }

    public static String readFourCc(ByteBuffer buffer) {
        byte[] data = new byte[4];
        buffer.get(data);
        try {
            return new String(data, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static double readFixed2_30(ByteBuffer buffer) {
        byte[] data = new byte[4];
        buffer.get(data);
        int result = ((data[0] << 24) & 0xff000000)
                | ((data[1] << 16) & 0xff0000)
                | ((data[2] << 8) & 0xff00)
                | (data[3] & 0xff);
        // The divisor is 2^30 applied to a signed int, so 0x40000000 reads as 1.0 and 0xC0000000
        // as -1.0.
        return result / (4 * 1024.0 * 1024.0 * 256.0);
    }

    public static double readFixed16_16(ByteBuffer buffer) {
        byte[] data = new byte[4];
        buffer.get(data);
        int result = ((data[0] << 24) & 0xff000000)
                | ((data[1] << 16) & 0xff0000)
                | ((data[2] << 8) & 0xff00)
                | (data[3] & 0xff);
        // Dividing by 65536 leaves 16 fraction bits; 0x00018000 reads as 1.5.
        return result / (1024.0 * 64.0);
    }

    public static float readFixed8_8(ByteBuffer buffer) {
        byte[] w = new byte[2];
        buffer.get(w);
        // The short cast keeps the sign, so 0x0100 reads as 1.0 and 0xFF00 as -1.0.
        short res = (short) (((w[0] << 8) & 0xff00) | (0xff & w[1]));
        return ((float) res) / 256.0F;
    }

    public static String readIso639Language(ByteBuffer buffer) {
        int codedLanguage = readUInt16(buffer);
        StringBuilder languageCode = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // Three 5-bit letters, high bits first, each offset by 0x60; 0x15C7 splits into 5, 14
            // and 7 and gives "eng".
            languageCode.append((char) ((codedLanguage >> ((2 - i) * 5) & 0x1f) + 0x60));
        }
        return languageCode.toString();
    }

    public static String readString(ByteBuffer buf, int len) {
        byte[] data = new byte[len];
        buf.get(data);
        return ByteStrings.decode(data);
    }

    public static int readUInt16(ByteBuffer buffer) {
        int result = 0;
        result += unsignedByte(buffer.get()) << 8;
        result += unsignedByte(buffer.get());
        return result;
    }

    public static int readUInt24(ByteBuffer buffer) {
        int result = 0;
        result += readUInt16(buffer) << 8;
        result += unsignedByte(buffer.get());
        return result;
    }

    public static long readUInt32(ByteBuffer buffer) {
        long signedUInt32 = (long) buffer.getInt();
        // Adding 2^32 undoes the sign, so an int of -1 becomes 4294967295.
        return signedUInt32 < 0 ? signedUInt32 + 4294967296L : signedUInt32;
    }

    public static long readUInt64(ByteBuffer buffer) {
        long part = 0 + (readUInt32(buffer) << 32);
        // A high word of 0x80000000 or more shifts into the sign bit, and such values are rejected
        // with an exception.
        if( part<0 )
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        part += readUInt32(buffer);
        return part;
    }

    public static int readUInt8(ByteBuffer buffer) {
        return unsignedByte(buffer.get());
    }
}
