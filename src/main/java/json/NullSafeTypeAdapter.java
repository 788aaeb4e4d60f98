/*
 * Wraps another adapter so that nulls never reach it: reads and writes of null are handled here,
 * and every other value goes to the wrapped adapter.
 */
package json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import json.stream.JsonParseException;
import json.stream.JsonReader;
import json.stream.JsonWriter;

public class NullSafeTypeAdapter extends TypeAdapter<Object> {
  public final TypeAdapter delegate;

  public NullSafeTypeAdapter(TypeAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object read(JsonReader in) throws MalformedURLException, UnknownHostException, JsonParseException {
    // token 9 marks a JSON null
    if (in.peek() == 9) {
      // The null token must be consumed so the reader moves on to the next value.
      in.nextNull();
      return null;
    }
    return delegate.read(in);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void write(JsonWriter out, Object value) throws IOException {
    if (value == null) {
      out.nullValue();
    } else {
      delegate.write(out, value);
    }
  }
}
