/*
 * Shows a freshly issued short code on the host fragment for each status value from the view model
 * while the fragment is at least started. Values that are null or for which hasError() is true
 * leave the screen unchanged. Each accepted value replaces the fragment's shared timer, so at most
 * one ShortCodeTimerTask is scheduled at a time. The value also rewrites the expiration line, and
 * codes of up to nine characters are written into the slot views and drawn as a QR code. All of
 * this work reaches the fragment's views, viewModel and timer through fragment.run.
 */
package app.login

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.login.isExpired as hasError
import android.view.ViewGroup
import android.widget.ImageView
import com.alrelio.raltetro.R
import app.feed10.ProgramDetailsFormatter
import app.resources11.StringIds2
import app.ui.clicks.setVisible
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import kotlinx.coroutines.flow.collectLatest
import java.util.Timer

/**
 * Collects short code data from the view model's status flow while the fragment is started and updates the UI.
 * For data without an error, shows the expiration message, the code digits and a QR code of the
 * registration link, and schedules a timer task every five seconds.
 *
 * Receives the host fragment for view access.
 */
class ShortCodeDataCollector(
    private val fragment: ShortCodeFragment,
) {
    suspend fun collect() = fragment.run {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.statusState.collectLatest { data ->
                data ?: return@collectLatest
                if (!data.hasError()) {
                    // The old timer is cancelled before it is replaced, because a cancelled Timer
                    // can't be scheduled again and a second live timer would run a duplicate task.
                    timer?.cancel()
                    timer = Timer()

                    val channelRepository = ProgramDetailsFormatter.channelRepository

                    // The remaining time is the parsed expiration minus the current time, so an
                    // expiry 90,000 ms ahead passes 90000.
                    timeoutView.text = resources.getString(
                        StringIds2.s_signin_short_code_expiration_message,
                        ProgramDetailsFormatter.formatDuration(
                            context,
                            ProgramDetailsFormatter.parseIsoDate(data.expirationDate) - System.currentTimeMillis(),
                            3,
                        ),
                    )

                    manualButton.visibility = View.GONE
                    // The first run comes 5 s after this call, and later runs follow every 5 s.
                    timer?.schedule(ShortCodeTimerTask(fragment, data), 5000, 5000)

                    with(data.shortCode) {
                        // Codes longer than nine characters skip the digits, the QR image and the
                        // slots, because only nine slots are filled below.
                        if (length <= 9) {
                            codeText.setText(
                                this,
                                TextView.BufferType.SPANNABLE,
                            )
                            // A code such as "AB12" is added to registrationUrl as the query
                            // parameter code=AB12.
                            val uri = Uri.parse(registrationUrl).buildUpon()
                                .appendQueryParameter("code", data.shortCode).build()

                            val qrCodeView = requireView().findViewById<ImageView>(R.id.imageView)
                            qrCodeView.visibility = View.VISIBLE

                            qrCodeView.setImageBitmap(
                                try {
                                    val result =
                                        MultiFormatWriter().encode(
                                            uri.toString(),
                                            BarcodeFormat.QR_CODE,
                                            400,
                                            400,
                                        )

                                    val w = result.width
                                    val h = result.height
                                    val pixels = IntArray(w * h)

                                    // Pixels are stored row by row at index y * w + x, so with w =
                                    // 400 the cell (3, 2) lands at 803.
                                    for (y in 0 until h) {
                                        val offset = y * w
                                        for (x in 0 until w) {
                                            pixels[offset + x] =
                                                if (result[x, y]) Color.BLACK else Color.WHITE
                                        }
                                    }

                                    Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply {
                                        setPixels(pixels, 0, w, 0, 0, w, h)
                                    }
                                } catch (_: IllegalArgumentException) {
                                    null
                                },
                            )
                            // shortCodeView needs at least nine children, each a RelativeLayout
                            // whose first child is a TextView, or the casts and indexing below
                            // throw.
                            val relativeLayouts = (shortCodeView as ViewGroup).children.toList()

                            // For a code of length 6, slots 0–5 are shown with one character each,
                            // and slots 6–8 are hidden and emptied.
                            for (i in 0..8) {
                                val layout = relativeLayouts[i] as RelativeLayout
                                layout.setVisible(i < length)
                                layout.children.first().let {
                                    (it as TextView).text =
                                        if (i < length) this[i].toString() else ""
                                }
                            }
                        }
                    }

                    setContentVisible(false)
                }
            }
        }
    }
}
