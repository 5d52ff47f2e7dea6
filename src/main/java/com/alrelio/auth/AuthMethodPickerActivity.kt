/*
 * Shows a sign-in picker that adds one button per provider in the auth flow parameters, but only
 * for providers with a ConsentRegistry entry, and binds each button to its own IdpViewModel. A
 * flow whose only provider is "email" skips the buttons and starts that provider directly. Results
 * from started activities are passed on to every bound view model, and the outcome returns to the
 * caller through setResult before the activity finishes. Under the buttons it builds a terms and
 * privacy label, turning placeholders into link spans and optionally adding an icon.
 */
package com.alrelio.auth

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.media3.datasource.cache.a_2
import app.common.BackPressListener
import app.common.CommonActivity
import app.common.applyInsets as applyViewInsets
import app.common.setLightSystemBars
import app.consent.ConsentRegistry
import app.consent.DefaultConsentProvider
import app.ui3.CommonUtils
import auth.AuthProvider
import app.card.InsetsListener
import auth.ProviderClickListener
import auth.ProviderObserver
import com.alrelio.raltetro.R
import auth.ui.links.LinkSpanFormatter
import auth.viewmodel.IdpViewModel
import auth.viewmodel.IdpViewModelImpl

class AuthMethodPickerActivity : CommonActivity(R.layout.auth_method_picker_layout), BackPressListener {

    /**
     * Holds every view model that bindProvider creates so onActivityResult can forward each result
     * to all of them; entries are added and never removed.
     */
    private val viewModels: ArrayList<IdpViewModel> = ArrayList()

    /**
     * Back is reported as RESULT_OK, not RESULT_CANCELED, with a boolean extra set to true so the
     * caller can tell a back-key exit from a finished sign-in.
     */
    override fun handleBackPressed() {
        val resultData = Intent()
        resultData.putExtra("com.alrelio.auth.model.auth_canceled_by_back_key", true)
        setResult(RESULT_OK, resultData)
        finishAfterTransition()
    }

    /**
     * When a_2.p(throwable) is true the result becomes RESULT_CANCELED and carries the exception.
     * Otherwise it is RESULT_OK. The provider id extra is put in both cases.
     */
    fun finishWithResult(providerId: String?, throwable: Exception?) {
        val resultData = Intent()
        resultData.putExtra("com.alrelio.auth.model.auth_result_provider_id", providerId)
        var responseCode = RESULT_OK
        if (a_2.p(throwable)) {
            responseCode = RESULT_CANCELED
            resultData.putExtra("com.alrelio.auth.model.auth_result_exception", throwable)
        } else
            resultData.putExtra("com.alrelio.auth.model.auth_result_provider_id", providerId)
        setResult(responseCode, resultData)
        supportFinishAfterTransition()
    }

    /**
     * Returns null for a provider without a ConsentRegistry entry, and its button then gets no
     * click listener. Each call creates a new IdpViewModelImpl straight from the factory instead
     * of through a ViewModelProvider store, so nothing is shared between calls, and appends it to
     * viewModels.
     */
    fun bindProvider(authProvider: AuthProvider, buttonView: View?): IdpViewModel? {
        val factory = ViewModelProvider.AndroidViewModelFactory(application)

        return if (ConsentRegistry.entries[authProvider.providerId] != null) {
            val viewModel: IdpViewModel = factory.create(IdpViewModelImpl::class.java)
            viewModel.setIdpConfig(authProvider)
            viewModels.add(viewModel)
            // The activity is the lifecycle owner, so state updates stop reaching the observer
            // once it is destroyed.
            viewModel.stateView.observe(this, Observer(ProviderObserver(0, this, authProvider)))

            buttonView?.setOnClickListener(
                ProviderClickListener(
                    activity = this,
                    viewModel = viewModel,
                    authProvider = authProvider,
                )
            )
            viewModel
        } else null
    }


    /**
     * Forwards the result to every bound view model in the order they were bound.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModels.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setLightSystemBars(true)
        super.onCreate(savedInstanceState)
        BackPressListener.registerBackCallback(this, this)
        val authFlowParams = CommonUtils.getAuthFlowParams(intent)
        // True only for exactly one provider whose id is "email". Two providers, even two email
        // ones, still show the picker.
        val isSingleEmailProvider = authFlowParams.providers.let { providers ->
            providers.size == 1 && providers[0].providerId == "email"
        }

        // The non-null assertion needs "email" to be in ConsentRegistry, which
        // com.alrelio.auth.Plugin puts there at startup. Without that entry this throws.
        if (isSingleEmailProvider) {
            // Skip the picker and select the only provider directly.
            val provider = authFlowParams.providers[0]
            bindProvider(provider, buttonView = null)!!
                .selectProvider(activity = this, providerId = provider.providerId, CommonUtils.getAuthFlowParams(intent))
        } else {
            val hasGlobalTosAndPp = authFlowParams.hasGlobalTosAndPp
            val displayTos = authFlowParams.hasTermsOfService
            val displayPp = authFlowParams.hasPrivacyPolicy

            val root = findViewById<ConstraintLayout>(R.id.root)
            if (root != null) {
                // A logo already set by the layout is kept. Otherwise a logoResId of 0 hides the
                // view and any other value is loaded into it.
                root.findViewById<ImageView>(R.id.main_logo)?.apply {
                    if (drawable == null) {
                        if (authFlowParams.logoResId == 0) {
                            visibility = View.GONE
                        } else
                            setImageResource(authFlowParams.logoResId)
                    }
                }

                val buttonsLayout: ViewGroup? = root.findViewById(R.id.btn_holder)
                buttonsLayout?.apply {
                    for (provider in authFlowParams.providers) {
                        // A provider without a registry entry gets id 0 and is left out of the
                        // list without notice. All registered providers inflate the same button
                        // layout.
                        val buttonId = if (ConsentRegistry.entries[provider.providerId] != null)
                            DefaultConsentProvider.BUTTON_ID
                        else
                            0


                        if (buttonId != 0) {
                            val buttonView =
                                layoutInflater.inflate(buttonId, buttonsLayout, false)
                            bindProvider(provider, buttonView)
                            addView(buttonView)
                        }
                    }
                }

                root.applyViewInsets(insetsCallback = InsetsListener(0)::invoke)
            }

            // The label is shown when the global setting is on or when both separate documents are
            // on. Either one alone hides the TextView.
            val showTermsAndPpLabel = hasGlobalTosAndPp || (displayTos && displayPp)
            val termsAndPpTextView = findViewById<TextView>(R.id.main_tos_and_pp)
            val screenType = R.string.tos_and_pp

            if (showTermsAndPpLabel) {

                val labelResId =
                    if ((displayTos && displayPp) || hasGlobalTosAndPp) screenType else 0

                val tosLink = authFlowParams.termsOfServiceUrl
                val linkFormatter = LinkSpanFormatter(
                    activity = this,
                    flowParameters = authFlowParams,
                )
                val tosAndPpIconResId = authFlowParams.tosAndPpIconResId

                val ppLink = authFlowParams.privacyPolicyUrl

                // If either URL is null or empty, the label comes from the plain string only under
                // the global setting, and otherwise labelText stays null and no spans are built.
                // If both URLs are present, the string is formatted with %TOS% and %PP% so those
                // placeholders can be swapped for links.
                val isTosLinkEmpty = tosLink.isNullOrEmpty()
                val isPpLinkEmpty = ppLink.isNullOrEmpty()

                // Check if any of the link is empty
                val labelText = if (isTosLinkEmpty || isPpLinkEmpty) {
                    // Handle the case where at least one link is empty
                    if (hasGlobalTosAndPp) {
                        getString(labelResId)
                    } else
                        null
                } else {
                    // Both links are not empty
                    getString(labelResId, "%TOS%", "%PP%")
                }

                if (labelText != null) {

                    linkFormatter.text = SpannableStringBuilder(labelText)

                    // "%BTN%" is 5 characters long, so replacing index to index+5 swaps exactly
                    // the placeholder for the button label. For example, a match at 10 replaces
                    // 10..15.
                    val index = linkFormatter.text.toString().indexOf("%BTN%")
                    if (index != -1) {

                        val buttonLabel = getString(R.string.sign_in_with_email)
                        linkFormatter.text?.replace(
                            index,
                            index + 5,
                            buttonLabel
                        )
                    }

                    // The Boolean results of these two calls decide the fallback below. When
                    // neither placeholder is reported as linked, the whole tos_and_pp text is
                    // linked to the global URL instead.
                    val isTosManagedAsLink =
                        linkFormatter.replaceWithLink(
                            R.string.terms_of_service,
                            "%TOS%",
                            tosLink ?: ""
                        )

                    val isPpManagedAsLink =
                        linkFormatter.replaceWithLink(
                            R.string.privacy_policy,
                            "%PP%",
                            ppLink ?: ""
                        )


                    if (!isTosManagedAsLink && !isPpManagedAsLink) {
                        linkFormatter.replaceWithLink(
                            R.string.tos_and_pp,
                            getString(R.string.tos_and_pp),
                            authFlowParams.globalTosAndPpUrl ?: ""
                        )
                    }

                    // Two spaces are appended and the icon span covers only the last one, which
                    // leaves a space between the text and the icon. For example, text of length 30
                    // grows to 32 and the span covers 31..32.
                    if (tosAndPpIconResId != 0) {
                        linkFormatter.text?.append("  ")
                        val fixedReplacement = linkFormatter.text.toString().length
                        linkFormatter.text?.setSpan(
                            ImageSpan(this, tosAndPpIconResId, DynamicDrawableSpan.ALIGN_BASELINE),
                            fixedReplacement - 1,
                            fixedReplacement,
                            0
                        )
                    }
                }
                // LinkMovementMethod is what lets the link spans respond to taps.
                termsAndPpTextView.apply {
                    movementMethod = LinkMovementMethod.getInstance()
                    text = linkFormatter.text
                }
            } else {
                termsAndPpTextView.visibility = View.GONE
            }
        }
    }

    companion object {
        private val defaultCode: Int = RESULT_CANCELED
    }

}
