/*
 * Composable restart block that redraws the profile app bar with the click callback it captured.
 * invoke receives the Composer and a boxed Integer. It sets the lowest bit of the stored changed
 * flags and passes them through updateChangedFlags.
 */
package gaming.ui.profile;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

public final class ButtonContent implements Function2
{
	public final int changed;

	public final Function0 onClick;

	public ButtonContent(int changed, Function0 onClick)
	{
		super();
		this.onClick = onClick;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		((Integer)p2).intValue();
		GameProfileContentComposeKt.ProfileAppBar(onClick, (Composer)p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
		return Unit.INSTANCE;
	}
}
