package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.theme.ColorTokens

/**
 * Kind 0 of the first commit's [CategoryListItemContent] (the merged class; the file stays out), moved here unchanged:
 * the category [categories] at the item's index as a row, its name beside a round toggle that is marked ([ItemBatch])
 * while the category's id is among [selectedIds]; the toggle's click (ItemClickAction 0) hands the category to
 * [onItemSelected] when it is marked, else to [onCategorySelected], and the toggle shows its focus ([ReportPayload]).
 * Its hand-emitted row is drawn as the Row it compiles from, its Compose calls by their names (`d4.M_2.a` the TV
 * clickable surface, `d4.f_2.b` its colours; its focus click helper `M3.F_2.v`, in no served class, left off as in the
 * other moved rows). No built list draws it (its caller is lost).
 */
class CategoryPickItem(
    val categories: ArrayList<*>,
    val selectedIds: List<*>,
    val onCategorySelected: Function1<Any?, Any?>,
    val onItemSelected: Function1<Any?, Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        var changed = (changedArg as Number).toInt()
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        if ((changed and 0x93) != 146 || !composer.skipping) {
            val category = this.categories[index] as Category
            composer.startReplaceGroup(740652195)
            // Selection is by id, not by identity.
            val contains = this.selectedIds.contains(category.id)
            var rememberedState = composer.rememberedValue()
            if (rememberedState === Composer.Empty) {
                rememberedState = mutableStateOf(false)
                composer.updateRememberedValue(rememberedState)
            }
            @Suppress("UNCHECKED_CAST")
            val mutableState = rememberedState as MutableState<Boolean>
            val changedInputs = composer.changed(contains) or composer.changed(this.onCategorySelected) or
                composer.changedInstance(category) or composer.changed(this.onItemSelected)
            val isSelected = contains
            var rememberedClick = composer.rememberedValue()
            if (changedInputs || rememberedClick === Composer.Empty) {
                rememberedClick = ItemClickAction(isSelected, this.onCategorySelected, category, this.onItemSelected, 0)
                composer.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as () -> Unit
            var rememberedCallback = composer.rememberedValue()
            if (rememberedCallback === Composer.Empty) {
                rememberedCallback = ReportPayload(mutableState, 0)
                composer.updateRememberedValue(rememberedCallback)
            }
            val onFocus = rememberedCallback as ReportPayload
            composer.invokeComposable(0) {
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), Arrangement.Center, Alignment.CenterVertically) {
                    val name = category.name
                    val textStyle = MaterialTheme.typography.bodyMedium
                    val contentColor = ColorTokens.contentColor
                    Text(name, Modifier.weight(1.0f, true), contentColor, style = textStyle)
                    val backgroundColor = if (mutableState.value) ColorTokens.focusedColor else Color.Transparent
                    val shape = CircleShape
                    val background = Modifier.background(backgroundColor, shape)
                    val cardModifier = background.onFocusChanged(onFocus)
                        .border(if (mutableState.value) 3.dp else 0.dp, if (mutableState.value) ColorTokens.focusedColor else Color.Transparent, shape)
                    @Suppress("UNCHECKED_CAST")
                    Surface(
                        onClick, cardModifier,
                        colors = ClickableSurfaceDefaults.colors(
                            if (mutableState.value) ColorTokens.focusedColor
                            else if (isSelected) ColorTokens.selectedColor.copy(alpha = 0.2f) else ColorTokens.containerColor.copy(alpha = 0.4f),
                            if (mutableState.value) Color.Black else contentColor,
                        ),
                        content = ItemBatch(isSelected) as @Composable BoxScope.() -> Unit,
                    )
                }
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
