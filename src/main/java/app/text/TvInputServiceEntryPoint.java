/*
 * Hilt entry point generated for StreamVaultTvInputService and installed in the service component;
 * it declares no methods of its own.
 */
package app.text;

import app.brarevel.iptv.tvinput.StreamVaultTvInputService;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = StreamVaultTvInputService.class)
@GeneratedEntryPoint
public interface TvInputServiceEntryPoint {

}
