/*
 * Data binding adapters for the recording screens: they push LoadResult lists into an ItemAdapter,
 * show channel logos, turn outcome bit flags into an icon and label, size and label the delete
 * button, and animate a CircularProgressButton through loading, success and error. Each adapter is
 * a static function chosen by the binding framework from its attribute names and view type, so the
 * two bindChannelLogo adapters serve ChannelLogoView and plain ImageView separately. The private
 * drawableToBitmap helper supplies the button's done icon.
 */
package app.vellaro

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import br.com.simplepass.loadingbutton.presentation.State

import com.bumptech.glide.Glide
import com.alrelio.raltetro.base.data.model.Channel
import com.alrelio.raltetro.npvr.model.Item
import com.alrelio.raltetro.ui.common.ChannelLogoView

import app.home.Event
import app.network.LoadResult
import app.feed10.DurationFormat
import app.resources11.ColorResources
import app.resources11.DrawableIds
import app.resources11.StringIds
import app.resources11.StringIds2
import app.runnables.ResetButtonRunnable
import app.service.AppRouter
import app.util.ChannelIdParser

object NpvrBindings {

  /**
   * Only a result that yields a list replaces the rows; a null result, or one whose getOrNull is
   * null, leaves the current list shown. Setting showDivider first makes the adapter's diff treat
   * every row as changed.
   */
  @BindingAdapter("items")
  @JvmStatic
  fun bindItems(recyclerView: RecyclerView, items: LoadResult<List<Item>>?) {
        val adapter = recyclerView.adapter as ItemAdapter
        if (items != null) {
          val list = items.getOrNull()
          if (list != null) {
            adapter.showDivider = true
            adapter.differ.submitList(list.toList(), null) // a copy: the differ skips the very list it holds, whose rows' ticks changed
          }
        }
      }

  /**
   * A null channel hides the logo with GONE, so it takes no layout space.
   */
  @BindingAdapter("bindChannelLogo")
  @JvmStatic
  fun bindChannelLogo(view: ChannelLogoView, channel: Channel?) {
    if (channel != null) {
      view.visibility = View.VISIBLE
      view.setChannel(channel)
    } else {
      view.visibility = View.GONE
    }
  }

  /**
   * Both outcome and warning are bit sets; in each, bits are tested in the order 16, 32, 8, 4, 64,
   * 128, 256 and the first set bit decides, so warning 24 (16 plus 8) shows the error icon with
   * the server error label. labelView may be absent because requireAll is false.
   */
  @BindingAdapter("outcomeWarning", "outcomeError", "warning", requireAll = false)
  @JvmStatic
  fun bindOutcomeWarning(view: ImageView, outcome: Int?, warningOutcome: Int?, labelView: TextView?) {
        val warningLabel: Int
        val warningIcon: Int
        val warningVisibility: Int
        // No warning, or one with none of the tested bits, hides both views and clears the icon
        // and label.
        if (warningOutcome != null) {
          val flags = warningOutcome
          if ((flags and 16) == 16) {
            warningIcon = DrawableIds.ic_error
            warningLabel = StringIds2.s_npvr_outcome_warning_server_error_label
            warningVisibility = View.VISIBLE
          } else if ((flags and 32) == 32) {
            warningIcon = 0
            warningLabel = StringIds2.s_npvr_creating_recording
            warningVisibility = View.VISIBLE
          } else if ((flags and 8) == 8) {
            warningIcon = DrawableIds.ic_warning
            warningLabel = StringIds2.s_npvr_outcome_warning_out_of_quota_label
            warningVisibility = View.VISIBLE
          } else if ((flags and 4) == 4) {
            warningIcon = DrawableIds.ic_warning
            warningLabel = StringIds2.s_npvr_outcome_warning_concurrency_label
            warningVisibility = View.VISIBLE
          } else if ((flags and 64) == 64) {
            warningIcon = 0
            warningLabel = StringIds2.s_npvr_outcome_info_rebroadcast_label
            warningVisibility = View.VISIBLE
          } else if ((flags and 128) == 128) {
            warningIcon = DrawableIds.ic_warning
            warningLabel = StringIds2.s_npvr_outcome_warning_outdated_episode_label
            warningVisibility = View.VISIBLE
          } else if ((flags and 256) == 256) {
            warningIcon = DrawableIds.ic_warning
            warningLabel = StringIds2.s_npvr_outcome_warning_history_overflow_label
            warningVisibility = View.VISIBLE
          } else {
            warningIcon = 0
            warningLabel = 0
            warningVisibility = View.GONE
          }
        } else {
          warningIcon = 0
          warningLabel = 0
          warningVisibility = View.GONE
        }

        // a known outcome overrides the warning's icon and label
        var visibility = warningVisibility
        var labelId = warningLabel
        var iconId = warningIcon
        // An outcome with none of the tested bits keeps the warning's choice, and the 32 case
        // changes only label and visibility, keeping the warning's icon. With warning 4 and
        // outcome 8, the fatal out of quota label and error icon win.
        if (outcome != null) {
          val flags = outcome
          if ((flags and 16) == 16) {
            iconId = DrawableIds.ic_error
            labelId = StringIds2.s_npvr_outcome_fatal_server_error_label
            visibility = View.VISIBLE
          } else if ((flags and 32) == 32) {
            labelId = StringIds2.s_npvr_creating_recording
            visibility = View.VISIBLE
          } else if ((flags and 8) == 8) {
            iconId = DrawableIds.ic_error
            labelId = StringIds2.s_npvr_outcome_fatal_out_of_quota_label
            visibility = View.VISIBLE
          } else if ((flags and 4) == 4) {
            iconId = DrawableIds.ic_error
            labelId = StringIds2.s_npvr_outcome_fatal_concurrency_label
            visibility = View.VISIBLE
          } else if ((flags and 64) == 64) {
            labelId = StringIds2.s_npvr_outcome_info_rebroadcast_label
            iconId = 0
            visibility = View.VISIBLE
          } else if ((flags and 128) == 128) {
            iconId = DrawableIds.ic_error
            labelId = StringIds2.s_npvr_outcome_fatal_outdated_episode_label
            visibility = View.VISIBLE
          } else if ((flags and 256) == 256) {
            iconId = DrawableIds.ic_error
            labelId = StringIds2.s_npvr_outcome_fatal_history_overflow_label
            visibility = View.VISIBLE
          }
        }

        view.visibility = visibility
        // An icon id of 0 removes the background.
        view.setBackgroundResource(iconId)
        labelView?.visibility = visibility
        // A labelId of 0 only occurs with visibility GONE, so the label keeps its old text while
        // hidden.
        if (labelId != 0 && labelView != null) {
            labelView.setText(labelId)
        }
      }

  @BindingAdapter("bindChannelLogo")
  @JvmStatic
  fun loadChannelImage(view: ImageView, imageUrl: String?) {
    // When Glide.with throws for this view, nothing is loaded and the view keeps its current
    // image.
    val forContext = try {
      Glide.with(view)
    } catch (e: Exception) {
      null
    }
    if (forContext != null) {
      // The channel id parsed from imageUrl selects the image options, which build the final URL
      // for the view's layout width and height; without options Glide is given a null URL.
      val options = AppRouter.getOptions(imageUrl?.let { ChannelIdParser.parse(it) })
      var resolvedUrl: String? = null
      if (options != null) {
        val context = view.context
        resolvedUrl = options.getImageUrl(context, imageUrl, view.layoutParams.width, view.layoutParams.height)
      }
      forContext.load(resolvedUrl).into(view)
    }
  }

  /**
   * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap; the !! throws when the
   * id resolves to no drawable.
   */
  private fun drawableToBitmap(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(
            0,
            0,
            canvas.width,
            canvas.height
        )
        drawable.draw(canvas)
        return bitmap
      }

  @BindingAdapter("visibleWhen", "alsoVisibleWhen")
  @JvmStatic
  fun setVisibleWhen(view: View, visible: Boolean, alsoVisible: Boolean) {
        // Visible only when both flags are true, otherwise GONE.
        view.visibility = if (visible && alsoVisible) View.VISIBLE else View.GONE
      }

  @BindingAdapter("deleteItems", "showLabel")
  @JvmStatic
  fun bindDeleteLabel(view: TextView, list: List<Item>?, visible: Boolean) {
        // Visibility uses the count of location contexts derived from the list, while the quota
        // sum covers every item with a null quota counted as 0, so quotas 30, null and 15 sum to
        // 45.
        val size = RecordingListViewModel.RecordingFeedUtils.toLocationContexts(list).size
        view.visibility = if (size > 0 && visible) View.VISIBLE else View.GONE
        var usedQuotaSum = 0.0
        if (list != null) {
          for (item in list) {
            val usedQuota = item.quota
            usedQuotaSum += usedQuota?.toDouble() ?: 0.0
          }
        }
        val context = view.context
        val s = DurationFormat.formatDuration(context, usedQuotaSum.toLong(), false)
        // A zero sum picks the label without the space text; otherwise the formatted sum is the
        // second argument, and size serves as both the plural quantity and the shown count.
        view.text = if (usedQuotaSum == 0.0) {
          view.context.getString(StringIds2.s_npvr_management_delete_button_label_zero_space, view.resources.getQuantityString(StringIds.s_recordings_count_placeholder, size, size))
        } else {
          view.context.getString(StringIds2.s_npvr_management_delete_button_label, view.resources.getQuantityString(StringIds.s_recordings_count_placeholder, size, size), s)
        }
      }

   @BindingAdapter("bindState", "setSuccess", requireAll = false)
   @JvmStatic
   fun bindButtonState(
    button: CircularProgressButton,
    res: Event<out LoadResult<*>>?,
    setSuccess: Boolean,
  ) {
        // When consume returns null, the button is left as it is.
        if (res != null) {
            val result = res.consume()
            if (result != null) {
                if (result is LoadResult.Loading) {
                    button.startAnimation()
                    return
                }
                if (result is LoadResult.Success<*>) {
                    // A button still IDLE is started first, so the done animation always follows a
                    // started animation.
                    if (button.getState() == State.IDLE) {
                        button.startAnimation()
                    }
                    val fillColor = ContextCompat.getColor(button.context, ColorResources.color_bars_text2)
                    val bitmap = drawableToBitmap(button.context, DrawableIds.ic_check)
                    button.doneLoadingAnimation(fillColor, bitmap)
                    // After 1.5 seconds ButtonDoneRunnable gets the button, setSuccess (false when
                    // the attribute is not bound) and the result.
                    button.postDelayed(ButtonDoneRunnable(button, setSuccess, result), 1500L)
                    return
                }
                if (result is LoadResult.Error) {
                    if (button.getState() == State.IDLE) {
                        button.startAnimation()
                    }
                    val fillColor = Color.RED
                    val bitmap = drawableToBitmap(button.context, DrawableIds.ic_cross)
                    button.doneLoadingAnimation(fillColor, bitmap)
                    // Errors show a red cross, and after 1.5 seconds the button is handed to
                    // ResetButtonRunnable.
                    button.postDelayed(ResetButtonRunnable(4, button), 1_500L)
                    return
                }
            }
        }
      }
}
