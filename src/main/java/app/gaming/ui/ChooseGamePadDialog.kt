/*
 * Shows a prompt asking for a game pad, picking the message text and up to three action buttons
 * from the currently selected item in the repository's deviceSelection. Each choice sets
 * dismissRequested, dismisses at once and passes a GamepadStatus (imported as DeviceChoice) of
 * NOT_NEEDED or VIRTUAL to loadWatchAction, while any other dismissal makes onDismiss call
 * cancelChoice. onViewCreated fetches an InputManager only for some device kinds, and it must run
 * before onStart so the device listener can be registered. While that manager exists, both the
 * listener and a check repeated on each STARTED close the dialog once
 * GamingSingleton.countGamepads() is above zero.
 */
package app.gaming.ui

import app.dialogs.truncate
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.input.InputManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.ui.clicks.setOnSafeClickListener
import app.ui.clicks.setVisible
import app.gaming.GamingSingleton
import com.alrelio.raltetro.R
import app.device2.GamepadStatus as DeviceChoice
import app.device2.DeviceSection
import app.eula.EulaViewModel

class ChooseGamePadDialog :
    DialogFragment(R.layout.choose_game_pad_fragment) {

    /**
     * Scoped to the activity, so the repository it exposes is the same one other screens of that
     * activity use.
     */
    val viewModel: EulaViewModel by activityViewModels()

    val eulaViewModel: EulaViewModel get() = viewModel

    /**
     * Stays null unless onViewCreated calls initInputManager, and every later game pad check is
     * gated on it being non-null.
     */
    private var inputManager: InputManager? = null
    /**
     * Used only by the coroutines that close the dialog on their own; it starts a fresh coroutine
     * so that the error is reported through the repository and the dialog is then dismissed.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        lifecycleScope.launch {
            viewModel.repository.handleError(throwable)
            dismiss()
        }
    }

    /**
     * Set to true before each dismissal the code starts itself, so that onDismiss can tell a made
     * choice from the user closing the dialog and skips cancelChoice.
     */
    var dismissRequested = false

    fun initInputManager() {
        inputManager = requireActivity().getSystemService(Context.INPUT_SERVICE) as InputManager
    }

    /**
     * These lazy lookups need the fragment's view, so they must not be read before onCreateView
     * has returned.
     */
    private val infoMessageView: TextView by lazy {
        requireView().findViewById<TextView>(R.id.choose_game_pad_info_message)
    }
    private val chosenDeviceView: TextView? by lazy {
        requireView().findViewById<TextView>(R.id.chosen_device_name)
    }
    private val dismissView: TextView? by lazy {
        requireView().findViewById<TextView>(R.id.dismiss_only_warning)
    }
    /**
     * Slots 0 to 2 match the three layout buttons; the branches in onViewCreated decide which slot
     * holds which action.
     */
    private val actionButtons: Array<Button> by lazy {
        arrayOf<Button>(
            requireView().findViewById(R.id.choose_game_pad_info_action_button_1),
            requireView().findViewById(R.id.choose_game_pad_info_action_button_2),
            requireView().findViewById(R.id.choose_game_pad_info_action_button_3)
        )
    }

    /**
     * An index outside 0..2 is ignored through getOrNull, and a slot that is never set up is left
     * as the layout defines it.
     */
    fun setupButton(index: Int, text: String, onClick: (View) -> Unit) {
        actionButtons.getOrNull(index)?.let { button ->
            button.setVisible(true)
            button.text = text
            button.setOnSafeClickListener {
                onClick(button)
            }
        }
    }

    /**
     * Example: when availability.isAvailable() is false, the mandatory text is shown and slot 2
     * (virtual game pad) is never set up, so only "connected" and possibly settings remain.
     */
    fun setupInfoView(availability: DeviceSection.Availability) {
        val deviceInfoText = if (availability.isAvailable()) {
            getString(R.string.s_gamelauncher_gamepad_info_message_remote_optional)
        } else {
            getString(R.string.s_gamelauncher_gamepad_info_message_remote_mandatory)
        }
        infoMessageView.text = deviceInfoText

        setupButton(
            0,
            getString(R.string.s_gamelauncher_gamepad_info_gamepad_connected_button)
        ) {
            lifecycleScope.launch {
                dismissRequested = true
                // dismissNow runs before loadWatchAction, so the dialog is gone before the
                // selection is reported.
                dismissNow()
                viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.NOT_NEEDED)
            }
        }

        // The settings button appears only when an InputManager was obtained and GamingSingleton
        // reports a non-null game pad session.
        if (inputManager != null && GamingSingleton.isGamePadSessionAvailable != null) {
            setupButton(
                1,
                getString(R.string.s_gamelauncher_gamepad_info_bluetooth_settings_button)
            ) {
                // Opens the main system Settings screen rather than a particular Bluetooth page.
                startActivity(Intent(Settings.ACTION_SETTINGS))
            }
        }
        if (availability.isAvailable()) {
            setupButton(
                2,
                getString(R.string.s_gamelauncher_gamepad_info_continue_with_virtual_gamepad_button)
            ) {
                lifecycleScope.launch {
                    dismissRequested = true
                    dismissNow()
                    viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.VIRTUAL)
                }
            }
        }
    }

    /**
     * Hides the soft keyboard, drops the title bar and makes the window background transparent, so
     * that only the layout's own drawing is visible.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached by back presses, outside taps and the toolbar or warning actions, none of which
        // set the flag.
        if (!dismissRequested) {
            lifecycleScope.launch {
                viewModel.repository.cancelChoice()
            }
        }
    }

    /**
     * All three callbacks behave the same: whenever the device set changes and at least one game
     * pad is counted, the choice is NOT_NEEDED. Example: unplugging one of two pads still leaves a
     * count of 1, so the dialog closes.
     */
    private val deviceListener = object : InputManager.InputDeviceListener {
        override fun onInputDeviceAdded(deviceId: Int) {
            // dismissNow commits a fragment transaction at once, which is not allowed after the
            // state is saved, so events that arrive then are dropped.
            if (parentFragmentManager.isStateSaved) return

            if (GamingSingleton.countGamepads() > 0) {
                lifecycleScope.launch(exceptionHandler) {
                    dismissRequested = true
                    dismissNow()
                    viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.NOT_NEEDED)
                }
            }
        }

        override fun onInputDeviceChanged(deviceId: Int) {
            if (parentFragmentManager.isStateSaved) return

            if (GamingSingleton.countGamepads() > 0) {
                lifecycleScope.launch(exceptionHandler) {
                    dismissRequested = true
                    dismissNow()
                    viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.NOT_NEEDED)
                }
            }
        }

        override fun onInputDeviceRemoved(deviceId: Int) {
            if (parentFragmentManager.isStateSaved) return

            if (GamingSingleton.countGamepads() > 0) {
                lifecycleScope.launch(exceptionHandler) {
                    dismissRequested = true
                    dismissNow()
                    viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.NOT_NEEDED)
                }
            }
        }
    }

    /**
     * Passed at registration so device callbacks run on the main thread, where fragment manager
     * calls are made.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onStart() {
        super.onStart()
        // Registration is paired with the removal in onStop; with no InputManager, no listener is
        // ever attached.
        inputManager?.registerInputDeviceListener(deviceListener, mainHandler)
    }

    override fun onStop() {
        super.onStop()
        inputManager?.unregisterInputDeviceListener(deviceListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancels and dismisses with dismissRequested left false, so onDismiss also runs its own
        // cancelChoice.
        requireView().findViewById<Toolbar?>(R.id.toolbar)?.setNavigationOnClickListener {
            lifecycleScope.launch {
                viewModel.repository.cancelChoice()
            }
            dismiss()
        }

        // If the current item or its launch name is null, String.format prints the text null in
        // the name's place.
        chosenDeviceView?.apply {
            text = String.format(
                getString(R.string.s_gamelauncher_chosen_device),
                viewModel.repository.deviceSelection.getCurrentItem()?.info?.launchName?.truncate()
            )
        }

        // The cancel finishes before dismiss is called, and onDismiss then runs its own cancel
        // path as well.
        dismissView?.setOnSafeClickListener {
            lifecycleScope.launch {
                viewModel.repository.cancelChoice()
                dismiss()
            }
        }

        // CastRemoteDevice is tested before RouteDevice, so it takes its own branch; that branch
        // repeats setupInfoView's steps inline, using the cast device as the availability.
        when (val currentInput = viewModel.repository.deviceSelection.getCurrentItem()) {
            is DeviceSection.CastRemoteDevice -> {
                val device = currentInput as DeviceSection.RouteDevice<*>
                if (device.isSelectable()) {
                    initInputManager()
                }
                val deviceInfoText = if (device.isAvailable()) {
                    getString(R.string.s_gamelauncher_gamepad_info_message_remote_optional)
                } else {
                    getString(R.string.s_gamelauncher_gamepad_info_message_remote_mandatory)
                }
                infoMessageView.text = deviceInfoText

                setupButton(
                    0,
                    getString(R.string.s_gamelauncher_gamepad_info_gamepad_connected_button)
                ) {
                    lifecycleScope.launch {
                        dismissRequested = true
                        dismissNow()
                        viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.NOT_NEEDED)
                    }
                }

                if (inputManager != null && GamingSingleton.isGamePadSessionAvailable != null) {
                    setupButton(
                        1,
                        getString(R.string.s_gamelauncher_gamepad_info_bluetooth_settings_button)
                    ) {
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                }
                if (device.isAvailable()) {
                    setupButton(
                        2,
                        getString(R.string.s_gamelauncher_gamepad_info_continue_with_virtual_gamepad_button)
                    ) {
                        lifecycleScope.launch {
                            dismissRequested = true
                            dismissNow()
                            viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.VIRTUAL)
                        }
                    }
                }
            }
            is DeviceSection.RouteDevice<*> -> {
                if (currentInput.isSelectable()) {
                    initInputManager()
                }
                setupInfoView(currentInput)
            }
            is DeviceSection.CompanionApp -> {
                // pending is read from the CompanionApp companion object, not from this item, so
                // it is shared across all instances.
                if (DeviceSection.CompanionApp.pending) {
                    initInputManager()
                }
                setupInfoView(currentInput)
            }
            is DeviceSection.CurrentDevice -> {
                // The local device always gets an InputManager, so both the listener and the
                // STARTED check are active here.
                initInputManager()
                val gamePadSessionAvailable = GamingSingleton.isGamePadSessionAvailable != null
                val hasTouchScreen = requireContext().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
                // Both missing arguments and a missing key give false.
                val hideVirtual = arguments?.getBoolean(
                    "com.alrelio.gaming.ui.choose_game_pad.virtual_game_pad"
                ) == true
                val resources = requireContext().resources
                // A game pad is required unless a touch screen with the virtual pad is usable or the resource flag disables it
                val isProhibitedToPlayWithoutGamepad = !(hasTouchScreen && hideVirtual) &&
                    !resources.getBoolean(R.bool.disable_mandatory_gamepad)
                // Example: with a touch screen and the argument true, the optional text is shown
                // and "continue without" fills slot 1. Without a touch screen, it stays mandatory
                // unless disable_mandatory_gamepad is true.
                infoMessageView.text = if (isProhibitedToPlayWithoutGamepad) {
                    getString(R.string.s_gamelauncher_gamepad_info_message_local_mandatory)
                } else {
                    getString(R.string.s_gamelauncher_gamepad_info_message_local_optional)
                }
                // Unlike the remote branches, the settings button takes slot 0 here, and there is
                // no "connected" button.
                if (gamePadSessionAvailable) {
                    setupButton(
                        0,
                        getString(R.string.s_gamelauncher_gamepad_info_bluetooth_settings_button)
                    ) {
                        startActivity(Intent(Settings.ACTION_SETTINGS))
                    }
                }
                if (!isProhibitedToPlayWithoutGamepad) {
                    setupButton(
                        1,
                        getString(R.string.s_gamelauncher_gamepad_info_continue_without_gamepad_button)
                    ) {
                        lifecycleScope.launch {
                            dismissRequested = true
                            dismissNow()
                            viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.NOT_NEEDED)
                        }
                    }
                }
            }
            is DeviceSection.SectionCustom -> {
                throw Exception("Invalid chosen device")
            }
            null -> {
                // Returns before the game pad check is set up; since dismissRequested is false,
                // onDismiss cancels the choice.
                dismiss()
                return
            }
        }

        if (inputManager != null) {
            // Checks the connected game pads again each time the dialog reaches STARTED
            lifecycleScope.launch {
                // The listener only reports changes, so pads already connected when the dialog
                // appears or returns to the foreground are caught here. view.post delays the check
                // until after the current main-thread work, and the state check is repeated inside
                // it.
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    view.post(Runnable {
                        if (parentFragmentManager.isStateSaved)
                            return@Runnable
                        if (GamingSingleton.countGamepads() > 0) {
                            lifecycleScope.launch(exceptionHandler) {
                                dismissRequested = true
                                dismissNow()
                                viewModel.repository.deviceSelection.loadWatchAction(DeviceChoice.NOT_NEEDED)
                            }
                        }
                    })
                }
            }
        }
    }
}
