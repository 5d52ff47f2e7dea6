/*
 * A row presenter view holder built on a data binding's root view, which keeps the binding for
 * later access.
 */
package app.ui5;

import androidx.leanback.widget.RowPresenter;

import androidx.databinding.ViewDataBinding;

public final class ViewHolderWrapper<T> extends RowPresenter.ViewHolder {
    public final ViewDataBinding binding;

    public ViewHolderWrapper(final ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
