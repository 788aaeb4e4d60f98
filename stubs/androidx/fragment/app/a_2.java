// Stand-in for AndroidX Fragment's back-stack record: a FragmentTransaction made on a manager.
package androidx.fragment.app;

public final class a_2 extends FragmentTransaction {
    public a_2(FragmentManager manager) {
        super(manager);
    }
}
