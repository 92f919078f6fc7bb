package host;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point of the cast route chooser activity (app.brarevel.iptv.cast.CastRouteChooserActivity)
 * in the activity component, beside those of MainActivity, the TV input setup and the external
 * player probe; like theirs, it declares no members.
 */
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ActivityHostEntryPoint {

}
