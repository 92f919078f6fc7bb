/*
 * Stores a value in its own field and mirrors it into a MutableState, marking that state as
 * holding a value. Both copies change together on every setValue call.
 */
package app.navigation;

import app.dispatch.MutableState;

public final class ValueCell {
    public Object value;
    public final MutableState stateHolder = new MutableState(1);

    public final void setValue(Object newValue) {
        value = newValue;
        stateHolder.value = newValue;
        stateHolder.hasValue = true;
    }
}
