/*
 * Restart block that redraws the game-profile content from the captured view model and title,
 * together with the select, confirm and dismiss callbacks. invoke expects a Composer and a boxed
 * Integer. It passes the constant flags 1 through updateChangedFlags.
 */
package gaming.ui.profile;

import app.eula.EulaViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

public final class SettingsContent implements Function2
{
	public final EulaViewModel viewModel;

	public final String title;

	public final Function1 onSelect;

	public final Function0 onConfirm;

	public final Function0 onDismiss;

	public SettingsContent(EulaViewModel viewModel, String title, Function1 onSelect, Function0 onConfirm, Function0 onDismiss, int changed)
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
		GameProfileContentComposeKt.GameProfileContentCompose(viewModel, title, onSelect, onConfirm, onDismiss, (Composer)p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
