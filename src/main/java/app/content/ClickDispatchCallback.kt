/*
 * Defers one of two actions behind a no-argument function, chosen by an integer kind set at
 * construction. Kind 1 builds a LocalFeedRepository from a Context and a BundleMap. Kind 0 opens a
 * hub described by a HubConfig, using the clicked view's context. The untyped first and second
 * fields are cast back in invoke, so each kind must be built with matching argument types.
 */
package app.content

import android.content.Context
import android.view.View
import app.feed10.HubConfig
import app.feed7.LocalFeedRepository
import app.service.AppRouter
import com.alrelio.raltetro.base.data.model.BundleMap

class ClickDispatchCallback : () -> Any? {

    private val kind: Int

    private val first: Any

    private val second: Any

    constructor(kind: Int, first: Any, second: Any) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(tileViews: TileViews, first: View, second: HubConfig) {
        kind = 0
        this.first = first
        this.second = second
    }

    override fun invoke(): Any? {

        when(kind) {

            // Kind 1 returns the new repository. Kind 0 and any other kind fall through and return
            // Unit.
            1 -> return LocalFeedRepository(first as Context, second as BundleMap)

            0 -> (second as HubConfig).let {
                TileViews.openHub(
                        (first as View).context,
                        it.hubId,
                        null,
                        null,
                        AppRouter.instance.getOptions(it.feedItem)?.getImageUrl(
                            context = first.context,
                            imageAssetId = it.feedItem?.id,
                            imageWidth = 400,
                            imageHeight = 300,
                            imageVariant = true
                        ),
                        it.endpoint,
                        it.feedItem)
            }

        }

        return Unit

    }

}
