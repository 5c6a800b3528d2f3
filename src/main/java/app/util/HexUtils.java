/*
 * Converts bytes to uppercase hex, two digits per byte, optionally with a dash between groups of
 * bytes.
 */
package app.util;

/**
 * Conversion of byte[] to Hex String
 */
public class HexUtils {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHex(byte[] b) {
        return toHexGrouped(b, 0);
    }

    public static String toHexGrouped(byte[] b, int digitsBetweenDashes) {
        // One dash is reserved per group; with 4 bytes in groups of 2 the buffer holds 10 chars
        // but only 9 are written, "1A2B-3C4D", hence the trimmed String below.
        char[] out = new char[
                ( b.length<<1) +
                        (digitsBetweenDashes>0?
                                b.length/digitsBetweenDashes:0) ];
        int target = 0;
        for (int i = 0; i < b.length; i++) {
            if( digitsBetweenDashes>0 && (i%digitsBetweenDashes) == 0 ) {
                if( target>0 )
                    out[target++] = '-';
            }
            out[target++] = HEX_DIGITS[(b[i] & 0xF0) >>> 4];
            out[target++] = HEX_DIGITS[b[i] & 0x0F];
        }
        return new String(out, 0, target);
    }
}
