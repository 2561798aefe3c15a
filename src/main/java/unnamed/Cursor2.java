/*
 * Mutable pair: a position starting at 0 and a limit starting at 1.
 */
package unnamed;

public final class Cursor2 {

  public int position = 0;

  public int limit = 1;
}
