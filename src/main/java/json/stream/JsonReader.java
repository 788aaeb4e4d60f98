/*
 * Wraps Gson's streaming reader, turning its token kinds into ints and its IOExceptions into
 * unchecked JsonParseExceptions.
 */
package json.stream;

import java.io.IOException;
import java.io.Reader;

public class JsonReader {
  public final com.google.gson.stream.JsonReader in;

  public JsonReader(Reader reader) {
    in = new com.google.gson.stream.JsonReader(reader);
  }

  // Gson's token ordinal plus one, so 9 is a null.
  public int peek() {
    try {
      // For example, BEGIN_ARRAY has ordinal 0 and comes back as 1, so 0 is never returned.
      return in.peek().ordinal() + 1;
    } catch (IOException e) {
      throw new JsonParseException(e);
    }
  }

  public void nextNull() {
    try {
      in.nextNull();
    } catch (IOException e) {
      throw new JsonParseException(e);
    }
  }
}
