package json;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

import json.stream.JsonParseException;
import json.stream.JsonReader;
import json.stream.JsonWriter;

/**
 * Converts between one Java type and its JSON form. Subclasses implement both directions.
 */
public abstract class TypeAdapter<T> {
  /** Reads one JSON value (an array, object, string, number, boolean or null) and converts it to a Object. */
  public abstract T read(JsonReader reader) throws MalformedURLException, UnknownHostException, JsonParseException;
  /** Writes one JSON value (an array, object, string, number, boolean or null) for {@code value}. */
  public abstract void write(JsonWriter writer, T value) throws IOException;
}
