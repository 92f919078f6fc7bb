package app.network.client

/** The last seen [status] of one address, and when it was seen ([checkedAtMs], from the store's clock). */
internal data class HealthRecord(
    val status: HealthStatus,
    val checkedAtMs: Long,
)
