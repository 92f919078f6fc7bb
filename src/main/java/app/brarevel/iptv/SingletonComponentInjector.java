/*
 * Empty entry point installed in the singleton component for StreamVaultApp.
 * HiltInjectedApplication casts its component to it before filling fields.
 */
package app.brarevel.iptv;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = StreamVaultApp.class)
@GeneratedEntryPoint
public interface SingletonComponentInjector {

}
