package app.chip

class PollingCoroutine : suspend (p8.i<Long>) -> Unit {
    // Emits the current time, then waits 30 seconds, forever
    override suspend fun invoke(collector: p8.i<Long>) {
        // The loop never exits on its own, so it only stops when the coroutine is cancelled inside
        // the delay.
        while (true) {
            collector.o(System.currentTimeMillis())
            // The delay is 30000 ms, so a fresh timestamp arrives every 30 seconds.
            m8.z.l(30000L)
        }
    }
}
