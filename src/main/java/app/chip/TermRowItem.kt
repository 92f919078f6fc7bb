package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.IconButton
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.search.SearchClickAction
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui4.iconContent

/**
 * A term of a list (a recent search term, say) as a row: the term on a faint rounded background, then an icon button
 * (`FloatFormatter.iconContent`) whose click hands the term to the list's callback (SearchClickAction 1): the last
 * kind of the first commit's CatalogItemRenderer (the merged item bodies; the file stays out), moved unchanged, its
 * hand-emitted box and row drawn as the Box and Row they compile from, its Compose calls by their names
 * (`ArrowIcons.IconButton` the TV icon button; the row's faint colour, `BorderSpec.baseColor` at 6 %, the primary text
 * colour so). No built list draws it (its caller is lost).
 */
class TermRowItem(
    val onItemClick: Function1<Any?, Any?>,
    val items: List<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val lazyItemScope6 = obj as LazyItemScope
        val iIntValue11 = (obj2 as Number).toInt()
        val composerA6 = obj3 as Composer
        val iIntValue12 = (obj4 as Number).toInt()
        var i6 = iIntValue12
        if ((iIntValue12 and 6) == 0) {
            i6 = i6 or if (composerA6.changed(lazyItemScope6)) 4 else 2
        }
        if ((iIntValue12 and 48) == 0) {
            i6 = i6 or if (composerA6.changed(iIntValue11)) 32 else 16
        }
        if ((i6 and 147) != 146 || !composerA6.skipping) {
            val str = this.items[iIntValue11] as String
            composerA6.startReplaceGroup(-1011820694)
            val function16 = this.onItemClick
            // The search action is rebuilt when the callback or the string value changes.
            val zF6 = composerA6.changed(function16) or composerA6.changed(str)
            var objP6 = composerA6.rememberedValue()
            if (zF6 || objP6 === Composer.Empty) {
                objP6 = SearchClickAction(function16, str, 1)
                composerA6.updateRememberedValue(objP6)
            }
            @Suppress("UNCHECKED_CAST")
            val voidAction = objP6 as () -> Unit
            composerA6.invokeComposable(0) {
                val modifierE = Modifier.fillMaxWidth(1.0f)
                // The row background is the base colour at 6% alpha, on a rounded shape with radius 12.
                val jB = AppColors.TextPrimary.copy(alpha = 0.06f)
                val f = 12.dp
                val modifierW = modifierE.background(jB, RoundedCornerShape(f)).padding(14.dp, 10.dp)
                Box(modifierW, Alignment.TopStart) {
                    Row(Modifier.fillMaxWidth(1.0f), Arrangement.spacedBy(f), Alignment.CenterVertically) {
                        val textStyle = MaterialTheme.typography.bodyMedium
                        val j = AppColors.TextPrimary
                        // With a weight of 1 and fill enabled, the text takes all width left over after the icon button.
                        Text(str, Modifier.weight(1.0f, true), j, style = textStyle)
                        @Suppress("UNCHECKED_CAST")
                        IconButton(voidAction, content = iconContent as @Composable BoxScope.() -> Unit)
                    }
                }
            }
            composerA6.endReplaceGroup()
        } else {
            composerA6.skipToGroupEnd()
        }
        return Unit
    }
}
