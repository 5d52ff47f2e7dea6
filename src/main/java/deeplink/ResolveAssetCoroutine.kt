package deeplink

import com.alrelio.raltetro.deeplink.network.DeepLinkResponse
import app.deeplink.DeepLinkServiceProvider
import app.network.LoadResult

/**
 * Resolves the asset of a deep link through the deep link service.
 */
@Suppress("RedundantSuspendModifier")
internal class ResolveAssetCoroutine(
    val manager: DeepLink
) {

    /**
     * There is no else branch, so these two must cover every DeepLink subtype. A new subtype fails
     * to compile here until it is handled.
     */
    @Suppress("MoveVariableDeclarationIntoWhen")
    suspend fun invokeSuspend(): LoadResult<DeepLinkResponse> {

        // Get response from the server
        return when (manager) {
            is ValueDeepLink -> DeepLinkServiceProvider.getDeepLinkAsset(
                manager
            )
            is UriDeepLink -> DeepLinkServiceProvider.getDeepLinkData(
                manager
            )
        }

    }

}
