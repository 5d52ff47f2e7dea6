package app.ui5;

import androidx.leanback.widget.d1_2;

import androidx.databinding.ViewDataBinding;

public final class ViewHolderWrapper<T> extends d1_2.b_2 {
    public final ViewDataBinding binding;

    /**
     * Hands binding.e to the base holder and keeps the whole binding.
     */
    public ViewHolderWrapper(final ViewDataBinding binding) {
        super(binding.e);
        this.binding = binding;
    }
}
