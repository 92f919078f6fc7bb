package app.brarevel.multiview

/**
 * What the user's plan allows in multiview: [isPremium], [isTrial] and how many screens may play at
 * once ([maxSplitSlots]). The app has no billing client, so the state is always [UNPAID]: neither
 * premium nor trial, and no more than two screens, as the premium notice tells the user.
 */
data class MultiViewMonetizationState(
    val isPremium: Boolean,
    val isTrial: Boolean,
    val maxSplitSlots: Int,
) {
    companion object {
        /** Screens that play without Premium. */
        const val FREE_SPLIT_SLOTS = 2

        val UNPAID = MultiViewMonetizationState(isPremium = false, isTrial = false, maxSplitSlots = FREE_SPLIT_SLOTS)
    }
}
