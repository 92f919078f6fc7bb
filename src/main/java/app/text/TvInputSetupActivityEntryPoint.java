/*
 * Hilt entry point generated for TvInputSetupActivity and installed in the activity component; it
 * declares no methods of its own.
 */
package app.text;

import app.brarevel.iptv.tvinput.TvInputSetupActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = TvInputSetupActivity.class)
@GeneratedEntryPoint
public interface TvInputSetupActivityEntryPoint {

}
