package com.alrelio.raltetro.ui.common

import android.view.KeyEvent
import android.view.View
import com.alrelio.raltetro.base.channel.ChannelRepository
import com.alrelio.raltetro.base.data.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Channel number entry with the remote's digit keys: each digit is added to the number shown in
 * [view]; once no digit follows for [COMMIT_DELAY_MS] (or [MAX_DIGITS] are typed) the panel hides
 * and [onChannel] gets the channel of that number, or the next higher one.
 */
class RcuNumberInput(
    private val scope: CoroutineScope,
    val view: RCUNumberView,
    private val onChannel: (Channel) -> Unit,
) {
    private val digits = StringBuilder()
    private var commitJob: Job? = null

    /** True when [keyCode] is a digit and was taken. */
    fun onKeyDown(keyCode: Int): Boolean {
        val digit = when (keyCode) {
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> keyCode - KeyEvent.KEYCODE_0
            in KeyEvent.KEYCODE_NUMPAD_0..KeyEvent.KEYCODE_NUMPAD_9 -> keyCode - KeyEvent.KEYCODE_NUMPAD_0
            else -> return false
        }
        digits.append(digit)
        view.text = digits.toString()
        view.visibility = View.VISIBLE
        commitJob?.cancel()
        commitJob = scope.launch {
            if (digits.length < MAX_DIGITS) delay(COMMIT_DELAY_MS)
            commit()
        }
        return true
    }

    /** The number shown in the panel. */
    var text: CharSequence
        get() = view.text
        set(value) { view.text = value }

    /** Drops the digits typed so far, without choosing a channel. */
    fun clear() {
        commitJob?.cancel()
        digits.clear()
    }

    private fun commit() {
        val number = digits.toString().toIntOrNull()
        digits.clear()
        view.text = ""
        view.visibility = View.GONE
        if (number == null) return
        ChannelRepository.findChannelAfter(number - 1)?.let(onChannel)
    }

    companion object {
        const val COMMIT_DELAY_MS = 2000L
        const val MAX_DIGITS = 4
    }
}
