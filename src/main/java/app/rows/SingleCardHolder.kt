/*
 * Single-program header row: bindHeader registers an ObjectResult with the card presenter and
 * attaches this holder as its view. Details arrive in showFeedItemDetails, which fills the shared
 * layout, an expiry line for recordable locations and a status line built from the current,
 * previous and next locations. refresh detaches the view on recycle, so the next bindHeader
 * registers again. Progress and error callbacks do nothing.
 */
package app.rows

import android.view.View
import android.widget.TextView
import app.card.ProgramLabels
import app.net.Callbacks
import app.net.ObjectResult
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.data.model.FeedItemLocationAll
import com.alrelio.raltetro.base.data.model.Location
import com.alrelio.raltetro.base.data.model.ParentalGuidance
import com.alrelio.raltetro.base.data.model.PlaybackUrl
import com.alrelio.raltetro.ui.card.ButtonsBarView
import app.feed10.ScheduleTimeFormatter

class SingleCardHolder(itemView: View, private val cardSinglePresenter: Callbacks) : CardDetailViewHolder(itemView) {
    /**
     * Per-holder state; its view-attached flag keeps bindHeader from registering twice while the
     * view is attached.
     */
    val cardPresenterState: ObjectResult  = ObjectResult()

    /**
     * The labels and buttons bar are looked up on first use and may be null, in which case that
     * part of the update is skipped.
     */
    private val expiryLabelLazy = lazy { itemView.findViewById<TextView?>(R.id.card_type_expiration_availability_broadcast_time) }
    private val locationLabelLazy = lazy { itemView.findViewById<TextView?>(R.id.status_text) }
    private val buttonsBarLazy = lazy { itemView.findViewById<ButtonsBarView?>(R.id.card_main_episode_buttons) }

    override fun showProgress() {

    }

    override fun hideProgress() {

    }

    override fun showFeedItemDetails(
            guidance: ParentalGuidance?,
            languages: List<String>?,
            subtitle: String?,
            synopsis: String?,
            genres: List<String>?,
            cast: List<String>?,
            copyright: String?,
            credits: String?,
            url: PlaybackUrl?,
            location: FeedItemLocationAll?,
            previousLocation: FeedItemLocationAll?,
            nextLocation: FeedItemLocationAll?,
            locations: List<Location>?,
            hasContextMenu: Boolean,
            title: String?,
            genreNames: List<String>?,
            providerId: List<String>?,
            rating: Int?) {

        // The context menu flag is always passed as true here, whatever hasContextMenu says.
        bindDetails(guidance, languages, subtitle, synopsis, genres, cast, copyright, credits, location, locations, true, title, genreNames, providerId, rating)

        val context = itemView.context
        var expiry: String? = null
        // Only a recordable location gets a formatted start time; otherwise expiry stays null and
        // the label is hidden.
        if (location != null && location.isRecordable) {
            val expiryTimeFormat = ScheduleTimeFormatter(context.applicationContext,
                    location,
                    R.string.day_format,
                    R.string.s_day_time_format,
                    R.string.s_starttime_duration_format)
            expiry = expiryTimeFormat.formatStartTime()
        }
        // A null or blank expiry hides the label, and the text is still set, so it is cleared too.
        val valid = expiry != null && !expiry.isBlank()
        expiryLabelLazy.value?.run {
            visibility  = if (valid) View.VISIBLE else View.GONE
            text = expiry
        }

        // Build the status text
        val builder = ProgramLabels.buildStatusText(context, location, previousLocation, false, nextLocation)
        locationLabelLazy.value?.run {
            // An empty or whitespace-only status hides the label; the text is set as spannable so
            // any spans built into it are kept.
            visibility =  if (!builder.isBlank()) View.VISIBLE else View.GONE
            setText(builder, TextView.BufferType.SPANNABLE)
        }
    }

    override fun showError(msg: String, add: Boolean) {

    }

    override fun bindHeader() {
        // Order matters: register the state, hand over the buttons presenter, attach this view,
        // then updateView delivers the current details.
        if(!cardPresenterState.isViewAttached()) {
            cardSinglePresenter.run {
                register(cardPresenterState)
                setButtonsPresenter(buttonsBarLazy.value?.presenter)
            }

            cardPresenterState.view = this
            cardPresenterState.updateView()
        }
    }

    override fun refresh() {
        if(cardPresenterState.isViewAttached())
            // Detaching here makes the next bindHeader register the state with the presenter
            // again.
            cardPresenterState.view = null
    }
}
