/*
 * Collects a login and password, checks that both are filled, starts signing in and then reacts to
 * the view model's outcomes. A registration error of HTTP 409 conflict leads to the device list
 * screen with the typed credentials. Any other error on either event flow is shown as a message.
 * The sign-in button is visible only while both fields are non-empty, and the remember box
 * switches the password between masked and visible. The base URL from the arguments picks the
 * server that the view model's repository uses.
 */
package app.login

import android.graphics.Paint
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.commit
import androidx.fragment.app.FragmentManager
import app.resources11.ResourceIds
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.onboarding.BackStackFragment
import app.onboarding.BackStackListener
import com.alrelio.raltetro.R
import app.diamond.DiamondProviders
import app.repository.DeviceRegistrationRepository
import kotlinx.coroutines.launch
import app.ui.clicks.setOnSafeClickListener
import java.net.HttpURLConnection

class SignInFragment : BackStackFragment(R.layout.fragment_sign_in) {

    var baseUrl = ""
    private var backStackListener: BackStackListener? = null
    val loginField: EditText get() = requireView().findViewById<EditText>(R.id.loginField)
    val passwordField: EditText get() = requireView().findViewById<EditText>(R.id.passwordField)
    val signInButton: AppCompatButton get() = requireView().findViewById<AppCompatButton>(R.id.signInButton)
    val rememberCheckBox: CheckBox get() = requireView().findViewById<CheckBox>(R.id.rememberCheckBox)
    val forgotButton: AppCompatButton get() = requireView().findViewById<AppCompatButton>(R.id.forgotButton)
    val linkTextView: TextView get() = requireView().findViewById<TextView>(R.id.linkTextView)
    /**
     * Built on first access in onViewCreated, after onCreate has read baseUrl.
     */
    val viewModel by viewModels<DeviceRegistrationViewModel> {
        ViewModelFactory(DeviceRegistrationRepository(requireContext(), DiamondProviders.INSTANCE, baseUrl))
    }

    override fun getProgressBar(): ProgressBar {
        return requireView().findViewById(R.id.spinner)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the base class handles back, focus returns to the login field.
        loginField.requestFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            baseUrl = it.getString("BASE_URL") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        linkTextView.paintFlags = linkTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        loginField.requestFocus()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.registerEvents.collect { error ->
                if (error?.response?.code() == HttpURLConnection.HTTP_CONFLICT) {
                    // Devices were loaded: continue with the device list
                    val fragment = DeleteDeviceFragment()
                    fragment.arguments = bundleOf(
                        "BASE_URL" to baseUrl,
                        "LOGIN" to loginField.text.toString(),
                        "PASSWORD" to passwordField.text.toString()
                    )
                    // setCustomAnimations comes before replace because it applies only to
                    // operations added after it. Its two-argument form sets only the enter and
                    // exit animations, so popping back plays none.
                    parentFragmentManager.commit {
                        addToBackStack(null)
                        setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_out_right
                        )
                        replace(R.id.primaryContainer, fragment)
                    }
                } else if (error != null) {
                    // Other errors only show a message; a null event, meaning success, is ignored
                    // on this screen.
                    displayError("${error.code}: ${error.message}")
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { collectRegistration() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Unregister errors are shown here too, while a successful unregister is left to the
            // device screen.
            viewModel.devicesEvents.collect { error ->
                if (error != null) {
                    displayError("${error.code}: ${error.message}")
                }
            }
        }

        signInButton.setOnSafeClickListener {
            // Extract Login and Password strings from corresponding fields
            val loginString = loginField.text.toString()
            val passwordString = passwordField.text.toString()

            // Clear all previous errors
            loginField.error = null
            passwordField.error = null

            // Handle for empty Login input error:  If Login input is empty - highlight the field and show error
            if (loginString.isEmpty()) {
                // The login is checked first, so only one field shows an error at a time.
                showError(loginField, getString(R.string.text_enter_sign_in))
                return@setOnSafeClickListener
            }

            // Handle for empty Password input error:  If Password input is empty - highlight the field and show error
            if (passwordString.isEmpty()) {
                showError(passwordField, getString(R.string.text_password_type));
                return@setOnSafeClickListener
            }

            // Initiate the Sign In procedure
            setContentVisible(true)
            app.onboarding.LazyInitializer(2, this@SignInFragment).invoke()
        }

        signInButton.setOnFocusChangeListener { _, hasFocus ->
            run {
                // The login hint is cleared while the button has focus and restored when focus
                // leaves it.
                loginField.hint = if (hasFocus) "" else getString(R.string.text_enter_sign_in);
            }
        }

        forgotButton.setOnSafeClickListener { loginField.requestFocus() }

        rememberCheckBox.setOnCheckedChangeListener { _, isChecked ->
            run {
                // Checked shows the password as plain text and unchecked masks it; both keep
                // TYPE_CLASS_TEXT, so only the variation changes.
                passwordField.inputType = if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        }

        passwordField.doAfterTextChanged {
            // Password and login edits both run this, so the button shows once both fields are
            // non-empty, in whichever order they were typed.
            signInButton.isVisible = !passwordField.text.isNullOrEmpty() &&
                    !loginField.text.isNullOrEmpty()
        }
        loginField.doAfterTextChanged {
            signInButton.isVisible = !passwordField.text.isNullOrEmpty() &&
                    !loginField.text.isNullOrEmpty()
        }

        loginField.setOnFocusChangeListener(ShowFocusListener())

        passwordField.setOnFocusChangeListener(ShowFocusListenerAlt())

        forgotButton.visibility = View.GONE

        // Pressing down on the button keeps focus on it instead of moving to the views below.
        signInButton.nextFocusDownId = R.id.signInButton;

        // onViewCreated runs again each time the view is recreated, while childFragmentManager
        // lives as long as the fragment. Removing the old listener first keeps listeners from
        // piling up.
        backStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = BackStackListener(this, 1).also { childFragmentManager.addOnBackStackChangedListener(it) }
    }


    /**
    * Display an Sign In Error by highlighting the erroneous field and set field's error description string
    *
    * @param text  Field to be highlighted
    * @param s Error description to be displayed
    */

    fun showError(text: EditText, s: String) {
        // The span covers the whole message, from 0 to its length, in the error color; an empty
        // message gets a zero-length span and shows no text.
        val color = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.design_default_color_error))
        val ssbuilder = SpannableStringBuilder(s)
        ssbuilder.setSpan(color, 0, s.length, 0)
        text.error = ssbuilder
    }

    /** Shows this screen in [manager]'s container, on its back stack under [tag]. */
    fun show(manager: FragmentManager, tag: String) {
        // add keeps any fragment already in the container underneath, and popping the back stack
        // entry named tag removes this one again.
        manager.beginTransaction().add(ResourceIds.container, this, tag).addToBackStack(tag).commit()
    }

    companion object {
        const val FRAGMENT_TAG = "SignInFragment"

        /** A sign-in screen that registers through [loginUrl], the manual registration service. */
        fun newInstance(domain: String, loginUrl: String): SignInFragment = SignInFragment().apply {
            arguments = bundleOf("BASE_URL" to loginUrl)
        }
    }
}
