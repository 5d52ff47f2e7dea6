package gaming.ui.profile;

public final class ComposeIcons
{
	public static final b1.b_2 CloseIcon;

	public static final b1.b_2 ProfileTitleIcon;

	/**
	 * Built once at class load and shared by every caller.
	 */
	static
	{
		ProfileTitleIcon = new b1.b_2(-1700760682, ProfileTitleLambda.INSTANCE, false);
		CloseIcon = new b1.b_2(597156311, CloseLambda.INSTANCE, false);
	}
}
