/*
 * Holds three shared Compose tween specs, each with no start delay: a 120 ms linear one, and 150
 * ms and 120 ms ones that share a single ease-in-out curve.
 */
package focus;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;

public abstract class FocusAnimations {
    public static final TweenSpec linearTween;

    public static final TweenSpec slowTween;

    public static final TweenSpec easedTween;

    static {
        // Control points (0.4, 0) and (0.6, 1) mirror each other, so the curve starts and ends
        // slowly and is symmetric about its midpoint.
        CubicBezierEasing easeInOut = new CubicBezierEasing(0.4F, 0.0F, 0.6F, 1.0F);
        linearTween = new TweenSpec(120, 0, EasingKt.getLinearEasing());
        slowTween = new TweenSpec(150, 0, easeInOut);
        easedTween = new TweenSpec(120, 0, easeInOut);
    }
}
