/*
 * Runs the TV program guide screen and maps remote keys: the guide key closes it, a
 * resource-configured VOD key starts the VOD action, and any other key goes to a lazily built
 * number entry that tunes a channel and then closes the guide. The number entry draws into the
 * first fragment's rcuNumberView, so the layout must put an EpgFragmentTV first. The two EventBus
 * handlers run on the main thread, and NPVR results are shown only while the screen is resumed.
 */
package com.alrelio.tvguide

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.guide.BaseActivity
import com.alrelio.raltetro.base.channel.ChannelRepository
import app.events.bindToLifecycle
import app.vellaro.NpvrFeedback
import app.resources7.IntegerResources
import app.resources7.LayoutIds
import com.alrelio.raltetro.ui.common.RcuNumberInput as NumberInput
import app.events.Logger2
import app.vellaro.tasks.NpvrPendingActionResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.PowerManagerInteractiveStateChangedEvent

class EpgActivityTV : BaseActivity(LayoutIds.epg_activity) {

    private var numberInput: NumberInput? = null
    /**
     * Holds -1 until onCreate loads the configured key code, and the when in onKeyDown compares
     * against whatever value is held at that moment.
     */
    private var vodKeyCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vodKeyCode = resources.getInteger(IntegerResources.config_keycode_vod)
        bindToLifecycle()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_GUIDE -> {
                // Only the first press acts. A held key's repeats fall through to super, not to
                // the number entry, because this branch has already matched.
                if (event.repeatCount == 0) {
                    finishAfterTransition()
                    return true
                }
            }

            vodKeyCode -> {
                if (event.repeatCount == 0) {
                    val intent = Intent(packageName + ".intent.action.VOD")
                    startActivity(intent)
                    return true
                }
            }

            else -> {
                // Built once on the first other key and then reused, so typed digits build up in
                // one input; first() throws if no fragment is attached.
                val input = numberInput ?: run {
                    val epgFragment = supportFragmentManager.fragments.first() as EpgFragmentTV
                    NumberInput(lifecycleScope, epgFragment.rcuNumberView) { channel ->
                        try {
                            ChannelRepository.openChannel(this@EpgActivityTV, channel, false).also {
                                finishAfterTransition()
                            }
                        } catch (e: Exception) {
                            Logger2.error(e)
                        }
                    }.also { numberInput = it }
                }
                if (input.onKeyDown(keyCode)) {
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onNpvrPendingActionResult(event: NpvrPendingActionResult) {
        // Results that arrive while paused or stopped are neither shown nor kept.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            NpvrFeedback.showRecordingResult(this, event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPowerManagerInteractiveStateChangedEvent(event: PowerManagerInteractiveStateChangedEvent) {
    }
}
