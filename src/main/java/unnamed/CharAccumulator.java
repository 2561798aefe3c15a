package unnamed;

/** A character array and the number of characters in use. */
public final class CharAccumulator {
  /**
   * Starts with room for 1024 characters; length must never exceed chars.length.
   */
  public char[] chars = new char[1024];
  /** Number of characters in use. */
  public int length = 0;

  @Override
  public String toString() {
    // An empty accumulator returns "" without reading chars.
    return length == 0 ? "" : String.valueOf(chars, 0, length);
  }
}
