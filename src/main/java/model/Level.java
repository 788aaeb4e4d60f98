/*
 * String value with equality and hashing by content, so two Levels with equal text are
 * interchangeable as map keys. The value must not be null, since both equals and hashCode call
 * methods on it.
 */
package model;

public final class Level {
  public final String value;

  public Level(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Level && value.equals(((Level) obj).value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }
}
