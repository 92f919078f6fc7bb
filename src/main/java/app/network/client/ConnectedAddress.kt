/*
 * Holds an immutable hostname and port, with an InetAddress that may be null.
 */
package app.network.client

import java.net.InetAddress

data class ConnectedAddress(
    val hostname: String,

    val port: Int,

    val address: InetAddress?,

)
