package app.runnables

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

/**
 * Run once a loading button has shown its outcome for a while; [kind] 4 puts the button back to
 * its idle state.
 */
class ResetButtonRunnable(private val kind: Int, private val button: CircularProgressButton) : Runnable {
    override fun run() {
        when (kind) {
            4 -> button.revertAnimation()
        }
    }
}
