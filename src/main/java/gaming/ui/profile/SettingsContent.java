package gaming.ui.profile;

import app.eula.EulaViewModel;

import hs.Unit;

import ws.Function2;
import ws.a_2;
import ws.l_2;

import t0.Composer;

public final class SettingsContent implements Function2
{
	public final EulaViewModel viewModel;

	public final String title;

	public final l_2 onSelect;

	public final a_2 onConfirm;

	public final a_2 onDismiss;

	public SettingsContent(EulaViewModel viewModel, String title, l_2 onSelect, a_2 onConfirm, a_2 onDismiss, int changed)
	{
		super();
		this.viewModel = viewModel;
		this.title = title;
		this.onSelect = onSelect;
		this.onConfirm = onConfirm;
		this.onDismiss = onDismiss;
	}

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		((Integer)p2).intValue();
		// The constructor's changed argument is never stored; the flags are always rebuilt from
		// the constant 1 on every call.
		GameProfileContentComposeKt.GameProfileContent(viewModel, title, onSelect, onConfirm, onDismiss, (Composer)p1, a3.i_2.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
