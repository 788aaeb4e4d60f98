/*
 * Gson's streaming JSON writer under this package's name, writing to the given Writer.
 */
package json.stream;

import java.io.Writer;

public class JsonWriter extends com.google.gson.stream.JsonWriter {
  public JsonWriter(Writer out) {
    super(out);
  }
}
