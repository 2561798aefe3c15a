/*
 * Helpers for a compact hash table whose power-of-two bucket table holds 1-based entry indices.
 * Each nextEntries slot packs a hash prefix in its high bits and the next entry's 1-based index in
 * its low bits. findIndex walks and unlinks these chains, reading and writing buckets through
 * getTableValue and setTableValue.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Objects;

import javax.annotation.CheckForNull;

@GwtIncompatible
public final class HashArrays {

  public static Object newTable(int arraySize) {
    if (arraySize < 2 || arraySize > (1 << 30) || Integer.highestOneBit(arraySize) != arraySize) {
      throw new IllegalArgumentException(
          BundleEventAdapter.concatWithInt("must be power of 2 between 2^1 and 2^30: ", arraySize));
    }
    // The narrowest element type that can hold the bucket values is picked, e.g. 256 gives byte[],
    // 1024 gives short[] and 2^20 gives int[].
    if (arraySize <= (1 << 8)) { // 2^8
      return new byte[arraySize];
    } else if (arraySize <= (1 << 16)) { // 2^16
      return new short[arraySize];
    } else {
      return new int[arraySize];
    }
  }

  public static int findIndex(
      @CheckForNull Object key,
      @CheckForNull Object value,
      int tableMask,
      Object table,
      int[] nextEntries,
      Object[] keys,
      @CheckForNull Object[] values) {
    int hash = HashUtils.hash(key);

    // With tableMask 0xFF and hash 0x1234, the bucket is 0x34 and the prefix compared against each
    // entry is 0x1200.
    int tableIndex = hash & tableMask;
    int next = getTableValue(tableIndex, table);

    // A stored 0 marks an empty bucket, which is why entry indices are stored plus one.
    if (next == 0) {
      return -1;
    }

    int hashPrefix = hash & ~tableMask;
    int lastEntryIndex = -1;
    do {
      int entryIndex = next - 1;
      int entry = nextEntries[entryIndex];
      // When values is null, only the key is matched. A match is unlinked from its chain before
      // its index is returned; -1 means no match.
      if ((entry & ~tableMask) == hashPrefix
          && Objects.equal(key, keys[entryIndex])
          && (values == null || Objects.equal(value, values[entryIndex]))) {
        next = entry & tableMask;
        if (lastEntryIndex == -1) {
          setTableValue(tableIndex, next, table);
        } else {
          // Keeps the predecessor's own hash prefix and replaces only its link.
          nextEntries[lastEntryIndex] =
              (next & tableMask) | (nextEntries[lastEntryIndex] & ~tableMask);
        }
        return entryIndex;
      } else {
        next = entry & tableMask;
        lastEntryIndex = entryIndex;
      }
    } while (next != 0);

    return -1;
  }

  public static int getTableValue(int index, Object table) {
    if (table instanceof byte[]) {
      // Masking reads the narrow values as unsigned, so a stored byte 0xFF yields 255 rather than
      // -1.
      return ((byte[]) table)[index] & 0xFF;
    } else if (table instanceof short[]) {
      return ((short[]) table)[index] & 0xFFFF;
    } else {
      return ((int[]) table)[index];
    }
  }

  public static void setTableValue(int index, int value, Object table) {
    if (table instanceof byte[]) {
      ((byte[]) table)[index] = (byte) value;
    } else if (table instanceof short[]) {
      ((short[]) table)[index] = (short) value;
    } else {
      ((int[]) table)[index] = value;
    }
  }
}
