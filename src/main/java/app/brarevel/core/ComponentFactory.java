/*
 * Builds a ComponentHost from an Android Context; DefaultComponentFactory is the implementation
 * shown.
 */
package app.brarevel.core;

import android.content.Context;

public interface ComponentFactory {
    ComponentHost create(Context context);
}
