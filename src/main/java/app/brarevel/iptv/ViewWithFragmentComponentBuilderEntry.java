/*
 * Marker extending Hilt's ViewWithFragmentComponentBuilder; ActivityComponentImpl.ViewCBuilder
 * implements it alongside the plain view builder.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public interface ViewWithFragmentComponentBuilderEntry extends ViewWithFragmentComponentBuilder {
}
