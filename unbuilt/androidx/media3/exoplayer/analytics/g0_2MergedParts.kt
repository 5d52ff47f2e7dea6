/*
 * What the shrinker merged into g0_2 from library classes (media3's analytics listener events,
 * Firebase Remote Config's fetch over HTTP). It names those libraries' internal classes by their
 * shrunk names, which no registry serves, so it stays out of the build while g0_2 builds without it.
 */
package androidx.media3.exoplayer.analytics

import android.content.Intent
import androidx.media3.common.PlaybackException
import androidx.media3.common.util.ListenerSet
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import app.dialogs.showDialog
import app.pin.PinCodeValidateDialog
import app.service.ParentalControlManager
import app.settings.BaseSettingsFragment
import app.settings3.SettingsFragment
import app.di.b_2
import app.di.j_2
import app.di.m_2
import com.google.firebase.remoteconfig.internal.d_2
import com.google.firebase.remoteconfig.internal.e_2
import com.alrelio.raltetro.ui.parentalcontrol.tv.NewPinCodeActivity
import dw.ResString
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import kotlin.reflect.KClass

/**
 * invoke reads owner and preference as an event time and a PlaybackException. k reads them as the
 * d_2 client and the task that produced its HTTP connection.
 */
class g0_2MergedParts(
    val kind: Int,
    val owner: Any,
    val preference: Any,
) : ListenerSet.Event<Any>,
    b_2<Any?, Any?> {

    override fun invoke(listener: Any) {
        DefaultAnalyticsCollector.g(
            owner as AnalyticsListener.EventTime,
            preference as PlaybackException,
            listener as AnalyticsListener,
        )
    }

    override fun k(task: j_2<Any?>): Any? {
        val client = owner as d_2
        val connectionTask = preference as j_2<*>

        var inputStream: InputStream? = null
        var errorStream: InputStream? = null
        var responseCode: Int? = null
        try {
            // A failed connection task is turned into an IOException carrying the task's
            // exception, so it goes through the same catch and finally blocks as a failed read.
            if (!connectionTask.n()) {
                throw IOException(connectionTask.i())
            }

            // The connection is kept on client.f so the finally block can read its error stream on
            // a 403. It is set back to null only after the finally block completes.
            client.f = connectionTask.j() as HttpURLConnection
            inputStream = client.f.inputStream
            errorStream = client.f.errorStream
            // responseCode stays null if the connection task failed or if reading either stream
            // threw before this line.
            responseCode = client.f.responseCode

            // Only a 200 response updates client.c, notifies client.p and passes the connection's
            // input stream to the result of client.m.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                synchronized(client) {
                    client.c = 8
                }
                client.p.f(0, e_2.f)

                val result = client.m(client.f)
                val connection = result.b
                if (connection != null) {
                    var stream: InputStream? = null
                    try {
                        stream = connection.getInputStream()
                        result.b(stream)
                    } catch (e: IOException) {
                        // Read failures on the notification stream are ignored.
                    } finally {
                        // A failure while closing the stream is ignored, just like a read failure.
                        if (stream != null) {
                            try {
                                stream.close()
                            } catch (e: IOException) {
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException only triggers client.h() when client.e is set. Otherwise it is
            // dropped and the finally block decides the outcome.
            if (client.e) {
                client.h()
            }
        } finally {
            client.b(inputStream, errorStream)
            client.j(false)

            // Example: a failed connection task leaves responseCode null, so with client.e false
            // this counts as success and stamps the current time. A 404 counts as success only if
            // d_2.d accepts 404.
            val fetchSucceeded = !client.e &&
                (responseCode == null || d_2.d(responseCode))

            if (fetchSucceeded) {
                client.n(Date(System.currentTimeMillis()))
            }

            // This branch needs a received code other than 200 on a fetch that did not succeed. A
            // 503 gives the generic message ending "HTTP status code: 503", while a 403 uses the
            // text d_2.f reads from the error stream instead.
            if (!fetchSucceeded && responseCode != null && responseCode != HttpURLConnection.HTTP_OK) {
                var error = String.format(
                    "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                    responseCode,
                )
                if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    error = d_2.f(client.f.errorStream)
                }
                // The null check in the condition above guarantees responseCode is not null here.
                client.g(uh.h_2(responseCode!!, 0, error))
            } else {
                client.i()
            }
        }

        client.f = null
        // The return value comes from m_2.e(null) and does not depend on the outcome recorded
        // above.
        return m_2.e<Any?>(null)
    }

}
