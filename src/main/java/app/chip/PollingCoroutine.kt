package app.chip

class PollingCoroutine : suspend (kotlinx.coroutines.flow.FlowCollector<Long>) -> Unit {
    // Emits the current time, then waits 30 seconds, forever
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Long>) {
        // The loop never exits on its own, so it only stops when the coroutine is cancelled inside
        // the delay.
        while (true) {
            collector.emit(System.currentTimeMillis())
            // The delay is 30000 ms, so a fresh timestamp arrives every 30 seconds.
            kotlinx.coroutines.delay(30000L)
        }
    }
}
