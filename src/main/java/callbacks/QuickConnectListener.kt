package callbacks

/**
 * Told one step of a Jellyfin Quick Connect sign-in: the code the user approves on the server, or a
 * status message once the sign-in went through.
 */
typealias QuickConnectListener = (String) -> Unit
