@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ui

import androidx.compose.foundation.relocation.BringIntoViewRequester
import app.chip.ChipDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Scrolls the requester's item into view after [delayMs], in [scope] (the chips' bringIntoViewDelayed). */
fun launchAfterDelay(scope: CoroutineScope, requester: BringIntoViewRequester, delayMs: Long): Job =
    ChipDefaults.bringIntoViewDelayed(scope, requester, delayMs)
