package importer

import android.net.Uri
import app.downloads.ui.DownloadsViewModel as UriImportViewModel
import app.downloads.ui.addDownloadFromUri
import kotlinx.coroutines.CoroutineScope

/**
 * The job a picked folder is launched as (jellyfin/UriImportLambda, the first commit's MultiCaseLambda 13), in no file
 * under this name: the first commit's AddDownloadFromUriJob, whose body is `addDownloadFromUri` (the folder kept as
 * the downloads' storage location, labelled with its name). The third argument is the continuation a compiled
 * coroutine lambda takes; unused.
 */
class UriImportJob(
    private val viewModel: UriImportViewModel,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addDownloadFromUri(uri)
    }
}
