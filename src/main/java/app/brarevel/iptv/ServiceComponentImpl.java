/*
 * Service-level component that only stores the singleton component while implementing the TV-input
 * service entry point and Hilt's ServiceComponent.
 */
package app.brarevel.iptv;

import app.text.TvInputServiceEntryPoint;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl implements TvInputServiceEntryPoint, ServiceComponent, GeneratedComponent {

    public final StreamVaultAppComponent singletonComponent;

    public ServiceComponentImpl(StreamVaultAppComponent singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
