package app.home

import android.view.KeyEvent
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import app.guide.BaseActivity
import java.util.Timer
import kotlinx.coroutines.CoroutineScope

/**
 * A screen that switches channel by number: the remote's digit keys gather in [enteredDigits], and
 * once no digit follows for [INPUT_DELAY_MS] the input timer runs [ChannelSwitchTask], which opens
 * the channel of that number.
 */
abstract class BaseActivity3(@LayoutRes layoutId: Int = 0) : BaseActivity(layoutId) {
    @JvmField val scope: CoroutineScope = lifecycleScope

    @JvmField var enteredDigits: String = ""

    private var inputTimer: Timer? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            enteredDigits += keyCode - KeyEvent.KEYCODE_0
            stopInputTimer()
            inputTimer = Timer().apply { schedule(ChannelSwitchTask(this@BaseActivity3), INPUT_DELAY_MS) }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun stopInputTimer() {
        inputTimer?.cancel()
        inputTimer = null
    }

    override fun onDestroy() {
        stopInputTimer()
        super.onDestroy()
    }

    companion object {
        const val INPUT_DELAY_MS = 2000L
    }
}
