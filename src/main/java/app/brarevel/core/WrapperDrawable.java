/*
 * Drawable that forwards drawing to a target chosen by kind: kind 0 draws a Renderable, and other
 * kinds paint an ActionBarContainer's backgrounds according to its split and stacked flags.
 * Outlines come from the container only for kind 1; other kinds use Drawable's default. Alpha and
 * color filter calls read kind and change nothing, and getOpacity returns 0 for every kind.
 */
package app.brarevel.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class WrapperDrawable extends Drawable {
    /**
     * Either a Renderable or an ActionBarContainer; draw and getOutline cast it according to kind,
     * so a mismatch throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public WrapperDrawable(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void draw(Canvas canvas) {
        switch (this.kind) {
            case 0:
                ((Renderable) this.target).draw(canvas);
                return;
            default:
                ActionBarContainer container = (ActionBarContainer) this.target;
                // In split mode only the split background is drawn, or nothing when it is null.
                if (container.mIsSplit) {
                    Drawable drawable = container.mSplitBackground;
                    if (drawable != null) {
                        drawable.draw(canvas);
                        return;
                    }
                    return;
                }
                Drawable drawable2 = container.mBackground;
                if (drawable2 != null) {
                    drawable2.draw(canvas);
                }
                // The stacked background is layered over the main background only while the
                // container is stacked; for example, not split and stacked with both backgrounds
                // non-null draws the main one and then the stacked one.
                Drawable drawable3 = container.mStackedBackground;
                if (drawable3 != null && container.mIsStacked) {
                    drawable3.draw(canvas);
                    return;
                }
                return;
        }
    }

    @Override
    public void setAlpha(int i) {
        int i2 = this.kind;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        int i = this.kind;
    }

    @Override
    public int getOpacity() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public void getOutline(Outline outline) {
        switch (this.kind) {
            case 1:
                ActionBarContainer container = (ActionBarContainer) this.target;
                // Mirrors draw: split mode takes the split background's outline, otherwise the
                // main background's, and a null drawable leaves the outline untouched.
                if (container.mIsSplit) {
                    if (container.mSplitBackground != null) {
                        container.mSplitBackground.getOutline(outline);
                        return;
                    }
                    return;
                }
                Drawable drawable = container.mBackground;
                if (drawable != null) {
                    drawable.getOutline(outline);
                    return;
                }
                return;
            default:
                super.getOutline(outline);
                return;
        }
    }

    private final void applyTint(ColorFilter colorFilter) {
    }

    private final void clearTint(ColorFilter colorFilter) {
    }

    private final void applyLevel(int i) {
    }

    private final void setStep(int i) {
    }
}
