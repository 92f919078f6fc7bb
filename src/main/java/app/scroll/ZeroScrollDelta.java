/*
 * Shared singleton MotionDurationScale that acts as a coroutine context element, so adding
 * INSTANCE to a context makes a read of its scale factor return 0.
 */
package app.scroll;

import androidx.compose.ui.MotionDurationScale;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context element whose scale factor is always 0; the other overrides only delegate to the default helpers.
 */
public final class ZeroScrollDelta implements MotionDurationScale {
    public static final ZeroScrollDelta INSTANCE = new ZeroScrollDelta();

    @Override
    public final Object fold(Object obj, Function2 function2) {
        // A single element is a one-entry context, so fold applies the operation once, to the
        // initial value and this element.
        return function2.invoke(obj, this);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // The default helper gives an empty context when the key is this element's key; otherwise
        // it returns this element unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final float getScaleFactor() {
        return 0.0f;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // Returns this element when the key matches its own key, and null otherwise.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }
}
