/*
 * Supplies Leanback presenters for Action items, rendering each action as a button with an
 * optional icon on the start side for the layout direction. getPresenter returns only the
 * single-line presenter, though getPresenters reports both. The base presenter sets padding and
 * the icon on bind and clears them on unbind, and each subclass adds the label text.
 */
package app.leanback.rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.alrelio.raltetro.R.dimen as DimenRes
import app.resources11.LayoutIds
import app.resources11.ResourceIds

open class ActionPresenterSelector : PresenterSelector() {

    private val singleLinePresenter = SingleLineActionPresenter()
    private val presenters = arrayOf<Presenter>(singleLinePresenter, TwoLineActionPresenter())

    override fun getPresenter(item: Any): Presenter {
        // The cast makes a non-Action item throw ClassCastException.
        item as Action
        return singleLinePresenter
    }

    override fun getPresenters() = presenters

}

/**
 * layoutDirection is taken from the parent when the holder is created, and it decides which side
 * of the button gets the icon.
 */
open class ActionViewHolder(view: View, val layoutDirection: Int) : Presenter.ViewHolder(view) {

    val button: Button = view.findViewById(ResourceIds.lb_action_button)

}

abstract class BaseActionPresenter : Presenter() {

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as ActionViewHolder).apply {
            // Clearing the drawables and padding keeps a recycled view from showing the previous
            // action's icon or spacing.
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            view.setPadding(0, 0, 0, 0)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        (item as Action).apply {
            (viewHolder as ActionViewHolder).apply {
                view.apply {
                    // With an icon, the dedicated start and end padding is used. Without one, the
                    // horizontal padding goes on both sides. Vertical padding is 0 in both cases.
                    if (icon != null) {
                        setPaddingRelative(resources.getDimensionPixelSize(DimenRes.lb_action_with_icon_padding_start), 0,
                            resources.getDimensionPixelSize(DimenRes.lb_action_with_icon_padding_end), 0)
                    } else {
                        resources.getDimensionPixelSize(DimenRes.lb_action_padding_horizontal).let {
                            setPaddingRelative(it, 0, it, 0)
                        }
                    }
                }
                // In RTL the icon goes in the right compound slot, otherwise in the left, so it
                // sits before the text.
                if (layoutDirection == View.LAYOUT_DIRECTION_RTL)
                    button.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
                else
                    button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }
    }

}

open class SingleLineActionPresenter : BaseActionPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup) = ActionViewHolder(LayoutInflater.from(parent.context)
        .inflate(LayoutIds.lb_action_line, parent, false), parent.layoutDirection)

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: Any
    ) {
        // The base bind sets the padding and icon first, and then only label1 is shown.
        super.onBindViewHolder(viewHolder, item)

        (viewHolder as ActionViewHolder).button.text = (item as Action).label1
    }

}

open class TwoLineActionPresenter : BaseActionPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup) = ActionViewHolder(LayoutInflater.from(parent.context)
        .inflate(LayoutIds.lb_action_2_lines, parent, false), parent.layoutDirection)

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: Any
    ) {
        super.onBindViewHolder(viewHolder, item)

        (viewHolder as ActionViewHolder).button.apply {
            (item as Action).label1.let {
                // An empty or null label1 leaves the button with null text.
                if (it.isNullOrEmpty()) text = null
                else text = it
            }
        }
    }

}
