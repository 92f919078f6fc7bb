/*
 * Static builders that pick how a toggle is attached from the type of its click argument: an l0_2
 * goes straight into the node with no A.l, null gives a node with neither, and any other f0_2 is
 * wrapped through r0.a_2.a in a content class that supplies its own A.l. The tri-state builder
 * repeats this choice with its own classes.
 */
package ui.toggle;

import A.l;

import a0.Z_2;

import r0.m_2;
import r0.p_2;

import w.f0_2;
import w.l0_2;

public abstract class ToggleFactory {
    public static final p_2 createToggleNode(Z0.i interactionSource, b8.a_2 onCheckedChange, f0_2 onClick, boolean checked, boolean enabled) {
        if (onClick instanceof l0_2) {
            return new ToggleNode(checked, null, (l0_2) onClick, enabled, interactionSource, onCheckedChange);
        }
        if (onClick == null) {
            return new ToggleNode(checked, null, null, enabled, interactionSource, onCheckedChange);
        }
        return r0.a_2.a(m_2.b, new ToggleContent(interactionSource, onCheckedChange, onClick, checked, enabled));
    }

    /**
     * Only wraps the arguments in a BooleanToggleItem and hands it to scope.d.
     */
    public static final p_2 createBooleanToggle(Z_2 scope, boolean checked, l source, boolean enabled, Z0.i interactionSource, b8.c_2 onCheckedChange) {
        return scope.d(new BooleanToggleItem(checked, source, enabled, interactionSource, onCheckedChange));
    }

    public static final p_2 createTriStateToggle(Z0.i interactionSource, b1.a_2 state, b8.a_2 onClick, f0_2 onStateChange, boolean enabled) {
        if (onStateChange instanceof l0_2) {
            return new TriStateToggleItem(state, null, (l0_2) onStateChange, enabled, interactionSource, onClick);
        }
        if (onStateChange == null) {
            return new TriStateToggleItem(state, null, null, enabled, interactionSource, onClick);
        }
        return r0.a_2.a(m_2.b, new TriStateToggleContent(interactionSource, state, onClick, onStateChange, enabled));
    }
}
