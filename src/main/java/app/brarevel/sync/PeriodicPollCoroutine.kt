package app.brarevel.sync

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class PeriodicPollCoroutine() : suspend (FlowCollector<Long>) -> Unit {
    // Emits the current time once a minute, forever
    override suspend fun invoke(collector: FlowCollector<Long>) {
        while (true) {
            collector.emit(System.currentTimeMillis())
            delay(60000L)
        }
    }
}
