/*
 * Shared singletons: the default component factory and the Unit-valued key it seeds into each
 * builder.
 */
package app.brarevel.core;

import M7.Unit;

public abstract class DefaultSettings {
    public static final DefaultComponentFactory factory = new DefaultComponentFactory();
    public static final KeyWrapper defaultKey = new KeyWrapper(Unit.INSTANCE);
}
