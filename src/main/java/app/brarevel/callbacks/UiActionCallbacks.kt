package app.brarevel.callbacks

import app.brarevel.ui4.SyncController
import kotlinx.coroutines.Job

/** The content type of a list's item by its index (the rows of ui4/UiActionHandler 1 and 2): none of its own. */
class IndexedContentTypeLambda(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

/** Forgets the sync menu's [job] once it ends (UiActionHandler 0), unless another job has taken its place. */
class JobCompletionCallback(private val kind: Int, private val controller: SyncController, private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (controller.job === job) controller.job = null
    }
}
