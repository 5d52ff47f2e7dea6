package app.settings3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.preference.Preference
import com.alrelio.raltetro.R

/** Copies the summary of the clicked entry (an id or a token) to the clipboard under [label]. */
class CopySummaryClickListener(private val label: String) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val text = preference.summary
        if (text.isNullOrEmpty()) return false
        val clipboard = preference.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
        Toast.makeText(preference.context, R.string.s_copied_to_clipboard, Toast.LENGTH_SHORT).show()
        return true
    }
}
