/*
 * Orders byte arrays lexicographically by signed byte value, with null first and a shorter array
 * before a longer one that starts with the same bytes.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        byte[] a = (byte[]) left;
        byte[] b = (byte[]) right;
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;

        int len = Math.min(a.length, b.length);
        for (int i = 0; i < len; i++) {
            byte aByte = a[i];
            byte bByte = b[i];
            if (aByte != bByte) {
                // Bytes compare signed, so 0x80 (-128) sorts before 0x01.
                return aByte - bByte;
            }
        }

        return a.length != b.length ? a.length - b.length : 0;
    }
}
