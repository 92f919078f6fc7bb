/*
 * Stateless predicate, shared as INSTANCE, that returns true only for Inet4Address values; null
 * and any other type give false.
 */
package app.net;

import java.net.Inet4Address;

public final class Inet4Filter implements kotlin.jvm.functions.Function1 {
    public static final Inet4Filter INSTANCE = new Inet4Filter();

    @Override
    public final Object invoke(Object inetAddress) {
        return Boolean.valueOf(inetAddress instanceof Inet4Address);
    }
}
