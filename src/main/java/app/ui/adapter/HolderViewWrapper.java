package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import s3.m_2;

/**
 * ViewHolder that keeps its binding, so the bound views stay reachable after creation.
 */
public final class HolderViewWrapper extends RecyclerView.ViewHolder
{
	public final m_2 binding;

	public HolderViewWrapper(m_2 binding)
	{
		super(binding.e);
		this.binding = binding;
	}
}
