/*
 * Number that keeps its original text and parses it again on every conversion, so no precision is
 * lost until a value is asked for.
 */
package number;

import java.math.BigDecimal;

public final class LazyNumber extends Number {
  public final String value;

  public LazyNumber(String value) {
    this.value = value;
  }

  @Override
  public int intValue() {
    // BigDecimal accepts forms such as "3.7" or "1e3" that Integer.parseInt rejects, and intValue
    // drops the fraction, so "3.7" gives 3.
    return new BigDecimal(value).intValue();
  }

  @Override
  public long longValue() {
    return new BigDecimal(value).longValue();
  }

  @Override
  public float floatValue() {
    // Text that is not a number throws NumberFormatException here and in every other conversion.
    return Float.parseFloat(value);
  }

  @Override
  public double doubleValue() {
    return Double.parseDouble(value);
  }

  @Override
  public String toString() {
    return value;
  }
}
