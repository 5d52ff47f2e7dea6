/*
 * RecyclerView holder that keeps a data binding and uses the binding's root view as its item view.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public final class HolderViewWrapper extends RecyclerView.ViewHolder
{
	public final ViewDataBinding binding;

	public HolderViewWrapper(ViewDataBinding binding)
	{
		super(binding.getRoot());
		this.binding = binding;
	}
}
