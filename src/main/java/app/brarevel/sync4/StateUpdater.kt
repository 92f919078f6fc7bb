/*
 * Acts as a one-argument form callback that writes into a shared MutableState, with the index
 * fixed at construction choosing the cast and the cleaning step. String branches trim the text,
 * filter it to digits, or call InputSanitizer with a fixed numeric argument. The other branches
 * store a Boolean or StalkerAuthMode unchanged. Unlike FieldUpdater, every branch writes state and
 * nothing is returned.
 */
package app.brarevel.sync4

import app.brarevel.domain.model.StalkerAuthMode
import androidx.compose.runtime.MutableState as X
import input.InputSanitizer

/**
 * Writes an edited form value into [state]; [index] selects how the value is cleaned first.
 */
class StateUpdater(
  private val state: X<Any?>,
  private val index: Int,
) : Function1<Any?, kotlin.Unit> {
  override operator fun invoke(p1: Any?): kotlin.Unit {
      // If the argument's type is wrong for the chosen index, a ClassCastException is thrown and
      // state is left unchanged.
      when (index) {
          0 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(1024, s)
          }
          1 -> {
              state.value = p1 as kotlin.String
          }
          2 -> {
              state.value = p1 as kotlin.Boolean
          }
          3 -> {
              val s = p1 as kotlin.String
              // Trim removes only leading and trailing whitespace, so "  a b " becomes "a b".
              state.value = s.trim().toString()
          }
          4 -> {
              val s = p1 as kotlin.String
              val digits = s.filter { it.isDigit() }
              // Keeps the last five digits: "12-345-678" filters to "12345678" and stores "45678".
              state.value = digits.takeLast(5)
          }
          5 -> {
              val s = p1 as kotlin.String
              // Indices 5, 7 and 10 make the identical strict call with 2048.
              state.value = InputSanitizer.sanitizeStrict(2048, s)
          }
          6 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(80, s)
          }
          7 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitizeStrict(2048, s)
          }
          8 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(128, s)
          }
          9 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitizeStrict(256, s)
          }
          10 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitizeStrict(2048, s)
          }
          11 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(128, s)
          }
          12 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.normalize(s)
          }
          13 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(1024, s)
          }
          14 -> {
              val s = p1 as kotlin.String
              // Uppercasing runs before sanitizing, so "ab:cd" reaches the sanitizer as "AB:CD";
              // indices 19 and 23 use the same order.
              state.value = InputSanitizer.sanitize(17, s.uppercase())
          }
          15 -> {
              // The value is stored as-is after the cast; a null argument fails because the cast
              // is non-nullable.
              state.value = p1 as StalkerAuthMode
          }
          16 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(32, s)
          }
          17 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(64, s)
          }
          18 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(16, s)
          }
          19 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(64, s.uppercase())
          }
          20 -> {
              val s = p1 as kotlin.String
              // Indices 20 and 21 share the same clean call.
              state.value = InputSanitizer.clean(s)
          }
          21 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.clean(s)
          }
          22 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitizeStrict(256, s)
          }
          23 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(128, s.uppercase())
          }
          24 -> {
              // Indices 1, 24 and 28 store the raw text without any cleaning.
              state.value = p1 as kotlin.String
          }
          25 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.normalize(s)
          }
          26 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.normalize(s)
          }
          27 -> {
              val s = p1 as kotlin.String
              state.value = InputSanitizer.sanitize(1024, s)
          }
          28 -> {
              state.value = p1 as kotlin.String
          }
          else -> {
              // Any index outside 0 to 28 falls here and expects a Boolean, like index 2.
              state.value = p1 as kotlin.Boolean
          }
      }
  }
}
