/*
 * Restart block that redraws the profile list from the captured items, modifier and item-click
 * callback. invoke expects a Composer and a boxed Integer. It passes the constant flags 49 through
 * updateChangedFlags, with a default mask of 0.
 */
package gaming.ui.profile;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

public final class ListContent implements Function2
{
	public final ArrayList items;

	public final androidx.compose.ui.Modifier modifier;

	public final Function1 onItemClick;

	public ListContent(ArrayList items, androidx.compose.ui.Modifier modifier, Function1 onItemClick, int changed)
	{
		super();
		this.items = items;
		this.modifier = modifier;
		this.onItemClick = onItemClick;
	}

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		((Integer)p2).intValue();
		GameProfileContentComposeKt.ProfileList(items, modifier, onItemClick, (Composer)p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49), 0);
		return Unit.INSTANCE;
	}
}
