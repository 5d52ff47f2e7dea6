package app.vellaro

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

/**
 * Run once a recording button has shown its check for a while: it stays done when the screen
 * keeps the success ([setSuccess]), and is put back to its idle state otherwise.
 */
class ButtonDoneRunnable(
    private val button: CircularProgressButton,
    private val setSuccess: Boolean,
    private val result: Any?,
) : Runnable {
    override fun run() {
        if (!setSuccess) button.revertAnimation()
    }
}
