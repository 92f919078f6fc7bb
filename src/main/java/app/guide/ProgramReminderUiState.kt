/*
 * Holds the reminder status of one program, identified by provider, channel, title and start time.
 */
package app.guide

data class ProgramReminderUiState(
    val providerId: Long = 0,
    val channelId: String = "",
    val programTitle: String = "",
    val programStartTime: Long = 0,
    val isScheduled: Boolean = false,
    val isLoading: Boolean = false,
) {
    /**
     * True only when all four identity fields match; isScheduled and isLoading are ignored. The
     * argument order differs from the field order.
     */
    fun matches(
        providerId: Long,
        programStartTime: Long,
        channelId: String,
        programTitle: String,
    ): Boolean {
        return this.providerId == providerId &&
                this.channelId == channelId &&
                this.programTitle == programTitle &&
                this.programStartTime == programStartTime
    }

    companion object {
        /**
         * Moves the state to a new program identity with isLoading set, carrying the old
         * isScheduled over until a fresh result replaces it.
         */
        fun copyForProvider(
            state: ProgramReminderUiState,
            providerId: Long,
            channelId: String,
            programTitle: String,
            programStartTime: Long,
        ): ProgramReminderUiState {
            return ProgramReminderUiState(
                providerId = providerId,
                channelId = channelId,
                programTitle = programTitle,
                programStartTime = programStartTime,
                isScheduled = state.isScheduled,
                isLoading = true,
            )
        }
    }
}
