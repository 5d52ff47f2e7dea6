/*
 * Dialog where the user types a TV code into six fields while seeing the chosen device's name.
 * Each field gets a digit watcher and a backspace key listener, both built with the field's index
 * and this dialog. The hint link hands off to ChangeDeviceAction, which sets dismissed before
 * closing so onDismiss leaves the device selection alone. Every other way of closing clears it.
 * The toolbar offers a share item, shown only when a web app link can be built from the repository
 * config.
 */
package app.gaming.ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.eula.EulaViewModel
import app.dialogs.truncate
import app.resources6.LayoutResources
import app.resources6.StringIds
import com.alrelio.raltetro.R.id as ViewIds
import app.ui.clicks.setOnSafeClickListener
import kotlinx.coroutines.launch

class EnterTvCodeDialog : DialogFragment(LayoutResources.enter_tv_code) {
    private val deviceLabel: TextView by lazy { requireView().findViewById(ViewIds.device_label) }
    private val hintView: TextView by lazy { requireView().findViewById(ViewIds.hint) }
    val codeFields: Array<EditText> by lazy {
        arrayOf(
            requireView().findViewById(ViewIds.code_1),
            requireView().findViewById(ViewIds.code_2),
            requireView().findViewById(ViewIds.code_3),
            requireView().findViewById(ViewIds.code_4),
            requireView().findViewById(ViewIds.code_5),
            requireView().findViewById(ViewIds.code_6))
    }
    /**
     * Six slots matching the six code fields, each starting as an empty string.
     */
    val codeDigits: Array<String> = Array(6) { "" }

    /**
     * Set to true only by ChangeDeviceAction before it dismisses. Back presses, outside taps and
     * the toolbar's navigation button leave it false, so those closes clear the device selection.
     */
    var dismissed = false

    val viewModel: EulaViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Asks for the soft keyboard when the dialog shows, drops the title bar and makes the
        // window background transparent.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the repository's device selection on any dismissal that did not go through
        // ChangeDeviceAction.
        if (!dismissed) {
            lifecycleScope.launch {
                viewModel.repository.clearDeviceSelection()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each field's watcher and key listener are bound to its index, 0 to 5, so they know which
        // slot they act on.
        for (i in codeFields.indices) {
            codeFields[i].addTextChangedListener(
                DigitCodeWatcher(i, this)
            )
            codeFields[i].setOnKeyListener(
                BackspaceKeyListener(i, this)
            )
        }

        // The safe-call chain passes null to the format when there is no selected device, info or
        // name.
        val deviceText = String.format(
            getString(StringIds.s_gamelauncher_chosen_device),
            viewModel.repository.deviceSelection.selectedDevice()?.info?.name?.truncate()
        )
        deviceLabel.text = deviceText

        hintView.setOnSafeClickListener {
            val activity = requireActivity()
            // Uses the activity's lifecycle scope rather than this dialog's, so the coroutine is
            // not tied to the dialog that the action itself dismisses.
            activity.lifecycleScope.launch(block = ChangeDeviceAction(this@EnterTvCodeDialog, activity))
        }

        val shareItem = view.findViewById<Toolbar>(ViewIds.toolbar)
        shareItem.setNavigationOnClickListener {
            dismiss()
        }
        // Builds the share link from webAppUrl with four query parameters, passing deviceId as
        // otpBaseUrl. An empty webAppUrl, or a null or empty deviceId, yields null. For example, a
        // set webAppUrl with an empty deviceId gives null and hides the share item.
        val uri = viewModel.repository.config.let { config ->
            if (config.webAppUrl.isEmpty() || config.deviceId.isNullOrEmpty()) {
                null
            } else Uri.parse(config.webAppUrl).buildUpon()
                .appendQueryParameter("otpBaseUrl", config.deviceId)
                .appendQueryParameter("customizationUrl", config.customizationUrl)
                .appendQueryParameter("lang", config.language)
                .appendQueryParameter("showDebug", config.showDebug.toString())
                .build()
        }
        // The share item is visible only when a link was built.
        shareItem.menu.findItem(ViewIds.gaming_share).isVisible = (uri != null || false)
        // Returns true for every menu item, so clicks on any id count as handled.
        shareItem.setOnMenuItemClickListener {
            when(it.itemId) {
                ViewIds.gaming_share -> {
                    // Sends the link as plain text through a system chooser that has no title.
                    uri?.let { uri ->
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            putExtra(Intent.EXTRA_TEXT, uri.toString())
                            type = "text/plain"
                        }

                        val shareIntent = Intent.createChooser(sendIntent, null)
                        view.context.startActivity(shareIntent)
                    }
                }
            }

            true
        }

    }
}
