// Stand-in for AndroidX Data Binding's DataBindingComponent: a marker type.
package androidx.databinding;

public interface DataBindingComponent {
}
