/*
 * Restart block that redraws one profile item with its captured profile, selected state and select
 * callback. invoke expects a Composer and a boxed Integer and passes the constant flags 1 through
 * updateChangedFlags.
 */
package gaming.ui.profile;

import app.device2.Profile;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

public final class ToggleContent implements Function2
{
	public final Profile profile;

	public final boolean selected;

	public final Function1 onSelect;

	public ToggleContent(Profile profile, boolean selected, Function1 onSelect, int changed)
	{
		super();
		this.profile = profile;
		this.selected = selected;
		this.onSelect = onSelect;
	}

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		((Integer)p2).intValue();
		GameProfileContentComposeKt.ProfileItem(profile, selected, onSelect, (Composer)p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
