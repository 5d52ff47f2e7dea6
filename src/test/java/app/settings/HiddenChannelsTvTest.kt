package app.settings

import host.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Job 40 (TV): behind the PIN, the settings' hidden channels take the remote's OK on a channel's tile;
 * the settings count it and the hidden channel leaves the programme guide.
 */
@RunWith(StartApp.Runner::class)
@Config(qualifiers = StartApp.TV)
class HiddenChannelsTvTest {
    private fun typePin(host: StartApp, pin: String) {
        for (digit in pin) host.act("type $digit")
    }

    @Test
    fun hiddenChannelLeavesTheGuide() {
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("bob", "bob-pass") // no PIN service: the TV asks for a PIN of its own at once
            typePin(host, "13571357")
            host.act("tap Settings")
            host.act("tap Parental control")
            typePin(host, "1357")
            val before = host.act("tap Hidden channels")
            assertTrue(before, before.contains("No hidden channels"))
            val after = host.act("key DPAD_CENTER") // the first channel's tile has the focus
            assertTrue(after, after.contains("1 of 4 channels hidden"))
            val settings = host.act("key BACK")
            assertTrue(settings, settings.contains("1 of 4 channels hidden"))
            host.act("key BACK")
            host.act("key BACK")
            val guide = host.act("tap tv_guide")
            assertTrue(guide, guide.contains("2. Stub Two") && !guide.contains("Stub One"))
        } finally {
            backend.stop()
        }
    }
}
