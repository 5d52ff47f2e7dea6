/*
 * Shows a Compose profile chooser as a dialog, driven by the activity-scoped EulaViewModel's
 * session. Once the view exists, the dialog starts the session and watches its gameUri flow,
 * closing itself when a value arrives. Failures in starting the session or handling a chosen
 * profile go through exceptionHandler, which reports them to the session and closes the dialog.
 * Changing device disconnects, sets deviceChanging and opens ChooseDeviceDialog. On dismissal the
 * session is cancelled unless a game URI was already emitted or a device change is under way.
 */
package gaming.ui.profile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialogs.showExclusive
import app.eula.EulaViewModel
import app.gaming.ui.ChooseDeviceDialog
import app.resources6.StyleResources
import app.ui.toast
import app.device2.Profile
import gaming.ui.profile.GameProfileContentCompose as GameProfileContent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChooseProfileDialogMobile : DialogFragment() {
    private val viewModel: EulaViewModel by activityViewModels()

    fun getProfileViewModel(): EulaViewModel {
        return viewModel
    }

    /**
     * The handler can run outside the lifecycle, so it launches a new coroutine in lifecycleScope
     * to report the error and dismiss.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, error ->
        lifecycleScope.launch {
            getProfileViewModel().session.onError(error)
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return StyleResources.DialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Null when there are no arguments or the key is absent; it is passed on unchanged.
        val profileKey = arguments?.getString("last_profile_key")
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window, so it lives only as
            // long as the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                GameProfileContent(
                    getProfileViewModel(),
                    profileKey,
                    ::onProfileSelected,
                    ::onChangeDevice,
                    ::dismiss
                )
            }
        }
    }

    private fun onProfileSelected(profile: Profile) {
        lifecycleScope.launch(exceptionHandler) {
            // The job is invoked with this coroutine's scope, so anything it throws reaches
            // exceptionHandler.
            ProfileSelectedJob(this@ChooseProfileDialogMobile, profile)(this)
        }
    }

    private fun onChangeDevice() {
        val act = requireActivity()
        // Runs in the activity's scope so the disconnect and the next dialog still finish after
        // this dialog is dismissed.
        act.lifecycleScope.launch {
            // Set before dismiss so that onDismiss sees it and leaves the session running.
            deviceChanging = true
            getProfileViewModel().session.deviceConnection.disconnect(act)
            dismiss()
            act.showExclusive(ChooseDeviceDialog::class)
        }
    }

    var deviceChanging = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A non-empty replay cache means a game URI was already emitted, so the session is kept.
        if (getProfileViewModel().session.gameUri.replayCache.isEmpty() && !deviceChanging) {
            lifecycleScope.launch {
                getProfileViewModel().session.cancel()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection restarts each time the lifecycle reaches CREATED again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                getProfileViewModel().session.gameUri
                    .onEach {
                        dismiss()
                    }
                    .catch {
                        // Only errors from the upstream flow land here; they are shown as a long
                        // toast.
                        requireContext().toast(it.message, Toast.LENGTH_LONG)
                    }
                    .collect()
            }
        }
        // Failures here go to session.onError and dismiss the dialog.
        lifecycleScope.launch(exceptionHandler) {
            getProfileViewModel().session.start()
        }
    }
}
