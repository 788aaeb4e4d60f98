/*
 * One-method interface mapping an Object to an Object; callers cast the result.
 */
package functions;

public interface Function {
    Object apply(Object o);
}
