package com.alrelio.player.common.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What is shown of one section of a played item: its titles and images, where it starts and how
 * long it lasts, the recording margins around it and whether it may not be played at the location.
 */
@Parcelize
data class ContentMetadata(
    val title: String?,
    val subtitle: String?,
    val imageUrls: List<String>,
    val sectionStartAbsoluteTime: Long,
    val sectionDuration: Long,
    val startMarginDuration: Long,
    val startMarginOffset: Long,
    val endMarginDuration: Long,
    val endMarginOffset: Long,
    val locationPlaybackDisabled: Boolean
) : Parcelable {
    class Builder {
        var title: String? = null
        var subtitle: String? = null
        var imageUrls: List<String> = emptyList()
        var sectionStartAbsoluteTime = 0L
        var sectionDuration = 0L
        var startMarginDuration = 0L
        var startMarginOffset = 0L
        var endMarginDuration = 0L
        var endMarginOffset = 0L
        var locationPlaybackDisabled = false

        fun build() = ContentMetadata(
            title, subtitle, imageUrls, sectionStartAbsoluteTime, sectionDuration, startMarginDuration,
            startMarginOffset, endMarginDuration, endMarginOffset, locationPlaybackDisabled
        )
    }
}
