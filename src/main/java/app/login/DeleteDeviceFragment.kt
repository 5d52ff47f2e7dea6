/*
 * Lists the account's registered devices as one row of a leanback list and unregisters the device
 * the user clicks. onCreate copies the base URL, login and password from the arguments. The view
 * model is built on first use in onViewCreated and gets a repository for that URL. onViewCreated
 * starts one collector per view model flow and only then calls loadDevices, so no event from the
 * request is lost. A new list fills the row and hides the spinner. A successful unregister asks
 * whether to go on to sign-in, and an error on registerEvents shows a message and pops back.
 */
package app.login

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import com.alrelio.raltetro.auth.Device
import com.alrelio.raltetro.R
import app.diamond.DiamondProviders
import app.repository.DeviceRegistrationRepository
import kotlinx.coroutines.launch

class DeleteDeviceFragment : BackHandlingFragment(), OnItemViewClickedListener {

    val containerLayout get() = requireView().findViewById<RelativeLayout>(R.id.container)
    val providers = DiamondProviders.INSTANCE
    /**
     * Built on first access, which comes in onViewCreated after onCreate has set baseUrl; any
     * earlier access would hand the repository an empty URL.
     */
    val viewModel by viewModels<DeviceRegistrationViewModel> { ViewModelFactory(DeviceRegistrationRepository(requireContext(), providers, baseUrl)) }
    /**
     * Holds the Device items of the single row; setupRows replaces its contents and wraps it in a
     * new ListRow each time.
     */
    val devicesAdapter by lazy { ArrayObjectAdapter(DeviceDeletePresenter()) }
    var selectedIndex = 0
    /**
     * True when the last list emitted had devices, false when it was null or empty.
     */
    var loadingFlag = false
    var baseUrl = ""
    var login = ""
    var password = ""

    override fun getProgressBar(): ProgressBar {
        return requireView().findViewById(R.id.spinner)
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // The application id wins; the device id is used only when the application id is null, and
        // a click on anything but a Device yields null and does nothing.
        val deviceId = (item as? Device)?.internalApplicationId ?: (item as? Device)?.internalDeviceId
        deviceId?.let {
            // While the spinner shows, a request is still running, so clicks are ignored rather
            // than starting a second unregister.
            if (getProgressBar()?.visibility != View.VISIBLE) {
                setContentVisible(true)
                viewModel.unregisterDevice(it, login, password)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys leave these fields as empty strings.
        arguments?.let {
            baseUrl = it.getString("BASE_URL") ?: ""
            login = it.getString("LOGIN") ?: ""
            password = it.getString("PASSWORD") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container1: ViewGroup?, savedInstanceState: Bundle?): View? {
        val superView = super.onCreateView(inflater, container1, savedInstanceState)
        // Call super.onCreateView and put its output into our layout's container.
        val view = inflater.inflate(R.layout.fragment_delete_device, container1, false)
        val containerView: ViewGroup = view.findViewById(R.id.container);
        containerView.addView(superView)
        // The wrapping layout becomes the fragment's view, so the container and spinner lookups
        // through requireView search it.
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerLayout.isFocusable = true
        containerLayout.isFocusableInTouchMode = true
        // With FOCUS_AFTER_DESCENDANTS the container takes focus only when no child can, so
        // requestFocus lands on the list once it has items and on the container while it is empty.
        containerLayout.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        containerLayout.requestFocus()

        rootLayout.setOnUnhandledKeyListener(::onKeyPressed)

        // Attach the event listener.
        setOnItemViewClickedListener(this)

        viewLifecycleOwner.lifecycleScope.launch {
            // The state flow starts from the repository's cached list, so a list from an earlier
            // load shows at once, before the new request answers. A null response or null devices
            // fall into the empty branch.
            viewModel.devices.collect { devicesList -> val devices = devicesList?.devices
                if (devices == null || devices.isEmpty()) {
                    loadingFlag = false;
                    setupRows(emptyList())
                    setContentVisible(false)
                } else {
                    loadingFlag = true;
                    setupRows(devices)
                    setContentVisible(false)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.devicesEvents.collect { error ->
                if (error == null) {
                    // For example, manufacturer "acme" and model "X1" give "ACME X1".
                    val deviceName = Build.MANUFACTURER.uppercase() +" "+ Build.MODEL

                    AlertDialog.Builder(requireContext())
                    .setTitle("Name registered on server:")
                    .setMessage(deviceName)
                    .setCancelable(false)

                    .setNegativeButton("No") { dialog, _ ->
                        dialog.dismiss()
                        parentFragmentManager.popBackStack()
                    }
                    .setPositiveButton("Yes") { dialog, _ ->
                        dialog.dismiss()
                        val fragment = SignInFragment()
                        // The sign-in screen gets the same base URL, so its own repository talks
                        // to the same server.
                        fragment.arguments = bundleOf("BASE_URL" to baseUrl)
                        parentFragmentManager.beginTransaction()
                            .replace(R.id.primaryContainer, fragment)
                            .addToBackStack(null)
                            .commit()
                    }
                    .show()
                } else {
                    displayError("${error.code}: ${error.message}")
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.registerEvents.collect { error ->
                if (error != null) {
                    // Any error on this flow ends the screen, returning to the one below it on the
                    // back stack.
                    displayError("No Data received from Server")
                    parentFragmentManager.popBackStack()
                } else {
                    // The list came: its spinner ends, also when the list equals the one shown (the
                    // devices flow then emits nothing).
                    setContentVisible(false)
                }
            }
        }

        // The flow's first value is the repository's last stored register response, so a response
        // from an earlier registration also hides the spinner as soon as collection starts.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.registerResult.collect { response ->
                if (response != null) {
                    setContentVisible(false)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch { collectDevicesList() }
        viewLifecycleOwner.lifecycleScope.launch { RegistrationObserver(this@DeleteDeviceFragment).observeRegistration() }

        // Called after the collectors start, because the event flows keep no replay and an event
        // emitted before anyone collects is dropped. The lifecycle scope runs each launch at once
        // up to its first suspension, so every collector is subscribed by this point.
        loadDevices()
    }

    /** The list of the rows, which reports the keys that nothing in it handled. */
    private val rootLayout get() = verticalGridView

    /** A key the device list leaves unhandled: back steps back within this screen when it can. */
    private fun onKeyPressed(event: android.view.KeyEvent): Boolean {
        // Only the key-up of back acts, so one press triggers once; the down event and other keys
        // return false and pass on.
        if (event.keyCode != android.view.KeyEvent.KEYCODE_BACK || event.action != android.view.KeyEvent.ACTION_UP) return false
        // Returning false when this screen cannot step back lets the back key reach the usual
        // handling.
        if (!canGoBack()) return false
        onBackPressed()
        return true
    }

    fun loadDevices() {
        // The spinner shows until a list or a list error arrives on the flows collected in
        // onViewCreated.
        setContentVisible(true)
        viewModel.getDevicesList(login, password)
    }

    /** Shows the devices as the one row of this list; an empty list leaves the row empty. */
    fun setupRows(devices: List<Device>) {
        // With a null diff callback every item is replaced. A new outer adapter is set on each
        // call, so the list always shows exactly one row.
        devicesAdapter.setItems(devices, null)
        adapter = ArrayObjectAdapter(ListRowPresenter()).apply { add(ListRow(devicesAdapter)) }
    }

}
