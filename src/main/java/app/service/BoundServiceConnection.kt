package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred

/** A plugin service's binding: [binder] completes once the service is connected, or fails when the binding is refused or lost. */
class BoundServiceConnection : ServiceConnection {
    val binder = CompletableDeferred<IBinder>()

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) binder.complete(service)
        else binder.completeExceptionally(IOException("Plugin service returned no binder"))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        binder.completeExceptionally(IOException("Plugin service disconnected"))
    }

    override fun onBindingDied(name: ComponentName?) {
        binder.completeExceptionally(IOException("Plugin service binding died"))
    }

    override fun onNullBinding(name: ComponentName?) {
        binder.completeExceptionally(IOException("Plugin service refused the binding"))
    }
}
