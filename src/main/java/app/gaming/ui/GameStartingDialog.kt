/*
 * Shows a fullscreen dialog announcing the launched game, with the program title set in bold
 * inside a localized message. The dialog closes itself after five seconds, or when the toolbar
 * navigation is tapped. On dismissal it runs the repository's EULA-approval check in a coroutine.
 * The title comes from the player view model reached through the activity-scoped EulaViewModel.
 */
package app.gaming.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.common.WindowInsetsListener
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.common.isEdgeToEdgeEnabled
import utils.SpanFormatter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.alrelio.raltetro.R
import app.eula.EulaViewModel
import java.util.Locale

internal class GameStartingDialog : DialogFragment(R.layout.game_starting_fragment) {

    /**
     * activityViewModels gives the same EulaViewModel instance as the host activity, so this
     * repository is shared with it.
     */
    private val eulaViewModel by activityViewModels<EulaViewModel>()

    /**
     * The TextView is found on first access, which must happen while the fragment's view exists;
     * otherwise this throws.
     */
    private val messageView by lazy {
        this@GameStartingDialog.view?.findViewById<TextView>(R.id.message)
            ?: throw RuntimeException("Couldn't load elements in parent activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.DialogTheme_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the soft keyboard hidden whenever this dialog's window gains focus.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        lifecycleScope.launch {
            // The value returned by isEulaApproved is not used here.
            eulaViewModel.repository.isEulaApproved()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val program = eulaViewModel.repository.playerViewModel.metadataProgram
        val gameTitle = program?.title
        // With no program or no title, the layout's message text stays as it is; auto-dismiss and
        // toolbar setup still run.
        if (gameTitle != null) {
            val highlightedTitle = SpannableString(gameTitle)
            // The span covers the whole title, from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps
            // text inserted at either edge from becoming bold.
            highlightedTitle.setSpan(StyleSpan(Typeface.BOLD), 0, gameTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val textView = messageView
            // getText, unlike getString, keeps any styling spans in the resource, and the builder
            // preserves them.
            val format = getText(R.string.s_gamelauncher_game_launched_message)
            val args = arrayOf<Any?>(highlightedTitle)
            val locale = Locale.getDefault()

            // Expands the format specifiers in place, keeping the spans of Spanned "%s" arguments
            val builder = SpannableStringBuilder(format)
            // Starts at -1 so the first plain specifier advances it to 0, the only entry in args.
            var argIndex = -1
            var position = 0
            // Each search starts at position, past earlier replacements, so a title that contains
            // "%s" is never expanded again.
            while (position < builder.length) {
                val matcher = SpanFormatter.FORMAT_PATTERN.matcher(builder)
                if (!matcher.find(position)) {
                    break
                }
                val start = matcher.start()
                val end = matcher.end()
                val indexSpec = matcher.group(1)
                val flags = matcher.group(2)
                val conversion = matcher.group(3)
                val replacement: CharSequence = if (conversion == "%") {
                    "%"
                } else if (conversion == "n") {
                    "\n"
                } else {
                    val nextIndex: Int
                    // An empty index spec takes the next sequential argument.
                    if (indexSpec == "") {
                        argIndex++
                        nextIndex = argIndex
                    } else if (indexSpec != "<") {
                        nextIndex = argIndex
                        argIndex = indexSpec!!.substring(0, indexSpec.length - 1).toInt() - 1
                    } else {
                        nextIndex = argIndex
                    }
                    // Since args holds one element, any index other than 0 throws
                    // ArrayIndexOutOfBoundsException.
                    val arg = args[argIndex]
                    // A Spanned value under "s" is inserted unchanged and keeps its bold span. Any
                    // other value goes through String.format, which returns plain text.
                    val formatted: CharSequence = if (conversion == "s" && arg is Spanned) {
                        arg
                    } else {
                        String.format(locale, "%$flags$conversion", arg)
                    }
                    argIndex = nextIndex
                    formatted
                }
                builder.replace(start, end, replacement)
                // Resumes after the inserted text. For example, "%s" at 10 replaced by a
                // 5-character title continues at 15.
                position = start + replacement.length
            }
            // SpannedString makes an immutable copy of the builder's text together with its spans.
            textView.setText(SpannedString(builder), TextView.BufferType.SPANNABLE)
        }

        // Cancelled with the fragment's lifecycle. dismissAllowingStateLoss avoids the exception
        // dismiss throws once state is saved.
        lifecycleScope.launch {
            delay(5_000)
            dismissAllowingStateLoss()
        }

        with(view.findViewById<Toolbar>(R.id.toolbar)) {
            // Tapping the navigation icon closes the dialog at once.
            setNavigationOnClickListener { dismiss() }

            if (view.context.isEdgeToEdgeEnabled) {
                ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener({ false }, { false }, ViewInsetsListener(this), this))
            }
        }
    }
}
