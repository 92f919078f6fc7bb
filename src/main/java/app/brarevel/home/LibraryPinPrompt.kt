package app.brarevel.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.domain.model.Result
import app.channel.ui.PinEntryDialogs
import kotlinx.coroutines.launch

/**
 * The PIN prompt of the movie and series libraries. The returned function asks the parental PIN
 * for a locked category id; [unlock] checks it (the view model's unlockCategory, as the live list
 * unlocks a category), and on success the prompt closes and the given action opens what was asked
 * for. A wrong PIN keeps the prompt open with its message.
 */
@Composable
fun rememberLibraryPinPrompt(unlock: suspend (categoryId: Long, pin: String) -> Result<Unit>): (Long, () -> Unit) -> Unit {
    val scope = rememberCoroutineScope()
    var request by remember { mutableStateOf<Pair<Long, () -> Unit>?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    val incorrectPin = stringResource(R.string.incorrect_pin)
    request?.let { (categoryId, open) ->
        // The first commit's PIN dialog (PinEntryDialogs): four digits submit themselves.
        PinEntryDialogs.PinEntryDialog(
            0, 0,
            title = stringResource(R.string.pin_enter_title),
            onDismissRequest = {
                request = null
                error = null
            },
            onPinEntered = { pin ->
                scope.launch {
                    when (val result = unlock(categoryId, pin)) {
                        is Result.Success<*> -> {
                            request = null
                            error = null
                            open()
                        }
                        is Result.Error -> error = if (result.message == "Incorrect PIN") incorrectPin else result.message
                        Result.Loading -> Unit
                    }
                }
            },
            composer = currentComposer,
            message = error,
        )
    }
    return remember {
        { categoryId: Long, open: () -> Unit ->
            error = null
            request = categoryId to open
        }
    }
}


/** Put before the name of a category or title that waits behind the parental PIN. */
const val LOCK_MARK = "\uD83D\uDD12 "
