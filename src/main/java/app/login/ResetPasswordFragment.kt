/*
 * Inflates the reset-password layout, focuses its input field once the view exists, and gives the
 * base fragment its spinner as the progress bar.
 */
package app.login

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.alrelio.raltetro.R
import app.onboarding.BackStackFragment
import app.ui.clicks.setOnSafeClickListener

class ResetPasswordFragment : BackStackFragment(R.layout.fragment_reset_password) {

    /**
     * `lazy` looks the view up once and keeps it, so the first read must come after the view is
     * created, because `requireView` throws before that.
     */
    val inputField: EditText by lazy { requireView().findViewById(R.id.input_field) }
    private val submitButton: AppCompatButton by lazy { requireView().findViewById(R.id.submit_button) }

    /**
     * Each call looks the spinner up again in the current view.
     */
    public override fun getProgressBar() = requireView().findViewById<ProgressBar>(R.id.spinner)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("BASE_URL")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        inputField.requestFocus()
        submitButton.setOnSafeClickListener {
        }
    }
}
