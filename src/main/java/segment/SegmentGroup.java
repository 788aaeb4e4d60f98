/*
 * A group of segments with a count and an enabled flag; the constructor copies the list, so later
 * changes to the caller's list do not affect the group.
 */
package segment;

import java.util.ArrayList;
import java.util.List;

public final class SegmentGroup {
  /** Group's items. */
  public final List<Segment> items;

  /** Group's count, not part of equality. */
  public final int count;

  /** Group's enable flag. */
  public final boolean enabled;

  public SegmentGroup(List<Segment> items, int count, boolean enabled) {
    this.items = new ArrayList<>(items);
    this.count = count;
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof SegmentGroup)) {
      return false;
    }

    SegmentGroup other = (SegmentGroup) obj;

    return items.equals(other.items) && enabled == other.enabled;
  }

  @Override
  public int hashCode() {
    Boolean bool = enabled;
    // The hash leaves out count to match equals, so groups that differ only in count stay equal
    // and hash alike.
    return items.hashCode() ^ bool.hashCode();
  }

  @Override
  public String toString() {
    return "{ " + items + " }";
  }
}
