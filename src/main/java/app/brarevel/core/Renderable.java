/*
 * Drawing contract that WrapperDrawable forwards draw calls to when its kind is 0.
 */
package app.brarevel.core;

import android.graphics.Canvas;

public interface Renderable {
    void draw(Canvas canvas);

    int getIntrinsicHeight();

    int getIntrinsicWidth();

    boolean isAnimating();

    long getFrameTime();
}
