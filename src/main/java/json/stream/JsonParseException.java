/*
 * Unchecked exception carrying the I/O failure behind a JSON read, so callers need not catch
 * IOException.
 */
package json.stream;

public class JsonParseException extends RuntimeException {
  public JsonParseException(Throwable cause) {
    super(cause);
  }
}
