package com.alrelio.raltetro.ui.common

import app.home.ActionModel
import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.Action
import app.mvp.view.FeedView
import app.feed10.ProgramDetailsFormatter
import kotlinx.coroutines.CoroutineScope

/**
 * ActionButton of which text is taken from associated [Action]
 * and binds to [ActionModel]. Does not show progress nor errors.
 */
class ActionButton constructor(
    context: Context,
    attrs: AttributeSet?,
) : AppButtonTV(context, attrs), FeedView<ActionModel> {

    var action: Action? = null
        private set

    /**
     * The bound action is kept for callers to read back. The label is built only from its c value.
     */
    override fun showItems(coroutineScope: CoroutineScope, data: ActionModel) {
        action = data.action
        text = ProgramDetailsFormatter.joinNonEmpty("\n", action?.label1, null)
    }

    /**
     * Loading, progress and error callbacks do nothing: this button only ever shows the action
     * label.
     */
    override fun onLoadComplete() = Unit
    override fun showProgress() = Unit
    override fun hideProgress() = Unit
    override fun showError(message: String, isRetryable: Boolean) = Unit
}
