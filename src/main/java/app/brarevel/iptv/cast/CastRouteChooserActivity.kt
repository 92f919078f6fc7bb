/*
 * Hosts the route picker as a Hilt activity. The component manager is made lazily under a
 * double-checked lock, and the component is built once when the context becomes available.
 * onCreate then gives the saved-state holder its creation extras before Compose draws one button
 * per route from the cast context's routes flow. Discovery runs only between onStart and onStop, a
 * tap asks for a session and finishes the activity, and onDestroy clears the holder.
 */
package app.brarevel.iptv.cast

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The cast route chooser: lists the receivers found on the network and starts a cast session on the one
 * picked, then closes. The app's cast manager, which follows the shared cast context's sessions, loads the
 * stream that waited for the session.
 */
class CastRouteChooserActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    /**
     * Set in onCreate only when the application holds a Hilt component, and cleared in onDestroy.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so the unlocked first check in componentManager sees a manager that another thread
     * has already published.
     */
    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val componentLock = Any()

    @JvmField
    var injected = false

    init {
        // Its entry point declares no members: the component is only built, once.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // Asking for the component makes the manager build it, and the result is not kept;
                // the flag stops a second build if the listener fires again.
                generatedComponent()
            }
        }
    }

    /**
     * Hilt's activity factory wraps the default one, so view models with injected constructors can
     * be created here.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentLock) {
                // The second check, inside the lock, stops two threads that both saw null from
                // each building its own manager.
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * Lazy, so the shared cast context is first fetched once the activity has a context rather
     * than at construction.
     */
    private val castContext: CastContext by lazy { CastContext.getSharedInstance(this) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // Extras are handed over only while the holder reports itself invalid, so a holder
            // that already has them keeps its own.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
        setContent {
            // Recomposes on each emission, so devices found or lost while discovery runs appear or
            // vanish from the list.
            val routes by castContext.routes.collectAsState()
            Column(Modifier.padding(24.dp)) {
                routes.forEach { device ->
                    TextButton(onClick = { selectRoute(device) }) {
                        Text(device.friendlyName)
                    }
                }
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // Discovery starts each time the chooser becomes visible, paired with the stop in onStop.
        castContext.startDiscovery()
    }

    public override fun onStop() {
        // Stopped before super.onStop, so scanning runs only while the chooser is started.
        castContext.stopDiscovery()
        super.onStop()
    }

    /** Starts the session on [device] and closes the chooser. */
    fun selectRoute(device: CastDevice) {
        castContext.sessionManager.startSession(device)
        // startSession only asks for the session; finish does not wait for it to connect.
        finish()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Null when onCreate skipped the holder because the application had no Hilt component.
        savedStateHandleHolder?.clear()
    }
}
