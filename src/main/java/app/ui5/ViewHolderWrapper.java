package app.ui5;

import androidx.leanback.widget.d1_2;

import s3.m_2;

public final class ViewHolderWrapper<T> extends d1_2.b_2 {
    public final m_2 binding;

    /**
     * Hands binding.e to the base holder and keeps the whole binding.
     */
    public ViewHolderWrapper(final m_2 binding) {
        super(binding.e);
        this.binding = binding;
    }
}
