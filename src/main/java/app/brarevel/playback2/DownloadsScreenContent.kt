package app.brarevel.playback2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable
import app.downloads.ui.DownloadScreenParts as DownloadScreenKt
import app.brarevel.domain.model.DownloadItem
import app.downloads.ui.DownloadsUiState
import app.downloads.ui.DownloadsViewModel
import app.downloads.ui.PickFileAction
import app.brarevel.ui.theme.AppColors as Palette
import browse2.DownloadOpenAction as DispatchLambda

/**
 * The downloads screen's body, case 4 of the R8-merged [LiveSourceComposables], moved out unchanged: the storage
 * folder's picker button and label, then the spinner, the empty text or the list. [first] is the view model,
 * [second] a Context, [third] the view model's state, [fourth] the folder picker's launcher. DownloadsScreen draws it.
 */
@Suppress("UNCHECKED_CAST")
class DownloadsScreenContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val branch: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.invokeComposable(0) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The folder label falls back from display name to tree URI to a string
                        // resource, so a folder with neither value still shows text.
                        val uiState = third as MutableState<DownloadsUiState>
                        var folderName = uiState.value.folder.displayName
                        if (folderName == null) {
                            folderName = uiState.value.folder.treeUri
                        }
                        // The two group keys differ so the resource lookup has its own slot and
                        // does not shift when a name appears or disappears.
                        if (folderName == null) {
                            composer.startReplaceableGroup(1965430015)
                            folderName = StringResources.get(2131755269, composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1965426605)
                            composer.endReplaceableGroup()
                        }
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End
                        ) {
                            val launcher = fourth as ActivityResultLauncher<*>
                            val launcherChanged = composer.changedInstance(launcher)
                            var onPick = composer.rememberedValue()
                            if (launcherChanged || onPick === Composer.Empty) {
                                onPick = PickFileAction(launcher, 0)
                                composer.updateRememberedValue(onPick)
                            }
                            TextButton(onPick as Function0<Unit>, content = DownloadScreenKt.folderButtonIcon)
                            val titleStyle = MaterialTheme.typography.labelSmall
                            // The label takes up to 70% of the width and wraps to at most two
                            // lines, ending aligned with the button above it.
                            Text(
                                folderName, Modifier.fillMaxWidth(0.7f).padding(top = 4.dp), Palette.TextTertiary,
                                textAlign = TextAlign.End, overflow = TextOverflow.Ellipsis, maxLines = 2, style = titleStyle
                            )
                        }
                        // Loading takes precedence over the empty state, so an empty list seen
                        // while loading shows the spinner rather than the empty message.
                        if (uiState.value.isLoading) {
                            composer.startReplaceableGroup(1965464358)
                            DownloadScreenKt.loading(0, composer)
                            composer.endReplaceableGroup()
                        } else if (uiState.value.downloads.isEmpty()) {
                            composer.startReplaceableGroup(1965466756)
                            DownloadScreenKt.empty(0, composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1965468731)
                            val downloads = uiState.value.downloads
                            val viewModel = first as DownloadsViewModel
                            val context = second as Context
                            val openChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                            var onOpen = composer.rememberedValue()
                            if (openChanged || onOpen === Composer.Empty) {
                                onOpen = DispatchLambda(4, viewModel, context)
                                composer.updateRememberedValue(onOpen)
                            }
                            // Method references are remembered on the view model alone, so a new
                            // view model instance yields new callbacks while recompositions with
                            // the same instance reuse them.
                            val resumeChanged = composer.changedInstance(viewModel)
                            var onResume = composer.rememberedValue()
                            if (resumeChanged || onResume === Composer.Empty) {
                                onResume = resumeOf(viewModel)
                                composer.updateRememberedValue(onResume)
                            }
                            val deleteChanged = composer.changedInstance(viewModel)
                            var onDelete = composer.rememberedValue()
                            if (deleteChanged || onDelete === Composer.Empty) {
                                onDelete = deleteOf(viewModel)
                                composer.updateRememberedValue(onDelete)
                            }
                            DownloadScreenKt.list(
                                downloads,
                                onOpen as Function1<Any?, Unit>,
                                onResume as Function1<Any?, Unit>,
                                onDelete as Function1<Any?, Unit>,
                                composer,
                                0
                            )
                            composer.endReplaceableGroup()
                        }
                    }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
        return Unit
    }
}

// The view model's methods as values, made outside composition: a function reference written in the composable body
// is remembered by the Compose compiler in a group of its own, which takes the slot the hand-written remember writes.
private fun resumeOf(viewModel: DownloadsViewModel): Function1<DownloadItem, Unit> = viewModel::resumeDownload
private fun deleteOf(viewModel: DownloadsViewModel): Function1<DownloadItem, Unit> = viewModel::showDeleteConfirm
