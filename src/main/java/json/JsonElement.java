/*
 * Base type for parsed JSON values.
 */
package json;

public abstract class JsonElement {
}
