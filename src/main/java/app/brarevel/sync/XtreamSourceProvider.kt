package app.brarevel.sync

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import app.brarevel.data.local.entity.ProviderEntity
import app.brarevel.data.remote.xtream.XtreamApi
import network.networkProfile
import providers.xtreamSettings

internal class LocalValueContent(
    private val localValue: S0.U0,
    private val color: Long,
    private val enabled: Boolean,
    private val element: r0.p_2,
    private val state: V.m_2,
) {
    @Composable
    fun Content() {
        // The local value is visible only inside this block while the content is drawn.
        CompositionLocalProvider(S0.p0_2.s provides localValue) {
            V.d_2(color, enabled, element, state).invoke(currentComposer, 0)
        }
    }
}
