/*
 * Stateless composable body that shows the close text from the common close string; one shared
 * INSTANCE serves every use.
 */
package gaming.ui.profile;

import androidx.compose.ui.res.StringResources_androidKt;

import app.resources6.StringIds;

import kotlin.Unit;


import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CloseLambda implements Function2
{
	public static final CloseLambda INSTANCE = new CloseLambda();

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		Composer composer = (Composer)p1;
		// When the low two bits equal 2, as with 6 but not 3, no argument changed, so the group is
		// skipped if the composer allows it.
		if((((Number)p2).intValue() & 3) == 2 && composer.getSkipping())
		{
			composer.skipToGroupEnd();
			return Unit.INSTANCE;
		}

		ProfileDialogTextsKt.CloseIconText(StringResources_androidKt.stringResource(StringIds.s_common_close, composer, 0), composer, 0);
		return Unit.INSTANCE;
	}
}
