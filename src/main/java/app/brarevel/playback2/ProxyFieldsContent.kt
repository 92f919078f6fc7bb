package app.brarevel.playback2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.brarevel.compose.invokeComposable
import app.brarevel.fields.SettingsFields

/**
 * Case 10 of the R8-merged [LiveSourceComposables], moved out unchanged: a Stalker portal's HTTP proxy, its host
 * ([first], changes to [second]) over its port ([third], changes to [fourth], a number keyboard). The provider
 * setup's Stalker form (sync4/AdvancedSettings) draws it while its proxy is on.
 */
@Suppress("UNCHECKED_CAST")
class ProxyFieldsContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val branch: Int
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            10 -> {
                val composer = p2 as Composer
                // This branch does no skip check and recomposes on every call.
                composer.invokeComposable(0) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    SettingsFields.textField(
                        first as String, second as Function1<Any?, Any?>, "Proxy host", null, false, null, null,
                        composer, 384, 120
                    )
                    // The port field is given K.U_2(0, 3, 0, 123) and different change flags from
                    // the host field.
                    SettingsFields.textField(
                        third as String, fourth as Function1<Any?, Any?>, "Proxy port", null, false, KeyboardOptions(keyboardType = KeyboardType.Number), null,
                        composer, 196992, 88
                    )
                }
                }
                return Unit
            }
        }
        return Unit
    }
}
