/*
 * Marker extending Hilt's ViewModelComponentBuilder; ViewModelCBuilderModule binds it to that
 * type.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public interface ViewModelComponentBuilderEntry extends ViewModelComponentBuilder {
}
