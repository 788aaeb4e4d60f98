package json;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import json.stream.JsonReader;
import json.stream.JsonWriter;
import number.LazyNumber;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrimitiveValueTest {
    @Test
    public void valuesOfEachType() {
        PrimitiveValue v = new PrimitiveValue("12.5");
        assertTrue(v.getAsNumber() instanceof LazyNumber);
        assertEquals(12, v.getAsNumber().intValue());
        assertEquals(12.5, v.getAsNumber().doubleValue(), 0);
        v.setValue('c');
        assertEquals("c", v.getAsString());
        assertEquals(new PrimitiveValue("c"), v);
        assertEquals("7", new PrimitiveValue(7L).getAsString());
        assertTrue(new PrimitiveValue("TRUE").getAsBoolean());
        assertFalse(new PrimitiveValue("1").getAsBoolean());
        assertThrows(IllegalArgumentException.class, () -> v.setValue(new Object()));
        assertThrows(NumberFormatException.class, () -> new PrimitiveValue("x").getAsNumber().longValue());
    }

    @Test
    public void equalityAndHash() {
        assertEquals(new PrimitiveValue(5), new PrimitiveValue(5L));
        assertEquals(new PrimitiveValue(5).hashCode(), new PrimitiveValue((byte) 5).hashCode());
        assertEquals(new PrimitiveValue(1), new PrimitiveValue(1.0));
        assertEquals(new PrimitiveValue(Double.NaN), new PrimitiveValue(Float.NaN));
        assertEquals(new PrimitiveValue(2.5f).hashCode(), new PrimitiveValue(2.5).hashCode());
        assertNotEquals(new PrimitiveValue("1"), new PrimitiveValue(1));
        assertNotEquals(new PrimitiveValue(1.5), new PrimitiveValue(1));
    }

    @Test
    public void nullSafeAdapterKeepsNullsFromItsDelegate() throws Exception {
        int[] calls = {0};
        NullSafeTypeAdapter adapter = new NullSafeTypeAdapter(new TypeAdapter<String>() {
            public String read(JsonReader r) {
                calls[0]++;
                try { return r.in.nextString(); } catch (java.io.IOException e) { throw new AssertionError(e); }
            }
            public void write(JsonWriter w, String s) throws java.io.IOException {
                calls[0]++;
                w.value(s);
            }
        });
        JsonReader in = new JsonReader(new StringReader("null"));
        assertNull(adapter.read(in));
        assertEquals(10, in.peek());
        assertEquals(0, calls[0]);
        assertEquals("ab", adapter.read(new JsonReader(new StringReader("\"ab\""))));
        StringWriter text = new StringWriter();
        JsonWriter out = new JsonWriter(text);
        out.beginArray();
        adapter.write(out, null);
        adapter.write(out, "x");
        out.endArray();
        assertEquals("[null,\"x\"]", text.toString());
        assertEquals(2, calls[0]);
    }
}
