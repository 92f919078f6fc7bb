/*
 * Base application class that owns the singleton component and copies objects from it into
 * StreamVaultApp's fields at startup. The component manager gets the component from
 * ApplicationComponentSupplier, which builds a StreamVaultAppComponent over this application. Both
 * generatedComponent and onCreate reach the component through that manager. onCreate casts this
 * object to StreamVaultApp and the component to StreamVaultAppComponent, so both casts must hold
 * for startup to succeed.
 */
package app.brarevel.iptv;

import app.brarevel.data.remote.jellyfin.JellyfinClient;
import app.brarevel.data.remote.jellyfin.JellyfinCredentials;
import app.brarevel.data.remote.jellyfin.JellyfinImageAuthInterceptor;
import okhttp3.OkHttpClient;
import app.brarevel.settings.ParentalControlRepository;
import update.GitHubReleaseChecker;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInjectedApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set before any field is assigned, so a second onCreate call skips the whole block.
     */
    public boolean injected = false;
    /**
     * The field initializer runs before onCreate, so componentManager() has a manager to return as
     * soon as the object exists.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ApplicationComponentSupplier(this));

    @Override
    public final GeneratedComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject the application's fields once from the singleton component.
        if (!injected) {
            injected = true;
            // The same component object is cast twice: first to the singleton entry point, then to
            // the concrete component whose provider fields are read directly.
            SingletonComponentInjector injector = (SingletonComponentInjector) componentManager.generatedComponent();
            StreamVaultApp app = (StreamVaultApp) UnsafeCasts.unsafeCast(this);
            StreamVaultAppComponent component = (StreamVaultAppComponent) injector;
            // Each field gets whatever its provider's get returns. Whether that is a shared
            // instance depends on how the provider is scoped.
            app.preferencesRepository = (ParentalControlRepository) component.parentalControlRepositoryProvider.get();
            app.gitHubReleaseChecker = (GitHubReleaseChecker) component.updateCheckerProvider.get();
            app.okHttpClient = (OkHttpClient) component.okHttpClientProvider.get();
            // The interceptor is built here rather than taken from a provider, from the
            // credentials and client that their providers return.
            app.jellyfinImageAuthInterceptor = new JellyfinImageAuthInterceptor((JellyfinCredentials) component.jellyfinCredentialsProvider.get(), (JellyfinClient) component.jellyfinClientProvider.get());
        }
        // Runs after injection, so StreamVaultApp code that follows its own super.onCreate call
        // sees the fields already set.
        super.onCreate();
    }

    /**
     * Creates the singleton component over this application's context the first time the
     * component manager is asked for it.
     */
    public static final class ApplicationComponentSupplier implements ComponentSupplier {
        public final Application application;

        public ApplicationComponentSupplier(Application application) {
            this.application = application;
        }

        @Override
        public Object get() {
            // Each call builds a new component around the application context.
            return new StreamVaultAppComponent(new ApplicationContextModule(application));
        }
    }
}
