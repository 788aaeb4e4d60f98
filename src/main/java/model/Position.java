/*
 * Immutable line and column pair with value equality and a readable form.
 */
package model;

public final class Position {
  public final int line;
  public final int column;

  public Position(int line, int column) {
    this.line = line;
    this.column = column;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Position && ((Position) obj).line == line && ((Position) obj).column == column;
  }

  @Override
  public int hashCode() {
    return line * 31 + column;
  }

  @Override
  public String toString() {
    // Prints as "line:column", e.g. "2:5".
    return line + ":" + column;
  }
}
