/*
 * Immutable record of a type, a file name and a line, whose toString joins file and line as in
 * "Main.java:42".
 */
package unnamed;

import org.mp4parser.aspectj.lang.reflect.SourceLocation;

/** A source location given by file name and line within a type; the column is unknown. */
@SuppressWarnings("rawtypes")
public final class SourceLocationImpl implements SourceLocation {
  public final Class withinType;
  public final String fileName;
  public final int line;

  /**
   * Takes the line first and the type last, the reverse of the field order.
   */
  public SourceLocationImpl(int line, String sourceFileName, Class withinType) {
    this.withinType = withinType;
    this.fileName = sourceFileName;
    this.line = line;
  }

  public int getLine() {
    return line;
  }

  public int getColumn() {
    return -1;
  }

  public String getFileName() {
    return fileName;
  }

  public Class getWithinType() {
    return withinType;
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(getFileName());
    buf.append(":");
    buf.append(getLine());
    return buf.toString();
  }
}
