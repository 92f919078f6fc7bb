/*
 * Creates a ComponentHost by seeding a PlaylistParser builder's entry map with the shared default
 * key mapped to Unit, then building it.
 */
package app.brarevel.core;

import android.content.Context;

import M7.Unit;

import t7.PlaylistParser;

public final class DefaultComponentFactory implements ComponentFactory {
    @Override
    public final ComponentHost create(Context context) {
        PlaylistParser builder = new PlaylistParser(context);
        KeyWrapper key = DefaultSettings.defaultKey;
        Unit value = Unit.INSTANCE;
        ((EntryStore) builder.store).entries.put(key, value);
        return builder.build();
    }
}
