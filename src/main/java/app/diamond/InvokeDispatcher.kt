/*
 * Returns a value chosen by kind: 0 creates a DeviceService from the shared Retrofit instance, 1
 * reads whether favourite channels are enabled from the resources in
 * ChannelListManager.alternateStore, and any other kind builds a new OnboardingFragment on each
 * call.
 */
package app.diamond

import app.onboarding.OnboardingFragment
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.channel.ChannelListManager

internal class InvokeDispatcher(private val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                val retrofit = (DiamondProviders.retrofit.value as retrofit2.Retrofit)
                val service = retrofit.create(DeviceService::class.java)
                service
            }
            1 -> {
                val resources = ChannelListManager.alternateStore.value
                val favouritesEnabled = resources.getBoolean(R.bool.favourite_channels_enabled)
                favouritesEnabled
            }
            else -> {
                val fragment = OnboardingFragment()
                fragment
            }
        }
}
