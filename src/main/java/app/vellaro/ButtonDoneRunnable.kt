package app.vellaro

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

/**
 * Run once a recording button has shown its check for a while: it is put back to its idle state, where the label it is
 * given next shows (the recordings list's delete button serves the next selection).
 */
class ButtonDoneRunnable(
    private val button: CircularProgressButton,
    private val setSuccess: Boolean,
    private val result: Any?,
) : Runnable {
    override fun run() {
        button.revertAnimation()
    }
}
