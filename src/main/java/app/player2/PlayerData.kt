/*
 * Holds what the player screen shows about the current playback: visibility flags, titles,
 * channel, artwork, stream flags and end state. It extends the data binding BaseObservable, so
 * listeners registered through addFeedItemListener hear of changes only when notifyChange or
 * notifyPropertyChanged is called. Plain assignments to its vars notify nobody. reset clears every
 * field and sends one change, and equals, hashCode and toString are written by hand over the
 * fields.
 */
package app.player2

import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext
import androidx.databinding.BaseObservable

class PlayerData : BaseObservable() {
    /**
     * Every field starts as false or null, and these are also the values that reset restores.
     */
    var showChannelListButton = false
    var showBackToLiveButton = false
    var showStartoverButton = false
    var showNextEpisodeButton = false
    var inTimeshift = false
    var backToLiveOnComplete = false
    var title: String? = null
    var subtitle: String? = null
    var synopsis: String? = null
    var locationContext: FeedItemLocationContext? = null
    var channel: Channel? = null
    var canSeekStream = false
    var canZap = false
    /**
     * The list reference given here is stored as is, and equals and hashCode use the list's own
     * content equality.
     */
    var artUris: List<String>? = null
    var resolutionHd = false
    var resolution4k = false
    var greenStreaming = false
    var locationPlaybackDisabled = false
    var isTrailer = false
    /** The playback came to its end (the player went back to idle after it had started). */
    var isPlaybackEnded = false
    /** The playing channel and the location flag under the names the TV player reads them by. */
    val currentChannel: Channel? get() = channel
    val isLocationPlaybackDisabled: Boolean get() = locationPlaybackDisabled

    /**
     * This compares all twenty fields. A field added to the class must also be added here, in
     * hashCode, in toString and in reset, or equal objects could differ.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else {
            // The is check smart-casts other, so the comparisons below read it as PlayerData.
            // Nullable fields compare with ==, so two nulls match.
            other is PlayerData
                    &&
                    showChannelListButton == other.showChannelListButton
                    &&
                    showBackToLiveButton == other.showBackToLiveButton
                    &&
                    showStartoverButton == other.showStartoverButton
                    &&
                    showNextEpisodeButton == other.showNextEpisodeButton
                    &&
                    inTimeshift == other.inTimeshift
                    &&
                    backToLiveOnComplete == other.backToLiveOnComplete
                    &&
                    title == other.title
                    &&
                    subtitle == other.subtitle
                    &&
                    synopsis == other.synopsis
                    &&
                    locationContext == other.locationContext
                    &&
                    channel == other.channel
                    &&
                    canSeekStream == other.canSeekStream
                    &&
                    canZap == other.canZap
                    &&
                    artUris == other.artUris
                    &&
                    resolutionHd == other.resolutionHd
                    &&
                    resolution4k == other.resolution4k
                    &&
                    greenStreaming == other.greenStreaming
                    &&
                    locationPlaybackDisabled == other.locationPlaybackDisabled
                    &&
                    isTrailer == other.isTrailer
                    &&
                    isPlaybackEnded == other.isPlaybackEnded
        }

    /**
     * Folds the fields in declaration order as result*31 + hash, with a null field counting as 0,
     * and Int overflow wraps silently. Boolean hashes are 1231 for true and 1237 for false, so two
     * false leading flags give 1237*31 + 1237 = 39584. Equal objects get equal hashes because the
     * same twenty fields feed both methods.
     */
    override fun hashCode() = showChannelListButton.hashCode().let { result ->
        result * 31 + showBackToLiveButton.hashCode()
    }.let { result ->
        result * 31 + showStartoverButton.hashCode()
    }.let { result ->
        result * 31 + showNextEpisodeButton.hashCode()
    }.let { result ->
        result * 31 + inTimeshift.hashCode()
    }.let { result ->
        result * 31 + backToLiveOnComplete.hashCode()
    }.let { result ->
        result * 31 + (title?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (subtitle?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (synopsis?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (locationContext?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (channel?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + canSeekStream.hashCode()
    }.let { result ->
        result * 31 + canZap.hashCode()
    }.let { result ->
        result * 31 + (artUris?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + resolutionHd.hashCode()
    }.let { result ->
        result * 31 + resolution4k.hashCode()
    }.let { result ->
        result * 31 + greenStreaming.hashCode()
    }.let { result ->
        result * 31 + locationPlaybackDisabled.hashCode()
    }.let { result ->
        result * 31 + isTrailer.hashCode()
    }.let { result ->
        result * 31 + isPlaybackEnded.hashCode()
    }


    /**
     * Nullable fields print as the word null through the string templates.
     */
    override fun toString(): kotlin.String {
        return "PlayerData(" +
                "showChannelListButton=$showChannelListButton, " +
                "showBackToLiveButton=$showBackToLiveButton, " +
                "showStartoverButton=$showStartoverButton, " +
                "showNextEpisodeButton=$showNextEpisodeButton, " +
                "inTimeshift=$inTimeshift, " +
                "backToLiveOnComplete=$backToLiveOnComplete, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "synopsis=$synopsis, " +
                "locationContext=$locationContext, " +
                "channel=$channel, " +
                "canSeekStream=$canSeekStream, " +
                "canZap=$canZap, " +
                "artUris=$artUris, " +
                "resolutionHd=$resolutionHd, " +
                "resolution4k=$resolution4k, " +
                "greenStreaming=$greenStreaming, " +
                "locationPlaybackDisabled=$locationPlaybackDisabled, " +
                "isTrailer=$isTrailer" +
                ")"
    }

    /**
     * This is the same as reset, including its single change notification.
     */
    fun resetPlayerState() = reset()

    /** Follows the changes of the state (the item that plays). */
    fun addFeedItemListener(listener: androidx.databinding.Observable.OnPropertyChangedCallback) = addOnPropertyChangedCallback(listener)

    /**
     * Pass the same callback instance that was given to addFeedItemListener to stop its updates.
     */
    fun removeFeedItemListener(listener: androidx.databinding.Observable.OnPropertyChangedCallback) = removeOnPropertyChangedCallback(listener)

    /**
     * Restores every field to its declared initial value. The order of the assignments does not
     * matter because no setter notifies, and observers learn of the reset only through the final
     * notifyChange.
     */
    fun reset() {
        showChannelListButton = false
        showBackToLiveButton = false
        showStartoverButton = false
        showNextEpisodeButton = false
        this.inTimeshift = false
        this.backToLiveOnComplete = false
        this.title = null
        this.subtitle = null
        this.synopsis = null
        this.channel = null
        this.locationContext = null
        this.canSeekStream = false
        this.canZap = false
        this.artUris = null
        this.resolutionHd = false
        this.resolution4k = false
        this.greenStreaming = false
        this.locationPlaybackDisabled = false
        this.isTrailer = false
        this.isPlaybackEnded = false
        // notifyChange reports all properties at once. It runs last, so any listener that reads
        // the object sees only cleared values.
        notifyChange()
    }
}
