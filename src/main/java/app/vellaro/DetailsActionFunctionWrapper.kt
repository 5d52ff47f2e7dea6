/*
 * Adapts NpvrFragmentDetails.FalseSupplier into a navigate-up listener: onNavigateUp returns
 * whatever the supplier returns, and equality and hashing are taken from that supplier.
 */
package app.vellaro

import androidx.navigation.ui.AppBarConfiguration
import com.alrelio.raltetro.ui.npvr.NpvrFragmentDetails
import kotlin.jvm.internal.FunctionAdapter

class DetailsActionFunctionWrapper : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean {
        return NpvrFragmentDetails.FalseSupplier.invoke()
    }

    override fun equals(other: Any?): Boolean {
        // Matches any navigate-up listener adapter, not only this class, whose wrapped function is
        // the same supplier.
        return if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter)
            NpvrFragmentDetails.FalseSupplier == other.getFunctionDelegate()
        else
            false
    }

    override fun getFunctionDelegate(): Function<*> = NpvrFragmentDetails.FalseSupplier

    override fun hashCode(): Int {
        return NpvrFragmentDetails.FalseSupplier.hashCode()
    }
}
