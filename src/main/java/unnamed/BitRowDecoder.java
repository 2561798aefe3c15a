/*
 * Abstract base for row decoders that can link to a parent decoder; each subclass implements
 * decodeRow.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class BitRowDecoder {
    public static final RowDecodeResult EMPTY = new RowDecodeResult(null, 0, 0);
    public final BitRowDecoder parent;

    public BitRowDecoder(BitRowDecoder parent) {
        this.parent = parent;
    }

    public abstract void decodeRow(BitArray sharedBitArray, byte[] byteBuffer);
}
