package app.playback

import app.brarevel.domain.model.ProviderType
import kotlinx.coroutines.flow.update

/**
 * Looks up the provider for [providerId] and writes its name and type label into
 * [providerUiState]. Does nothing if the provider is not found.
 */
internal suspend fun ProviderNameUpdate(vm: PlayerViewModel, providerId: Long) {
    // A missing provider leaves the current name and label unchanged rather than clearing them.
    val provider = vm.providerRepository.getProvider(providerId) ?: return
    vm.providerUiState.update { state ->
        state.copy(
            providerName = provider.name,
            providerTypeLabel = when (provider.type) {
                // The when has no else branch, so adding a ProviderType fails to compile until it
                // gets a label here.
                ProviderType.XTREAM_CODES -> "Xtream Codes"
                ProviderType.M3U -> "M3U Playlist"
                ProviderType.STALKER_PORTAL -> "Stalker/MAG Portal"
                ProviderType.JELLYFIN -> "Jellyfin"
            }
        )
    }
}
