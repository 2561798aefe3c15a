package unnamed;

/** Spreads hash codes for HashArrays. */
public final class HashUtils {
    public static int hash(Object key) {
        int h = key == null ? 0 : key.hashCode();
        return 0x1b873593 * Integer.rotateLeft(h * 0xcc9e2d51, 15);
    }
}
