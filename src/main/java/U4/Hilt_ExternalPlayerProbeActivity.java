/*
 * Base activity that gives ExternalPlayerProbeActivity its Hilt component. The constructor
 * registers a kind 0 ContextAvailableListener, so injection runs once a context is attached, and
 * componentManager lazily builds one ActivityComponentManager per activity. onCreate links the
 * saved-state holder to that component when the application is a component holder, and onDestroy
 * clears the holder.
 */
package U4;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.brarevel.iptv.diagnostics.ExternalPlayerProbeActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ExternalPlayerProbeActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile together with the double-checked lock in componentManager ensures that concurrent
     * callers create and see at most one manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * ContextAvailableListener reads and sets this flag so that injection runs a single time.
     */
    public boolean injected = false;

    public Hilt_ExternalPlayerProbeActivity() {
        // The cast means only ExternalPlayerProbeActivity can subclass this without a
        // ClassCastException at construction.
        final ContextAvailableListener contextAvailableListener = new ContextAvailableListener((ExternalPlayerProbeActivity) this, 0);
        addOnContextAvailableListener(contextAvailableListener);
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory in Hilt's activity factory, so view models created
        // through this activity go through Hilt first.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a generated application component the holder stays null, and onDestroy checks
        // for that case.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = componentManager();
            this.savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
            // Only a holder that reports itself invalid is given this activity's creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
