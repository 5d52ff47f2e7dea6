package app.settings

import android.content.ClipboardManager
import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.diamond.DeviceSession
import host.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/**
 * On a phone: the settings' entries with a result, in one session: no parental control for an account without
 * the operator's PIN service; green streaming is switched on (its cap the configuration's 3.5 Mbps), the application
 * id is copied, the subscriber shows its id (no device id on a phone), both history clean-ups are
 * queued, feedback writes an e-mail to the app's feedback address and "Rate the app" opens the store's page;
 * "Clear the cache" drops the account's token held in memory, then it and "Restart the app" start the launch
 * activity in a new task and end the process (status 0; the device's process end is caught, the JVM stays).
 */
@RunWith(StartApp.Runner::class)
class SettingsEntriesTest {
    @Test
    fun entriesDoTheirWork() {
        val app = RuntimeEnvironment.getApplication()
        val host = StartApp()
        val backend = host.start()
        try {
            host.login("bob", "bob-pass")
            val settings = host.act("tap Settings")
            // Bob's operator keeps no PIN for him, and a phone keeps none on the device: no parental control is offered.
            assertTrue(settings, settings.contains("Log out") && !settings.contains("Parental control"))
            assertEquals("Settings", host.current().findViewById<androidx.appcompat.widget.Toolbar>(com.alrelio.raltetro.R.id.toolbar).title) // not the app's name
            host.act("tap Green streaming")
            assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_key_green_streaming", false))
            val cap = host.act("swipe up")
            assertTrue(cap, cap.contains("3.5 Mbps"))
            val ids = host.act("tap Application id")
            val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
            assertTrue(ids, copied.startsWith("app-") && ids.contains(copied))
            val subscriber = host.act("tap Subscriber") // the account's subscriber id; a phone is no set-top box, so no device id
            assertTrue(subscriber, subscriber.contains("sub-bob") && !subscriber.contains("Device id"))
            host.act("tap Viewing history clean-up")
            host.act("tap Playing history clean-up")
            val workers = WorkManager.getInstance(app).getWorkInfosByTag("cleanup").get().flatMap { it.tags }
            assertTrue(workers.toString(), workers.any { it.endsWith("TellaVanCleanupWorker") } && workers.any { it.endsWith("QuavaRexCleanupWorker") })
            val mail = host.act("tap Send feedback") // the mail program opens
            assertTrue(mail, mail.contains("[other app] android.intent.action.SENDTO mailto:" + app.getString(com.alrelio.raltetro.R.string.config_feedback_email)))
            val store = host.act("tap Rate the app")
            assertTrue(store, store.contains("[other app] android.intent.action.VIEW market://details?id=" + app.packageName))
            val session = DeviceSession.instance.preferences
            assertTrue(session.token != null) // the sign-in's token
            val exits = mutableListOf<Int>()
            System.setSecurityManager(object : SecurityManager() { // the process end: recorded, the JVM stays
                override fun checkPermission(p: Permission) {}
                override fun checkPermission(p: Permission, c: Any?) {}
                override fun checkExit(status: Int) { exits.add(status); throw SecurityException("exit $status") }
            })
            try {
                val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component
                fun restarts(entry: String) {
                    assertThrows(SecurityException::class.java) { host.act("tap $entry") } // the click's exit, out of the main looper
                    val restart = shadowOf(app).nextStartedActivity
                    assertEquals(launcher, restart.component)
                    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
                }
                restarts("Clear the cache")
                assertTrue(session.token == null)
                restarts("Restart the app")
                assertEquals(listOf(0, 0), exits)
            } finally {
                System.setSecurityManager(null)
            }
        } finally {
            backend.stop()
        }
    }
}
