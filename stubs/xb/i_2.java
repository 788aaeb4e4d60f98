// Stand-in for the Kotlin runtime's property reference (obfuscated).
package xb;

import bc.f_2;

public class i_2 implements f_2<Object> {
    public final Class<?> owner;
    public final String name;
    public final String signature;

    public i_2(Class<?> owner, String name, String signature, int flags) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public String getName() {
        return name;
    }
}
