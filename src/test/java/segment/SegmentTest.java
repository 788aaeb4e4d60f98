/*
 * Checks the toString, equals and hashCode of Segment and SegmentGroup. Segments are equal when
 * their start, end and level match by value, where swapping start and end or using a null level
 * breaks equality. For groups, the integer argument does not count but the boolean does.
 */
package segment;

import static org.junit.Assert.*;

import java.util.*;
import model.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SegmentTest {
  @Test
  public void textEqualityAndHash() {
    Position a = new Position(1, 2), b = new Position(3, 4);
    Segment s = new Segment(a, b, new Level("warn")), same = new Segment(new Position(1, 2), b, new Level("warn"));
    assertEquals("[ 1:2 , 3:4 : warn ]", s.toString());
    assertEquals(s, same);
    assertEquals(s.hashCode(), same.hashCode());
    // Start and end are ordered, so swapping them gives a different segment.
    assertNotEquals(s, new Segment(b, a, new Level("warn")));
    assertNotEquals(s, new Segment(a, b, null));
    List<Segment> items = new ArrayList<>(List.of(new Segment(a, b, null)));
    SegmentGroup g = new SegmentGroup(items, 1, true);
    items.add(s);
    // The item added after construction does not appear, so the group does not see later changes
    // to the list it was given.
    assertEquals("{ [[ 1:2 , 3:4 : null ]] }", g.toString());
    SegmentGroup other = new SegmentGroup(items.subList(0, 1), 9, true);
    // The groups differ only in 1 versus 9, and they are still equal with equal hashes.
    assertEquals(g, other);
    assertEquals(g.hashCode(), other.hashCode());
    assertNotEquals(g, new SegmentGroup(items.subList(0, 1), 1, false));
  }
}
