@file:JvmName("ComposerKt")

package app.brarevel.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A remembered state's start, as the recovered Java writes it (`ComposerKt.stateOf`): compose's mutableStateOf. */
fun <T> stateOf(value: T): MutableState<T> = mutableStateOf(value)
