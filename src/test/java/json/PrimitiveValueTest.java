/*
 * Checks PrimitiveValue conversions, its equality and hashing across number types, and
 * NullSafeTypeAdapter around a string adapter. p() wraps a String as text and anything else as a
 * Number.
 */
package json;

import static org.junit.Assert.*;

import java.io.*;
import json.stream.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PrimitiveValueTest {
  static PrimitiveValue p(Object o) {
    // Any non-String argument is cast to Number, so another type would throw ClassCastException.
    return o instanceof String ? new PrimitiveValue((String) o) : new PrimitiveValue((Number) o);
  }

  @Test
  public void valuesOfEachType() {
    PrimitiveValue v = p("12.5");
    // The string "12.5" converts to a number whose intValue truncates it to 12.
    assertEquals(12, v.getAsNumber().intValue());
    v.setValue('c');
    // After setValue('c') the value equals the string "c", so a char is stored as text.
    assertEquals(p("c"), v);
    assertTrue(p("TRUE").getAsBoolean());
    assertThrows(IllegalArgumentException.class, () -> v.setValue(new Object()));
  }

  @Test
  public void equalityAndHash() {
    assertEquals(p(5), p(5L));
    assertEquals(p(5).hashCode(), p(5L).hashCode());
    // Values are compared by number, not by type: 5 and 5L are equal with equal hashes, 1 equals
    // 1.0, and NaN equals NaN whether it is float or double.
    assertEquals(p(1), p(1.0));
    assertEquals(p(Double.NaN), p(Float.NaN));
    assertEquals(p(2.5f).hashCode(), p(2.5).hashCode());
    // A numeric string never equals the same number.
    assertNotEquals(p("1"), p(1));
    assertNotEquals(p(1.5), p(1));
  }

  @Test
  public void nullSafeAdapter() throws Exception {
    NullSafeTypeAdapter adapter = new NullSafeTypeAdapter(new TypeAdapter<String>() {
      public String read(JsonReader r) { return "read"; }
      public void write(JsonWriter w, String s) throws IOException { w.value(s + "!"); }
    });
    JsonReader in = new JsonReader(new StringReader("null"));
    assertNull(adapter.read(in));
    assertEquals(10, in.peek());
    // Input that is not null goes to the wrapped adapter.
    assertEquals("read", adapter.read(new JsonReader(new StringReader("1"))));
    StringWriter text = new StringWriter();
    adapter.write(new JsonWriter(text), null);
    adapter.write(new JsonWriter(text), "x");
    // Both writers share one StringWriter. null is written as the literal null without calling the
    // wrapped adapter, while "x" goes through it and gains "!".
    assertEquals("null\"x!\"", text.toString());
  }
}
