/*
 * Holds one JSON scalar (a boolean, number or string) in a single field and converts it on
 * request. Characters are stored as one-character strings, and string values are wrapped in a
 * LazyNumber when read as numbers. Equality and hashing compare by value across boxed types: two
 * integral numbers compare as longs and other numbers as doubles, so Integer 1 and Long 1 are
 * equal and share a hash.
 */
package json;

import java.math.BigInteger;

import number.LazyNumber;
import util.Preconditions;

public final class PrimitiveValue extends JsonElement {

  /**
   * Types accepted by setValue besides any Number or String, matched against the value's runtime
   * class.
   */
  public static final Class<?>[] primitiveTypes = {
      Integer.TYPE,
      Long.TYPE,
      Short.TYPE,
      Float.TYPE,
      Double.TYPE,
      Byte.TYPE,
      Boolean.TYPE,
      Character.TYPE,
      Integer.class,
      Long.class,
      Short.class,
      Float.class,
      Double.class,
      Byte.class,
      Boolean.class,
      Character.class,
  };
  public Object value;

  public PrimitiveValue(Boolean bool) {
    setValue(bool);
  }

  public PrimitiveValue(Number number) {
    setValue(number);
  }

  public PrimitiveValue(String string) {
    setValue(string);
  }

  public String getAsString() {
    if (value instanceof Number) return getAsNumber().toString();
    else if (value instanceof Boolean) return ((Boolean) value).toString();
    else return (String) value;
  }

  public boolean getAsBoolean() {
    // A non-Boolean value is parsed from its text, so only the string "true" in any letter case
    // gives true; the number 1 gives false.
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(getAsString());
  }

  public Number getAsNumber() {
    return value instanceof String ? new LazyNumber((String) value) : (Number) value;
  }

  public void setValue(Object value) {
    if (value instanceof Character) {
      // A char such as 'x' is kept as the string "x", so getAsString returns it directly.
      value = String.valueOf(((Character) value).charValue());
    } else {
      // Only numbers, strings and primitive or boxed primitive values are accepted
      boolean supported = value instanceof Number || value instanceof String;
      if (!supported) {
        Class<?> type = value.getClass();
        for (Class<?> primitiveType : primitiveTypes) {
          if (primitiveType.isAssignableFrom(type)) {
            supported = true;
            break;
          }
        }
      }
      Preconditions.checkArgument(supported);
    }
    this.value = value;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PrimitiveValue other = (PrimitiveValue) obj;
    if (value == null) {
      return other.value == null;
    }

    // Integral pairs compare as longs, so Integer 5 equals Long 5 even though Integer.equals would
    // say false.
    if (isIntegral(this) && isIntegral(other)) {
      return getAsNumber().longValue() == other.getAsNumber().longValue();
    }
    if (value instanceof Number && other.value instanceof Number) {
      double a = getAsNumber().doubleValue();
      double b = other.getAsNumber().doubleValue();
      // NaN never equals itself under ==, so it is matched explicitly to keep equals reflexive for
      // NaN values.
      return a == b || (Double.isNaN(a) && Double.isNaN(b));
    }
    return value.equals(other.value);
  }

  @Override
  public int hashCode() {
    if (value == null) {
      return 31;
    }
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      // This mirrors the integral branch of equals with the same long fold Long.hashCode uses, so
      // equal integral values hash alike.
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }
    return value.hashCode();
  }

  public static boolean isIntegral(PrimitiveValue primitive) {
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      return number instanceof BigInteger
          || number instanceof Long
          || number instanceof Integer
          || number instanceof Short
          || number instanceof Byte;
    }
    return false;
  }
}
