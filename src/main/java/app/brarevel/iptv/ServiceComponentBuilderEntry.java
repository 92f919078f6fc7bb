/*
 * Marker extending Hilt's ServiceComponentBuilder; ServiceCBuilderModule binds it to that type.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

public interface ServiceComponentBuilderEntry extends ServiceComponentBuilder {
}
