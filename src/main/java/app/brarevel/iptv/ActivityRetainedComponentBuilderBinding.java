/*
 * Empty interface that gives Hilt's ActivityRetainedComponentBuilder contract a type in this
 * package.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public interface ActivityRetainedComponentBuilderBinding extends ActivityRetainedComponentBuilder {

}
