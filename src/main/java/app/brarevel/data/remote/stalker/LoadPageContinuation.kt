/*
 * Fixes one page number, so a page fetch needs only context, profile and token. The call is
 * delegated to the client's portal API.
 */
package app.brarevel.data.remote.stalker

class LoadPageContinuation(
    private val outer: StalkerCategoryClient,
    private val page: Int
) : suspend (StalkerRequestContext?, StalkerProfile?, String?) -> StalkerCategoryPage {

    override suspend fun invoke(context: StalkerRequestContext?, profile: StalkerProfile?, token: String?): StalkerCategoryPage =
        (StalkerCategoryClient.portalApi(outer) as StalkerPortalApi).loadPage(context, profile, token, page)
}
