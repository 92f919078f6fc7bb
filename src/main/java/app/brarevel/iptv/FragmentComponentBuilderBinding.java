/*
 * Empty interface that gives Hilt's FragmentComponentBuilder contract a type in this package.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public interface FragmentComponentBuilderBinding extends FragmentComponentBuilder {

}
