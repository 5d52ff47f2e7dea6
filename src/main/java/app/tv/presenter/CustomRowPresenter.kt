/*
 * Base for Leanback row presenters that inflate a data-binding layout for each row and bind a
 * TimedValue's payload into it. Subclasses give the layout id and implement the bind and unbind
 * hooks. The final overrides handle inflation, type checks, setting binding variable 6 and
 * unbinding, then call the hooks.
 */
package app.tv.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.leanback.widget.RowPresenter
import app.home.ServiceRegistry
import app.ui5.TimedValue
import app.ui5.ViewHolderWrapper
import androidx.databinding.DataBindingUtil

/**
 * Basic presenter that uses Data Binding.
 */
abstract class CustomRowPresenter<T : Any>(
    @param:LayoutRes private val layoutId: Int,
) : RowPresenter() {

    /**
     * Binding components taken from ServiceRegistry.registry and passed to every inflation.
     */
    private val bindingFactory: ServiceRegistry.BindingFactory

    init {
        bindingFactory = ServiceRegistry.registry
        // No row header and no select effect
        headerPresenter = null
        selectEffectEnabled = false
    }

    abstract fun onBindItem(item: T, holder: ViewHolderWrapper<T>)

    abstract fun onUnbindItem(holder: ViewHolderWrapper<T>)

    final override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        // Inflated with attachToParent false, so the view is not added to the parent here.
        val b = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false,
            bindingFactory
        )!!
        return ViewHolderWrapper<T>(b)
    }

    final override fun onBindRowViewHolder(vh: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        // The item must be a TimedValue and the holder a ViewHolderWrapper, or a RuntimeException
        // is thrown. The unchecked casts below rely on these checks.
        if (item !is TimedValue<*>) {
            throw RuntimeException("CustomRowPresenter only support data items of type " + TimedValue::class.java.name)
        }
        if (vh !is ViewHolderWrapper<*>) {
            throw RuntimeException("CustomRowPresenter only support ViewHolder of type " + ViewHolderWrapper::class.java.name)
        }
        vh as ViewHolderWrapper<T>
        val value = item.value as T
        vh.binding.setVariable(6, value)
        // Pending bindings run now, so the view is current before onBindItem runs.
        vh.binding.executePendingBindings()
        onBindItem(value, vh)
    }

    final override fun onUnbindRowViewHolder(vh: RowPresenter.ViewHolder) {
        super.onUnbindRowViewHolder(vh)
        val holder = vh as ViewHolderWrapper<T>
        // The binding is unbound before the subclass hook runs.
        holder.binding.unbind()
        onUnbindItem(holder)
    }
}
