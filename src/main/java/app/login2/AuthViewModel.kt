/*
 * Runs the login flow: builds the auth provider list once from a string-array resource, starts the
 * method picker with it, and reports the outcome through LiveData. login sets the result to
 * Loading and starts the picker with request code 3. The host activity must pass its
 * onActivityResult calls here, where code 3 becomes Success or Error.
 */
package app.login2

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import auth.AuthProvider
import authconfig.FlowConfig
import app.auth.model.FlowParameters
import com.alrelio.auth.AuthMethodPickerActivity
import app.consent.ConsentProvider
import app.consent.ConsentRegistry
import app.diamond.AppConfigSource
import app.network.LoadResult
import com.alrelio.raltetro.R
import app.startup.GuestModeController

class AuthViewModel(application: Application) : AndroidViewModel(application) {
    val providers: ArrayList<AuthProvider>
    var pendingResult = false
    var resultLiveData: MutableLiveData<LoadResult<Bundle?>> = MutableLiveData()
    /**
     * Same object as resultLiveData at construction; assigning a new value to either property
     * later does not update the other.
     */
    var resultAlias: MutableLiveData<LoadResult<Bundle?>> = resultLiveData

    init {
        val context = application.applicationContext

        // Load only the auth providers listed in the config, in the config's order
        val enabledMethods = context.resources.getStringArray(R.array.config_auth_methods)
        val list = ArrayList<AuthProvider>()
        // Names with no registry entry are skipped, and a name listed twice yields two providers.
        for (method in enabledMethods) {
            val factory = ConsentRegistry.entries[method] as ConsentProvider?
            val provider = if (factory != null) {
                val spec = factory.createView(context)
                AuthProvider(spec.providerId, spec.params)
            } else {
                null
            }
            if (provider != null) {
                list.add(provider)
            }
        }
        providers = list
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 3 is the request code used by login()
        if (requestCode != 3) return
        // RESULT_OK gives Success with the extras, which are null when data is null; any other
        // result code, including a cancel, gives Error.
        resultLiveData.value = if (resultCode == Activity.RESULT_OK) LoadResult.Success(
            data?.extras
        )
        else LoadResult.Error()
    }

    fun login(activity: FragmentActivity, @StyleRes themeResId: Int) {
        resultLiveData.value = LoadResult.Loading()

        val config = FlowConfig(0)
        config.themeResId = themeResId
        config.providers = providers
        // The lookup key is the enum's ordinal, so reordering AppConfigSource.Key changes which
        // value is read.
        val termsAndConditionsUrl = GuestModeController.getInstance(activity)
            .getString(AppConfigSource.Key.TERMS_AND_CONDITIONS.ordinal)
        val intent = Intent(activity, AuthMethodPickerActivity::class.java)
        intent.putExtra(
            "com.alrelio.auth.model.flow_params", FlowParameters(
                providers = config.providers,
                themeResId = config.themeResId,
                globalTosAndPpUrl = termsAndConditionsUrl,
                tosAndPpIconResId = R.drawable.ic_open_link,
            )
        )

        activity.startActivityForResult(
            intent,
            3
        )
    }
}
