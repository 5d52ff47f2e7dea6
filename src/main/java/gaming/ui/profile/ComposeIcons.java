/*
 * Holds the close and profile-title composable bodies, each wrapped as a composable lambda once
 * when the class loads; each integer is that lambda's group key.
 */
package gaming.ui.profile;

public final class ComposeIcons
{
	public static final androidx.compose.runtime.internal.ComposableLambdaImpl CloseIcon;

	public static final androidx.compose.runtime.internal.ComposableLambdaImpl ProfileTitleIcon;

	static
	{
		ProfileTitleIcon = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1700760682, false, ProfileTitleLambda.INSTANCE);
		CloseIcon = new androidx.compose.runtime.internal.ComposableLambdaImpl(597156311, false, CloseLambda.INSTANCE);
	}
}
