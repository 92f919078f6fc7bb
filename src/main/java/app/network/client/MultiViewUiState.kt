package app.network.client

import okhttp3.Interceptor
import okhttp3.Response

/** The interceptor that [ClientConfigurator] puts first on each client it builds: the request goes on as it is. */
internal object MultiViewUiState : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
