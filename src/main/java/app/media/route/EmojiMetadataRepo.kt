package app.media.route

/**
 * The holder of the shared HTTP client and the address health store that [app.network.client.ClientConfigurator]
 * derives a client from (written from it: no file makes one).
 */
class EmojiMetadataRepo(
    val clientFactory: Any,
    val healthStore: Any,
)
