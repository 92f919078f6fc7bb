package app.brarevel.multiview

/**
 * The slot counts and pressure the performance policy last reported, with its [summary]
 * (HomeViewModel.buildSlotStatus).
 */
data class SlotStatus(
    val activeSlots: Int = 0,
    val bufferingSlots: Int = 0,
    val errorSlots: Int = 0,
    val pressureLevel: ThermalStatus = ThermalStatus.UNKNOWN,
    val reason: String? = null,
    val summary: String = "",
) {
    companion object {
        /** [status] with the given values; a set bit i of [mask] keeps the current value of field i. */
        @JvmStatic
        fun copyWithMask(
            status: SlotStatus, activeSlots: Int, bufferingSlots: Int, errorSlots: Int,
            pressureLevel: ThermalStatus?, reason: String?, summary: String?, mask: Int,
        ) = SlotStatus(
            if (mask and 1 != 0) status.activeSlots else activeSlots,
            if (mask and 2 != 0) status.bufferingSlots else bufferingSlots,
            if (mask and 4 != 0) status.errorSlots else errorSlots,
            if (mask and 8 != 0) status.pressureLevel else pressureLevel ?: status.pressureLevel,
            if (mask and 16 != 0) status.reason else reason,
            if (mask and 32 != 0) status.summary else summary ?: status.summary,
        )
    }
}
