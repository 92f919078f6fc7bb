package runtime;

import androidx.compose.runtime.MutableState;

/**
 * The mutable state the first commit's Java lambdas read and write (a renamed Compose MutableState, in no file);
 * of wraps a Compose state for them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface StateHolder extends MutableState {
    static StateHolder of(MutableState state) {
        return new StateHolder() {
            @Override
            public Object getValue() {
                return state.getValue();
            }

            @Override
            public void setValue(Object value) {
                state.setValue(value);
            }

            @Override
            public Object component1() {
                return state.component1();
            }

            @Override
            public kotlin.jvm.functions.Function1 component2() {
                return state.component2();
            }
        };
    }
}
