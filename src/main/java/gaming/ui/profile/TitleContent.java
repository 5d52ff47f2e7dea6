/*
 * Restart block that redraws the chosen-device section from the captured title, subtitle, caption,
 * modifier and click callback. invoke expects a Composer and a boxed Integer. It sets the lowest
 * bit of the stored changed flags, passes them through updateChangedFlags, and uses 0 as the
 * default mask.
 */
package gaming.ui.profile;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;

public final class TitleContent implements Function2
{
	public final String title;

	public final String subtitle;

	public final String caption;

	public final int changed;

	public final androidx.compose.ui.Modifier modifier;

	public final Function0 onClick;

	public TitleContent(String title, String subtitle, String caption, androidx.compose.ui.Modifier modifier, Function0 onClick, int changed)
	{
		super();
		this.title = title;
		this.subtitle = subtitle;
		this.caption = caption;
		this.modifier = modifier;
		this.onClick = onClick;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		((Integer)p2).intValue();
		GameProfileContentComposeKt.ChosenDeviceSection(title, subtitle, caption, modifier, onClick, (Composer)p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);
		return Unit.INSTANCE;
	}
}
