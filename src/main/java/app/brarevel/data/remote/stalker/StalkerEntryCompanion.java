/*
 * Returns the kotlinx.serialization serializer that StalkerRequestRule's companion supplies.
 */
package app.brarevel.data.remote.stalker;

import kotlinx.serialization.KSerializer;

public final class StalkerEntryCompanion {
    public final KSerializer serializer() {
        return StalkerRequestRule.Companion.serializer();
    }
}
