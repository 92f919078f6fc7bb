package app.chip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.CategoryEntryRow
import app.theme.ColorTokens
import browse2.VodCategoryOption

/**
 * A VOD category option of a list as a button with rounded corners holding the option's row ([CategoryEntryRow],
 * TvComposableContent 3): its click runs the option's, then [itemContent] (CallbackAction 2, the `LambdaAction` the
 * piece names), its long press, when the option has one, likewise (CallbackAction 1). The button kind of the first
 * commit's LazyItemRenderer (the merged item bodies; the file stays out), moved unchanged, its Compose calls by their
 * names (`ArrowIcons.Button` the TV clickable surface, `ButtonColors2` its shape, `ButtonDefaults` its colours, border
 * and scale). No built list draws it (its caller is lost).
 */
class CategoryOptionItem(
    val items: List<*>,
    val itemContent: () -> Unit,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val lazyItemScope2 = obj as LazyItemScope
        val iIntValue3 = (obj2 as Number).toInt()
        val composerA2 = obj3 as Composer
        val iIntValue4 = (obj4 as Number).toInt()
        var i2 = iIntValue4
        if ((iIntValue4 and 6) == 0) {
            i2 = i2 or if (composerA2.changed(lazyItemScope2)) 4 else 2
        }
        if ((iIntValue4 and 48) == 0) {
            i2 = i2 or if (composerA2.changed(iIntValue3)) 32 else 16
        }
        if ((i2 and 147) != 146 || !composerA2.skipping) {
            val vodCategoryOption = this.items[iIntValue3] as VodCategoryOption
            composerA2.startReplaceGroup(-501156847)
            val voidAction = vodCategoryOption.onLongClick
            val composerEmptyA = Composer.Empty
            val voidAction2 = this.itemContent
            var voidAction3: (() -> Unit)? = null
            if (voidAction == null) {
                composerA2.startReplaceGroup(-500985574)
                composerA2.endReplaceGroup()
            } else {
                composerA2.startReplaceGroup(-500985573)
                val zF = composerA2.changed(voidAction) or composerA2.changed(voidAction2)
                var objP = composerA2.rememberedValue()
                if (zF || objP === composerEmptyA) {
                    objP = CallbackAction(1, voidAction, voidAction2)
                    composerA2.updateRememberedValue(objP)
                }
                voidAction3 = objP as () -> Unit
                composerA2.endReplaceGroup()
            }
            val cornerShape = RoundedCornerShape(14.dp)
            val buttonColors2 = ClickableSurfaceShape(cornerShape, cornerShape, cornerShape, cornerShape, cornerShape)
            val j = ColorTokens.containerColor
            val j2 = ColorTokens.focusedContainerColor
            val buttonColorB = composerA2.invokeComposable(0) { ClickableSurfaceDefaults.colors(j, focusedContainerColor = j2) }
            val buttonConfigA = composerA2.invokeComposable(0) {
                ClickableSurfaceDefaults.border(focusedBorder = Border(BorderStroke(2.dp, ColorTokens.borderColor), shape = RoundedCornerShape(14.dp)))
            }
            val buttonSpacingD = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
            val zF2 = composerA2.changed(vodCategoryOption) or composerA2.changed(voidAction2)
            var objP2 = composerA2.rememberedValue()
            if (zF2 || objP2 === composerEmptyA) {
                objP2 = CallbackAction(2, vodCategoryOption, voidAction2)
                composerA2.updateRememberedValue(objP2)
            }
            @Suppress("UNCHECKED_CAST")
            val voidAction4 = objP2 as () -> Unit
            @Suppress("UNCHECKED_CAST")
            val composableD = CategoryEntryRow(3, vodCategoryOption) as @Composable BoxScope.() -> Unit
            composerA2.invokeComposable(0) {
                Surface(voidAction4, Modifier, voidAction3, shape = buttonColors2, colors = buttonColorB, border = buttonConfigA, scale = buttonSpacingD, content = composableD)
            }
            composerA2.endReplaceGroup()
        } else {
            composerA2.skipToGroupEnd()
        }
        return Unit
    }
}
