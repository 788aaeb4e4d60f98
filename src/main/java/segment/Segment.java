/*
 * Immutable value type for a span between two positions with an optional level; equality and
 * hashing cover all three fields, and a null field equals only null.
 */
package segment;

import java.util.Objects;

import model.Level;
import model.Position;

public final class Segment {
  /**
   * Segment's start position.
   */
  public final Position start;

  /**
   * Segment's end position.
   */
  public final Position end;

  /**
   * Segment's level, may be {@code null}.
   */
  public final Level level;

  public Segment(Position start, Position end, Level level) {
    this.start = start;
    this.end = end;
    this.level = level;
  }

  @Override
  public String toString() {
    // A null level prints as the word null instead of dereferencing level.value.
    return "[ " + start + " , " + end + " : " + (level == null ? "null" : level.value) + " ]";
  }

  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof Segment)) {
      return false;
    }

    Segment segment = (Segment) obj;

    return Objects.equals(start, segment.start)
        && Objects.equals(end, segment.end)
        && Objects.equals(level, segment.level);
  }

  @Override
  public int hashCode() {
    // XOR of the field hashes, so segments with equal fields get equal hashes.
    return Objects.hashCode(start) ^ Objects.hashCode(end) ^ Objects.hashCode(level);
  }
}
