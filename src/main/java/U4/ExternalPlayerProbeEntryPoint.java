/*
 * An empty entry point installed in the activity component for ExternalPlayerProbeActivity;
 * ContextAvailableListener casts the generated component to it during injection.
 */
package U4;

import app.brarevel.iptv.diagnostics.ExternalPlayerProbeActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ExternalPlayerProbeActivity.class)
@GeneratedEntryPoint
public interface ExternalPlayerProbeEntryPoint {
}
