/*
 * Renders one of two Compose layouts, chosen by the type field, which is fixed by the constructor
 * that built the object. Type 0 is a numbered row with a channel name and up to two tag chips. Any
 * other type is a column with a title, a text field bound to a mutable string state, and a
 * subtitle. The shared fields are read differently in each branch: value must be a Channel for
 * type 0 and a nullable Int for type 1, and state must hold a Boolean for type 0 and a String for
 * type 1.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors
import chips.Chips
import components.CustomTextField

// type 0: content of a channel row surface; type 1: content of the premium dialog
class ChannelContentLambda2 : (Any?, Composer, Int) -> Unit {
    /**
     * Set only by the constructors: 0 by the Channel overload and 1 by the Int? overload. Invoke
     * treats any value other than 0 the same as 1.
     */
    val type: Int
    /**
     * In type 0 this is the row label, zero-padded to at least two digits, so 7 shows as "07" and
     * 123 stays "123". In type 1 it is the subtitle used when value is null.
     */
    val number: Int
    /**
     * Typed Any? because it holds a Channel for type 0 and an Int? for type 1. Invoke casts it per
     * branch, so a value of the wrong kind throws ClassCastException.
     */
    val value: Any?
    val isActive: Boolean
    /**
     * Type 0 casts state.value to Boolean, and type 1 casts the state itself to
     * MutableState<String>. A state of the wrong kind fails at that cast.
     */
    val state: State<*>

    constructor(number: Int, value: Channel, isActive: Boolean, state: State<*>) {
        this.type = 0
        this.number = number
        this.value = value
        this.isActive = isActive
        this.state = state
    }

    /**
     * The parameter order and types differ from the Channel constructor, so Kotlin resolves the
     * two overloads by argument types.
     */
    constructor(state: State<*>, isActive: Boolean, value: Int?, number: Int) {
        this.type = 1
        this.state = state
        this.isActive = isActive
        this.value = value
        this.number = number
    }

    /**
     * The when checks type on every invocation, and p1 is not read in either branch.
     */
    override fun invoke(p1: Any?, composer: Composer, flags: Int) = composer.invokeComposable(0) {
        when (type) {
            0 -> {
                val modifier: Modifier = Modifier
                val padded = modifier.fillMaxWidth(1.0f)
                val spacing = 10f
                val paddedInner = padded.padding(horizontal = 16.dp, vertical = spacing.dp)
                Row(paddedInner, horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalAlignment = Alignment.CenterVertically) {
                    val label = number.toString().padStart(2, '0')
                    val textStyle2 = MaterialTheme.typography.labelSmall.copy(fontSize = 13.sp)
                    val baseColor = Color.White
                    val fadedColor = baseColor.copy(alpha = 0.72f)
                    // The fixed 32dp width with end alignment keeps labels of different lengths
                    // right-aligned to the same edge on every row.
                    Text(label, modifier.width(32.dp), color = fadedColor, textAlign = TextAlign.End, style = textStyle2)
                    val channel = value as Channel
                    val name = channel.name
                    val textStyle3 = MaterialTheme.typography.bodyLarge.copy(fontSize = 17.sp)
                    val stateValue: State<*> = state
                    // The name's overflow mode depends on state: clipped when the Boolean is true,
                    // ellipsised otherwise, so a focused row can show its full name differently
                    // from an unfocused one.
                    val overflow = if (stateValue.value as Boolean) TextOverflow.Clip else TextOverflow.Ellipsis
                    // The weight gives the name all the width left after the label, the spacing
                    // and any chips. A long name therefore reaches its edge, and the chosen
                    // overflow mode applies there.
                    val borderPadded = Modifier.weight(1.0f, true)
                    Text(name, borderPadded, color = baseColor, overflow = overflow, softWrap = false, maxLines = 1, style = textStyle3)
                    if (isActive) {
                        Chips.Tag(stringResource(2131755928), null, AppColors.Accent)
                    }
                    // The second badge depends on a flag of the channel itself, independent of
                    // isActive, so a row can show both.
                    if (channel.catchUpSupported) {
                        Chips.Tag(stringResource(2131755898), null, AppColors.Highlight, Color.Black)
                    }
                }
            }
            else -> {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
                    val title = stringResource(2131756763)
                    Text(title, color = AppColors.TextPrimary, style = MaterialTheme.typography.bodyMedium)
                    @Suppress("UNCHECKED_CAST")
                    val current = state as MutableState<String>
                    val text = current.value
                    // Keyed on current, so the same setter lambda is reused across recompositions
                    // until a different state object arrives. Each keystroke writes into that
                    // state, and reading current.value above lets the column pick up the new text.
                    val next = remember(current) { { entered: String -> current.value = entered } }
                    CustomTextField(text, next, stringResource(2131756764))
                    val active = isActive
                    // When inactive the subtitle comes from a fixed string resource and is
                    // tinted with a warning-style color instead of the secondary text colour.
                    val subtitle = if (active) ((value as Int?) ?: this@ChannelContentLambda2.number).toString() else stringResource(2131756765)
                    Text(subtitle, color = if (active) AppColors.TextSecondary else Color(4294937216L), style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
