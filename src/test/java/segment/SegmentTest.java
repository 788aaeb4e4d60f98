package segment;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import model.Level;
import model.Position;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentTest {
    Position a = new Position(1, 2), b = new Position(3, 4);

    @Test
    public void segmentTextEqualityAndHash() {
        Segment s = new Segment(a, b, new Level("warn"));
        assertEquals("[ 1:2 , 3:4 : warn ]", s.toString());
        assertEquals("[ 1:2 , 3:4 : null ]", new Segment(a, b, null).toString());
        Segment same = new Segment(new Position(1, 2), new Position(3, 4), new Level("warn"));
        assertEquals(s, same);
        assertEquals(s.hashCode(), same.hashCode());
        assertNotEquals(s, new Segment(b, a, new Level("warn")));
        assertNotEquals(s, new Segment(a, b, new Level("info")));
        assertNotEquals(s, null);
    }

    @Test
    public void groupCopiesItsListAndLeavesCountOut() {
        List<Segment> items = new ArrayList<>();
        items.add(new Segment(a, b, null));
        SegmentGroup g = new SegmentGroup(items, 1, true);
        items.add(new Segment(b, a, null));
        assertEquals("{ [[ 1:2 , 3:4 : null ]] }", g.toString());
        SegmentGroup other = new SegmentGroup(items.subList(0, 1), 9, true);
        assertEquals(g, other);
        assertEquals(g.hashCode(), other.hashCode());
        assertNotEquals(g, new SegmentGroup(items.subList(0, 1), 1, false));
    }
}
