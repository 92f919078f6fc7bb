/*
 * Creates a single d0.B_2 around ProviderFactory kind 0 when this class initializes.
 */
package V;

public abstract class ProviderHolder {

    public static final d0.B_2 DefaultProvider;

    static {
        ProviderFactory factory = new ProviderFactory(0);
        DefaultProvider = new d0.B_2(factory);
    }

}
