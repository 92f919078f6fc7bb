package app.network.client

/** Whether the last connection through an address succeeded or failed. */
internal enum class HealthStatus {
    HEALTHY,
    FAILED,
}
