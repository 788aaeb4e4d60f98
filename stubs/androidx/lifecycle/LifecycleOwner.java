// Stand-in for AndroidX Lifecycle's LifecycleOwner: a type that observers are tied to.
package androidx.lifecycle;

public interface LifecycleOwner {
}
