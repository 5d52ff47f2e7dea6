/*
 * Wraps a Leanback SearchBar for TV: typed text is debounced into SearchQueryEvent posts on
 * EventBus, and voice search is enabled only when the app declares RECORD_AUDIO and the device has
 * a recognizer. The host lifecycle, observed from attach to detach, creates the SpeechRecognizer
 * on resume and destroys it on pause. A microphone grant that arrives while paused is deferred to
 * the next resume. Queries containing "*#" go to SecretCodeHandler first.
 */
package com.alrelio.raltetro.ui.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.speech.SpeechRecognizer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.app.ActivityCompat
import app.ui.clicks.findActivity
import androidx.leanback.widget.SearchBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.home.ActionClickListener
import app.home.ConfirmDialogBuilder
import com.alrelio.raltetro.R.id as LeanbackIds
import app.onboarding.DeferredViewSupplier
import app.resources11.StringIds2
import app.ui.clicks.addLifecycleObserver
import app.ui.clicks.removeLifecycleObserver
import app.dialogs.hideKeyboard
import com.alrelio.raltetro.base.data.model.Search
import events.RequestPermissionsResultEvent
import events.SearchQueryEvent
import org.greenrobot.eventbus.EventBus as c_2
import org.greenrobot.eventbus.Subscribe as k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import ui.ToastHelper

class SearchViewTV : LinearLayoutCompat, SecretCodeListener, DefaultLifecycleObserver {
    /**
     * Runs the debounced searches; it is cancelled only in onDestroy, after which launches no
     * longer run their block.
     */
    val scope: CoroutineScope = MainScope()

    // This is a lot of boiler plate to lazily load the view after its layout is inflated
    private val searchBar by lazy(DeferredViewSupplier(14, this))
    private val mSearchBar: SearchBar
        get() = searchBar as SearchBar


    /**
     * The last applied query; setData and applyQuery compare against it so that an unchanged
     * string is not applied again.
     */
    var query: String? = null

    /**
     * The pending debounced search, cancelled by any newer change or by a submit.
     */
    var searchJob: Job? = null

    private var speechAvailable = false
    private var paused = false
    /**
     * Set when the microphone is granted while paused, so that onResume starts recognition instead
     * of stopping it.
     */
    private var pendingVoiceRetry: Boolean = false

    /**
     * Uses request code 4, which onRequestPermissionsResultEvent matches; nothing happens when no
     * activity is found.
     */
    private val permissionListener = SearchBar.SearchBarPermissionListener {
        context.findActivity()?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.RECORD_AUDIO), 4) }
    }

    private var speechRecognizer: SpeechRecognizer? = null

    fun setData(data: Search?) {
        val s =
            data?.params?.get("searchString") as String?
        val current = query
        // Acts only when the strings differ and at least one is non-empty, so null versus "" is
        // ignored, while "abc" to null clears the bar.
        if (((s != null && s.isNotEmpty()) || (current != null && current.isNotEmpty())) && !TextUtils.equals(current, s)) {
            query = s
            mSearchBar.setSearchQuery(s)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    // boiler plate for secret codes
    override fun onSecretCode(code: String, message: String): Boolean {
        // Only this code is acted on; true makes applyQuery hide the keyboard instead of
        // searching.
        if (code == "shakira") {
            val pd = ConfirmDialogBuilder(context)
            pd.setMessageText(message)
            pd.setCancelButton(null)
            pd.setPositiveButtonRes(
                StringIds2.s_settings_preferences_title,
                ActionClickListener(
                    1,
                    this
                )
            )
            pd.show()
            return true
        }
        return false
    }



    /**
     * The isRegistered check avoids EventBus's duplicate-registration error on a repeated attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.addLifecycleObserver(this)
        if (!c_2.getDefault().isRegistered(this)) {
            c_2.getDefault().register(this)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        paused = false
        // Recreated on every resume because onPause destroys it; never created when
        // speechAvailable is false.
        if (speechRecognizer == null && speechAvailable) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            mSearchBar.setSpeechRecognizer(speechRecognizer)
        }
        if (pendingVoiceRetry) {
            pendingVoiceRetry = false

            mSearchBar.startRecognition()
        } else {
            mSearchBar.stopRecognition()
        }
    }

    /**
     * Detaches the recognizer from the bar before destroying it, so the bar holds no destroyed
     * instance.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (speechRecognizer != null) {
            mSearchBar.setSpeechRecognizer(null)
            speechRecognizer?.destroy()
            speechRecognizer = null
        }
        paused = true
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        scope.cancel()
    }

    override fun onDetachedFromWindow() {
        if (speechRecognizer != null) {
            mSearchBar.setSpeechRecognizer(null)
            speechRecognizer?.destroy()
            speechRecognizer = null
        }
        super.onDetachedFromWindow()
        context.removeLifecycleObserver(this)
        if (c_2.getDefault().isRegistered(this)) {
            c_2.getDefault().unregister(this)
        }
    }


    /**
     * MAIN_ORDERED delivers on the main thread, so touching the SearchBar here is allowed.
     */
    @k_2(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRequestPermissionsResultEvent(event: RequestPermissionsResultEvent) {
        // Reacts only to the request from permissionListener, and only to a granted RECORD_AUDIO;
        // denials are ignored.
        if (event.requestCode == 4) {
            if (event.permissions.isNotEmpty() && event.permissions[0] == Manifest.permission.RECORD_AUDIO) {
                if (event.grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (paused) {
                        pendingVoiceRetry = true
                    } else {
                        mSearchBar.startRecognition()
                    }
                }
            }
        }
    }

    public override fun onFinishInflate() {
        try {
            super.onFinishInflate()
            mSearchBar.setSearchBarListener(object : SearchBar.SearchBarListener {

                // Each change cancels the previous job, so only text left unchanged for 800 ms is
                // applied: typing "a", "ab", "abc" within that window gives a single applyQuery
                // with "abc".
                override fun onSearchQueryChange(query: String?) {
                    val jbb = searchJob

                    jbb?.cancel()

                    searchJob =
                        scope.launch {
                            delay(
                                800L
                            )
                            applyQuery(this@SearchViewTV, query)
                        }
                }

                // Applies at once, without the debounce; a non-empty query under 3 characters
                // shows a hint toast but is still passed on, and applyQuery posts no search for
                // it.
                override fun onSearchQuerySubmit(query: String?) {

                    val jbb = searchJob
                    jbb?.cancel()

                    if (!query.isNullOrEmpty() && query.length < 3) {
                        ToastHelper.showToast(
                            context,
                            StringIds2.s_search_hint,
                            Toast.LENGTH_SHORT
                        )
                    }
                    applyQuery(this@SearchViewTV, query)
                }

                override fun onKeyboardDismiss(query: String?) {}
            })
            mSearchBar.setPermissionListener(this.permissionListener)

            val context = context
            val pm = context.packageManager
            val info: PackageInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
                )
            } else {
                pm.getPackageInfo(
                    context.packageName, PackageManager.GET_PERMISSIONS
                )
            }
            // check whether the app requests the recording permission
            if (info != null && info.requestedPermissions != null && info.requestedPermissions.contains(
                    Manifest.permission.RECORD_AUDIO
                )
            ) {
                // Voice search needs both the declared permission and a recognition service on the
                // device.
                speechAvailable = SpeechRecognizer.isRecognitionAvailable(getContext())
            }
            // Without speech, the mic orb leaves the focus chain, so D-pad focus skips it.
            if (!speechAvailable) {
                // disable the mic button if there is no speech recognizer
                mSearchBar.findViewById<View>(LeanbackIds.lb_search_bar_speech_orb)
                    .setFocusable(false) // focus is not necessary, so we wanna get out of the focus chain
            }
        } catch (err: Throwable) {
            throw err
        }
    }

    companion object {

        /**
         * Shared by the change and submit paths; it acts under the same differs-and-non-empty rule
         * as setData.
         */
        private fun applyQuery(view: SearchViewTV, query: String?) {
            val existing = view.query
            if (((query != null && !query.isEmpty()) || (existing != null && !existing.isEmpty())) && !TextUtils.equals(existing, query)) {
                view.query = query
                // A query containing "*#" is tried as a code first; otherwise, or when no code
                // handled it, it is searched only at 3 or more characters, so "ab" posts nothing
                // and "abc" posts SearchQueryEvent("abc"). An empty or null query posts
                // SearchQueryEvent(null) to clear the results.
                if (query != null && !query.isEmpty()) {
                    // Check for secret codes
                    if (query.contains("*#") && SecretCodeListener.SecretCodeHandler.handleQuery(
                            view,
                            view.context,
                            query
                        )
                    ) {
                        view.hideKeyboard()
                    } else if (query.length >= 3) {
                        c_2.getDefault().post(
                            SearchQueryEvent(query)
                        )
                    }
                } else if (query == null || query.length < 3) {
                    // clear query
                    c_2.getDefault().post(
                        SearchQueryEvent(null)
                    )
                }
            }
        }

    }
}

/** The search widget's parameters (the current search string among them), from its click setting. */
private val Search.params: Map<String, Any>?
    get() = (widgetConfig?.onClick as? com.alrelio.raltetro.base.data.model.WidgetConfig.OnItemClickGeneric)?.params
