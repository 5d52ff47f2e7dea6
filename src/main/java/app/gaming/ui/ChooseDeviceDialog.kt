/*
 * Shows a borderless dialog listing the items from the player view model's items flow, and starts
 * playback when an entry of device type is picked. When the view is created, it sets up the
 * adapter, collects items while the dialog is STARTED, and asks for data to be loaded on the IO
 * dispatcher. Picking a device, or the automatic pick of a single device on cellular, sets
 * deviceSelected before dismissing. That flag stops onDismiss from reporting a plain dismissal.
 * Coroutine failures go to one shared handler, which forwards the error and closes the dialog.
 */
package app.gaming.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DeviceAdapter
import app.dispatch2.DeviceSelectCallback
import app.device2.DeviceType
import app.eula.EulaViewModel
import app.resources6.DrawableIds
import app.resources6.LayoutResources
import com.alrelio.raltetro.R.id as ViewIds
import app.service.AppSettings
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseDeviceDialog : DialogFragment() {

    private val viewModel by
        activityViewModels<EulaViewModel>()

    /**
     * Must first be read once the view exists, as in onViewCreated, because view!! throws while
     * there is no view.
     */
    private val deviceListView: RecyclerView by lazy {
        view!!.findViewById(ViewIds.choose_device_list)
    }

    /**
     * One instance serves every coroutine launched here, including those launched in the
     * activity's scope.
     */
    private val exceptionHandler = DialogExceptionHandler()

    /**
     * Read by onDismiss, so it must be set before any dismissNow call that follows a pick.
     */
    private var deviceSelected = false

    //region LIFE CYCLE
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is set up here because requestWindowFeature has to run before any content is
        // added to the dialog.
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutResources.choose_device_fragment, parent, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs only when the dialog closed without a pick, such as from the toolbar or the error
        // handler.
        if (deviceSelected.not()) lifecycleScope.launch {
            viewModel.repository.onDeviceDialogDismissed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceAdapter = DeviceAdapter(
            deviceSelectCallback = DeviceSelectCallback { device ->
                if (device.uiType == DeviceType.DEVICE) {
                    // Set before dismissNow, so onDismiss sees it and skips the dismissal
                    // callback.
                    deviceSelected = true
                    // Launched in the activity's scope so playback survives the cancelled scope of
                    // this fragment once it is dismissed.
                    requireActivity().lifecycleScope.launch(exceptionHandler) {
                        viewModel.repository.playerViewModel.playItem(device)
                    }
                    // Entries of any other uiType fall through, and the dialog stays open.
                    dismissNow()
                }
            })
        view.context.let { context ->
            deviceListView.run {
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // The !! throws if the divider drawable cannot be resolved.
                    setDrawable(AppCompatResources.getDrawable(context, DrawableIds.game_choose_device_divider)!!)
                })
                adapter = deviceAdapter
            }
        }

        lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
            // Collection restarts on every return to STARTED and is cancelled on stop.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.repository.playerViewModel.itemsFlow.collect {
                    // For example, with [header, deviceA] the filtered list is [deviceA]. On
                    // cellular it plays at once, and otherwise the whole unfiltered list is shown.
                    val filtered = it.filter { section -> section.uiType == DeviceType.DEVICE }
                    // A single device on a cellular connection is played without asking
                    val singleToPlay = filtered.size == 1
                            && AppSettings.networkStatus.value?.type == AppSettings.NetworkType.CELLULAR
                    // Same order as the click path: set the flag, launch in the activity's scope,
                    // then dismiss.
                    if (singleToPlay) filtered.first().also { device ->
                        deviceSelected = true
                        requireActivity().lifecycleScope.launch(exceptionHandler) {
                            viewModel.repository.playerViewModel.playItem(device)
                        }
                        dismissNow()
                    }
                    else deviceAdapter.differ.submitList(it)
                }
            }
        }

        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            // Results come back through itemsFlow, which is collected above.
            viewModel.repository.playerViewModel.loadFragmentData(requireActivity())
        }

        view.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            dismiss()
        }
    }
    //endregion

    //region HELPER CLASSES
    private inner class DialogExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        /**
         * Reports the error and dismisses on the fragment's scope. The trailing let {} makes the
         * expression return Unit, as the override requires.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            lifecycleScope.launch {
                viewModel.repository.handleError(exception)
                dismiss()
            }.let {}
    }
    //endregion
}
