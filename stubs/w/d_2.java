// Stand-in for the camera library's obfuscated future-chain wrapper; c is the future it chains.
package w;

import com.google.common.util.concurrent.AbstractFuture;

public class d_2<V> extends AbstractFuture<V> implements e7.a_2<V> {
    public final e7.a_2<V> c = this;

    @Override
    public boolean set(V value) {
        return super.set(value);
    }
}
