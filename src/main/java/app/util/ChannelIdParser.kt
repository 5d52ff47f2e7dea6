package app.util

import android.net.Uri
import app.metadata.MetadataSource

object ChannelIdParser {
    /**
     * An asset id such as "channel://post/0" as a metadata source: its authority is the URI's
     * host, and its scheme names the kind of provider.
     */
    @JvmStatic
    fun parse(id: String): AssetId = AssetId(id)

    /** A numeric or other id, read as its text. */
    @JvmStatic
    fun parse(id: Any): AssetId = AssetId(id.toString())

    class AssetId(override val id: String) : MetadataSource {
        private val uri: Uri = Uri.parse(id)

        override val authorityId: String? get() = uri.host

        fun scheme(): String? = uri.scheme
    }
}
