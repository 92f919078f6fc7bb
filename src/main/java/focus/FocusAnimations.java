package focus;

import animation.CubicEasing;
import animation.LinearEasing;
import animation.TweenSpec;

public abstract class FocusAnimations {
    public static final TweenSpec linearTween;

    public static final TweenSpec slowTween;

    public static final TweenSpec easedTween;

    static {
        // One easing instance is shared by the slow and eased tweens.
        CubicEasing easeInOut = new CubicEasing(0.4F, 0.6F);
        // The linear and eased tweens share a duration of 120 and differ only in easing.
        linearTween = new TweenSpec(120, LinearEasing.INSTANCE, 2);
        // The slow tween is 30 longer than the other two, at 150.
        slowTween = new TweenSpec(150, easeInOut, 2);
        easedTween = new TweenSpec(120, easeInOut, 2);
    }
}
