/*
 * Runs at app startup through androidx.startup. It creates the shared DidomiSingleton, hands it to
 * ConsentStore, adds it to the HubsActivity listeners, and registers it on the default EventBus.
 */
package com.alrelio.didomi

import android.content.Context
import androidx.startup.Initializer
import com.alrelio.raltetro.base.EventBusInitializer
import com.alrelio.raltetro.base.TimberInitializer
import com.alrelio.raltetro.ui.home.HubsActivity
import org.greenrobot.eventbus.EventBus
import app.analytics2.ConsentStore

class Plugin : Initializer<Unit> {
    override fun create(context: Context) {
        val didomi = DidomiSingleton.holder.getInstance(context)
        ConsentStore.didomi = didomi
        HubsActivity.listeners.add(didomi)

        EventBus.getDefault().register(didomi)
    }

    /**
     * Timber and EventBus are initialized first, so logging and the default EventBus exist before
     * register is called.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            TimberInitializer::class.java,
            EventBusInitializer::class.java,
        )
    }
}
