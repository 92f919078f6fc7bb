/*
 * Runs the setup screen for the TV input. onCreate reads the input id from the launching intent,
 * or falls back to StreamVaultTvInputService's component name. It then starts a sync on
 * TvInputSetupViewModel unless one is already scanning, and shows TvSetupComposable. Hilt wiring
 * comes first: a context-available listener builds the activity component once, initHiltOnCreate
 * binds the SavedStateHandleHolder to the default creation extras, and onDestroy clears that
 * holder. onResume retries the sync with the stored input id while the state reports NO_PROVIDER.
 */
package app.brarevel.iptv.tvinput

import android.content.ComponentName
import android.media.tv.TvInputInfo
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.text.SetupProviderLambda
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.text.SetupStatus
import app.text.TvInputSetupViewModel
import app.text.TvSetupComposable

/**
 * Setup activity of the TV input: starts a channel sync for the input and
 * shows the setup screen.
 */
@AndroidEntryPoint
public class TvInputSetupActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    /**
     * Stays null unless the application is a Hilt GeneratedComponentManager, and onDestroy then
     * skips clearing it.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Thread-safe, lazily created component manager for this activity.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val componentLock = Any()

    @JvmField
    var injected = false

    init {
        // Fires once the activity's context is available; injected limits it to a single
        // generatedComponent() request.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    /**
     * Runs the base onCreate and hands the view model creation extras to the
     * saved state handle holder when the application provides the Hilt
     * component.
     */
    fun initHiltOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // Only an invalid holder gets the default creation extras, so a holder that is already
            // valid keeps the extras it has.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        initHiltOnCreate(savedInstanceState)

        // A launch without EXTRA_INPUT_ID uses the short flattened component name of
        // StreamVaultTvInputService as the input id.
        val inputId: String = intent.getStringExtra(TvInputInfo.EXTRA_INPUT_ID)
            ?: ComponentName(this, StreamVaultTvInputService::class.java).flattenToShortString()

        // Don't start another sync while one is already scanning.
        if (viewModelDelegate.uiState.value.status != SetupStatus.SCANNING) {
            viewModelDelegate.startSync(inputId)
        }

        setContent {
            TvSetupComposable(this@TvInputSetupActivity, 0).invoke(currentComposer, 0)
        }
    }

    /**
     * Created on first access, which is the status check in onCreate; SetupProviderLambda
     * instances with indices 0, 1 and 2 supply the store, the factory and the creation extras.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModelDelegate: TvInputSetupViewModel by ViewModelLazy(TvInputSetupViewModel::class, SetupProviderLambda(this, 0) as () -> ViewModelStore, SetupProviderLambda(this, 1) as () -> ViewModelProvider.Factory, SetupProviderLambda(this, 2) as () -> CreationExtras)

    public override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    public override fun onResume() {
        super.onResume()
        // Retries after the screen comes back only when status is NO_PROVIDER and an input id was
        // recorded; a null inputId does nothing.
        val state = viewModelDelegate.uiState.value
        if (state.status == SetupStatus.NO_PROVIDER) {
            state.inputId?.let { viewModelDelegate.startSync(it) }
        }
    }

    companion object {
        @JvmField
        val FLAGS = 0
    }
}
