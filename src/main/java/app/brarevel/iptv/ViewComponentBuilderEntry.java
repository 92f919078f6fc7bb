/*
 * Marker extending Hilt's ViewComponentBuilder; ActivityComponentImpl.ViewCBuilder implements it.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public interface ViewComponentBuilderEntry extends ViewComponentBuilder {
}
