/*
 * Runs the app's TV input service: on creation it pulls a ChannelListRepository and an
 * OkHttpClient out of the Hilt singleton component, and every session it hands out is a new
 * ChannelRefs built from this service. generatedComponent() goes through componentManager(), which
 * creates the ServiceComponentManager lazily under componentLock, so injection can run in the
 * first onCreate before super.onCreate does.
 */
package app.brarevel.iptv.tvinput

import android.media.tv.TvInputService
import app.brarevel.iptv.ServiceComponentImpl
import app.brarevel.iptv.StreamVaultAppComponent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import java.util.concurrent.ConcurrentHashMap
import okhttp3.OkHttpClient as RemoteApi
import app.brarevel.sync.ChannelListRepository as ChannelRepository
import app.text.ChannelRefs
import app.text.TvInputServiceEntryPoint

/**
 * TV input service of the app. Its dependencies are taken from the singleton
 * component in [onCreate].
 */
@AndroidEntryPoint
public class StreamVaultTvInputService : TvInputService(), GeneratedComponentManagerHolder {

    /** Lock guarding the lazy creation of [serviceComponentManager]. */
    val componentLock = Any()

    @Volatile
    var serviceComponentManager: ServiceComponentManager? = null

    /**
     * Set before the injection itself, so any later onCreate call skips it; it is a plain field
     * and is not guarded by componentLock.
     */
    var injected = false

    lateinit var channelRepository: ChannelRepository

    lateinit var preferences: RemoteApi

    val cache = ConcurrentHashMap<Any, Any>()

    public override fun onCreateSession(inputId: String): TvInputService.Session =
        ChannelRefs(this, this)

    override fun onCreate() {
        // Injects the dependencies once, before the service is created.
        if (!injected) {
            injected = true
            val entryPoint = generatedComponent() as TvInputServiceEntryPoint
            val service = UnsafeCasts.unsafeCast<StreamVaultTvInputService>(this)
            // The entry point must be a ServiceComponentImpl, otherwise this cast throws
            // ClassCastException before either field is set.
            val appComponent: StreamVaultAppComponent = (entryPoint as ServiceComponentImpl).singletonComponent
            service.channelRepository = appComponent.channelListRepositoryProvider.get() as ChannelRepository
            service.preferences = appComponent.okHttpClientProvider.get() as RemoteApi
        }
        super.onCreate()
    }

    /**
     * Gets or creates the Hilt service component manager for this service,
     * using double-checked locking.
     */
    override fun componentManager(): ServiceComponentManager {
        if (serviceComponentManager == null) {
            synchronized(componentLock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = ServiceComponentManager(this)
                }
            }
        }
        return serviceComponentManager!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    companion object {
        @JvmField
        val NONE = 0
    }
}
