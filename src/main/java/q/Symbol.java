/*
 * Pairs a symbol's text with an int kind.
 */
package q;

public final class Symbol {
  public final String symbol;
  public final int kind;

  public Symbol(String symbol, int kind) {
    this.symbol = symbol;
    this.kind = kind;
  }

  @Override
  public String toString() {
    // Shows only the text in angle brackets, e.g. "<a>", and leaves the kind out.
    return "<" + symbol + ">";
  }
}
