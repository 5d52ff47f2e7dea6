/*
 * Maps style and theme names to int resource ids through public static int fields, each tagged
 * @StyleRes so lint flags one passed where another resource kind is expected. Callers read a field
 * such as StyleIds.AppTheme and hand the int to an API that resolves it against the app's
 * resources. The fields are static but not final, so none is a compile-time constant: each read
 * goes through the field, and an assignment anywhere changes what every later reader sees.
 * Declaration order follows the characters of the names, while the numbers follow an order of
 * their own, with gaps.
 */
package app.resources7;

import androidx.annotation.StyleRes;

/**
 * Final, so it cannot be subclassed, and every member is static, so callers never need an
 * instance. The first read of any field initializes the class, which runs the initializers in
 * textual order and assigns all the fields at once; after that each field keeps its value unless
 * some code assigns it.
 */
public final class StyleIds {

	/**
	 * Holds 2132148224, and ActionBar_Title just below holds 2132148225, so here adjacent
	 * declarations differ by one. That pattern breaks in many places further down, so code must
	 * name the field it wants instead of reaching an id by adding an offset to a neighbour's
	 * value.
	 */
	@StyleRes public static int ActionBar = 2132148224;

	@StyleRes public static int ActionBar_Title = 2132148225;

	@StyleRes public static int ActionModeStyle = 2132148226;

	@StyleRes public static int ActionModeTitle = 2132148227;

	@StyleRes public static int ActivityFadeAnimation = 2132148228;

	@StyleRes public static int ActivityLeanbackFadeAnimation = 2132148229;

	/**
	 * A read such as StyleIds.AlertDialog_AppCompat is a real field access each time because the
	 * field is not final; a caller that copied 2132148230 into its own variable keeps that number
	 * even if the field is later assigned something else.
	 */
	@StyleRes public static int AlertDialog_AppCompat = 2132148230;

	@StyleRes public static int AlertDialog_AppCompat_Light = 2132148231;

	@StyleRes public static int Animation_AppCompat_Dialog = 2132148232;

	@StyleRes public static int Animation_AppCompat_DropDownUp = 2132148233;

	@StyleRes public static int Animation_AppCompat_Tooltip = 2132148234;

	@StyleRes public static int Animation_Design_BottomSheetDialog = 2132148235;

	@StyleRes public static int Animation_Material3_BottomSheetDialog = 2132148236;

	/**
	 * Animation_Material3_SideSheetDialog at 2132148237 and its _Left and _Right forms at
	 * 2132148238 and 2132148239 are independent ints; code that picks a side must read the
	 * matching field, as none of the three is computed from another.
	 */
	@StyleRes public static int Animation_Material3_SideSheetDialog = 2132148237;

	@StyleRes public static int Animation_Material3_SideSheetDialog_Left = 2132148238;

	@StyleRes public static int Animation_Material3_SideSheetDialog_Right = 2132148239;

	@StyleRes public static int Animation_MaterialComponents_BottomSheetDialog = 2132148240;

	/**
	 * AppButtonTV through AppButtonTV_SignIn hold 2132148241 to 2132148251, eleven fields with
	 * consecutive values in declaration order, so inside this block file order and numeric order
	 * agree.
	 */
	@StyleRes public static int AppButtonTV = 2132148241;

	@StyleRes public static int AppButtonTV_Action = 2132148242;

	@StyleRes public static int AppButtonTV_CardButton = 2132148243;

	@StyleRes public static int AppButtonTV_Details = 2132148244;

	@StyleRes public static int AppButtonTV_DetailsHeaderButton = 2132148245;

	@StyleRes public static int AppButtonTV_FavAction = 2132148246;

	@StyleRes public static int AppButtonTV_Gaming = 2132148247;

	@StyleRes public static int AppButtonTV_OnBoarding = 2132148248;

	@StyleRes public static int AppButtonTV_Player = 2132148249;

	@StyleRes public static int AppButtonTV_ShortCode = 2132148250;

	@StyleRes public static int AppButtonTV_SignIn = 2132148251;

	/**
	 * AppTheme holds 2132148252 and opens the AppTheme block, which runs in file order up to
	 * AppTheme_WithSlidingAnimation at 2132148281 with one skipped value; each name there is a
	 * separate field, so assigning one never touches the others.
	 */
	@StyleRes public static int AppTheme = 2132148252;

	@StyleRes public static int AppTheme_Auth = 2132148253;

	@StyleRes public static int AppTheme_BrandedLaunch = 2132148254;

	@StyleRes public static int AppTheme_Card = 2132148255;

	@StyleRes public static int AppTheme_Card_FullScreen = 2132148256;

	@StyleRes public static int AppTheme_CastExpanded = 2132148257;

	/**
	 * AppTheme_Dark holds 2132148258 and the next declaration, AppTheme_HubTab, holds 2132148260.
	 * No field in the class holds 2132148259, so the values are not a dense range and the number
	 * of fields cannot be turned into a highest id.
	 */
	@StyleRes public static int AppTheme_Dark = 2132148258;

	@StyleRes public static int AppTheme_HubTab = 2132148260;

	@StyleRes public static int AppTheme_Leanback = 2132148261;

	/**
	 * AppTheme_Leanback_Avenues (2132148262) and AppTheme_Leanback_Avenues_WithSlidingAnimation
	 * (2132148263) have no link in code; picking one over the other is the caller's choice, and
	 * nothing here derives one from the other.
	 */
	@StyleRes public static int AppTheme_Leanback_Avenues = 2132148262;

	@StyleRes public static int AppTheme_Leanback_Avenues_WithSlidingAnimation = 2132148263;

	@StyleRes public static int AppTheme_Leanback_Cards = 2132148264;

	@StyleRes public static int AppTheme_Leanback_Details = 2132148265;

	@StyleRes public static int AppTheme_Leanback_Preference = 2132148266;

	@StyleRes public static int AppTheme_Leanback_Settings = 2132148267;

	@StyleRes public static int AppTheme_Light = 2132148268;

	/**
	 * The five AppTheme_Npvr fields run 2132148269 to 2132148273 in file order; the base name
	 * comes first because a shorter name that is a prefix of a longer one sorts ahead of it in
	 * character order.
	 */
	@StyleRes public static int AppTheme_Npvr = 2132148269;

	@StyleRes public static int AppTheme_Npvr_DeleteAllButtonStyle = 2132148270;

	@StyleRes public static int AppTheme_Npvr_DeleteAllButtonTheme = 2132148271;

	@StyleRes public static int AppTheme_Npvr_DeleteSelectedButtonStyle = 2132148272;

	@StyleRes public static int AppTheme_Npvr_DeleteSelectedButtonTheme = 2132148273;

	@StyleRes public static int AppTheme_Overlay = 2132148274;

	@StyleRes public static int AppTheme_Overlay_Dark = 2132148275;

	@StyleRes public static int AppTheme_Overlay_Light = 2132148276;

	/**
	 * AppTheme_Player at 2132148277 and AppTheme_Player_Button at 2132148278 are consecutive; code
	 * that needs both must read both fields, since a later assignment to one leaves the other
	 * unchanged.
	 */
	@StyleRes public static int AppTheme_Player = 2132148277;

	@StyleRes public static int AppTheme_Player_Button = 2132148278;

	@StyleRes public static int AppTheme_RemoteControl = 2132148279;

	@StyleRes public static int AppTheme_RemoteControl_Button = 2132148280;

	@StyleRes public static int AppTheme_WithSlidingAnimation = 2132148281;

	/**
	 * AudioSubsRoundedStyle holds 2132148282, one past AppTheme_WithSlidingAnimation at
	 * 2132148281, so the numbering carries on across the change of name prefix without a gap.
	 */
	@StyleRes public static int AudioSubsRoundedStyle = 2132148282;

	@StyleRes public static int AudioSubsTextAppearance = 2132148283;

	/**
	 * The AuthUI block runs from 2132148284 here to AuthUI_Text_FooterText at 2132148293, ten
	 * fields in file order; AuthUI_Button_AccountChooser_EmailButton at 2132148291 comes right
	 * after AuthUI_Button_AccountChooser because a name sorts directly after its own prefix.
	 */
	@StyleRes public static int AuthUI = 2132148284;

	@StyleRes public static int AuthUI_AuthMethodPicker = 2132148285;

	@StyleRes public static int AuthUI_AuthMethodPicker_ButtonHolder = 2132148286;

	@StyleRes public static int AuthUI_AuthMethodPicker_MainLogo = 2132148287;

	@StyleRes public static int AuthUI_AuthMethodPicker_TopLogo = 2132148288;

	@StyleRes public static int AuthUI_Button = 2132148289;

	@StyleRes public static int AuthUI_Button_AccountChooser = 2132148290;

	@StyleRes public static int AuthUI_Button_AccountChooser_EmailButton = 2132148291;

	@StyleRes public static int AuthUI_Text = 2132148292;

	@StyleRes public static int AuthUI_Text_FooterText = 2132148293;

	/**
	 * AvenuesContainerStyle through AvenuesTopTitleStyle hold 2132148294 to 2132148297. The next
	 * number, 2132148298, belongs to Base_AlertDialog_AppCompat two declarations later, because
	 * BasePreferenceThemeOverlay sits between them by name but not by value.
	 */
	@StyleRes public static int AvenuesContainerStyle = 2132148294;

	@StyleRes public static int AvenuesRowsVerticalGridStyle = 2132148295;

	@StyleRes public static int AvenuesTopLogoStyle = 2132148296;

	@StyleRes public static int AvenuesTopTitleStyle = 2132148297;

	/**
	 * Declared here because P sorts before the underscore in character order, which puts this name
	 * ahead of every Base_ name, yet it holds 2132148581, one past
	 * Base_v27_Theme_SplashScreen_Light at 2132148580 near the end of the Base block; reading the
	 * file top to bottom does not give ids in rising order.
	 */
	@StyleRes public static int BasePreferenceThemeOverlay = 2132148581;

	@StyleRes public static int Base_AlertDialog_AppCompat = 2132148298;

	@StyleRes public static int Base_AlertDialog_AppCompat_Light = 2132148299;

	@StyleRes public static int Base_Animation_AppCompat_Dialog = 2132148300;

	@StyleRes public static int Base_Animation_AppCompat_DropDownUp = 2132148301;

	@StyleRes public static int Base_Animation_AppCompat_Tooltip = 2132148302;

	/**
	 * Base_CardView holds 2132148303; from Base_AlertDialog_AppCompat at 2132148298 down to here
	 * the values climb by one per declaration, just before the swap that follows.
	 */
	@StyleRes public static int Base_CardView = 2132148303;

	/**
	 * Declared before Base_DialogWindowTitle_AppCompat because B sorts before the underscore, yet
	 * holds 2132148305, one more than that field's 2132148304. The two are swapped relative to the
	 * text, so sorting these fields by value reverses their order.
	 */
	@StyleRes public static int Base_DialogWindowTitleBackground_AppCompat = 2132148305;

	@StyleRes public static int Base_DialogWindowTitle_AppCompat = 2132148304;

	@StyleRes public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2132148306;

	@StyleRes public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2132148307;

	@StyleRes public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2132148308;

	/**
	 * Opens a run of fifty-three Base_TextAppearance fields that climbs by one per declaration
	 * from 2132148309 to Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 2132148361, with no
	 * gap or swap inside it.
	 */
	@StyleRes public static int Base_TextAppearance_AppCompat = 2132148309;

	@StyleRes public static int Base_TextAppearance_AppCompat_Body1 = 2132148310;

	@StyleRes public static int Base_TextAppearance_AppCompat_Body2 = 2132148311;

	@StyleRes public static int Base_TextAppearance_AppCompat_Button = 2132148312;

	@StyleRes public static int Base_TextAppearance_AppCompat_Caption = 2132148313;

	@StyleRes public static int Base_TextAppearance_AppCompat_Display1 = 2132148314;

	@StyleRes public static int Base_TextAppearance_AppCompat_Display2 = 2132148315;

	@StyleRes public static int Base_TextAppearance_AppCompat_Display3 = 2132148316;

	@StyleRes public static int Base_TextAppearance_AppCompat_Display4 = 2132148317;

	@StyleRes public static int Base_TextAppearance_AppCompat_Headline = 2132148318;

	@StyleRes public static int Base_TextAppearance_AppCompat_Inverse = 2132148319;

	@StyleRes public static int Base_TextAppearance_AppCompat_Large = 2132148320;

	@StyleRes public static int Base_TextAppearance_AppCompat_Large_Inverse = 2132148321;

	/**
	 * The Light_Widget_PopupMenu pair, 2132148322 and 2132148323, sits between Large_Inverse and
	 * Medium only because Li sorts between La and M; nothing in this class links it to the plain
	 * Widget_PopupMenu_Large and _Small fields at 2132148350 and 2132148351.
	 */
	@StyleRes public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132148322;

	@StyleRes public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132148323;

	@StyleRes public static int Base_TextAppearance_AppCompat_Medium = 2132148324;

	@StyleRes public static int Base_TextAppearance_AppCompat_Medium_Inverse = 2132148325;

	@StyleRes public static int Base_TextAppearance_AppCompat_Menu = 2132148326;

	@StyleRes public static int Base_TextAppearance_AppCompat_SearchResult = 2132148327;

	@StyleRes public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2132148328;

	@StyleRes public static int Base_TextAppearance_AppCompat_SearchResult_Title = 2132148329;

	@StyleRes public static int Base_TextAppearance_AppCompat_Small = 2132148330;

	@StyleRes public static int Base_TextAppearance_AppCompat_Small_Inverse = 2132148331;

	@StyleRes public static int Base_TextAppearance_AppCompat_Subhead = 2132148332;

	@StyleRes public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 2132148333;

	@StyleRes public static int Base_TextAppearance_AppCompat_Title = 2132148334;

	@StyleRes public static int Base_TextAppearance_AppCompat_Title_Inverse = 2132148335;

	@StyleRes public static int Base_TextAppearance_AppCompat_Tooltip = 2132148336;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132148337;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132148338;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132148339;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2132148340;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132148341;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132148342;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2132148343;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_Button = 2132148344;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132148345;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2132148346;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2132148347;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2132148348;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132148349;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132148350;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132148351;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_Switch = 2132148352;

	@StyleRes public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132148353;

	/**
	 * Base_TextAppearance_Material3_Search at 2132148354 follows the AppCompat widget text
	 * appearances ending at 2132148353 because M sorts after A; grouping by name and by value
	 * agree throughout this run.
	 */
	@StyleRes public static int Base_TextAppearance_Material3_Search = 2132148354;

	@StyleRes public static int Base_TextAppearance_MaterialComponents_Badge = 2132148355;

	@StyleRes public static int Base_TextAppearance_MaterialComponents_Button = 2132148356;

	@StyleRes public static int Base_TextAppearance_MaterialComponents_Headline6 = 2132148357;

	@StyleRes public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 2132148358;

	@StyleRes public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132148359;

	@StyleRes public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132148360;

	@StyleRes public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2132148361;

	/**
	 * Sorted ahead of Base_Theme_AppCompat because O comes before the underscore, this field holds
	 * 2132148410, which is 48 above Base_Theme_AppCompat's 2132148362 seventeen declarations
	 * below. The seventeen Base_ThemeOverlay fields, 2132148410 to 2132148426, are numbered after
	 * the whole Base_Theme_ run, which ends at 2132148409.
	 */
	@StyleRes public static int Base_ThemeOverlay_AppCompat = 2132148410;

	@StyleRes public static int Base_ThemeOverlay_AppCompat_ActionBar = 2132148411;

	@StyleRes public static int Base_ThemeOverlay_AppCompat_Dark = 2132148412;

	@StyleRes public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2132148413;

	@StyleRes public static int Base_ThemeOverlay_AppCompat_Dialog = 2132148414;

	@StyleRes public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2132148415;

	@StyleRes public static int Base_ThemeOverlay_AppCompat_Light = 2132148416;

	/**
	 * Base_ThemeOverlay_Material3_AutoCompleteTextView at 2132148417 opens the Material3 overlays,
	 * 2132148417 to 2132148421, before the MaterialComponents ones from 2132148422; Material3
	 * sorts first because the digit 3 comes before the letter C.
	 */
	@StyleRes public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 2132148417;

	@StyleRes public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 2132148418;

	@StyleRes public static int Base_ThemeOverlay_Material3_Dialog = 2132148419;

	@StyleRes public static int Base_ThemeOverlay_Material3_SideSheetDialog = 2132148420;

	@StyleRes public static int Base_ThemeOverlay_Material3_TextInputEditText = 2132148421;

	@StyleRes public static int Base_ThemeOverlay_MaterialComponents_Dialog = 2132148422;

	@StyleRes public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132148423;

	@StyleRes public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132148424;

	@StyleRes public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132148425;

	@StyleRes public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132148426;

	/**
	 * Holds 2132148362, directly after Base_TextAppearance_Widget_AppCompat_Toolbar_Title's
	 * 2132148361, although the seventeen ThemeOverlay fields are declared between them.
	 */
	@StyleRes public static int Base_Theme_AppCompat = 2132148362;

	@StyleRes public static int Base_Theme_AppCompat_CompactMenu = 2132148363;

	@StyleRes public static int Base_Theme_AppCompat_Dialog = 2132148364;

	/**
	 * Declared before the Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth fields because W
	 * sorts before the underscore, yet holds 2132148368, above their 2132148365 to 2132148367.
	 * Reading the Base_Theme_AppCompat dialog variants from Dialog on gives 364, 368, 365, 366,
	 * 367 in the last three digits.
	 */
	@StyleRes public static int Base_Theme_AppCompat_DialogWhenLarge = 2132148368;

	@StyleRes public static int Base_Theme_AppCompat_Dialog_Alert = 2132148365;

	@StyleRes public static int Base_Theme_AppCompat_Dialog_FixedSize = 2132148366;

	@StyleRes public static int Base_Theme_AppCompat_Dialog_MinWidth = 2132148367;

	@StyleRes public static int Base_Theme_AppCompat_Light = 2132148369;

	@StyleRes public static int Base_Theme_AppCompat_Light_DarkActionBar = 2132148370;

	@StyleRes public static int Base_Theme_AppCompat_Light_Dialog = 2132148371;

	/**
	 * Same pattern for the Light variants: Base_Theme_AppCompat_Light_Dialog holds 2132148371,
	 * this field 2132148375, and the Alert, FixedSize and MinWidth fields below it 2132148372 to
	 * 2132148374, so a value-ordered listing would place this field last of the five.
	 */
	@StyleRes public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 2132148375;

	@StyleRes public static int Base_Theme_AppCompat_Light_Dialog_Alert = 2132148372;

	@StyleRes public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2132148373;

	@StyleRes public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2132148374;

	@StyleRes public static int Base_Theme_Material3_Dark = 2132148376;

	@StyleRes public static int Base_Theme_Material3_Dark_BottomSheetDialog = 2132148377;

	@StyleRes public static int Base_Theme_Material3_Dark_Dialog = 2132148378;

	/**
	 * Base_Theme_Material3_Dark_DialogWhenLarge holds 2132148380 while Dark_Dialog_FixedSize,
	 * declared after it, holds 2132148379; the swap comes from the same rule that W sorts before
	 * the underscore in the names.
	 */
	@StyleRes public static int Base_Theme_Material3_Dark_DialogWhenLarge = 2132148380;

	@StyleRes public static int Base_Theme_Material3_Dark_Dialog_FixedSize = 2132148379;

	@StyleRes public static int Base_Theme_Material3_Dark_SideSheetDialog = 2132148381;

	@StyleRes public static int Base_Theme_Material3_Light = 2132148382;

	@StyleRes public static int Base_Theme_Material3_Light_BottomSheetDialog = 2132148383;

	@StyleRes public static int Base_Theme_Material3_Light_Dialog = 2132148384;

	/**
	 * The Light twin repeats it: Base_Theme_Material3_Light_DialogWhenLarge is 2132148386 and
	 * Light_Dialog_FixedSize below it is 2132148385, while Light_SideSheetDialog resumes rising
	 * order at 2132148387.
	 */
	@StyleRes public static int Base_Theme_Material3_Light_DialogWhenLarge = 2132148386;

	@StyleRes public static int Base_Theme_Material3_Light_Dialog_FixedSize = 2132148385;

	@StyleRes public static int Base_Theme_Material3_Light_SideSheetDialog = 2132148387;

	@StyleRes public static int Base_Theme_MaterialComponents = 2132148388;

	@StyleRes public static int Base_Theme_MaterialComponents_Bridge = 2132148389;

	@StyleRes public static int Base_Theme_MaterialComponents_CompactMenu = 2132148390;

	@StyleRes public static int Base_Theme_MaterialComponents_Dialog = 2132148391;

	/**
	 * Holds 2132148396 but sits above Dialog_Alert, Dialog_Bridge, Dialog_FixedSize and
	 * Dialog_MinWidth at 2132148392 to 2132148395, so from Base_Theme_MaterialComponents_Dialog
	 * the file reads 391, 396, 392, 393, 394, 395 in the last three digits.
	 */
	@StyleRes public static int Base_Theme_MaterialComponents_DialogWhenLarge = 2132148396;

	@StyleRes public static int Base_Theme_MaterialComponents_Dialog_Alert = 2132148392;

	@StyleRes public static int Base_Theme_MaterialComponents_Dialog_Bridge = 2132148393;

	@StyleRes public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 2132148394;

	@StyleRes public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 2132148395;

	@StyleRes public static int Base_Theme_MaterialComponents_Light = 2132148397;

	@StyleRes public static int Base_Theme_MaterialComponents_Light_Bridge = 2132148398;

	@StyleRes public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 2132148399;

	@StyleRes public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132148400;

	@StyleRes public static int Base_Theme_MaterialComponents_Light_Dialog = 2132148401;

	/**
	 * Same for Light: Base_Theme_MaterialComponents_Light_Dialog is 2132148401, this
	 * DialogWhenLarge field 2132148406, and the four Light_Dialog_ variants below it 2132148402 to
	 * 2132148405.
	 */
	@StyleRes public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2132148406;

	@StyleRes public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2132148402;

	@StyleRes public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2132148403;

	@StyleRes public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2132148404;

	@StyleRes public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2132148405;

	/**
	 * Base_Theme_SplashScreen holds 2132148407 and its DayNight and Light forms 2132148408 and
	 * 2132148409, closing the Base_Theme_ numbers just before the Base_ThemeOverlay numbers that
	 * start at 2132148410.
	 */
	@StyleRes public static int Base_Theme_SplashScreen = 2132148407;

	@StyleRes public static int Base_Theme_SplashScreen_DayNight = 2132148408;

	@StyleRes public static int Base_Theme_SplashScreen_Light = 2132148409;

	/**
	 * The six Base_V14_ThemeOverlay fields, 2132148444 to 2132148449, sort before the seventeen
	 * Base_V14_Theme_ fields below them, 2132148427 to 2132148443, yet hold higher numbers; it is
	 * the same overlay-before-theme swap seen in the plain Base names.
	 */
	@StyleRes public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 2132148444;

	@StyleRes public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 2132148445;

	@StyleRes public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132148446;

	@StyleRes public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2132148447;

	@StyleRes public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2132148448;

	@StyleRes public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132148449;

	/**
	 * Base_V14_Theme_Material3_Dark at 2132148427 follows
	 * Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog at 2132148426, declared fifty-five
	 * declarations above, not the V14 overlay field just before it.
	 */
	@StyleRes public static int Base_V14_Theme_Material3_Dark = 2132148427;

	@StyleRes public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 2132148428;

	@StyleRes public static int Base_V14_Theme_Material3_Dark_Dialog = 2132148429;

	@StyleRes public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = 2132148430;

	@StyleRes public static int Base_V14_Theme_Material3_Light = 2132148431;

	@StyleRes public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 2132148432;

	@StyleRes public static int Base_V14_Theme_Material3_Light_Dialog = 2132148433;

	@StyleRes public static int Base_V14_Theme_Material3_Light_SideSheetDialog = 2132148434;

	@StyleRes public static int Base_V14_Theme_MaterialComponents = 2132148435;

	@StyleRes public static int Base_V14_Theme_MaterialComponents_Bridge = 2132148436;

	@StyleRes public static int Base_V14_Theme_MaterialComponents_Dialog = 2132148437;

	@StyleRes public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2132148438;

	@StyleRes public static int Base_V14_Theme_MaterialComponents_Light = 2132148439;

	@StyleRes public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 2132148440;

	@StyleRes public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132148441;

	@StyleRes public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 2132148442;

	@StyleRes public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2132148443;

	/**
	 * Base_V14_Widget_MaterialComponents_AutoCompleteTextView resumes at 2132148450, right after
	 * the last V14 overlay at 2132148449, not after
	 * Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge at 2132148443 directly above.
	 */
	@StyleRes public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 2132148450;

	/**
	 * Base_V21 repeats the overlay-first swap: the four Base_V21_ThemeOverlay fields hold
	 * 2132148459 to 2132148462, while the eight Base_V21_Theme_ fields declared after them hold
	 * 2132148451 to 2132148458.
	 */
	@StyleRes public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 2132148459;

	@StyleRes public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 2132148460;

	@StyleRes public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 2132148461;

	@StyleRes public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132148462;

	@StyleRes public static int Base_V21_Theme_AppCompat = 2132148451;

	@StyleRes public static int Base_V21_Theme_AppCompat_Dialog = 2132148452;

	@StyleRes public static int Base_V21_Theme_AppCompat_Light = 2132148453;

	@StyleRes public static int Base_V21_Theme_AppCompat_Light_Dialog = 2132148454;

	@StyleRes public static int Base_V21_Theme_MaterialComponents = 2132148455;

	@StyleRes public static int Base_V21_Theme_MaterialComponents_Dialog = 2132148456;

	@StyleRes public static int Base_V21_Theme_MaterialComponents_Light = 2132148457;

	@StyleRes public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 2132148458;

	/**
	 * Base_V22_Theme_AppCompat at 2132148463 continues from
	 * Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog's 2132148462, nine declarations
	 * up, rather than from the 2132148458 just above.
	 */
	@StyleRes public static int Base_V22_Theme_AppCompat = 2132148463;

	@StyleRes public static int Base_V22_Theme_AppCompat_Light = 2132148464;

	@StyleRes public static int Base_V23_Theme_AppCompat = 2132148465;

	@StyleRes public static int Base_V23_Theme_AppCompat_Light = 2132148466;

	/**
	 * The four Base_V24 fields, 2132148467 to 2132148470, keep Dark before Light and the plain
	 * form before its Dialog form in both the names and the numbers.
	 */
	@StyleRes public static int Base_V24_Theme_Material3_Dark = 2132148467;

	@StyleRes public static int Base_V24_Theme_Material3_Dark_Dialog = 2132148468;

	@StyleRes public static int Base_V24_Theme_Material3_Light = 2132148469;

	@StyleRes public static int Base_V24_Theme_Material3_Light_Dialog = 2132148470;

	@StyleRes public static int Base_V26_Theme_AppCompat = 2132148471;

	@StyleRes public static int Base_V26_Theme_AppCompat_Light = 2132148472;

	/**
	 * Base_V26_Widget_AppCompat_Toolbar at 2132148473 follows the two Base_V26_Theme fields at
	 * 2132148471 and 2132148472; Theme sorts before Widget by its first letter, so no swap occurs
	 * here.
	 */
	@StyleRes public static int Base_V26_Widget_AppCompat_Toolbar = 2132148473;

	@StyleRes public static int Base_V28_Theme_AppCompat = 2132148474;

	@StyleRes public static int Base_V28_Theme_AppCompat_Light = 2132148475;

	/**
	 * Declared after the Base_V28 fields because the character 7 sorts after 2, it holds
	 * 2132148480, above the four Base_V7_Theme_ fields below it at 2132148476 to 2132148479 and
	 * one below Base_V7_Widget_AppCompat_AutoCompleteTextView at 2132148481.
	 */
	@StyleRes public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 2132148480;

	@StyleRes public static int Base_V7_Theme_AppCompat = 2132148476;

	@StyleRes public static int Base_V7_Theme_AppCompat_Dialog = 2132148477;

	@StyleRes public static int Base_V7_Theme_AppCompat_Light = 2132148478;

	@StyleRes public static int Base_V7_Theme_AppCompat_Light_Dialog = 2132148479;

	@StyleRes public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2132148481;

	@StyleRes public static int Base_V7_Widget_AppCompat_EditText = 2132148482;

	@StyleRes public static int Base_V7_Widget_AppCompat_Toolbar = 2132148483;

	/**
	 * Base_Widget_AppCompat_ActionBar at 2132148484 follows Base_V7_Widget_AppCompat_Toolbar at
	 * 2132148483, so the step from V to W in the names matches a step of one in the values.
	 */
	@StyleRes public static int Base_Widget_AppCompat_ActionBar = 2132148484;

	@StyleRes public static int Base_Widget_AppCompat_ActionBar_Solid = 2132148485;

	@StyleRes public static int Base_Widget_AppCompat_ActionBar_TabBar = 2132148486;

	@StyleRes public static int Base_Widget_AppCompat_ActionBar_TabText = 2132148487;

	@StyleRes public static int Base_Widget_AppCompat_ActionBar_TabView = 2132148488;

	@StyleRes public static int Base_Widget_AppCompat_ActionButton = 2132148489;

	@StyleRes public static int Base_Widget_AppCompat_ActionButton_CloseMode = 2132148490;

	@StyleRes public static int Base_Widget_AppCompat_ActionButton_Overflow = 2132148491;

	@StyleRes public static int Base_Widget_AppCompat_ActionMode = 2132148492;

	@StyleRes public static int Base_Widget_AppCompat_ActivityChooserView = 2132148493;

	@StyleRes public static int Base_Widget_AppCompat_AutoCompleteTextView = 2132148494;

	@StyleRes public static int Base_Widget_AppCompat_Button = 2132148495;

	/**
	 * Sorted before the Button_ variants because B comes before the underscore, this field holds
	 * 2132148501, after Base_Widget_AppCompat_Button_Small at 2132148500; in value,
	 * Base_Widget_AppCompat_Button at 2132148495 is followed by Button_Borderless at 2132148496,
	 * three declarations below it.
	 */
	@StyleRes public static int Base_Widget_AppCompat_ButtonBar = 2132148501;

	@StyleRes public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2132148502;

	@StyleRes public static int Base_Widget_AppCompat_Button_Borderless = 2132148496;

	@StyleRes public static int Base_Widget_AppCompat_Button_Borderless_Colored = 2132148497;

	@StyleRes public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132148498;

	@StyleRes public static int Base_Widget_AppCompat_Button_Colored = 2132148499;

	@StyleRes public static int Base_Widget_AppCompat_Button_Small = 2132148500;

	/**
	 * Base_Widget_AppCompat_CompoundButton_CheckBox resumes at 2132148503, one past
	 * Base_Widget_AppCompat_ButtonBar_AlertDialog at 2132148502, which is declared six
	 * declarations above.
	 */
	@StyleRes public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 2132148503;

	@StyleRes public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 2132148504;

	@StyleRes public static int Base_Widget_AppCompat_CompoundButton_Switch = 2132148505;

	@StyleRes public static int Base_Widget_AppCompat_DrawerArrowToggle = 2132148506;

	@StyleRes public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2132148507;

	@StyleRes public static int Base_Widget_AppCompat_DropDownItem_Spinner = 2132148508;

	@StyleRes public static int Base_Widget_AppCompat_EditText = 2132148509;

	@StyleRes public static int Base_Widget_AppCompat_ImageButton = 2132148510;

	/**
	 * The Light widget fields, 2132148511 to 2132148518, are separate ids from their plain
	 * counterparts such as Base_Widget_AppCompat_ActionBar at 2132148484; choosing the Light or
	 * plain form is up to the caller, as nothing here maps one to the other.
	 */
	@StyleRes public static int Base_Widget_AppCompat_Light_ActionBar = 2132148511;

	@StyleRes public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 2132148512;

	@StyleRes public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2132148513;

	@StyleRes public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 2132148514;

	@StyleRes public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132148515;

	@StyleRes public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 2132148516;

	@StyleRes public static int Base_Widget_AppCompat_Light_PopupMenu = 2132148517;

	@StyleRes public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2132148518;

	@StyleRes public static int Base_Widget_AppCompat_ListMenuView = 2132148519;

	@StyleRes public static int Base_Widget_AppCompat_ListPopupWindow = 2132148520;

	@StyleRes public static int Base_Widget_AppCompat_ListView = 2132148521;

	@StyleRes public static int Base_Widget_AppCompat_ListView_DropDown = 2132148522;

	@StyleRes public static int Base_Widget_AppCompat_ListView_Menu = 2132148523;

	@StyleRes public static int Base_Widget_AppCompat_PopupMenu = 2132148524;

	@StyleRes public static int Base_Widget_AppCompat_PopupMenu_Overflow = 2132148525;

	@StyleRes public static int Base_Widget_AppCompat_PopupWindow = 2132148526;

	/**
	 * Values in the Base_Widget_AppCompat run climb one per declaration from ImageButton at
	 * 2132148510 through Toolbar_Button_Navigation at 2132148541; this field's 2132148527 sits
	 * inside that unbroken stretch of thirty-two.
	 */
	@StyleRes public static int Base_Widget_AppCompat_ProgressBar = 2132148527;

	@StyleRes public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 2132148528;

	@StyleRes public static int Base_Widget_AppCompat_RatingBar = 2132148529;

	@StyleRes public static int Base_Widget_AppCompat_RatingBar_Indicator = 2132148530;

	@StyleRes public static int Base_Widget_AppCompat_RatingBar_Small = 2132148531;

	@StyleRes public static int Base_Widget_AppCompat_SearchView = 2132148532;

	@StyleRes public static int Base_Widget_AppCompat_SearchView_ActionBar = 2132148533;

	@StyleRes public static int Base_Widget_AppCompat_SeekBar = 2132148534;

	@StyleRes public static int Base_Widget_AppCompat_SeekBar_Discrete = 2132148535;

	@StyleRes public static int Base_Widget_AppCompat_Spinner = 2132148536;

	@StyleRes public static int Base_Widget_AppCompat_Spinner_Underlined = 2132148537;

	@StyleRes public static int Base_Widget_AppCompat_TextView = 2132148538;

	@StyleRes public static int Base_Widget_AppCompat_TextView_SpinnerItem = 2132148539;

	@StyleRes public static int Base_Widget_AppCompat_Toolbar = 2132148540;

	@StyleRes public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2132148541;

	/**
	 * Base_Widget_Design_TabLayout at 2132148542 bridges the AppCompat and Material3 widgets:
	 * Base_Widget_Material3_ActionBar_Solid takes 2132148543 on the next line, matching the
	 * D-then-M order of the names.
	 */
	@StyleRes public static int Base_Widget_Design_TabLayout = 2132148542;

	@StyleRes public static int Base_Widget_Material3_ActionBar_Solid = 2132148543;

	@StyleRes public static int Base_Widget_Material3_ActionMode = 2132148544;

	@StyleRes public static int Base_Widget_Material3_BottomNavigationView = 2132148545;

	@StyleRes public static int Base_Widget_Material3_CardView = 2132148546;

	@StyleRes public static int Base_Widget_Material3_Chip = 2132148547;

	@StyleRes public static int Base_Widget_Material3_CollapsingToolbar = 2132148548;

	@StyleRes public static int Base_Widget_Material3_CompoundButton_CheckBox = 2132148549;

	@StyleRes public static int Base_Widget_Material3_CompoundButton_RadioButton = 2132148550;

	@StyleRes public static int Base_Widget_Material3_CompoundButton_Switch = 2132148551;

	@StyleRes public static int Base_Widget_Material3_ExtendedFloatingActionButton = 2132148552;

	@StyleRes public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 2132148553;

	@StyleRes public static int Base_Widget_Material3_FloatingActionButton = 2132148554;

	@StyleRes public static int Base_Widget_Material3_FloatingActionButton_Large = 2132148555;

	@StyleRes public static int Base_Widget_Material3_FloatingActionButton_Small = 2132148556;

	/**
	 * Though paired by name with Base_Widget_Material3_ActionBar_Solid at 2132148543, this Light
	 * form holds 2132148557; the two are fourteen apart because every Material3 widget between
	 * them in name order took the numbers in between.
	 */
	@StyleRes public static int Base_Widget_Material3_Light_ActionBar_Solid = 2132148557;

	@StyleRes public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 2132148558;

	@StyleRes public static int Base_Widget_Material3_Snackbar = 2132148559;

	@StyleRes public static int Base_Widget_Material3_TabLayout = 2132148560;

	@StyleRes public static int Base_Widget_Material3_TabLayout_OnSurface = 2132148561;

	@StyleRes public static int Base_Widget_Material3_TabLayout_Secondary = 2132148562;

	/**
	 * Base_Widget_MaterialComponents_AutoCompleteTextView at 2132148563 opens fourteen
	 * MaterialComponents widgets that run without a gap to Base_Widget_MaterialComponents_TextView
	 * at 2132148576.
	 */
	@StyleRes public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 2132148563;

	@StyleRes public static int Base_Widget_MaterialComponents_CheckedTextView = 2132148564;

	@StyleRes public static int Base_Widget_MaterialComponents_Chip = 2132148565;

	@StyleRes public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132148566;

	@StyleRes public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 2132148567;

	@StyleRes public static int Base_Widget_MaterialComponents_PopupMenu = 2132148568;

	@StyleRes public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2132148569;

	@StyleRes public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132148570;

	@StyleRes public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2132148571;

	@StyleRes public static int Base_Widget_MaterialComponents_Slider = 2132148572;

	@StyleRes public static int Base_Widget_MaterialComponents_Snackbar = 2132148573;

	@StyleRes public static int Base_Widget_MaterialComponents_TextInputEditText = 2132148574;

	@StyleRes public static int Base_Widget_MaterialComponents_TextInputLayout = 2132148575;

	@StyleRes public static int Base_Widget_MaterialComponents_TextView = 2132148576;

	/**
	 * Lower-case v sorts after every upper-case letter and after the underscore, so the four
	 * Base_v fields come last among the Base names; their values, 2132148577 to 2132148580,
	 * continue from Base_Widget_MaterialComponents_TextView's 2132148576 just above.
	 */
	@StyleRes public static int Base_v21_Theme_SplashScreen = 2132148577;

	@StyleRes public static int Base_v21_Theme_SplashScreen_Light = 2132148578;

	@StyleRes public static int Base_v27_Theme_SplashScreen = 2132148579;

	@StyleRes public static int Base_v27_Theme_SplashScreen_Light = 2132148580;

	/**
	 * BottomNavigationMenu holds 2132148582. The value between it and
	 * Base_v27_Theme_SplashScreen_Light's 2132148580, namely 2132148581, belongs to
	 * BasePreferenceThemeOverlay, declared near the top of the Base names.
	 */
	@StyleRes public static int BottomNavigationMenu = 2132148582;

	@StyleRes public static int BottomNavigationMenuTextAppearance = 2132148583;

	/**
	 * The four ButtonsBarButton fields run 2132148584 to 2132148587, the base name first and then
	 * NoLabels with its Big and Small forms, in both file order and numeric order.
	 */
	@StyleRes public static int ButtonsBarButton = 2132148584;

	@StyleRes public static int ButtonsBarButton_NoLabels = 2132148585;

	@StyleRes public static int ButtonsBarButton_NoLabels_Big = 2132148586;

	@StyleRes public static int ButtonsBarButton_NoLabels_Small = 2132148587;

	/**
	 * CardButtonStyle holds 2132148599 while ButtonsBarButton_NoLabels_Small just above holds
	 * 2132148587; the eleven values 2132148588 to 2132148598 belong to no field here, so a check
	 * of the form first <= id <= last would accept numbers that name nothing in this class.
	 */
	@StyleRes public static int CardButtonStyle = 2132148599;

	@StyleRes public static int CardButtonTheme = 2132148600;

	@StyleRes public static int CardButtonTheme_Dark = 2132148601;

	@StyleRes public static int CardButtonTheme_Light = 2132148602;

	@StyleRes public static int CardHeaderEpisodeInfoTextAppearance = 2132148603;

	@StyleRes public static int CardHeaderEpisodeTitleTextAppearance = 2132148604;

	@StyleRes public static int CardImageShape = 2132148605;

	@StyleRes public static int CardSeriesEpisodesSorting = 2132148606;

	@StyleRes public static int CardSeriesEpisodesSortingTextAppearance = 2132148607;

	@StyleRes public static int CardShapeableImageStyle = 2132148608;

	@StyleRes public static int CardStyle = 2132148609;

	@StyleRes public static int CardToolbarTitle = 2132148610;

	@StyleRes public static int CardToolbarTitle_Expanded = 2132148611;

	/**
	 * CardView holds 2132148612 and CardView_Dark and CardView_Light hold 2132148613 and
	 * 2132148614, but CardViewShapeCircle, declared between CardView and CardView_Dark because S
	 * sorts before the underscore, holds 2132148615.
	 */
	@StyleRes public static int CardView = 2132148612;

	@StyleRes public static int CardViewShapeCircle = 2132148615;

	@StyleRes public static int CardView_Dark = 2132148613;

	@StyleRes public static int CardView_Light = 2132148614;

	/**
	 * CastExpandedController at 2132148616 starts the five Cast fields, 2132148616 to 2132148620;
	 * CastIntroOverlay, CastMiniController and the two text appearances follow in the same order
	 * by name and by value.
	 */
	@StyleRes public static int CastExpandedController = 2132148616;

	@StyleRes public static int CastIntroOverlay = 2132148617;

	@StyleRes public static int CastMiniController = 2132148618;

	@StyleRes public static int CastSubtitleTextAppearance = 2132148619;

	@StyleRes public static int CastTitleTextAppearance = 2132148620;

	@StyleRes public static int CategoryGenreReleaseDateTextAppearance = 2132148621;

	@StyleRes public static int ChannelLogoView = 2132148622;

	@StyleRes public static int ContextMenuTheme = 2132148623;

	/**
	 * The CustomCast fields, 2132148624 to 2132148627, are separate ids from
	 * CastExpandedController and CastMiniController at 2132148616 and 2132148618; nothing here
	 * ties a CustomCast field to its plain counterpart.
	 */
	@StyleRes public static int CustomCastExpandedController = 2132148624;

	@StyleRes public static int CustomCastExpandedControllerToolbarStyle = 2132148625;

	@StyleRes public static int CustomCastMiniController = 2132148626;

	@StyleRes public static int CustomCastTheme = 2132148627;

	@StyleRes public static int CustomRowHeaderStyle = 2132148628;

	/**
	 * DialogButtonStyle through DialogWindowTheme hold 2132148629 to 2132148637 in file order; the
	 * Dark and Light forms of DialogStyle and DialogTheme each get their own number, so a caller
	 * picks the variant by field rather than by adding one.
	 */
	@StyleRes public static int DialogButtonStyle = 2132148629;

	@StyleRes public static int DialogButtonTheme = 2132148630;

	@StyleRes public static int DialogStyle_Dark = 2132148631;

	@StyleRes public static int DialogStyle_Light = 2132148632;

	@StyleRes public static int DialogTheme = 2132148633;

	@StyleRes public static int DialogTheme_Dark = 2132148634;

	@StyleRes public static int DialogTheme_Fullscreen = 2132148635;

	@StyleRes public static int DialogTheme_Light = 2132148636;

	@StyleRes public static int DialogWindowTheme = 2132148637;

	/**
	 * DirectorsActorsTextAppearance holds 2132148681, forty-four above DialogWindowTheme's
	 * 2132148637 on the line before; the forty-three values 2132148638 to 2132148680 belong to no
	 * field in this class.
	 */
	@StyleRes public static int DirectorsActorsTextAppearance = 2132148681;

	@StyleRes public static int Dpad = 2132148682;

	/**
	 * Dpad, DrawerArrowStyle and the two EdgeToEdge floating dialog fields run 2132148682 to
	 * 2132148685, one per declaration, right after the jump at DirectorsActorsTextAppearance.
	 */
	@StyleRes public static int DrawerArrowStyle = 2132148683;

	@StyleRes public static int EdgeToEdgeFloatingDialogTheme = 2132148684;

	@StyleRes public static int EdgeToEdgeFloatingDialogWindowTheme = 2132148685;

	/**
	 * EditTextStyle and EditTextStyle_Overlay, 2132148686 and 2132148687, are independent fields;
	 * assigning the base one leaves the Overlay form unchanged.
	 */
	@StyleRes public static int EditTextStyle = 2132148686;

	@StyleRes public static int EditTextStyle_Overlay = 2132148687;

	@StyleRes public static int EmptyAvenue = 2132148688;

	/**
	 * FloatingDialogTheme holds 2132148721, thirty-three above EmptyAvenue's 2132148688 just
	 * before it; the thirty-two values 2132148689 to 2132148720 have no field here.
	 */
	@StyleRes public static int FloatingDialogTheme = 2132148721;

	@StyleRes public static int FloatingDialogWindowTheme = 2132148722;

	/**
	 * HubTabStyle holds 2132148724 while FloatingDialogWindowTheme above holds 2132148722, so
	 * 2132148723 is skipped; HubTabTextAppearance then continues at 2132148725.
	 */
	@StyleRes public static int HubTabStyle = 2132148724;

	@StyleRes public static int HubTabTextAppearance = 2132148725;

	/**
	 * The thirteen LeanbackPreference fields run 2132148726 to 2132148738 in file order, then
	 * LeanbackSwitchCompatStyle takes 2132148739; LeanbackPreference sorts before
	 * LeanbackSwitchCompatStyle because P comes before S.
	 */
	@StyleRes public static int LeanbackPreference = 2132148726;

	@StyleRes public static int LeanbackPreference_Category = 2132148727;

	@StyleRes public static int LeanbackPreference_CheckBoxPreference = 2132148728;

	@StyleRes public static int LeanbackPreference_DialogPreference = 2132148729;

	@StyleRes public static int LeanbackPreference_DialogPreference_EditTextPreference = 2132148730;

	@StyleRes public static int LeanbackPreference_EditText = 2132148731;

	@StyleRes public static int LeanbackPreference_Information = 2132148732;

	@StyleRes public static int LeanbackPreference_PreferenceScreen = 2132148733;

	@StyleRes public static int LeanbackPreference_SeekBarPreference = 2132148734;

	@StyleRes public static int LeanbackPreference_SubTitle = 2132148735;

	@StyleRes public static int LeanbackPreference_SwitchPreference = 2132148736;

	@StyleRes public static int LeanbackPreference_SwitchPreferenceCompat = 2132148737;

	@StyleRes public static int LeanbackPreference_Title = 2132148738;

	@StyleRes public static int LeanbackSwitchCompatStyle = 2132148739;

	/**
	 * The rounded styles from LocationTypeRoundedStyle at 2132148740 to
	 * LocationTypeRoundedStyle_TVOD at 2132148751 are twelve separate ids; each variant is chosen
	 * by naming its field, and their order follows the characters of the suffixes.
	 */
	@StyleRes public static int LocationTypeRoundedStyle = 2132148740;

	@StyleRes public static int LocationTypeRoundedStyle_App = 2132148741;

	@StyleRes public static int LocationTypeRoundedStyle_Catchup = 2132148742;

	@StyleRes public static int LocationTypeRoundedStyle_EST = 2132148743;

	@StyleRes public static int LocationTypeRoundedStyle_Future = 2132148744;

	@StyleRes public static int LocationTypeRoundedStyle_Live = 2132148745;

	@StyleRes public static int LocationTypeRoundedStyle_LivePlayer = 2132148746;

	@StyleRes public static int LocationTypeRoundedStyle_Past = 2132148747;

	@StyleRes public static int LocationTypeRoundedStyle_Preview = 2132148748;

	@StyleRes public static int LocationTypeRoundedStyle_Recording = 2132148749;

	@StyleRes public static int LocationTypeRoundedStyle_SVOD = 2132148750;

	@StyleRes public static int LocationTypeRoundedStyle_TVOD = 2132148751;

	/**
	 * LocationTypeTextAppearance at 2132148752 and its _Player form at 2132148753 follow the
	 * twelve rounded styles because R sorts before T in the names.
	 */
	@StyleRes public static int LocationTypeTextAppearance = 2132148752;

	@StyleRes public static int LocationTypeTextAppearance_Player = 2132148753;

	/**
	 * Opens twenty MaterialAlertDialog fields ending at
	 * MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked, 2132148773; each
	 * CenterStacked field sits one above its plain form, for example Title_Icon at 2132148758 and
	 * Title_Icon_CenterStacked at 2132148759.
	 */
	@StyleRes public static int MaterialAlertDialog_Material3 = 2132148754;

	@StyleRes public static int MaterialAlertDialog_Material3_Animation = 2132148755;

	@StyleRes public static int MaterialAlertDialog_Material3_Body_Text = 2132148756;

	@StyleRes public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 2132148757;

	@StyleRes public static int MaterialAlertDialog_Material3_Title_Icon = 2132148758;

	@StyleRes public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 2132148759;

	@StyleRes public static int MaterialAlertDialog_Material3_Title_Panel = 2132148760;

	@StyleRes public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 2132148761;

	@StyleRes public static int MaterialAlertDialog_Material3_Title_Text = 2132148762;

	@StyleRes public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 2132148763;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents = 2132148764;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Body_Text = 2132148765;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2132148766;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2132148767;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 2132148768;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2132148769;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 2132148770;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2132148771;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Title_Text = 2132148772;

	@StyleRes public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2132148773;

	/**
	 * MaterialDialogStyle holds 2132148774 and its Dark and Light forms 2132148775 and 2132148776;
	 * the MaterialAlertDialog names sort before it because A comes before D.
	 */
	@StyleRes public static int MaterialDialogStyle = 2132148774;

	@StyleRes public static int MaterialDialogStyle_Dark = 2132148775;

	@StyleRes public static int MaterialDialogStyle_Light = 2132148776;

	/**
	 * MediaRouteButton_Dark and MediaRouteButton_Light, 2132148777 and 2132148778, come before
	 * MediaRouterTheme_Dark and _Light at 2132148779 and 2132148780, since after the shared
	 * MediaRoute the letter B sorts before r.
	 */
	@StyleRes public static int MediaRouteButton_Dark = 2132148777;

	@StyleRes public static int MediaRouteButton_Light = 2132148778;

	@StyleRes public static int MediaRouterTheme_Dark = 2132148779;

	@StyleRes public static int MediaRouterTheme_Light = 2132148780;

	/**
	 * The OnBoardingButton fields, 2132148781 to 2132148784, and OnBoardingLabel at 2132148785
	 * keep file order and numeric order together.
	 */
	@StyleRes public static int OnBoardingButton_Discover = 2132148781;

	@StyleRes public static int OnBoardingButton_Login = 2132148782;

	@StyleRes public static int OnBoardingButton_TextAppearance = 2132148783;

	@StyleRes public static int OnBoardingButton_Theme = 2132148784;

	@StyleRes public static int OnBoardingLabel = 2132148785;

	@StyleRes public static int OverlayButtonStyle = 2132148786;

	@StyleRes public static int OverlayButtonTheme = 2132148787;

	/**
	 * ParentalGuidanceRoundedStyle at 2132148788 heads five fields through
	 * ParentalGuidanceRoundedStyle_Pegi_Red at 2132148792; the Green, Orange and Red suffixes
	 * follow their letters, which here matches numeric order.
	 */
	@StyleRes public static int ParentalGuidanceRoundedStyle = 2132148788;

	@StyleRes public static int ParentalGuidanceRoundedStyle_Pegi = 2132148789;

	@StyleRes public static int ParentalGuidanceRoundedStyle_Pegi_Green = 2132148790;

	@StyleRes public static int ParentalGuidanceRoundedStyle_Pegi_Orange = 2132148791;

	@StyleRes public static int ParentalGuidanceRoundedStyle_Pegi_Red = 2132148792;

	@StyleRes public static int ParentalGuidanceTextAppearance = 2132148793;

	@StyleRes public static int ParentalGuidanceTextAppearance_Colored = 2132148794;

	/**
	 * PayConfirmationTextAppearanceSummary holds 2132148795, and each longer name built on it adds
	 * one: _Sub is 2132148796, _Sub_Extra 2132148797 and _Sub_Extra_Bullet 2132148798.
	 */
	@StyleRes public static int PayConfirmationTextAppearanceSummary = 2132148795;

	@StyleRes public static int PayConfirmationTextAppearanceSummary_Sub = 2132148796;

	@StyleRes public static int PayConfirmationTextAppearanceSummary_Sub_Extra = 2132148797;

	@StyleRes public static int PayConfirmationTextAppearanceSummary_Sub_Extra_Bullet = 2132148798;

	@StyleRes public static int PigChannelAndCategoryHeaderStyle = 2132148799;

	@StyleRes public static int PigTitleHeaderStyle = 2132148800;

	/**
	 * The fourteen Platform fields run 2132148801 to 2132148814 with no gap or swap; with no
	 * Platform_Theme_ names to sort against, Platform_ThemeOverlay_AppCompat at 2132148807 simply
	 * follows Platform_MaterialComponents_Light_Dialog at 2132148806.
	 */
	@StyleRes public static int Platform_AppCompat = 2132148801;

	@StyleRes public static int Platform_AppCompat_Light = 2132148802;

	@StyleRes public static int Platform_MaterialComponents = 2132148803;

	@StyleRes public static int Platform_MaterialComponents_Dialog = 2132148804;

	@StyleRes public static int Platform_MaterialComponents_Light = 2132148805;

	@StyleRes public static int Platform_MaterialComponents_Light_Dialog = 2132148806;

	@StyleRes public static int Platform_ThemeOverlay_AppCompat = 2132148807;

	@StyleRes public static int Platform_ThemeOverlay_AppCompat_Dark = 2132148808;

	@StyleRes public static int Platform_ThemeOverlay_AppCompat_Light = 2132148809;

	@StyleRes public static int Platform_V21_AppCompat = 2132148810;

	@StyleRes public static int Platform_V21_AppCompat_Light = 2132148811;

	@StyleRes public static int Platform_V25_AppCompat = 2132148812;

	@StyleRes public static int Platform_V25_AppCompat_Light = 2132148813;

	@StyleRes public static int Platform_Widget_AppCompat_Spinner = 2132148814;

	/**
	 * PlaybackControlsActionIconsStyle at 2132148815 is a separate id from
	 * Widget_Leanback_PlaybackControlsActionIconsStyle at 2132149553 much further down; the shared
	 * ending of the names does not link the values.
	 */
	@StyleRes public static int PlaybackControlsActionIconsStyle = 2132148815;

	@StyleRes public static int PlayerActionModeOverFlow = 2132148816;

	@StyleRes public static int PlayerButtonStyle = 2132148817;

	@StyleRes public static int PlayerButtonTheme = 2132148818;

	/**
	 * PlayerDialogTheme at 2132148819 and its _Dark and _Light forms at 2132148820 and 2132148821
	 * sit apart from DialogTheme_Dark and DialogTheme_Light at 2132148634 and 2132148636; code
	 * switching between the player and general dialog themes must read different fields.
	 */
	@StyleRes public static int PlayerDialogTheme = 2132148819;

	@StyleRes public static int PlayerDialogTheme_Dark = 2132148820;

	@StyleRes public static int PlayerDialogTheme_Light = 2132148821;

	@StyleRes public static int PlayerRoundedImageView = 2132148822;

	/**
	 * Preference holds 2132148823, and the next number, 2132148824, goes to Preference_Category
	 * seventeen declarations below, because every name that continues Preference with a letter,
	 * such as PreferenceCategoryTitleTextStyle or PreferenceFragment, sorts before Preference_.
	 */
	@StyleRes public static int Preference = 2132148823;

	/**
	 * PreferenceCategoryTitleTextStyle holds 2132148845, above all twenty-one Preference_ fields,
	 * 2132148824 to 2132148844, that are declared after it.
	 */
	@StyleRes public static int PreferenceCategoryTitleTextStyle = 2132148845;

	@StyleRes public static int PreferenceFragment = 2132148846;

	/**
	 * PreferenceFragmentList holds 2132148849 and its Leanback and Material forms 2132148850 and
	 * 2132148851, but all three are declared before PreferenceFragment_Leanback and
	 * PreferenceFragment_Material, which hold the lower 2132148847 and 2132148848, because L sorts
	 * before the underscore.
	 */
	@StyleRes public static int PreferenceFragmentList = 2132148849;

	@StyleRes public static int PreferenceFragmentList_Leanback = 2132148850;

	@StyleRes public static int PreferenceFragmentList_Material = 2132148851;

	/**
	 * PreferenceFragmentStyle at 2132148852 follows the List forms in value but is also declared
	 * before the PreferenceFragment_ forms at 2132148847 and 2132148848, since S too sorts before
	 * the underscore.
	 */
	@StyleRes public static int PreferenceFragmentStyle = 2132148852;

	@StyleRes public static int PreferenceFragment_Leanback = 2132148847;

	@StyleRes public static int PreferenceFragment_Material = 2132148848;

	@StyleRes public static int PreferenceSummaryTextStyle = 2132148853;

	@StyleRes public static int PreferenceTheme = 2132148854;

	@StyleRes public static int PreferenceThemeOverlay = 2132148855;

	/**
	 * PreferenceThemeOverlayLeanback holds 2132148859 and PreferenceThemeOverlayLeanbackBase
	 * 2132148860, while the three PreferenceThemeOverlay_v14 fields declared after them hold
	 * 2132148856 to 2132148858.
	 */
	@StyleRes public static int PreferenceThemeOverlayLeanback = 2132148859;

	@StyleRes public static int PreferenceThemeOverlayLeanbackBase = 2132148860;

	@StyleRes public static int PreferenceThemeOverlay_v14 = 2132148856;

	@StyleRes public static int PreferenceThemeOverlay_v14_Leanback = 2132148857;

	@StyleRes public static int PreferenceThemeOverlay_v14_Material = 2132148858;

	/**
	 * Preference_Category at 2132148824 resumes the numbering that Preference left at 2132148823;
	 * the Preference_ run then climbs without a break to Preference_SeekBarPreference_Material at
	 * 2132148840.
	 */
	@StyleRes public static int Preference_Category = 2132148824;

	@StyleRes public static int Preference_Category_Material = 2132148825;

	@StyleRes public static int Preference_CheckBoxPreference = 2132148826;

	@StyleRes public static int Preference_CheckBoxPreference_Material = 2132148827;

	@StyleRes public static int Preference_DialogPreference = 2132148828;

	@StyleRes public static int Preference_DialogPreference_EditTextPreference = 2132148829;

	@StyleRes public static int Preference_DialogPreference_EditTextPreference_Material = 2132148830;

	@StyleRes public static int Preference_DialogPreference_Material = 2132148831;

	@StyleRes public static int Preference_DropDown = 2132148832;

	@StyleRes public static int Preference_DropDown_Material = 2132148833;

	@StyleRes public static int Preference_Information = 2132148834;

	@StyleRes public static int Preference_Information_Material = 2132148835;

	@StyleRes public static int Preference_Material = 2132148836;

	@StyleRes public static int Preference_PreferenceScreen = 2132148837;

	@StyleRes public static int Preference_PreferenceScreen_Material = 2132148838;

	@StyleRes public static int Preference_SeekBarPreference = 2132148839;

	@StyleRes public static int Preference_SeekBarPreference_Material = 2132148840;

	@StyleRes public static int Preference_SwitchPreference = 2132148841;

	/**
	 * Preference_SwitchPreferenceCompat holds 2132148843 and its _Material form 2132148844, while
	 * Preference_SwitchPreference_Material, declared after both because C sorts before the
	 * underscore, holds 2132148842.
	 */
	@StyleRes public static int Preference_SwitchPreferenceCompat = 2132148843;

	@StyleRes public static int Preference_SwitchPreferenceCompat_Material = 2132148844;

	@StyleRes public static int Preference_SwitchPreference_Material = 2132148842;

	/**
	 * ProgramGuide_Button_JumpToLive holds 2132148867; the highest Preference-family value is
	 * PreferenceThemeOverlayLeanbackBase at 2132148860, and the six values 2132148861 to
	 * 2132148866 have no field here.
	 */
	@StyleRes public static int ProgramGuide_Button_JumpToLive = 2132148867;

	@StyleRes public static int ProgramGuide_DialogTheme = 2132148868;

	/**
	 * The twelve ProgramGuide fields run 2132148867 to 2132148878 in file order; the Button,
	 * DialogTheme, ErrorMessage, Image and Text name groups appear in the same order by letters
	 * and by value.
	 */
	@StyleRes public static int ProgramGuide_ErrorMessage = 2132148869;

	@StyleRes public static int ProgramGuide_Image_Channel = 2132148870;

	@StyleRes public static int ProgramGuide_Image_Detail = 2132148871;

	@StyleRes public static int ProgramGuide_Text_Channel = 2132148872;

	@StyleRes public static int ProgramGuide_Text_Detail_Description = 2132148873;

	@StyleRes public static int ProgramGuide_Text_Detail_Metadata = 2132148874;

	@StyleRes public static int ProgramGuide_Text_Detail_Title = 2132148875;

	@StyleRes public static int ProgramGuide_Text_Filter = 2132148876;

	@StyleRes public static int ProgramGuide_Text_Program_Title = 2132148877;

	@StyleRes public static int ProgramGuide_Text_Time = 2132148878;

	@StyleRes public static int RatingTextStyle = 2132148879;

	/**
	 * RtlOverlay_DialogWindowTitle_AppCompat at 2132148880 opens the RtlOverlay run, which climbs
	 * one per declaration to RtlOverlay_Widget_AppCompat_PopupMenuItem_Title at 2132148888 before
	 * the SearchView swap below.
	 */
	@StyleRes public static int RtlOverlay_DialogWindowTitle_AppCompat = 2132148880;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2132148881;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2132148882;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2132148883;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2132148884;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2132148885;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2132148886;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2132148887;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2132148888;

	/**
	 * Sorts before the Search_DropDown names because V comes before the underscore, yet holds
	 * 2132148894, above the five Search_DropDown fields below it at 2132148889 to 2132148893.
	 */
	@StyleRes public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2132148894;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 2132148889;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2132148890;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2132148891;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2132148892;

	@StyleRes public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2132148893;

	/**
	 * RtlUnderlay_Widget_AppCompat_ActionButton at 2132148895 continues from
	 * RtlOverlay_Widget_AppCompat_SearchView_MagIcon's 2132148894, six declarations up, not from
	 * the 2132148893 on the line before.
	 */
	@StyleRes public static int RtlUnderlay_Widget_AppCompat_ActionButton = 2132148895;

	@StyleRes public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2132148896;

	/**
	 * SearchView holds 2132148897 and is a separate id from Widget_AppCompat_SearchView at
	 * 2132149475 and Widget_Material3_SearchView at 2132149723; reading one never yields another.
	 */
	@StyleRes public static int SearchView = 2132148897;

	/**
	 * SectionView holds 2132148898 and SectionView_Alt 2132148899, but SectionView2 and
	 * SectionView2_Alt, declared between them because the digit 2 sorts before the underscore,
	 * hold 2132148900 and 2132148901.
	 */
	@StyleRes public static int SectionView = 2132148898;

	@StyleRes public static int SectionView2 = 2132148900;

	@StyleRes public static int SectionView2_Alt = 2132148901;

	@StyleRes public static int SectionView_Alt = 2132148899;

	/**
	 * ShapeAppearanceOverlay sorts before ShapeAppearance_ because O comes before the underscore,
	 * yet the nineteen overlay fields hold 2132148945 to 2132148963, above the forty-three
	 * ShapeAppearance_ fields below them at 2132148902 to 2132148944.
	 */
	@StyleRes public static int ShapeAppearanceOverlay_Material3_Button = 2132148945;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_Chip = 2132148946;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = 2132148947;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_Corner_Left = 2132148948;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_Corner_Right = 2132148949;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_Corner_Top = 2132148950;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 2132148951;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 2132148952;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_SearchBar = 2132148953;

	@StyleRes public static int ShapeAppearanceOverlay_Material3_SearchView = 2132148954;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 2132148955;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2132148956;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 2132148957;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2132148958;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2132148959;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2132148960;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2132148961;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2132148962;

	@StyleRes public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2132148963;

	/**
	 * ShapeAppearance_M3_Comp_Badge_Large_Shape at 2132148902 continues from SectionView2_Alt's
	 * 2132148901, twenty-one declarations up, not from the overlay value on the line before.
	 */
	@StyleRes public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = 2132148902;

	@StyleRes public static int ShapeAppearance_M3_Comp_Badge_Shape = 2132148903;

	@StyleRes public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 2132148904;

	@StyleRes public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 2132148905;

	@StyleRes public static int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 2132148906;

	@StyleRes public static int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 2132148907;

	@StyleRes public static int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 2132148908;

	@StyleRes public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 2132148909;

	@StyleRes public static int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 2132148910;

	@StyleRes public static int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 2132148911;

	@StyleRes public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 2132148912;

	@StyleRes public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 2132148913;

	@StyleRes public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 2132148914;

	@StyleRes public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 2132148915;

	@StyleRes public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 2132148916;

	@StyleRes public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 2132148917;

	@StyleRes public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = 2132148918;

	@StyleRes public static int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 2132148919;

	/**
	 * The seven M3_Sys corner fields, 2132148920 to 2132148926, are ordered by the letters of
	 * their size words, so ExtraLarge comes before ExtraSmall and None falls between Medium and
	 * Small; a higher value here does not mean a larger corner.
	 */
	@StyleRes public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 2132148920;

	@StyleRes public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 2132148921;

	@StyleRes public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 2132148922;

	@StyleRes public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 2132148923;

	@StyleRes public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 2132148924;

	@StyleRes public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 2132148925;

	@StyleRes public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 2132148926;

	/**
	 * The seven Material3_Corner fields, 2132148927 to 2132148933, repeat that letter order and
	 * are separate ids from the M3_Sys corner fields at 2132148920 to 2132148926, even where the
	 * size word matches.
	 */
	@StyleRes public static int ShapeAppearance_Material3_Corner_ExtraLarge = 2132148927;

	@StyleRes public static int ShapeAppearance_Material3_Corner_ExtraSmall = 2132148928;

	@StyleRes public static int ShapeAppearance_Material3_Corner_Full = 2132148929;

	@StyleRes public static int ShapeAppearance_Material3_Corner_Large = 2132148930;

	@StyleRes public static int ShapeAppearance_Material3_Corner_Medium = 2132148931;

	@StyleRes public static int ShapeAppearance_Material3_Corner_None = 2132148932;

	@StyleRes public static int ShapeAppearance_Material3_Corner_Small = 2132148933;

	@StyleRes public static int ShapeAppearance_Material3_LargeComponent = 2132148934;

	@StyleRes public static int ShapeAppearance_Material3_MediumComponent = 2132148935;

	@StyleRes public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 2132148936;

	@StyleRes public static int ShapeAppearance_Material3_SmallComponent = 2132148937;

	@StyleRes public static int ShapeAppearance_Material3_Tooltip = 2132148938;

	/**
	 * ShapeAppearance_MaterialComponents at 2132148939 heads six fields ending with _Tooltip at
	 * 2132148944, the highest ShapeAppearance_ value; after it the numbering jumps to the overlay
	 * fields declared above.
	 */
	@StyleRes public static int ShapeAppearance_MaterialComponents = 2132148939;

	@StyleRes public static int ShapeAppearance_MaterialComponents_Badge = 2132148940;

	@StyleRes public static int ShapeAppearance_MaterialComponents_LargeComponent = 2132148941;

	@StyleRes public static int ShapeAppearance_MaterialComponents_MediumComponent = 2132148942;

	@StyleRes public static int ShapeAppearance_MaterialComponents_SmallComponent = 2132148943;

	@StyleRes public static int ShapeAppearance_MaterialComponents_Tooltip = 2132148944;

	/**
	 * ShortCodeNumberBackground holds 2132148964, continuing from
	 * ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox's 2132148963 forty-four
	 * declarations above, not from the 2132148944 on the line just before.
	 */
	@StyleRes public static int ShortCodeNumberBackground = 2132148964;

	@StyleRes public static int ShortCodeNumberText = 2132148965;

	/**
	 * TextAppearance_AppCompat at 2132148966 follows ShortCodeNumberText at 2132148965 and opens a
	 * run of seventy-five fields that climbs one per declaration to TextAppearance_Design_Tab at
	 * 2132149040.
	 */
	@StyleRes public static int TextAppearance_AppCompat = 2132148966;

	@StyleRes public static int TextAppearance_AppCompat_Body1 = 2132148967;

	@StyleRes public static int TextAppearance_AppCompat_Body2 = 2132148968;

	@StyleRes public static int TextAppearance_AppCompat_Button = 2132148969;

	@StyleRes public static int TextAppearance_AppCompat_Caption = 2132148970;

	@StyleRes public static int TextAppearance_AppCompat_Display1 = 2132148971;

	@StyleRes public static int TextAppearance_AppCompat_Display2 = 2132148972;

	@StyleRes public static int TextAppearance_AppCompat_Display3 = 2132148973;

	@StyleRes public static int TextAppearance_AppCompat_Display4 = 2132148974;

	@StyleRes public static int TextAppearance_AppCompat_Headline = 2132148975;

	@StyleRes public static int TextAppearance_AppCompat_Inverse = 2132148976;

	@StyleRes public static int TextAppearance_AppCompat_Large = 2132148977;

	@StyleRes public static int TextAppearance_AppCompat_Large_Inverse = 2132148978;

	/**
	 * TextAppearance_AppCompat_Light_SearchResult_Subtitle at 2132148979 and
	 * TextAppearance_AppCompat_SearchResult_Subtitle at 2132148986 are distinct ids seven apart;
	 * the Light form sorts earlier because L comes before S.
	 */
	@StyleRes public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2132148979;

	@StyleRes public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2132148980;

	@StyleRes public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2132148981;

	@StyleRes public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2132148982;

	@StyleRes public static int TextAppearance_AppCompat_Medium = 2132148983;

	@StyleRes public static int TextAppearance_AppCompat_Medium_Inverse = 2132148984;

	@StyleRes public static int TextAppearance_AppCompat_Menu = 2132148985;

	@StyleRes public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2132148986;

	@StyleRes public static int TextAppearance_AppCompat_SearchResult_Title = 2132148987;

	@StyleRes public static int TextAppearance_AppCompat_Small = 2132148988;

	@StyleRes public static int TextAppearance_AppCompat_Small_Inverse = 2132148989;

	@StyleRes public static int TextAppearance_AppCompat_Subhead = 2132148990;

	@StyleRes public static int TextAppearance_AppCompat_Subhead_Inverse = 2132148991;

	@StyleRes public static int TextAppearance_AppCompat_Title = 2132148992;

	@StyleRes public static int TextAppearance_AppCompat_Title_Inverse = 2132148993;

	/**
	 * TextAppearance_AppCompat_Tooltip at 2132148994 and Base_TextAppearance_AppCompat_Tooltip at
	 * 2132148336 are unrelated numbers; nothing here maps a Base_ field to its plain-named
	 * counterpart, so code must read each one by name.
	 */
	@StyleRes public static int TextAppearance_AppCompat_Tooltip = 2132148994;

	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2132148995;

	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2132148996;

	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2132148997;

	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2132148998;

	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2132148999;

	/**
	 * The values pass from 2132148999, held by
	 * TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse on the line before, to 2132149000
	 * here; that change of digits marks no boundary in the names or in the run.
	 */
	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2132149000;

	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2132149001;

	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2132149002;

	@StyleRes public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2132149003;

	@StyleRes public static int TextAppearance_AppCompat_Widget_Button = 2132149004;

	@StyleRes public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2132149005;

	@StyleRes public static int TextAppearance_AppCompat_Widget_Button_Colored = 2132149006;

	@StyleRes public static int TextAppearance_AppCompat_Widget_Button_Inverse = 2132149007;

	@StyleRes public static int TextAppearance_AppCompat_Widget_DropDownItem = 2132149008;

	@StyleRes public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2132149009;

	@StyleRes public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2132149010;

	@StyleRes public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2132149011;

	@StyleRes public static int TextAppearance_AppCompat_Widget_Switch = 2132149012;

	@StyleRes public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2132149013;

	/**
	 * The six TextAppearance fields for the cast controllers and intro overlay, 2132149014 to
	 * 2132149019, are separate from CastSubtitleTextAppearance and CastTitleTextAppearance at
	 * 2132148619 and 2132148620; shared words in the names do not link the values.
	 */
	@StyleRes public static int TextAppearance_CastExpandedController_AdInProgressLabel = 2132149014;

	@StyleRes public static int TextAppearance_CastExpandedController_AdLabel = 2132149015;

	@StyleRes public static int TextAppearance_CastIntroOverlay_Button = 2132149016;

	@StyleRes public static int TextAppearance_CastIntroOverlay_Title = 2132149017;

	@StyleRes public static int TextAppearance_CastMiniController_Subtitle = 2132149018;

	@StyleRes public static int TextAppearance_CastMiniController_Title = 2132149019;

	/**
	 * In the ten TextAppearance_Compat_Notification fields, 2132149020 to 2132149029, the _Media
	 * form of Info, Line2, Time and Title sits one above its plain form, for example Info at
	 * 2132149021 and Info_Media at 2132149022, while TextAppearance_Compat_Notification_Media is
	 * 2132149025, five above TextAppearance_Compat_Notification.
	 */
	@StyleRes public static int TextAppearance_Compat_Notification = 2132149020;

	@StyleRes public static int TextAppearance_Compat_Notification_Info = 2132149021;

	@StyleRes public static int TextAppearance_Compat_Notification_Info_Media = 2132149022;

	@StyleRes public static int TextAppearance_Compat_Notification_Line2 = 2132149023;

	@StyleRes public static int TextAppearance_Compat_Notification_Line2_Media = 2132149024;

	@StyleRes public static int TextAppearance_Compat_Notification_Media = 2132149025;

	@StyleRes public static int TextAppearance_Compat_Notification_Time = 2132149026;

	@StyleRes public static int TextAppearance_Compat_Notification_Time_Media = 2132149027;

	@StyleRes public static int TextAppearance_Compat_Notification_Title = 2132149028;

	@StyleRes public static int TextAppearance_Compat_Notification_Title_Media = 2132149029;

	/**
	 * The eleven TextAppearance_Design fields, 2132149030 to 2132149040, close the run begun at
	 * TextAppearance_AppCompat; Counter at 2132149031 and Counter_Overflow at 2132149032 are
	 * distinct ids that a caller switches between by field.
	 */
	@StyleRes public static int TextAppearance_Design_CollapsingToolbar_Expanded = 2132149030;

	@StyleRes public static int TextAppearance_Design_Counter = 2132149031;

	@StyleRes public static int TextAppearance_Design_Counter_Overflow = 2132149032;

	@StyleRes public static int TextAppearance_Design_Error = 2132149033;

	@StyleRes public static int TextAppearance_Design_HelperText = 2132149034;

	@StyleRes public static int TextAppearance_Design_Hint = 2132149035;

	@StyleRes public static int TextAppearance_Design_Placeholder = 2132149036;

	@StyleRes public static int TextAppearance_Design_Prefix = 2132149037;

	@StyleRes public static int TextAppearance_Design_Snackbar_Message = 2132149038;

	@StyleRes public static int TextAppearance_Design_Suffix = 2132149039;

	@StyleRes public static int TextAppearance_Design_Tab = 2132149040;

	/**
	 * TextAppearance_Leanback holds 2132149041, and the next value, 2132149042, belongs to
	 * TextAppearance_Leanback_DetailsActionButton nine declarations below, because the eight
	 * LeanbackBase and LeanbackPreference fields sort in between, B and P coming before the
	 * underscore.
	 */
	@StyleRes public static int TextAppearance_Leanback = 2132149041;

	/**
	 * TextAppearance_LeanbackBase holds 2132149067, one past TextAppearance_Leanback_Title at
	 * 2132149066 further down, and the seven TextAppearance_LeanbackPreference fields after it
	 * continue to 2132149074.
	 */
	@StyleRes public static int TextAppearance_LeanbackBase = 2132149067;

	@StyleRes public static int TextAppearance_LeanbackPreference_Category = 2132149068;

	@StyleRes public static int TextAppearance_LeanbackPreference_ListItem = 2132149069;

	@StyleRes public static int TextAppearance_LeanbackPreference_ListItem_Secondary = 2132149070;

	/**
	 * Each _V23 name here sits one above its plain form, SubTitle at 2132149071 and SubTitle_V23
	 * at 2132149072; they are separate ints, and nothing in this class chooses between them.
	 */
	@StyleRes public static int TextAppearance_LeanbackPreference_SubTitle = 2132149071;

	@StyleRes public static int TextAppearance_LeanbackPreference_SubTitle_V23 = 2132149072;

	@StyleRes public static int TextAppearance_LeanbackPreference_Title = 2132149073;

	@StyleRes public static int TextAppearance_LeanbackPreference_Title_V23 = 2132149074;

	/**
	 * TextAppearance_Leanback_DetailsActionButton at 2132149042 starts the twenty-five
	 * TextAppearance_Leanback_ fields, which climb without a break to
	 * TextAppearance_Leanback_Title at 2132149066.
	 */
	@StyleRes public static int TextAppearance_Leanback_DetailsActionButton = 2132149042;

	@StyleRes public static int TextAppearance_Leanback_DetailsDescriptionBody = 2132149043;

	@StyleRes public static int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132149044;

	@StyleRes public static int TextAppearance_Leanback_DetailsDescriptionTitle = 2132149045;

	@StyleRes public static int TextAppearance_Leanback_ErrorMessage = 2132149046;

	@StyleRes public static int TextAppearance_Leanback_Header = 2132149047;

	@StyleRes public static int TextAppearance_Leanback_Header_Section = 2132149048;

	@StyleRes public static int TextAppearance_Leanback_ImageCardView = 2132149049;

	@StyleRes public static int TextAppearance_Leanback_ImageCardView_Content = 2132149050;

	@StyleRes public static int TextAppearance_Leanback_ImageCardView_Title = 2132149051;

	@StyleRes public static int TextAppearance_Leanback_PlaybackControlLabel = 2132149052;

	@StyleRes public static int TextAppearance_Leanback_PlaybackControlsChannelName = 2132149053;

	@StyleRes public static int TextAppearance_Leanback_PlaybackControlsChannelNumber = 2132149054;

	@StyleRes public static int TextAppearance_Leanback_PlaybackControlsChannelNumber_Default = 2132149055;

	@StyleRes public static int TextAppearance_Leanback_PlaybackControlsTime = 2132149056;

	@StyleRes public static int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132149057;

	@StyleRes public static int TextAppearance_Leanback_PlaybackMediaItemName = 2132149058;

	@StyleRes public static int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132149059;

	@StyleRes public static int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132149060;

	@StyleRes public static int TextAppearance_Leanback_Row_Header = 2132149061;

	@StyleRes public static int TextAppearance_Leanback_Row_Header_Description = 2132149062;

	@StyleRes public static int TextAppearance_Leanback_Row_HoverCardDescription = 2132149063;

	@StyleRes public static int TextAppearance_Leanback_Row_HoverCardTitle = 2132149064;

	@StyleRes public static int TextAppearance_Leanback_SearchTextEdit = 2132149065;

	@StyleRes public static int TextAppearance_Leanback_Title = 2132149066;

	/**
	 * TextAppearance_M3_Sys_Typescale_BodyLarge at 2132149075 continues from
	 * TextAppearance_LeanbackPreference_Title_V23's 2132149074, twenty-six declarations above, not
	 * from the 2132149066 just before it.
	 */
	@StyleRes public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 2132149075;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 2132149076;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_BodySmall = 2132149077;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 2132149078;

	/**
	 * The fifteen typescale fields, 2132149075 to 2132149089, list each role as Large, Medium,
	 * Small, which is also their letter order, so the value rises as the size word goes from Large
	 * to Small and a higher value does not mean a larger style.
	 */
	@StyleRes public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 2132149079;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 2132149080;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 2132149081;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 2132149082;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 2132149083;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 2132149084;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 2132149085;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 2132149086;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 2132149087;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 2132149088;

	@StyleRes public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 2132149089;

	/**
	 * The twenty-one TextAppearance_Material3 fields, 2132149090 to 2132149110, are separate ids
	 * from the M3_Sys typescale ones; TextAppearance_Material3_BodyLarge at 2132149092 and
	 * TextAppearance_M3_Sys_Typescale_BodyLarge at 2132149075 share a role word but not a value.
	 */
	@StyleRes public static int TextAppearance_Material3_ActionBar_Subtitle = 2132149090;

	@StyleRes public static int TextAppearance_Material3_ActionBar_Title = 2132149091;

	@StyleRes public static int TextAppearance_Material3_BodyLarge = 2132149092;

	@StyleRes public static int TextAppearance_Material3_BodyMedium = 2132149093;

	@StyleRes public static int TextAppearance_Material3_BodySmall = 2132149094;

	@StyleRes public static int TextAppearance_Material3_DisplayLarge = 2132149095;

	@StyleRes public static int TextAppearance_Material3_DisplayMedium = 2132149096;

	@StyleRes public static int TextAppearance_Material3_DisplaySmall = 2132149097;

	@StyleRes public static int TextAppearance_Material3_HeadlineLarge = 2132149098;

	@StyleRes public static int TextAppearance_Material3_HeadlineMedium = 2132149099;

	@StyleRes public static int TextAppearance_Material3_HeadlineSmall = 2132149100;

	@StyleRes public static int TextAppearance_Material3_LabelLarge = 2132149101;

	@StyleRes public static int TextAppearance_Material3_LabelMedium = 2132149102;

	@StyleRes public static int TextAppearance_Material3_LabelSmall = 2132149103;

	@StyleRes public static int TextAppearance_Material3_MaterialTimePicker_Title = 2132149104;

	@StyleRes public static int TextAppearance_Material3_SearchBar = 2132149105;

	@StyleRes public static int TextAppearance_Material3_SearchView = 2132149106;

	@StyleRes public static int TextAppearance_Material3_SearchView_Prefix = 2132149107;

	@StyleRes public static int TextAppearance_Material3_TitleLarge = 2132149108;

	@StyleRes public static int TextAppearance_Material3_TitleMedium = 2132149109;

	@StyleRes public static int TextAppearance_Material3_TitleSmall = 2132149110;

	/**
	 * Of the seventeen TextAppearance_MaterialComponents fields, Headline1 through Headline6 hold
	 * 2132149117 to 2132149122, so inside that stretch the digit in the name minus one equals the
	 * offset from Headline1; the rule holds only there.
	 */
	@StyleRes public static int TextAppearance_MaterialComponents_Badge = 2132149111;

	@StyleRes public static int TextAppearance_MaterialComponents_Body1 = 2132149112;

	@StyleRes public static int TextAppearance_MaterialComponents_Body2 = 2132149113;

	@StyleRes public static int TextAppearance_MaterialComponents_Button = 2132149114;

	@StyleRes public static int TextAppearance_MaterialComponents_Caption = 2132149115;

	@StyleRes public static int TextAppearance_MaterialComponents_Chip = 2132149116;

	@StyleRes public static int TextAppearance_MaterialComponents_Headline1 = 2132149117;

	@StyleRes public static int TextAppearance_MaterialComponents_Headline2 = 2132149118;

	@StyleRes public static int TextAppearance_MaterialComponents_Headline3 = 2132149119;

	@StyleRes public static int TextAppearance_MaterialComponents_Headline4 = 2132149120;

	@StyleRes public static int TextAppearance_MaterialComponents_Headline5 = 2132149121;

	@StyleRes public static int TextAppearance_MaterialComponents_Headline6 = 2132149122;

	@StyleRes public static int TextAppearance_MaterialComponents_Overline = 2132149123;

	@StyleRes public static int TextAppearance_MaterialComponents_Subtitle1 = 2132149124;

	@StyleRes public static int TextAppearance_MaterialComponents_Subtitle2 = 2132149125;

	@StyleRes public static int TextAppearance_MaterialComponents_TimePicker_Title = 2132149126;

	@StyleRes public static int TextAppearance_MaterialComponents_Tooltip = 2132149127;

	/**
	 * The nine TextAppearance_MediaRouter fields run 2132149128 to 2132149136; each _Light form
	 * sits one above its plain form, for example Dynamic_Body at 2132149128 and Dynamic_Body_Light
	 * at 2132149129.
	 */
	@StyleRes public static int TextAppearance_MediaRouter_Dynamic_Body = 2132149128;

	@StyleRes public static int TextAppearance_MediaRouter_Dynamic_Body_Light = 2132149129;

	@StyleRes public static int TextAppearance_MediaRouter_Dynamic_Header = 2132149130;

	@StyleRes public static int TextAppearance_MediaRouter_Dynamic_Header_Light = 2132149131;

	@StyleRes public static int TextAppearance_MediaRouter_Dynamic_Metadata_PrimaryText = 2132149132;

	@StyleRes public static int TextAppearance_MediaRouter_Dynamic_Metadata_SecondaryText = 2132149133;

	@StyleRes public static int TextAppearance_MediaRouter_PrimaryText = 2132149134;

	@StyleRes public static int TextAppearance_MediaRouter_SecondaryText = 2132149135;

	@StyleRes public static int TextAppearance_MediaRouter_Title = 2132149136;

	/**
	 * TextAppearance_Widget_AppCompat_ExpandedMenu_Item at 2132149137 and the Toolbar Subtitle and
	 * Title fields after it sort after the MediaRouter names because W follows M, and take the
	 * next three values.
	 */
	@StyleRes public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2132149137;

	@StyleRes public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2132149138;

	@StyleRes public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 2132149139;

	/**
	 * TextMessage at 2132149140 and TextSummary at 2132149141 close the names beginning with Text;
	 * the next declaration holds 2132149277, while 2132149142 goes to Theme_AppCompat much further
	 * down.
	 */
	@StyleRes public static int TextMessage = 2132149140;

	@StyleRes public static int TextSummary = 2132149141;

	/**
	 * ThemeOverlay_ sorts before Theme_ because O comes before the underscore, but the 116
	 * ThemeOverlay fields hold 2132149277 to 2132149392, numbered after the whole Theme_ run
	 * below, which spans 2132149142 to 2132149276.
	 */
	@StyleRes public static int ThemeOverlay_AppCompat = 2132149277;

	@StyleRes public static int ThemeOverlay_AppCompat_ActionBar = 2132149278;

	@StyleRes public static int ThemeOverlay_AppCompat_Dark = 2132149279;

	@StyleRes public static int ThemeOverlay_AppCompat_Dark_ActionBar = 2132149280;

	/**
	 * ThemeOverlay_AppCompat_DayNight at 2132149281 and its _ActionBar form at 2132149282 are
	 * plain ints like the rest; nothing in this class switches between day and night forms, so any
	 * such choice happens where the id is resolved.
	 */
	@StyleRes public static int ThemeOverlay_AppCompat_DayNight = 2132149281;

	@StyleRes public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 2132149282;

	@StyleRes public static int ThemeOverlay_AppCompat_Dialog = 2132149283;

	@StyleRes public static int ThemeOverlay_AppCompat_Dialog_Alert = 2132149284;

	@StyleRes public static int ThemeOverlay_AppCompat_Light = 2132149285;

	@StyleRes public static int ThemeOverlay_Design_TextInputEditText = 2132149286;

	/**
	 * ThemeOverlay_Material3 at 2132149287 heads sixty-three Material3 overlays, which run to
	 * ThemeOverlay_Material3_Toolbar_Surface at 2132149349, followed by
	 * ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon at 2132149350.
	 */
	@StyleRes public static int ThemeOverlay_Material3 = 2132149287;

	@StyleRes public static int ThemeOverlay_Material3_ActionBar = 2132149288;

	@StyleRes public static int ThemeOverlay_Material3_AutoCompleteTextView = 2132149289;

	@StyleRes public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 2132149290;

	@StyleRes public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 2132149291;

	@StyleRes public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 2132149292;

	@StyleRes public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132149293;

	@StyleRes public static int ThemeOverlay_Material3_BottomAppBar = 2132149294;

	@StyleRes public static int ThemeOverlay_Material3_BottomAppBar_Legacy = 2132149295;

	@StyleRes public static int ThemeOverlay_Material3_BottomNavigationView = 2132149296;

	@StyleRes public static int ThemeOverlay_Material3_BottomSheetDialog = 2132149297;

	/**
	 * The eight ThemeOverlay_Material3_Button fields, 2132149298 to 2132149305, give each button
	 * variant its own overlay id; IconButton_Filled_Tonal at 2132149302 sits one above
	 * IconButton_Filled because a name sorts right after its own prefix when nothing else shares
	 * it.
	 */
	@StyleRes public static int ThemeOverlay_Material3_Button = 2132149298;

	@StyleRes public static int ThemeOverlay_Material3_Button_ElevatedButton = 2132149299;

	@StyleRes public static int ThemeOverlay_Material3_Button_IconButton = 2132149300;

	@StyleRes public static int ThemeOverlay_Material3_Button_IconButton_Filled = 2132149301;

	@StyleRes public static int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 2132149302;

	@StyleRes public static int ThemeOverlay_Material3_Button_TextButton = 2132149303;

	@StyleRes public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 2132149304;

	@StyleRes public static int ThemeOverlay_Material3_Button_TonalButton = 2132149305;

	@StyleRes public static int ThemeOverlay_Material3_Chip = 2132149306;

	@StyleRes public static int ThemeOverlay_Material3_Chip_Assist = 2132149307;

	@StyleRes public static int ThemeOverlay_Material3_Dark = 2132149308;

	@StyleRes public static int ThemeOverlay_Material3_Dark_ActionBar = 2132149309;

	@StyleRes public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 2132149310;

	@StyleRes public static int ThemeOverlay_Material3_DayNight_SideSheetDialog = 2132149311;

	@StyleRes public static int ThemeOverlay_Material3_Dialog = 2132149312;

	@StyleRes public static int ThemeOverlay_Material3_Dialog_Alert = 2132149313;

	@StyleRes public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 2132149314;

	/**
	 * The three DynamicColors overlays, 2132149315 to 2132149317, order Dark, DayNight and Light
	 * by their letters, so DayNight falls between the other two in value as well.
	 */
	@StyleRes public static int ThemeOverlay_Material3_DynamicColors_Dark = 2132149315;

	@StyleRes public static int ThemeOverlay_Material3_DynamicColors_DayNight = 2132149316;

	@StyleRes public static int ThemeOverlay_Material3_DynamicColors_Light = 2132149317;

	@StyleRes public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 2132149318;

	@StyleRes public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 2132149319;

	@StyleRes public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 2132149320;

	@StyleRes public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 2132149321;

	@StyleRes public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 2132149322;

	@StyleRes public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 2132149323;

	@StyleRes public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 2132149324;

	@StyleRes public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 2132149325;

	@StyleRes public static int ThemeOverlay_Material3_HarmonizedColors = 2132149326;

	@StyleRes public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 2132149327;

	@StyleRes public static int ThemeOverlay_Material3_Light = 2132149328;

	@StyleRes public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 2132149329;

	@StyleRes public static int ThemeOverlay_Material3_MaterialAlertDialog = 2132149330;

	@StyleRes public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 2132149331;

	@StyleRes public static int ThemeOverlay_Material3_MaterialCalendar = 2132149332;

	@StyleRes public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 2132149333;

	@StyleRes public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 2132149334;

	@StyleRes public static int ThemeOverlay_Material3_MaterialTimePicker = 2132149335;

	@StyleRes public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 2132149336;

	@StyleRes public static int ThemeOverlay_Material3_NavigationRailView = 2132149337;

	@StyleRes public static int ThemeOverlay_Material3_NavigationView = 2132149338;

	@StyleRes public static int ThemeOverlay_Material3_PersonalizedColors = 2132149339;

	@StyleRes public static int ThemeOverlay_Material3_Search = 2132149340;

	@StyleRes public static int ThemeOverlay_Material3_SideSheetDialog = 2132149341;

	@StyleRes public static int ThemeOverlay_Material3_Snackbar = 2132149342;

	@StyleRes public static int ThemeOverlay_Material3_TabLayout = 2132149343;

	@StyleRes public static int ThemeOverlay_Material3_TextInputEditText = 2132149344;

	@StyleRes public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 2132149345;

	@StyleRes public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 2132149346;

	@StyleRes public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 2132149347;

	@StyleRes public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 2132149348;

	@StyleRes public static int ThemeOverlay_Material3_Toolbar_Surface = 2132149349;

	@StyleRes public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 2132149350;

	/**
	 * ThemeOverlay_MaterialComponents at 2132149351 heads forty fields ending at
	 * ThemeOverlay_MaterialComponents_Toolbar_Surface, 2132149390, after which the two
	 * ThemeOverlay_MediaRouter fields take 2132149391 and 2132149392.
	 */
	@StyleRes public static int ThemeOverlay_MaterialComponents = 2132149351;

	@StyleRes public static int ThemeOverlay_MaterialComponents_ActionBar = 2132149352;

	@StyleRes public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2132149353;

	@StyleRes public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2132149354;

	@StyleRes public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2132149355;

	@StyleRes public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2132149356;

	@StyleRes public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132149357;

	@StyleRes public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132149358;

	@StyleRes public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132149359;

	@StyleRes public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2132149360;

	@StyleRes public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2132149361;

	@StyleRes public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2132149362;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Dark = 2132149363;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2132149364;

	@StyleRes public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2132149365;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Dialog = 2132149366;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 2132149367;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2132149368;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Light = 2132149369;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2132149370;

	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2132149371;

	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2132149372;

	/**
	 * The five MaterialAlertDialog_Picker_Date overlays, 2132149373 to 2132149377, place each
	 * longer name one step after its prefix, with Header_Text at 2132149375 and Header_Text_Day at
	 * 2132149376.
	 */
	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2132149373;

	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2132149374;

	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2132149375;

	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2132149376;

	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2132149377;

	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 2132149378;

	@StyleRes public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2132149379;

	@StyleRes public static int ThemeOverlay_MaterialComponents_TextInputEditText = 2132149380;

	@StyleRes public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2132149381;

	@StyleRes public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132149382;

	@StyleRes public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2132149383;

	@StyleRes public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132149384;

	@StyleRes public static int ThemeOverlay_MaterialComponents_TimePicker = 2132149385;

	@StyleRes public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 2132149386;

	@StyleRes public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 2132149387;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 2132149388;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2132149389;

	@StyleRes public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2132149390;

	@StyleRes public static int ThemeOverlay_MediaRouter_Dark = 2132149391;

	@StyleRes public static int ThemeOverlay_MediaRouter_Light = 2132149392;

	/**
	 * Theme_AppCompat holds 2132149142, directly after TextSummary's 2132149141, though the 116
	 * ThemeOverlay fields are declared between them.
	 */
	@StyleRes public static int Theme_AppCompat = 2132149142;

	@StyleRes public static int Theme_AppCompat_CompactMenu = 2132149143;

	@StyleRes public static int Theme_AppCompat_DayNight = 2132149144;

	@StyleRes public static int Theme_AppCompat_DayNight_DarkActionBar = 2132149145;

	/**
	 * Theme_AppCompat_DayNight_Dialog holds 2132149146; its DialogWhenLarge form, declared next
	 * because W sorts before the underscore, holds 2132149149, and the Alert and MinWidth forms
	 * after it hold 2132149147 and 2132149148.
	 */
	@StyleRes public static int Theme_AppCompat_DayNight_Dialog = 2132149146;

	@StyleRes public static int Theme_AppCompat_DayNight_DialogWhenLarge = 2132149149;

	@StyleRes public static int Theme_AppCompat_DayNight_Dialog_Alert = 2132149147;

	@StyleRes public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 2132149148;

	@StyleRes public static int Theme_AppCompat_DayNight_NoActionBar = 2132149150;

	@StyleRes public static int Theme_AppCompat_Dialog = 2132149151;

	/**
	 * Theme_AppCompat_DialogWhenLarge repeats the swap: 2132149154 here against 2132149152 and
	 * 2132149153 for the Dialog_Alert and Dialog_MinWidth fields declared after it.
	 */
	@StyleRes public static int Theme_AppCompat_DialogWhenLarge = 2132149154;

	@StyleRes public static int Theme_AppCompat_Dialog_Alert = 2132149152;

	@StyleRes public static int Theme_AppCompat_Dialog_MinWidth = 2132149153;

	@StyleRes public static int Theme_AppCompat_Empty = 2132149155;

	@StyleRes public static int Theme_AppCompat_Leanback = 2132149156;

	/**
	 * Theme_AppCompat_LeanbackBase holds 2132149166 but is declared before the nine
	 * Theme_AppCompat_Leanback_ fields, 2132149157 to 2132149165, because B sorts before the
	 * underscore.
	 */
	@StyleRes public static int Theme_AppCompat_LeanbackBase = 2132149166;

	@StyleRes public static int Theme_AppCompat_Leanback_Browse = 2132149157;

	@StyleRes public static int Theme_AppCompat_Leanback_Details = 2132149158;

	@StyleRes public static int Theme_AppCompat_Leanback_Details_NoSharedElementTransition = 2132149159;

	@StyleRes public static int Theme_AppCompat_Leanback_GuidedStep = 2132149160;

	/**
	 * Theme_AppCompat_Leanback_GuidedStepBase holds 2132149163, above GuidedStep_Half and
	 * GuidedStep_HalfBase declared after it at 2132149161 and 2132149162.
	 */
	@StyleRes public static int Theme_AppCompat_Leanback_GuidedStepBase = 2132149163;

	@StyleRes public static int Theme_AppCompat_Leanback_GuidedStep_Half = 2132149161;

	@StyleRes public static int Theme_AppCompat_Leanback_GuidedStep_HalfBase = 2132149162;

	@StyleRes public static int Theme_AppCompat_Leanback_Onboarding = 2132149164;

	@StyleRes public static int Theme_AppCompat_Leanback_VerticalGrid = 2132149165;

	@StyleRes public static int Theme_AppCompat_Light = 2132149167;

	@StyleRes public static int Theme_AppCompat_Light_DarkActionBar = 2132149168;

	@StyleRes public static int Theme_AppCompat_Light_Dialog = 2132149169;

	@StyleRes public static int Theme_AppCompat_Light_DialogWhenLarge = 2132149172;

	@StyleRes public static int Theme_AppCompat_Light_Dialog_Alert = 2132149170;

	@StyleRes public static int Theme_AppCompat_Light_Dialog_MinWidth = 2132149171;

	@StyleRes public static int Theme_AppCompat_Light_NoActionBar = 2132149173;

	@StyleRes public static int Theme_AppCompat_NoActionBar = 2132149174;

	/**
	 * The six Theme_Design fields, 2132149175 to 2132149180, follow Theme_AppCompat_NoActionBar at
	 * 2132149174 in both orders, since D follows A.
	 */
	@StyleRes public static int Theme_Design = 2132149175;

	@StyleRes public static int Theme_Design_BottomSheetDialog = 2132149176;

	@StyleRes public static int Theme_Design_Light = 2132149177;

	@StyleRes public static int Theme_Design_Light_BottomSheetDialog = 2132149178;

	@StyleRes public static int Theme_Design_Light_NoActionBar = 2132149179;

	@StyleRes public static int Theme_Design_NoActionBar = 2132149180;

	@StyleRes public static int Theme_Leanback = 2132149181;

	/**
	 * Theme_LeanbackBase mirrors the AppCompat case: it holds 2132149191, above all nine
	 * Theme_Leanback_ fields declared after it, 2132149182 to 2132149190.
	 */
	@StyleRes public static int Theme_LeanbackBase = 2132149191;

	@StyleRes public static int Theme_Leanback_Browse = 2132149182;

	@StyleRes public static int Theme_Leanback_Details = 2132149183;

	@StyleRes public static int Theme_Leanback_Details_NoSharedElementTransition = 2132149184;

	@StyleRes public static int Theme_Leanback_GuidedStep = 2132149185;

	/**
	 * Theme_Leanback_GuidedStepBase holds 2132149188, while GuidedStep_Half and
	 * GuidedStep_HalfBase below it hold 2132149186 and 2132149187.
	 */
	@StyleRes public static int Theme_Leanback_GuidedStepBase = 2132149188;

	@StyleRes public static int Theme_Leanback_GuidedStep_Half = 2132149186;

	@StyleRes public static int Theme_Leanback_GuidedStep_HalfBase = 2132149187;

	@StyleRes public static int Theme_Leanback_Onboarding = 2132149189;

	@StyleRes public static int Theme_Leanback_VerticalGrid = 2132149190;

	@StyleRes public static int Theme_Material3_Dark = 2132149192;

	@StyleRes public static int Theme_Material3_Dark_BottomSheetDialog = 2132149193;

	@StyleRes public static int Theme_Material3_Dark_Dialog = 2132149194;

	/**
	 * Theme_Material3_Dark_DialogWhenLarge holds 2132149197 while Dark_Dialog_Alert and
	 * Dark_Dialog_MinWidth below it hold 2132149195 and 2132149196; Dark_NoActionBar then resumes
	 * at 2132149198.
	 */
	@StyleRes public static int Theme_Material3_Dark_DialogWhenLarge = 2132149197;

	@StyleRes public static int Theme_Material3_Dark_Dialog_Alert = 2132149195;

	@StyleRes public static int Theme_Material3_Dark_Dialog_MinWidth = 2132149196;

	@StyleRes public static int Theme_Material3_Dark_NoActionBar = 2132149198;

	@StyleRes public static int Theme_Material3_Dark_SideSheetDialog = 2132149199;

	@StyleRes public static int Theme_Material3_DayNight = 2132149200;

	@StyleRes public static int Theme_Material3_DayNight_BottomSheetDialog = 2132149201;

	@StyleRes public static int Theme_Material3_DayNight_Dialog = 2132149202;

	/**
	 * The DayNight variant repeats it: DialogWhenLarge at 2132149205, Dialog_Alert at 2132149203,
	 * Dialog_MinWidth at 2132149204, NoActionBar at 2132149206.
	 */
	@StyleRes public static int Theme_Material3_DayNight_DialogWhenLarge = 2132149205;

	@StyleRes public static int Theme_Material3_DayNight_Dialog_Alert = 2132149203;

	@StyleRes public static int Theme_Material3_DayNight_Dialog_MinWidth = 2132149204;

	@StyleRes public static int Theme_Material3_DayNight_NoActionBar = 2132149206;

	@StyleRes public static int Theme_Material3_DayNight_SideSheetDialog = 2132149207;

	/**
	 * The six Theme_Material3_DynamicColors fields, 2132149208 to 2132149213, put each
	 * _NoActionBar form one above its plain form, Dark at 2132149208 and Dark_NoActionBar at
	 * 2132149209.
	 */
	@StyleRes public static int Theme_Material3_DynamicColors_Dark = 2132149208;

	@StyleRes public static int Theme_Material3_DynamicColors_Dark_NoActionBar = 2132149209;

	@StyleRes public static int Theme_Material3_DynamicColors_DayNight = 2132149210;

	@StyleRes public static int Theme_Material3_DynamicColors_DayNight_NoActionBar = 2132149211;

	@StyleRes public static int Theme_Material3_DynamicColors_Light = 2132149212;

	@StyleRes public static int Theme_Material3_DynamicColors_Light_NoActionBar = 2132149213;

	@StyleRes public static int Theme_Material3_Light = 2132149214;

	@StyleRes public static int Theme_Material3_Light_BottomSheetDialog = 2132149215;

	@StyleRes public static int Theme_Material3_Light_Dialog = 2132149216;

	/**
	 * Theme_Material3_Light_DialogWhenLarge at 2132149219, against 2132149217 and 2132149218 for
	 * the Light Dialog_Alert and Dialog_MinWidth fields, is the third Material3 case of the same
	 * swap.
	 */
	@StyleRes public static int Theme_Material3_Light_DialogWhenLarge = 2132149219;

	@StyleRes public static int Theme_Material3_Light_Dialog_Alert = 2132149217;

	@StyleRes public static int Theme_Material3_Light_Dialog_MinWidth = 2132149218;

	@StyleRes public static int Theme_Material3_Light_NoActionBar = 2132149220;

	@StyleRes public static int Theme_Material3_Light_SideSheetDialog = 2132149221;

	/**
	 * Theme_MaterialComponents at 2132149222 heads forty-seven fields that end with
	 * Theme_MaterialComponents_NoActionBar_Bridge at 2132149268.
	 */
	@StyleRes public static int Theme_MaterialComponents = 2132149222;

	@StyleRes public static int Theme_MaterialComponents_BottomSheetDialog = 2132149223;

	@StyleRes public static int Theme_MaterialComponents_Bridge = 2132149224;

	@StyleRes public static int Theme_MaterialComponents_CompactMenu = 2132149225;

	@StyleRes public static int Theme_MaterialComponents_DayNight = 2132149226;

	@StyleRes public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2132149227;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Bridge = 2132149228;

	@StyleRes public static int Theme_MaterialComponents_DayNight_DarkActionBar = 2132149229;

	@StyleRes public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2132149230;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Dialog = 2132149231;

	/**
	 * Theme_MaterialComponents_DayNight_DialogWhenLarge holds 2132149239, above the seven
	 * DayNight_Dialog_ variants declared after it at 2132149232 to 2132149238;
	 * DayNight_NoActionBar resumes at 2132149240.
	 */
	@StyleRes public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2132149239;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 2132149232;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2132149233;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2132149234;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2132149235;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2132149236;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2132149237;

	@StyleRes public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2132149238;

	@StyleRes public static int Theme_MaterialComponents_DayNight_NoActionBar = 2132149240;

	@StyleRes public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2132149241;

	@StyleRes public static int Theme_MaterialComponents_Dialog = 2132149242;

	/**
	 * Same for the plain forms: Theme_MaterialComponents_DialogWhenLarge at 2132149250 against
	 * Dialog_Alert through Dialog_MinWidth_Bridge at 2132149243 to 2132149249.
	 */
	@StyleRes public static int Theme_MaterialComponents_DialogWhenLarge = 2132149250;

	@StyleRes public static int Theme_MaterialComponents_Dialog_Alert = 2132149243;

	@StyleRes public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 2132149244;

	@StyleRes public static int Theme_MaterialComponents_Dialog_Bridge = 2132149245;

	@StyleRes public static int Theme_MaterialComponents_Dialog_FixedSize = 2132149246;

	@StyleRes public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2132149247;

	@StyleRes public static int Theme_MaterialComponents_Dialog_MinWidth = 2132149248;

	@StyleRes public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2132149249;

	@StyleRes public static int Theme_MaterialComponents_Light = 2132149251;

	@StyleRes public static int Theme_MaterialComponents_Light_BottomSheetDialog = 2132149252;

	@StyleRes public static int Theme_MaterialComponents_Light_Bridge = 2132149253;

	@StyleRes public static int Theme_MaterialComponents_Light_DarkActionBar = 2132149254;

	@StyleRes public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2132149255;

	@StyleRes public static int Theme_MaterialComponents_Light_Dialog = 2132149256;

	/**
	 * And for Light: Theme_MaterialComponents_Light_DialogWhenLarge at 2132149264 against the
	 * seven Light_Dialog_ variants below it at 2132149257 to 2132149263.
	 */
	@StyleRes public static int Theme_MaterialComponents_Light_DialogWhenLarge = 2132149264;

	@StyleRes public static int Theme_MaterialComponents_Light_Dialog_Alert = 2132149257;

	@StyleRes public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2132149258;

	@StyleRes public static int Theme_MaterialComponents_Light_Dialog_Bridge = 2132149259;

	@StyleRes public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 2132149260;

	@StyleRes public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2132149261;

	@StyleRes public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 2132149262;

	@StyleRes public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2132149263;

	/**
	 * Light_NoActionBar at 2132149265 and Light_NoActionBar_Bridge at 2132149266, then NoActionBar
	 * at 2132149267 and NoActionBar_Bridge at 2132149268, each put the _Bridge form one above its
	 * plain form.
	 */
	@StyleRes public static int Theme_MaterialComponents_Light_NoActionBar = 2132149265;

	@StyleRes public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2132149266;

	@StyleRes public static int Theme_MaterialComponents_NoActionBar = 2132149267;

	@StyleRes public static int Theme_MaterialComponents_NoActionBar_Bridge = 2132149268;

	@StyleRes public static int Theme_MediaRouter = 2132149269;

	@StyleRes public static int Theme_MediaRouter_Light = 2132149270;

	/**
	 * Theme_MediaRouter_LightControlPanel holds 2132149272 but is declared before
	 * Theme_MediaRouter_Light_DarkControlPanel at 2132149271, since C sorts before the underscore.
	 */
	@StyleRes public static int Theme_MediaRouter_LightControlPanel = 2132149272;

	@StyleRes public static int Theme_MediaRouter_Light_DarkControlPanel = 2132149271;

	/**
	 * Theme_PlayCore_Transparent at 2132149273 and the three Theme_SplashScreen fields at
	 * 2132149274 to 2132149276 close the Theme_ run; the next higher value, 2132149277, is
	 * ThemeOverlay_AppCompat near the top of the Theme names.
	 */
	@StyleRes public static int Theme_PlayCore_Transparent = 2132149273;

	@StyleRes public static int Theme_SplashScreen = 2132149274;

	@StyleRes public static int Theme_SplashScreen_Common = 2132149275;

	@StyleRes public static int Theme_SplashScreen_IconBackground = 2132149276;

	/**
	 * TileCardStyle holds 2132149393, one past ThemeOverlay_MediaRouter_Light's 2132149392, which
	 * is declared 136 declarations above.
	 */
	@StyleRes public static int TileCardStyle = 2132149393;

	/**
	 * The six TileCardStyle variants, 2132149394 to 2132149399, are chosen by field; Circle,
	 * Episode, Explorer, ProgramGuide, Rectangle and Transparent follow their letters in both
	 * orders.
	 */
	@StyleRes public static int TileCardStyle_Circle = 2132149394;

	@StyleRes public static int TileCardStyle_Episode = 2132149395;

	@StyleRes public static int TileCardStyle_Explorer = 2132149396;

	@StyleRes public static int TileCardStyle_ProgramGuide = 2132149397;

	@StyleRes public static int TileCardStyle_Rectangle = 2132149398;

	@StyleRes public static int TileCardStyle_Transparent = 2132149399;

	@StyleRes public static int TileChannelNumber = 2132149400;

	@StyleRes public static int Timebar = 2132149401;

	@StyleRes public static int Toolbar = 2132149402;

	/**
	 * ToolbarStyle holds 2132149404 and ToolbarTitle 2132149405, while Toolbar_Player, declared
	 * after both because S and T sort before the underscore, holds 2132149403, one above Toolbar
	 * at 2132149402.
	 */
	@StyleRes public static int ToolbarStyle = 2132149404;

	@StyleRes public static int ToolbarTitle = 2132149405;

	@StyleRes public static int Toolbar_Player = 2132149403;

	/**
	 * Each TvCardViewStyle form at 2132149406 to 2132149408 has a TvCardViewTheme twin three
	 * higher, for example Circle at 2132149407 and 2132149410; the two sets are independent
	 * fields.
	 */
	@StyleRes public static int TvCardViewStyle = 2132149406;

	@StyleRes public static int TvCardViewStyle_Circle = 2132149407;

	@StyleRes public static int TvCardViewStyle_Rectangle = 2132149408;

	@StyleRes public static int TvCardViewTheme = 2132149409;

	@StyleRes public static int TvCardViewTheme_Circle = 2132149410;

	@StyleRes public static int TvCardViewTheme_Rectangle = 2132149411;

	@StyleRes public static int TvGuideTheme = 2132149412;

	@StyleRes public static int TvGuideTheme_Overlay = 2132149413;

	/**
	 * Widget_AppCompat_ActionBar at 2132149414 starts the seventy-three Widget_AppCompat fields,
	 * which end at Widget_AppCompat_Toolbar_Button_Navigation, 2132149486, with only the ButtonBar
	 * swap inside the run.
	 */
	@StyleRes public static int Widget_AppCompat_ActionBar = 2132149414;

	@StyleRes public static int Widget_AppCompat_ActionBar_Solid = 2132149415;

	@StyleRes public static int Widget_AppCompat_ActionBar_TabBar = 2132149416;

	@StyleRes public static int Widget_AppCompat_ActionBar_TabText = 2132149417;

	@StyleRes public static int Widget_AppCompat_ActionBar_TabView = 2132149418;

	@StyleRes public static int Widget_AppCompat_ActionButton = 2132149419;

	@StyleRes public static int Widget_AppCompat_ActionButton_CloseMode = 2132149420;

	@StyleRes public static int Widget_AppCompat_ActionButton_Overflow = 2132149421;

	@StyleRes public static int Widget_AppCompat_ActionMode = 2132149422;

	@StyleRes public static int Widget_AppCompat_ActivityChooserView = 2132149423;

	@StyleRes public static int Widget_AppCompat_AutoCompleteTextView = 2132149424;

	@StyleRes public static int Widget_AppCompat_Button = 2132149425;

	/**
	 * Widget_AppCompat_ButtonBar holds 2132149431 and ButtonBar_AlertDialog 2132149432, while the
	 * five Button_ variants declared after them hold 2132149426 to 2132149430, the same swap as in
	 * the Base_Widget names.
	 */
	@StyleRes public static int Widget_AppCompat_ButtonBar = 2132149431;

	@StyleRes public static int Widget_AppCompat_ButtonBar_AlertDialog = 2132149432;

	@StyleRes public static int Widget_AppCompat_Button_Borderless = 2132149426;

	@StyleRes public static int Widget_AppCompat_Button_Borderless_Colored = 2132149427;

	@StyleRes public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2132149428;

	@StyleRes public static int Widget_AppCompat_Button_Colored = 2132149429;

	@StyleRes public static int Widget_AppCompat_Button_Small = 2132149430;

	@StyleRes public static int Widget_AppCompat_CompoundButton_CheckBox = 2132149433;

	@StyleRes public static int Widget_AppCompat_CompoundButton_RadioButton = 2132149434;

	@StyleRes public static int Widget_AppCompat_CompoundButton_Switch = 2132149435;

	@StyleRes public static int Widget_AppCompat_DrawerArrowToggle = 2132149436;

	@StyleRes public static int Widget_AppCompat_DropDownItem_Spinner = 2132149437;

	@StyleRes public static int Widget_AppCompat_EditText = 2132149438;

	@StyleRes public static int Widget_AppCompat_ImageButton = 2132149439;

	@StyleRes public static int Widget_AppCompat_Light_ActionBar = 2132149440;

	@StyleRes public static int Widget_AppCompat_Light_ActionBar_Solid = 2132149441;

	/**
	 * Each _Inverse form sits one above its plain form: Solid at 2132149441 and Solid_Inverse at
	 * 2132149442, TabBar at 2132149443 and TabBar_Inverse at 2132149444.
	 */
	@StyleRes public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2132149442;

	@StyleRes public static int Widget_AppCompat_Light_ActionBar_TabBar = 2132149443;

	@StyleRes public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2132149444;

	@StyleRes public static int Widget_AppCompat_Light_ActionBar_TabText = 2132149445;

	@StyleRes public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2132149446;

	@StyleRes public static int Widget_AppCompat_Light_ActionBar_TabView = 2132149447;

	@StyleRes public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2132149448;

	@StyleRes public static int Widget_AppCompat_Light_ActionButton = 2132149449;

	@StyleRes public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2132149450;

	@StyleRes public static int Widget_AppCompat_Light_ActionButton_Overflow = 2132149451;

	@StyleRes public static int Widget_AppCompat_Light_ActionMode_Inverse = 2132149452;

	@StyleRes public static int Widget_AppCompat_Light_ActivityChooserView = 2132149453;

	@StyleRes public static int Widget_AppCompat_Light_AutoCompleteTextView = 2132149454;

	@StyleRes public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2132149455;

	@StyleRes public static int Widget_AppCompat_Light_ListPopupWindow = 2132149456;

	@StyleRes public static int Widget_AppCompat_Light_ListView_DropDown = 2132149457;

	@StyleRes public static int Widget_AppCompat_Light_PopupMenu = 2132149458;

	@StyleRes public static int Widget_AppCompat_Light_PopupMenu_Overflow = 2132149459;

	@StyleRes public static int Widget_AppCompat_Light_SearchView = 2132149460;

	@StyleRes public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2132149461;

	@StyleRes public static int Widget_AppCompat_ListMenuView = 2132149462;

	@StyleRes public static int Widget_AppCompat_ListPopupWindow = 2132149463;

	@StyleRes public static int Widget_AppCompat_ListView = 2132149464;

	@StyleRes public static int Widget_AppCompat_ListView_DropDown = 2132149465;

	@StyleRes public static int Widget_AppCompat_ListView_Menu = 2132149466;

	@StyleRes public static int Widget_AppCompat_PopupMenu = 2132149467;

	@StyleRes public static int Widget_AppCompat_PopupMenu_Overflow = 2132149468;

	@StyleRes public static int Widget_AppCompat_PopupWindow = 2132149469;

	@StyleRes public static int Widget_AppCompat_ProgressBar = 2132149470;

	@StyleRes public static int Widget_AppCompat_ProgressBar_Horizontal = 2132149471;

	@StyleRes public static int Widget_AppCompat_RatingBar = 2132149472;

	@StyleRes public static int Widget_AppCompat_RatingBar_Indicator = 2132149473;

	@StyleRes public static int Widget_AppCompat_RatingBar_Small = 2132149474;

	@StyleRes public static int Widget_AppCompat_SearchView = 2132149475;

	@StyleRes public static int Widget_AppCompat_SearchView_ActionBar = 2132149476;

	@StyleRes public static int Widget_AppCompat_SeekBar = 2132149477;

	@StyleRes public static int Widget_AppCompat_SeekBar_Discrete = 2132149478;

	@StyleRes public static int Widget_AppCompat_Spinner = 2132149479;

	@StyleRes public static int Widget_AppCompat_Spinner_DropDown = 2132149480;

	@StyleRes public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2132149481;

	@StyleRes public static int Widget_AppCompat_Spinner_Underlined = 2132149482;

	@StyleRes public static int Widget_AppCompat_TextView = 2132149483;

	@StyleRes public static int Widget_AppCompat_TextView_SpinnerItem = 2132149484;

	@StyleRes public static int Widget_AppCompat_Toolbar = 2132149485;

	@StyleRes public static int Widget_AppCompat_Toolbar_Button_Navigation = 2132149486;

	/**
	 * Widget_Compat_NotificationActionContainer at 2132149487 and NotificationActionText at
	 * 2132149488 sit between the AppCompat and Design widgets because C follows A and precedes D.
	 */
	@StyleRes public static int Widget_Compat_NotificationActionContainer = 2132149487;

	@StyleRes public static int Widget_Compat_NotificationActionText = 2132149488;

	/**
	 * The twelve Widget_Design fields, 2132149489 to 2132149500, run in file order;
	 * Widget_Design_MultilineCollapsingToolbar at 2132149494 is its own id, separate from
	 * Widget_Design_CollapsingToolbar at 2132149492.
	 */
	@StyleRes public static int Widget_Design_AppBarLayout = 2132149489;

	@StyleRes public static int Widget_Design_BottomNavigationView = 2132149490;

	@StyleRes public static int Widget_Design_BottomSheet_Modal = 2132149491;

	@StyleRes public static int Widget_Design_CollapsingToolbar = 2132149492;

	@StyleRes public static int Widget_Design_FloatingActionButton = 2132149493;

	@StyleRes public static int Widget_Design_MultilineCollapsingToolbar = 2132149494;

	@StyleRes public static int Widget_Design_NavigationView = 2132149495;

	@StyleRes public static int Widget_Design_ScrimInsetsFrameLayout = 2132149496;

	@StyleRes public static int Widget_Design_Snackbar = 2132149497;

	@StyleRes public static int Widget_Design_TabLayout = 2132149498;

	@StyleRes public static int Widget_Design_TextInputEditText = 2132149499;

	@StyleRes public static int Widget_Design_TextInputLayout = 2132149500;

	/**
	 * Widget_Leanback holds 2132149501, and 2132149502 goes to Widget_Leanback_BaseCardViewStyle
	 * two declarations below; Widget_LeanbackBase between them holds 2132149584 because B sorts
	 * before the underscore.
	 */
	@StyleRes public static int Widget_Leanback = 2132149501;

	/**
	 * Widget_LeanbackBase at 2132149584 follows Widget_Leanback_TitleView at 2132149583, the
	 * highest Widget_Leanback_ value, which is itself declared out of numeric order further down.
	 */
	@StyleRes public static int Widget_LeanbackBase = 2132149584;

	@StyleRes public static int Widget_Leanback_BaseCardViewStyle = 2132149502;

	@StyleRes public static int Widget_Leanback_DetailsActionButtonStyle = 2132149503;

	@StyleRes public static int Widget_Leanback_DetailsActionButtonStyleBase = 2132149504;

	@StyleRes public static int Widget_Leanback_DetailsDescriptionBodyStyle = 2132149505;

	@StyleRes public static int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132149506;

	@StyleRes public static int Widget_Leanback_DetailsDescriptionTitleStyle = 2132149507;

	@StyleRes public static int Widget_Leanback_ErrorMessageStyle = 2132149508;

	@StyleRes public static int Widget_Leanback_GridItems = 2132149509;

	@StyleRes public static int Widget_Leanback_GridItems_VerticalGridView = 2132149510;

	@StyleRes public static int Widget_Leanback_GuidanceBreadcrumbStyle = 2132149511;

	@StyleRes public static int Widget_Leanback_GuidanceContainerStyle = 2132149512;

	@StyleRes public static int Widget_Leanback_GuidanceDescriptionStyle = 2132149513;

	@StyleRes public static int Widget_Leanback_GuidanceIconStyle = 2132149514;

	@StyleRes public static int Widget_Leanback_GuidanceTitleStyle = 2132149515;

	@StyleRes public static int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132149516;

	@StyleRes public static int Widget_Leanback_GuidedActionItemChevronStyle = 2132149517;

	@StyleRes public static int Widget_Leanback_GuidedActionItemContainerStyle = 2132149518;

	@StyleRes public static int Widget_Leanback_GuidedActionItemContentStyle = 2132149519;

	@StyleRes public static int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132149520;

	@StyleRes public static int Widget_Leanback_GuidedActionItemIconStyle = 2132149521;

	@StyleRes public static int Widget_Leanback_GuidedActionItemTitleStyle = 2132149522;

	@StyleRes public static int Widget_Leanback_GuidedActionsContainerStyle = 2132149523;

	@StyleRes public static int Widget_Leanback_GuidedActionsListStyle = 2132149524;

	@StyleRes public static int Widget_Leanback_GuidedActionsSelectorStyle = 2132149525;

	@StyleRes public static int Widget_Leanback_GuidedButtonActionsListStyle = 2132149526;

	@StyleRes public static int Widget_Leanback_GuidedSubActionsListStyle = 2132149527;

	@StyleRes public static int Widget_Leanback_Header = 2132149528;

	@StyleRes public static int Widget_Leanback_Header_Section = 2132149529;

	@StyleRes public static int Widget_Leanback_Headers = 2132149530;

	@StyleRes public static int Widget_Leanback_Headers_VerticalGridView = 2132149531;

	@StyleRes public static int Widget_Leanback_ImageCardView = 2132149532;

	/**
	 * Widget_Leanback_ImageCardViewStyle holds 2132149538, above the five ImageCardView_ fields
	 * declared after it at 2132149533 to 2132149537, because S sorts before the underscore;
	 * Widget_Leanback_ImageCardView itself holds 2132149532.
	 */
	@StyleRes public static int Widget_Leanback_ImageCardViewStyle = 2132149538;

	@StyleRes public static int Widget_Leanback_ImageCardView_BadgeStyle = 2132149533;

	@StyleRes public static int Widget_Leanback_ImageCardView_ContentStyle = 2132149534;

	@StyleRes public static int Widget_Leanback_ImageCardView_ImageStyle = 2132149535;

	@StyleRes public static int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132149536;

	@StyleRes public static int Widget_Leanback_ImageCardView_TitleStyle = 2132149537;

	@StyleRes public static int Widget_Leanback_OnboardingDescriptionStyle = 2132149539;

	@StyleRes public static int Widget_Leanback_OnboardingHeaderStyle = 2132149540;

	@StyleRes public static int Widget_Leanback_OnboardingLogoStyle = 2132149541;

	@StyleRes public static int Widget_Leanback_OnboardingMainIconStyle = 2132149542;

	@StyleRes public static int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132149543;

	@StyleRes public static int Widget_Leanback_OnboardingPageIndicatorStyle = 2132149544;

	@StyleRes public static int Widget_Leanback_OnboardingStartButtonStyle = 2132149545;

	@StyleRes public static int Widget_Leanback_OnboardingStartButtonStyleBase = 2132149546;

	@StyleRes public static int Widget_Leanback_OnboardingTitleStyle = 2132149547;

	/**
	 * Widget_Leanback_PickerStyle at 2132149548 and its DatePicker, PinPicker and TimePicker forms
	 * at 2132149549 to 2132149551 are separate ints; a caller picks the picker form by field name.
	 */
	@StyleRes public static int Widget_Leanback_PickerStyle = 2132149548;

	@StyleRes public static int Widget_Leanback_PickerStyle_DatePickerStyle = 2132149549;

	@StyleRes public static int Widget_Leanback_PickerStyle_PinPickerStyle = 2132149550;

	@StyleRes public static int Widget_Leanback_PickerStyle_TimePickerStyle = 2132149551;

	@StyleRes public static int Widget_Leanback_PlaybackControlLabelStyle = 2132149552;

	@StyleRes public static int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132149553;

	@StyleRes public static int Widget_Leanback_PlaybackControlsButtonStyle = 2132149554;

	/**
	 * Each _Default field sits one above its plain form: PlaybackControlsChannelNameStyle at
	 * 2132149555 and its _Default at 2132149556, PlaybackControlsChannelNumberStyle at 2132149557
	 * and its _Default at 2132149558.
	 */
	@StyleRes public static int Widget_Leanback_PlaybackControlsChannelNameStyle = 2132149555;

	@StyleRes public static int Widget_Leanback_PlaybackControlsChannelNameStyle_Default = 2132149556;

	@StyleRes public static int Widget_Leanback_PlaybackControlsChannelNumberStyle = 2132149557;

	@StyleRes public static int Widget_Leanback_PlaybackControlsChannelNumberStyle_Default = 2132149558;

	@StyleRes public static int Widget_Leanback_PlaybackControlsTimeStyle = 2132149559;

	@StyleRes public static int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132149560;

	@StyleRes public static int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132149561;

	@StyleRes public static int Widget_Leanback_PlaybackMediaItemNameStyle = 2132149562;

	@StyleRes public static int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132149563;

	@StyleRes public static int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132149564;

	@StyleRes public static int Widget_Leanback_PlaybackMediaItemRowStyle = 2132149565;

	@StyleRes public static int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132149566;

	@StyleRes public static int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132149567;

	@StyleRes public static int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132149568;

	@StyleRes public static int Widget_Leanback_PlaybackRow = 2132149569;

	@StyleRes public static int Widget_Leanback_Row = 2132149570;

	@StyleRes public static int Widget_Leanback_Row_Header = 2132149571;

	/**
	 * Widget_Leanback_Row_HeaderDock holds 2132149573 but is declared before
	 * Widget_Leanback_Row_Header_Description at 2132149572, since D sorts before the underscore.
	 */
	@StyleRes public static int Widget_Leanback_Row_HeaderDock = 2132149573;

	@StyleRes public static int Widget_Leanback_Row_Header_Description = 2132149572;

	@StyleRes public static int Widget_Leanback_Row_HorizontalGridView = 2132149574;

	@StyleRes public static int Widget_Leanback_Row_HoverCardDescription = 2132149575;

	@StyleRes public static int Widget_Leanback_Row_HoverCardTitle = 2132149576;

	@StyleRes public static int Widget_Leanback_Rows = 2132149577;

	@StyleRes public static int Widget_Leanback_Rows_VerticalGridView = 2132149578;

	@StyleRes public static int Widget_Leanback_SearchOrbViewStyle = 2132149579;

	@StyleRes public static int Widget_Leanback_Title = 2132149580;

	/**
	 * Widget_Leanback_TitleView holds 2132149583, while Widget_Leanback_Title_Icon and Title_Text,
	 * declared after it, hold 2132149581 and 2132149582.
	 */
	@StyleRes public static int Widget_Leanback_TitleView = 2132149583;

	@StyleRes public static int Widget_Leanback_Title_Icon = 2132149581;

	@StyleRes public static int Widget_Leanback_Title_Text = 2132149582;

	/**
	 * Widget_Material3_ActionBar_Solid holds 2132149585, one past Widget_LeanbackBase's
	 * 2132149584, so the Material3 widgets continue from the Leanback block's highest value, not
	 * from the last line above.
	 */
	@StyleRes public static int Widget_Material3_ActionBar_Solid = 2132149585;

	@StyleRes public static int Widget_Material3_ActionMode = 2132149586;

	@StyleRes public static int Widget_Material3_AppBarLayout = 2132149587;

	@StyleRes public static int Widget_Material3_AutoCompleteTextView_FilledBox = 2132149588;

	@StyleRes public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 2132149589;

	@StyleRes public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 2132149590;

	@StyleRes public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 2132149591;

	@StyleRes public static int Widget_Material3_Badge = 2132149592;

	@StyleRes public static int Widget_Material3_Badge_AdjustToBounds = 2132149593;

	@StyleRes public static int Widget_Material3_BottomAppBar = 2132149594;

	@StyleRes public static int Widget_Material3_BottomAppBar_Button_Navigation = 2132149595;

	@StyleRes public static int Widget_Material3_BottomAppBar_Legacy = 2132149596;

	/**
	 * Widget_Material3_BottomNavigationView holds 2132149598 and its ActiveIndicator form
	 * 2132149599, while Widget_Material3_BottomNavigation_Badge, declared after them because V
	 * sorts before the underscore, holds 2132149597.
	 */
	@StyleRes public static int Widget_Material3_BottomNavigationView = 2132149598;

	@StyleRes public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 2132149599;

	@StyleRes public static int Widget_Material3_BottomNavigation_Badge = 2132149597;

	@StyleRes public static int Widget_Material3_BottomSheet = 2132149600;

	@StyleRes public static int Widget_Material3_BottomSheet_DragHandle = 2132149601;

	@StyleRes public static int Widget_Material3_BottomSheet_Modal = 2132149602;

	@StyleRes public static int Widget_Material3_Button = 2132149603;

	@StyleRes public static int Widget_Material3_Button_ElevatedButton = 2132149604;

	@StyleRes public static int Widget_Material3_Button_ElevatedButton_Icon = 2132149605;

	@StyleRes public static int Widget_Material3_Button_Icon = 2132149606;

	@StyleRes public static int Widget_Material3_Button_IconButton = 2132149607;

	@StyleRes public static int Widget_Material3_Button_IconButton_Filled = 2132149608;

	@StyleRes public static int Widget_Material3_Button_IconButton_Filled_Tonal = 2132149609;

	@StyleRes public static int Widget_Material3_Button_IconButton_Outlined = 2132149610;

	@StyleRes public static int Widget_Material3_Button_OutlinedButton = 2132149611;

	@StyleRes public static int Widget_Material3_Button_OutlinedButton_Icon = 2132149612;

	@StyleRes public static int Widget_Material3_Button_TextButton = 2132149613;

	/**
	 * Widget_Material3_Button_TextButton_Dialog at 2132149614 is followed by its Flush and Icon
	 * forms at 2132149615 and 2132149616, then TextButton_Icon at 2132149617; names that extend
	 * Dialog all come before the next TextButton_ suffix.
	 */
	@StyleRes public static int Widget_Material3_Button_TextButton_Dialog = 2132149614;

	@StyleRes public static int Widget_Material3_Button_TextButton_Dialog_Flush = 2132149615;

	@StyleRes public static int Widget_Material3_Button_TextButton_Dialog_Icon = 2132149616;

	@StyleRes public static int Widget_Material3_Button_TextButton_Icon = 2132149617;

	@StyleRes public static int Widget_Material3_Button_TextButton_Snackbar = 2132149618;

	@StyleRes public static int Widget_Material3_Button_TonalButton = 2132149619;

	@StyleRes public static int Widget_Material3_Button_TonalButton_Icon = 2132149620;

	@StyleRes public static int Widget_Material3_Button_UnelevatedButton = 2132149621;

	@StyleRes public static int Widget_Material3_CardView_Elevated = 2132149622;

	@StyleRes public static int Widget_Material3_CardView_Filled = 2132149623;

	@StyleRes public static int Widget_Material3_CardView_Outlined = 2132149624;

	@StyleRes public static int Widget_Material3_CheckedTextView = 2132149625;

	/**
	 * Widget_Material3_ChipGroup holds 2132149636 but is declared before the ten
	 * Widget_Material3_Chip_ fields, 2132149626 to 2132149635, because G sorts before the
	 * underscore.
	 */
	@StyleRes public static int Widget_Material3_ChipGroup = 2132149636;

	@StyleRes public static int Widget_Material3_Chip_Assist = 2132149626;

	@StyleRes public static int Widget_Material3_Chip_Assist_Elevated = 2132149627;

	@StyleRes public static int Widget_Material3_Chip_Filter = 2132149628;

	@StyleRes public static int Widget_Material3_Chip_Filter_Elevated = 2132149629;

	@StyleRes public static int Widget_Material3_Chip_Input = 2132149630;

	@StyleRes public static int Widget_Material3_Chip_Input_Elevated = 2132149631;

	@StyleRes public static int Widget_Material3_Chip_Input_Icon = 2132149632;

	@StyleRes public static int Widget_Material3_Chip_Input_Icon_Elevated = 2132149633;

	@StyleRes public static int Widget_Material3_Chip_Suggestion = 2132149634;

	@StyleRes public static int Widget_Material3_Chip_Suggestion_Elevated = 2132149635;

	/**
	 * Widget_Material3_CircularProgressIndicator at 2132149637 continues from ChipGroup's
	 * 2132149636, eleven declarations up, not from the 2132149635 just above.
	 */
	@StyleRes public static int Widget_Material3_CircularProgressIndicator = 2132149637;

	@StyleRes public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2132149638;

	/**
	 * CircularProgressIndicator_ExtraSmall at 2132149638 comes before the four _Legacy forms at
	 * 2132149639 to 2132149642, and _Medium and _Small follow at 2132149643 and 2132149644; the
	 * size forms are ordered by letters, not by size.
	 */
	@StyleRes public static int Widget_Material3_CircularProgressIndicator_Legacy = 2132149639;

	@StyleRes public static int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 2132149640;

	@StyleRes public static int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 2132149641;

	@StyleRes public static int Widget_Material3_CircularProgressIndicator_Legacy_Small = 2132149642;

	@StyleRes public static int Widget_Material3_CircularProgressIndicator_Medium = 2132149643;

	@StyleRes public static int Widget_Material3_CircularProgressIndicator_Small = 2132149644;

	@StyleRes public static int Widget_Material3_CollapsingToolbar = 2132149645;

	@StyleRes public static int Widget_Material3_CollapsingToolbar_Large = 2132149646;

	@StyleRes public static int Widget_Material3_CollapsingToolbar_Medium = 2132149647;

	@StyleRes public static int Widget_Material3_CompoundButton_CheckBox = 2132149648;

	@StyleRes public static int Widget_Material3_CompoundButton_MaterialSwitch = 2132149649;

	@StyleRes public static int Widget_Material3_CompoundButton_RadioButton = 2132149650;

	@StyleRes public static int Widget_Material3_CompoundButton_Switch = 2132149651;

	@StyleRes public static int Widget_Material3_DrawerLayout = 2132149652;

	/**
	 * The eight ExtendedFloatingActionButton fields list the four _Icon_ forms at 2132149653 to
	 * 2132149656 before the plain Primary to Tertiary forms at 2132149657 to 2132149660, so each
	 * _Icon_ id sits four below its plain twin.
	 */
	@StyleRes public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 2132149653;

	@StyleRes public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 2132149654;

	@StyleRes public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 2132149655;

	@StyleRes public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 2132149656;

	@StyleRes public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 2132149657;

	@StyleRes public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 2132149658;

	@StyleRes public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 2132149659;

	@StyleRes public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 2132149660;

	/**
	 * FloatingActionButton_Primary and _Secondary at 2132149665 and 2132149666 fall between the
	 * Large and Small groups, while _Surface and _Tertiary come after Small at 2132149671 and
	 * 2132149672, all following the letters of the names.
	 */
	@StyleRes public static int Widget_Material3_FloatingActionButton_Large_Primary = 2132149661;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Large_Secondary = 2132149662;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Large_Surface = 2132149663;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 2132149664;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Primary = 2132149665;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Secondary = 2132149666;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Small_Primary = 2132149667;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Small_Secondary = 2132149668;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Small_Surface = 2132149669;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Small_Tertiary = 2132149670;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Surface = 2132149671;

	@StyleRes public static int Widget_Material3_FloatingActionButton_Tertiary = 2132149672;

	@StyleRes public static int Widget_Material3_Light_ActionBar_Solid = 2132149673;

	@StyleRes public static int Widget_Material3_LinearProgressIndicator = 2132149674;

	@StyleRes public static int Widget_Material3_LinearProgressIndicator_Legacy = 2132149675;

	@StyleRes public static int Widget_Material3_MaterialButtonToggleGroup = 2132149676;

	@StyleRes public static int Widget_Material3_MaterialCalendar = 2132149677;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Day = 2132149678;

	/**
	 * Widget_Material3_MaterialCalendar_DayOfWeekLabel holds 2132149682 and DayTextView
	 * 2132149683, yet both are declared before Day_Invalid, Day_Selected and Day_Today at
	 * 2132149679 to 2132149681, because O and T sort before the underscore.
	 */
	@StyleRes public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 2132149682;

	@StyleRes public static int Widget_Material3_MaterialCalendar_DayTextView = 2132149683;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Day_Invalid = 2132149679;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Day_Selected = 2132149680;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Day_Today = 2132149681;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Fullscreen = 2132149684;

	@StyleRes public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 2132149685;

	@StyleRes public static int Widget_Material3_MaterialCalendar_HeaderDivider = 2132149686;

	@StyleRes public static int Widget_Material3_MaterialCalendar_HeaderLayout = 2132149687;

	@StyleRes public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 2132149688;

	@StyleRes public static int Widget_Material3_MaterialCalendar_HeaderSelection = 2132149689;

	@StyleRes public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 2132149690;

	@StyleRes public static int Widget_Material3_MaterialCalendar_HeaderTitle = 2132149691;

	@StyleRes public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 2132149692;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Item = 2132149693;

	@StyleRes public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 2132149694;

	@StyleRes public static int Widget_Material3_MaterialCalendar_MonthTextView = 2132149695;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Year = 2132149696;

	/**
	 * Widget_Material3_MaterialCalendar_YearNavigationButton holds 2132149699 but is declared
	 * before Year_Selected and Year_Today at 2132149697 and 2132149698, because N sorts before the
	 * underscore.
	 */
	@StyleRes public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 2132149699;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Year_Selected = 2132149697;

	@StyleRes public static int Widget_Material3_MaterialCalendar_Year_Today = 2132149698;

	@StyleRes public static int Widget_Material3_MaterialDivider = 2132149700;

	@StyleRes public static int Widget_Material3_MaterialDivider_Heavy = 2132149701;

	/**
	 * The nine MaterialTimePicker fields, 2132149702 to 2132149710, give the picker and each of
	 * its parts a separate id; the four Display_ forms sit between Display at 2132149705 and
	 * ImageButton at 2132149710.
	 */
	@StyleRes public static int Widget_Material3_MaterialTimePicker = 2132149702;

	@StyleRes public static int Widget_Material3_MaterialTimePicker_Button = 2132149703;

	@StyleRes public static int Widget_Material3_MaterialTimePicker_Clock = 2132149704;

	@StyleRes public static int Widget_Material3_MaterialTimePicker_Display = 2132149705;

	@StyleRes public static int Widget_Material3_MaterialTimePicker_Display_Divider = 2132149706;

	@StyleRes public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 2132149707;

	@StyleRes public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 2132149708;

	@StyleRes public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 2132149709;

	@StyleRes public static int Widget_Material3_MaterialTimePicker_ImageButton = 2132149710;

	@StyleRes public static int Widget_Material3_NavigationRailView = 2132149711;

	@StyleRes public static int Widget_Material3_NavigationRailView_ActiveIndicator = 2132149712;

	@StyleRes public static int Widget_Material3_NavigationRailView_Badge = 2132149713;

	@StyleRes public static int Widget_Material3_NavigationView = 2132149714;

	@StyleRes public static int Widget_Material3_PopupMenu = 2132149715;

	@StyleRes public static int Widget_Material3_PopupMenu_ContextMenu = 2132149716;

	@StyleRes public static int Widget_Material3_PopupMenu_ListPopupWindow = 2132149717;

	@StyleRes public static int Widget_Material3_PopupMenu_Overflow = 2132149718;

	/**
	 * Widget_Material3_SearchBar holds 2132149721 and the SearchView fields after it 2132149723 to
	 * 2132149725, yet Search_ActionButton_Overflow and Search_Toolbar_Button_Navigation, declared
	 * after those, hold the lower 2132149719 and 2132149720, since B and V sort before the
	 * underscore.
	 */
	@StyleRes public static int Widget_Material3_SearchBar = 2132149721;

	@StyleRes public static int Widget_Material3_SearchBar_Outlined = 2132149722;

	@StyleRes public static int Widget_Material3_SearchView = 2132149723;

	@StyleRes public static int Widget_Material3_SearchView_Prefix = 2132149724;

	@StyleRes public static int Widget_Material3_SearchView_Toolbar = 2132149725;

	@StyleRes public static int Widget_Material3_Search_ActionButton_Overflow = 2132149719;

	@StyleRes public static int Widget_Material3_Search_Toolbar_Button_Navigation = 2132149720;

	@StyleRes public static int Widget_Material3_SideSheet = 2132149726;

	@StyleRes public static int Widget_Material3_SideSheet_Detached = 2132149727;

	@StyleRes public static int Widget_Material3_SideSheet_Modal = 2132149728;

	@StyleRes public static int Widget_Material3_SideSheet_Modal_Detached = 2132149729;

	@StyleRes public static int Widget_Material3_Slider = 2132149730;

	@StyleRes public static int Widget_Material3_Slider_Label = 2132149731;

	@StyleRes public static int Widget_Material3_Slider_Legacy = 2132149732;

	@StyleRes public static int Widget_Material3_Slider_Legacy_Label = 2132149733;

	@StyleRes public static int Widget_Material3_Snackbar = 2132149734;

	@StyleRes public static int Widget_Material3_Snackbar_FullWidth = 2132149735;

	@StyleRes public static int Widget_Material3_Snackbar_TextView = 2132149736;

	@StyleRes public static int Widget_Material3_TabLayout = 2132149737;

	@StyleRes public static int Widget_Material3_TabLayout_OnSurface = 2132149738;

	@StyleRes public static int Widget_Material3_TabLayout_Secondary = 2132149739;

	/**
	 * The four TextInputEditText box fields at 2132149740 to 2132149743 and the eight
	 * TextInputLayout box fields at 2132149744 to 2132149751 are independent; nothing here pairs
	 * an edit-text id with the layout id that shares its box name.
	 */
	@StyleRes public static int Widget_Material3_TextInputEditText_FilledBox = 2132149740;

	@StyleRes public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 2132149741;

	@StyleRes public static int Widget_Material3_TextInputEditText_OutlinedBox = 2132149742;

	@StyleRes public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 2132149743;

	@StyleRes public static int Widget_Material3_TextInputLayout_FilledBox = 2132149744;

	@StyleRes public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 2132149745;

	/**
	 * FilledBox_Dense_ExposedDropdownMenu at 2132149746 precedes FilledBox_ExposedDropdownMenu at
	 * 2132149747 because D sorts before E, so it sits one above FilledBox_Dense at 2132149745
	 * rather than next to the non-dense dropdown form.
	 */
	@StyleRes public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132149746;

	@StyleRes public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132149747;

	@StyleRes public static int Widget_Material3_TextInputLayout_OutlinedBox = 2132149748;

	@StyleRes public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 2132149749;

	@StyleRes public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132149750;

	@StyleRes public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132149751;

	@StyleRes public static int Widget_Material3_Toolbar = 2132149752;

	@StyleRes public static int Widget_Material3_Toolbar_OnSurface = 2132149753;

	@StyleRes public static int Widget_Material3_Toolbar_Surface = 2132149754;

	@StyleRes public static int Widget_Material3_Tooltip = 2132149755;

	/**
	 * Widget_Material3_Tooltip at 2132149755 closes the Material3 widgets, and this field takes
	 * 2132149756, opening the MaterialComponents widgets on the next line.
	 */
	@StyleRes public static int Widget_MaterialComponents_ActionBar_Primary = 2132149756;

	/**
	 * The MaterialComponents ActionBar comes as Primary, PrimarySurface and Surface forms at
	 * 2132149756, 2132149757 and 2132149759, with Solid at 2132149758 falling between them by its
	 * letters.
	 */
	@StyleRes public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 2132149757;

	@StyleRes public static int Widget_MaterialComponents_ActionBar_Solid = 2132149758;

	@StyleRes public static int Widget_MaterialComponents_ActionBar_Surface = 2132149759;

	@StyleRes public static int Widget_MaterialComponents_ActionMode = 2132149760;

	@StyleRes public static int Widget_MaterialComponents_AppBarLayout_Primary = 2132149761;

	@StyleRes public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2132149762;

	@StyleRes public static int Widget_MaterialComponents_AppBarLayout_Surface = 2132149763;

	@StyleRes public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2132149764;

	@StyleRes public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2132149765;

	@StyleRes public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2132149766;

	@StyleRes public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2132149767;

	@StyleRes public static int Widget_MaterialComponents_Badge = 2132149768;

	@StyleRes public static int Widget_MaterialComponents_BottomAppBar = 2132149769;

	@StyleRes public static int Widget_MaterialComponents_BottomAppBar_Colored = 2132149770;

	@StyleRes public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2132149771;

	@StyleRes public static int Widget_MaterialComponents_BottomNavigationView = 2132149772;

	@StyleRes public static int Widget_MaterialComponents_BottomNavigationView_Colored = 2132149773;

	@StyleRes public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2132149774;

	@StyleRes public static int Widget_MaterialComponents_BottomSheet = 2132149775;

	@StyleRes public static int Widget_MaterialComponents_BottomSheet_Modal = 2132149776;

	@StyleRes public static int Widget_MaterialComponents_Button = 2132149777;

	@StyleRes public static int Widget_MaterialComponents_Button_Icon = 2132149778;

	@StyleRes public static int Widget_MaterialComponents_Button_OutlinedButton = 2132149779;

	@StyleRes public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2132149780;

	@StyleRes public static int Widget_MaterialComponents_Button_TextButton = 2132149781;

	@StyleRes public static int Widget_MaterialComponents_Button_TextButton_Dialog = 2132149782;

	@StyleRes public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2132149783;

	@StyleRes public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2132149784;

	@StyleRes public static int Widget_MaterialComponents_Button_TextButton_Icon = 2132149785;

	@StyleRes public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 2132149786;

	@StyleRes public static int Widget_MaterialComponents_Button_UnelevatedButton = 2132149787;

	@StyleRes public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2132149788;

	@StyleRes public static int Widget_MaterialComponents_CardView = 2132149789;

	@StyleRes public static int Widget_MaterialComponents_CheckedTextView = 2132149790;

	/**
	 * Widget_MaterialComponents_ChipGroup holds 2132149795, above the four Chip_ fields declared
	 * after it at 2132149791 to 2132149794; CircularProgressIndicator then resumes at 2132149796.
	 */
	@StyleRes public static int Widget_MaterialComponents_ChipGroup = 2132149795;

	@StyleRes public static int Widget_MaterialComponents_Chip_Action = 2132149791;

	@StyleRes public static int Widget_MaterialComponents_Chip_Choice = 2132149792;

	@StyleRes public static int Widget_MaterialComponents_Chip_Entry = 2132149793;

	@StyleRes public static int Widget_MaterialComponents_Chip_Filter = 2132149794;

	@StyleRes public static int Widget_MaterialComponents_CircularProgressIndicator = 2132149796;

	@StyleRes public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 2132149797;

	@StyleRes public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 2132149798;

	@StyleRes public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 2132149799;

	@StyleRes public static int Widget_MaterialComponents_CollapsingToolbar = 2132149800;

	@StyleRes public static int Widget_MaterialComponents_CompoundButton_CheckBox = 2132149801;

	@StyleRes public static int Widget_MaterialComponents_CompoundButton_RadioButton = 2132149802;

	@StyleRes public static int Widget_MaterialComponents_CompoundButton_Switch = 2132149803;

	@StyleRes public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 2132149804;

	@StyleRes public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2132149805;

	@StyleRes public static int Widget_MaterialComponents_FloatingActionButton = 2132149806;

	@StyleRes public static int Widget_MaterialComponents_Light_ActionBar_Solid = 2132149807;

	@StyleRes public static int Widget_MaterialComponents_LinearProgressIndicator = 2132149808;

	@StyleRes public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 2132149809;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar = 2132149810;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Day = 2132149811;

	/**
	 * Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel at 2132149815 and DayTextView at
	 * 2132149816 are declared before Day_Invalid, Day_Selected and Day_Today at 2132149812 to
	 * 2132149814, the same swap as in the Material3 calendar.
	 */
	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 2132149815;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2132149816;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2132149812;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2132149813;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2132149814;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2132149817;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 2132149818;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2132149819;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2132149820;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2132149821;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 2132149822;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2132149823;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2132149824;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2132149825;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2132149826;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Item = 2132149827;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 2132149828;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 2132149829;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Year = 2132149830;

	/**
	 * Widget_MaterialComponents_MaterialCalendar_YearNavigationButton holds 2132149833, above
	 * Year_Selected and Year_Today declared after it at 2132149831 and 2132149832.
	 */
	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 2132149833;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2132149831;

	@StyleRes public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2132149832;

	@StyleRes public static int Widget_MaterialComponents_MaterialDivider = 2132149834;

	/**
	 * Widget_MaterialComponents_NavigationRailView at 2132149835 has four forms, Colored,
	 * Colored_Compact, Compact and PrimarySurface, at 2132149836 to 2132149839, ordered by their
	 * letters so Colored_Compact comes before plain Compact.
	 */
	@StyleRes public static int Widget_MaterialComponents_NavigationRailView = 2132149835;

	@StyleRes public static int Widget_MaterialComponents_NavigationRailView_Colored = 2132149836;

	@StyleRes public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 2132149837;

	@StyleRes public static int Widget_MaterialComponents_NavigationRailView_Compact = 2132149838;

	@StyleRes public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 2132149839;

	@StyleRes public static int Widget_MaterialComponents_NavigationView = 2132149840;

	@StyleRes public static int Widget_MaterialComponents_PopupMenu = 2132149841;

	@StyleRes public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 2132149842;

	@StyleRes public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2132149843;

	@StyleRes public static int Widget_MaterialComponents_PopupMenu_Overflow = 2132149844;

	@StyleRes public static int Widget_MaterialComponents_ProgressIndicator = 2132149845;

	@StyleRes public static int Widget_MaterialComponents_ShapeableImageView = 2132149846;

	@StyleRes public static int Widget_MaterialComponents_Slider = 2132149847;

	@StyleRes public static int Widget_MaterialComponents_Snackbar = 2132149848;

	@StyleRes public static int Widget_MaterialComponents_Snackbar_FullWidth = 2132149849;

	@StyleRes public static int Widget_MaterialComponents_Snackbar_TextView = 2132149850;

	@StyleRes public static int Widget_MaterialComponents_TabLayout = 2132149851;

	@StyleRes public static int Widget_MaterialComponents_TabLayout_Colored = 2132149852;

	@StyleRes public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 2132149853;

	@StyleRes public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 2132149854;

	@StyleRes public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2132149855;

	@StyleRes public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2132149856;

	@StyleRes public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2132149857;

	@StyleRes public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 2132149858;

	@StyleRes public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2132149859;

	@StyleRes public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2132149860;

	@StyleRes public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2132149861;

	@StyleRes public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2132149862;

	@StyleRes public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2132149863;

	@StyleRes public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2132149864;

	@StyleRes public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2132149865;

	@StyleRes public static int Widget_MaterialComponents_TextView = 2132149866;

	/**
	 * The ten Widget_MaterialComponents_TimePicker fields, 2132149867 to 2132149876, end with
	 * ImageButton_ShapeAppearance one above ImageButton; they are separate from the
	 * Widget_Material3_MaterialTimePicker fields at 2132149702 to 2132149710.
	 */
	@StyleRes public static int Widget_MaterialComponents_TimePicker = 2132149867;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_Button = 2132149868;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_Clock = 2132149869;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_Display = 2132149870;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_Display_Divider = 2132149871;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 2132149872;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 2132149873;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 2132149874;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_ImageButton = 2132149875;

	@StyleRes public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 2132149876;

	@StyleRes public static int Widget_MaterialComponents_Toolbar = 2132149877;

	@StyleRes public static int Widget_MaterialComponents_Toolbar_Primary = 2132149878;

	@StyleRes public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 2132149879;

	@StyleRes public static int Widget_MaterialComponents_Toolbar_Surface = 2132149880;

	@StyleRes public static int Widget_MaterialComponents_Tooltip = 2132149881;

	/**
	 * Widget_MediaRouter_Light_MediaRouteButton holds 2132149882 and
	 * Widget_MediaRouter_MediaRouteButton 2132149883, distinct from MediaRouteButton_Dark and
	 * MediaRouteButton_Light at 2132148777 and 2132148778 near the middle of the class.
	 */
	@StyleRes public static int Widget_MediaRouter_Light_MediaRouteButton = 2132149882;

	@StyleRes public static int Widget_MediaRouter_MediaRouteButton = 2132149883;

	/**
	 * Last declaration and, at 2132149884, the highest value; the spread from ActionBar's
	 * 2132148224 is 1660, so the ids here fit in a range of 1661 numbers, and the skipped values
	 * noted above have no field.
	 */
	@StyleRes public static int Widget_Support_CoordinatorLayout = 2132149884;
}
