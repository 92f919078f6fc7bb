/*
 * Acts as a one-argument form callback: the index fixed at construction picks a branch that casts
 * the argument, optionally trims it, filters it to digits or cleans it with InputSanitizer, then
 * writes it into the shared state and returns Unit. Index 11 instead applies the float function
 * held in state and returns its result.
 */
package app.brarevel.sync4

import app.brarevel.domain.model.RecordingStatus
import app.brarevel.domain.model.StalkerAuthMode
import androidx.compose.runtime.MutableState as X
import input.InputSanitizer
import androidx.compose.ui.focus.FocusState as G_2

/**
 * Writes an edited form value into [state]; [index] selects how the value is handled.
 * Index 11 instead maps a float through the function held in [state].
 */
class FieldUpdater(
  private val state: X<Any?>,
  private val index: Int,
) : Function1<Any?, Any> {
  override operator fun invoke(p1: Any?): Any {
      // If the argument's runtime type does not match the branch's cast, a ClassCastException is
      // thrown before state is written.
      when (index) {
          0 -> {
              val s = p1 as kotlin.String
              state.value = s.trim().toString()
          }
          1 -> {
              val s = p1 as kotlin.String
              val digits = s.filter { it.isDigit() }
              // Keeps only the last five digits, e.g. "a12-34567" filters to "1234567" and stores
              // "34567"; text with no digits stores an empty string.
              state.value = digits.takeLast(5)
          }
          2 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitizeStrict(2048, s)
          }
          3 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.normalize(s)
          }
          4 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(1024, s)
          }
          5 -> {
              val s = p1 as kotlin.String
              // Uppercasing runs before sanitizing, so the sanitizer receives the uppercased text.
              state.value = InputSanitizer.sanitize(17, s.uppercase())
          }
          6 -> {
              state.value = p1 as StalkerAuthMode
          }
          7 -> {
              state.value = (p1 as G_2).a()
          }
          8 -> {
              state.value = (p1 as G_2).a()
          }
          9 -> {
              state.value = (p1 as G_2).a()
          }
          10 -> {
              state.value = (p1 as G_2).b()
          }
          11 -> {
              val f = p1 as kotlin.Float
              // Reads the function without writing state, so state.value must itself be a
              // Float-to-Float function here.
              return (state.value as (kotlin.Float) -> kotlin.Float).invoke(f)
          }
          12 -> {
              val s = p1 as kotlin.String
              state.value = s
          }
          13 -> {
              // The cast is nullable, so null is stored as-is; index 17 works the same way.
              state.value = p1 as kotlin.String?
          }
          14 -> {
              val s = p1 as kotlin.String
              state.value = s
          }
          15 -> {
              val s = p1 as kotlin.String
              state.value = s
          }
          16 -> {
              val s = p1 as kotlin.String
              state.value = s
          }
          17 -> {
              state.value = p1 as RecordingStatus?
          }
          18 -> {
              val s = p1 as kotlin.String
              state.value = s
          }
          19 -> {
              state.value = (p1 as G_2).b()
          }
          20 -> {
              val s = p1 as kotlin.String
              // For example "1a2b3" filters to "123" and stores "23".
              state.value = s.filter { it.isDigit() }.takeLast(2)
          }
          21 -> {
              state.value = (p1 as G_2).b()
          }
          else -> {
              // Any index outside 0 to 21 lands here and expects a String.
              state.value = p1 as kotlin.String
          }
      }
      return kotlin.Unit
  }
}
