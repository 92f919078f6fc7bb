/*
 * Pairs a base guide request with a list of provider ids.
 */
package app.guide

data class CombinedGuideRequest(
    val request: GuideBaseRequest,
    val providerIds: List<Long>
)
