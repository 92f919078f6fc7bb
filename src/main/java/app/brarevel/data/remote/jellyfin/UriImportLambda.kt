package app.brarevel.data.remote.jellyfin

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.downloads.ui.DownloadsViewModel as UriImportViewModel
import importer.UriImportJob
import kotlinx.coroutines.launch

/**
 * Case 13 of [MultiCaseLambda], moved out of that bundle: a picked document's result, launched as its job
 * ([UriImportJob]) on the view model in [captured] unless the picker was cancelled. Its `UriImportViewModel` is the
 * downloads' view model (the picker whose result is that launch is the downloads screen's folder picker, which hands
 * its result to this), imported under that name; `m8.z.y(V_2.h(viewModel), …)` is the launch on its viewModelScope.
 */
class UriImportLambda(@JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? = run {
                val uri = o2 as Uri?
                if (uri != null) {
                    val viewModel = captured as UriImportViewModel
                    viewModel.viewModelScope.launch(block = UriImportJob(viewModel, uri, null))
                }
                Unit
            }
}
