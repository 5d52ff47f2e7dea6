/*
 * Stateless composable body for the profile-selection title. It uses the select-profile string and
 * the toolbar title text-size dimension, and one INSTANCE is shared.
 */
package gaming.ui.profile;

import androidx.compose.ui.res.StringResources_androidKt;

import app.resources6.StringIds;

import kotlin.Unit;


import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ProfileTitleLambda implements Function2
{
	public static final ProfileTitleLambda INSTANCE = new ProfileTitleLambda();

	@Override
	public final Object invoke(Object p1, Object p2)
	{
		Composer composer = (Composer)p1;
		// Skips when the low two bits are 2 and the composer allows skipping, for example with a
		// flag value of 6.
		if((((Number)p2).intValue() & 3) == 2 && composer.getSkipping())
		{
			composer.skipToGroupEnd();
			return Unit.INSTANCE;
		}

		int resId = StringIds.s_gamelauncher_select_profile_title;
		String str = StringResources_androidKt.stringResource(resId, composer, 0);

		// 4294967296L is the packed "sp" unit type for the font size
		ProfileDialogTextsKt.ProfileTitleText(str, androidx.compose.ui.res.PrimitiveResources_androidKt.dimensionResource(androidx.appcompat.R.dimen.abc_text_size_title_material_toolbar, composer, 0), composer, 0);
		return Unit.INSTANCE;
	}
}
