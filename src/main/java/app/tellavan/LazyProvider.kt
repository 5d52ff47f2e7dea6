package app.tellavan

import android.content.Context
import app.common.CommonAppManager
import app.common.PrefsStore

/**
 * Supplies a value on demand by type code: 0 returns the PrefsStore instance for the context, and
 * any other code builds a CommonAppManager and returns its isTv flag.
 */
class LazyProvider(private val context: Context, private val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return PrefsStore.factory.getInstance(context)
            }
            else -> {
                val commonAppManager = CommonAppManager(context)
                return commonAppManager.config.isTv
            }
        }
    }
}
