package browse

/** What RefreshCoroutine resets of a provider (its last kind); no file holds its body. */
interface ProviderStateStore {
    suspend fun resetProvider(providerId: Long)
}
