package androidx.lifecycle;

/** Transformations.a under its other name. */
public final class g0_2 extends Transformations {
}
