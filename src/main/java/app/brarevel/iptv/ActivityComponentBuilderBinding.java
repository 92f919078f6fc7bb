/*
 * Empty interface that gives Hilt's ActivityComponentBuilder contract a type in this package.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public interface ActivityComponentBuilderBinding extends ActivityComponentBuilder {

}
