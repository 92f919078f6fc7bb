package app.pin

import pinstore.PendingDownloadStore

suspend fun PinStoreSuspend(pin: String?, pinStore: PendingDownloadStore, onFinished: () -> Unit) {
    // A null pin saves nothing and never calls onFinished.
    if (pin != null) {
        pinStore.savePin(pin)
        onFinished()
    }
}
