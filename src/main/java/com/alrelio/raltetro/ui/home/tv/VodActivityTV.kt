/*
 * Opens the avenue screen on the key stored under the video-on-demand hub setting, and closes it
 * when vodKeyCode is pressed.
 */
package com.alrelio.raltetro.ui.home.tv

import android.os.Bundle
import android.view.KeyEvent
import app.dms.session.DmsSettingsManager as ConfigStore

class VodActivityTV : AvenueActivityTV() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the key is in place while the base activity's creation
        // runs.
        avenueKey = ConfigStore.getInstance(this@VodActivityTV).getString("platform.hubkeys", "vod", "vod")
        super.onCreate(savedInstanceState)
    }

    override fun onKeyDown (keyCode: Int, event: KeyEvent): Boolean{
        // Only the first down event closes the screen; auto-repeat events from a held key go to
        // the base handler.
        if(keyCode == vodKeyCode && event.repeatCount == 0) {
            finishAfterTransition()
            return true
        }
        return super.onKeyDown (keyCode, event)
    }
}
