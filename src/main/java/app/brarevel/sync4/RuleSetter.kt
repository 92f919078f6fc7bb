package app.brarevel.sync4

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Replaces the rule at the given position when that position exists in [rules].
 */
class RuleSetter(
  private val rules: SnapshotStateList<StalkerRequestRuleUiState>,
  private val index: kotlin.Int,
) : Function2<kotlin.Int, StalkerRequestRuleUiState, kotlin.Unit> {
  override operator fun invoke(p1: kotlin.Int, p2: StalkerRequestRuleUiState): kotlin.Unit {
      // An index outside 0 until size is silently ignored rather than throwing, so a stale
      // position after removals does nothing.
      if (p1 >= 0 && p1 < rules.size) rules.set(p1, p2)
  }
}
