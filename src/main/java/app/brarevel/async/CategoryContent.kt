/*
 * Draws one category entry for a TV list as a composable lambda: a full-width row holding a
 * weighted column with an icon-and-badge line, the category name, and a status line under it. Both
 * kinds build the same layout from item and differ only in which flags pick the badge, the status
 * string and its colour. When shouldExecute reports nothing to redo, the body is skipped with
 * skipToGroupEnd so the earlier output stays. The composer and changed flags arrive untyped
 * through Function3 and are cast before use.
 */
package app.brarevel.async

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.playback2.shouldExecute

/**
 * Content of a category entry: type icon, name and a status line.
 * [kind] 0 shows the hidden state, any other value the parental status.
 */
class CategoryContent(@JvmField val item: CategoryControlItem, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * scope is not read; composerArg must be a Composer and changedArg an Int, or the casts throw
     * ClassCastException.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // The low bit of changed and a test on bits 0x11 are handed to shouldExecute; when
                // it returns false the else branch calls skipToGroupEnd instead of emitting
                // children, so the row keeps what was drawn last time.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Modifier
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val endPadding = 16f
                    // This padding overload takes horizontal then vertical, so the row gets 18dp
                    // at the sides and 16dp at top and bottom; the same 16 later pads the column's
                    // end.
                    val rowModifier = fullWidth.padding(18.dp, endPadding.dp)
                    val rowArrangement = Arrangement.SpaceBetween
                    val centerVertically = Alignment.CenterVertically
                    val item = this.item
                    // hidden is read once and drives the badge, the status string and the status
                    // colour below, so all three agree within one composition.
                    val hidden = item.isHidden
                    composer.invokeComposable(0) { Row(rowModifier, rowArrangement, centerVertically) {
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // weight(1f, fill = true) makes the column take the width the row leaves, and
                    // the end padding keeps its text 16dp off the row's right edge.
                    val columnModifier = Modifier.weight(1.0f, true).padding(end = endPadding.dp)
                    Column(columnModifier, Arrangement.spacedBy(6.dp), Alignment.Start) {
                    // The inner row uses plain Modifier, so it is only as wide as the icon and
                    // badge, with 10dp between them.
                    Row(modifier, Arrangement.spacedBy(10.dp), centerVertically) {
                    CategoryTypeIcon.draw(item.category.type, composer, 0)
                                        if (hidden) {
                        // Each branch opens a replace group with its own key and the shared
                        // endReplaceGroup closes whichever one opened; distinct keys let Compose
                        // tell the badge branch from the empty one when hidden changes.
                        composer.startReplaceGroup(1316530823)
                        val badge = stringResource(2131756278)
                        val badgeStyle = MaterialTheme.typography.bodySmall
                        Text(badge, color = Color(4286493183L), style = badgeStyle)
                    } else {
                        composer.startReplaceGroup(1293081617)
                    }
                    composer.endReplaceGroup()
                    }
                    val name = item.category.name
                    val titleStyle = MaterialTheme.typography.titleMedium
                    // The name is limited to one line with an ellipsis, so a long name cannot push
                    // the status line further down.
                    Text(name, color = MaterialTheme.colorScheme.onSurface, overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle)
                    }
                    val groupKey: Int
                    val statusRes: Int
                    if (hidden) {
                        groupKey = 2118457874
                        statusRes = 2131756780
                    } else {
                        groupKey = 2118552052
                        statusRes = 2131756382
                    }
                    // A hidden item gets one status string and any other item a second one, both
                    // read through stringResource.
                    val status = stringResource(statusRes)
                    val statusStyle = MaterialTheme.typography.labelLarge
                    val statusColor: Color
                    // A hidden status reuses the fixed colour of the badge, otherwise the theme's
                    // onSurface; the empty group in the hidden branch still keeps group starts and
                    // ends balanced.
                    if (hidden) {
                        composer.startReplaceGroup(1453819816)
                        composer.endReplaceGroup()
                        statusColor = Color(4286493183L)
                    } else {
                        composer.startReplaceGroup(1453821376)
                        statusColor = MaterialTheme.colorScheme.onSurface
                        composer.endReplaceGroup()
                    }
                    Text(status, color = statusColor, style = statusStyle)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = Modifier
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val endPadding = 16f
                    val rowModifier = fullWidth.padding(18.dp, endPadding.dp)
                    val rowArrangement = Arrangement.SpaceBetween
                    val centerVertically = Alignment.CenterVertically
                    val item = this.item
                    // category is read once here and used for the adult badge, the name and the
                    // status choice.
                    val category: Category = item.category
                    composer.invokeComposable(0) { Row(rowModifier, rowArrangement, centerVertically) {
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val columnModifier = Modifier.weight(1.0f, true).padding(end = endPadding.dp)
                    Column(columnModifier, Arrangement.spacedBy(6.dp), Alignment.Start) {
                    Row(modifier, Arrangement.spacedBy(10.dp), centerVertically) {
                    CategoryTypeIcon.draw(item.category.type, composer, 0)
                    // An adult category gets a one-line badge in the theme's error colour; other
                    // categories emit only an empty group.
                    if (category.isAdult) {
                        composer.startReplaceGroup(-1262525158)
                        val badge = stringResource(2131755875)
                        val badgeStyle = MaterialTheme.typography.bodySmall
                        Text(badge, color = MaterialTheme.colorScheme.error, overflow = TextOverflow.Ellipsis, maxLines = 1, style = badgeStyle)
                    } else {
                        composer.startReplaceGroup(-1282925576)
                    }
                    composer.endReplaceGroup()
                    }
                    val name = category.name
                    val titleStyle = MaterialTheme.typography.titleMedium
                    Text(name, color = MaterialTheme.colorScheme.onSurface, overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle)
                    }
                    val adult = category.isAdult
                    val isProtected = item.isProtected
                    val groupKey: Int
                    val statusRes: Int
                    // Adult takes precedence over protected: an item that is both shows the adult
                    // string, only a non-adult protected item gets the protected one, and an item
                    // with neither flag gets the third.
                    if (adult) {
                        groupKey = 539335949
                        statusRes = 2131756277
                    } else if (isProtected) {
                        groupKey = 539339208
                        statusRes = 2131756279
                    } else {
                        groupKey = 539341930
                        statusRes = 2131756280
                    }
                    val status = stringResource(statusRes)
                    val statusStyle = MaterialTheme.typography.labelLarge
                    val statusColor: Color
                    // The colour follows the same precedence as the string: error for adult, the
                    // fixed colour for protected only, onSurfaceVariant otherwise; for example
                    // adult false and isProtected true yields the fixed colour.
                    if (category.isAdult) {
                        composer.startReplaceGroup(539349589)
                        statusColor = MaterialTheme.colorScheme.error
                        composer.endReplaceGroup()
                    } else if (isProtected) {
                        composer.startReplaceGroup(539351073)
                        composer.endReplaceGroup()
                        statusColor = Color(4286493183L)
                    } else {
                        composer.startReplaceGroup(539353376)
                        statusColor = MaterialTheme.colorScheme.onSurfaceVariant
                        composer.endReplaceGroup()
                    }
                    Text(status, color = statusColor, style = statusStyle)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
