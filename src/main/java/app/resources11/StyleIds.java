/*
 * Holds a table of named int values as public static fields of one final class, read elsewhere as
 * StyleIds.Name; there are no methods, so no call order or control flow is involved. The fields
 * are static but not final, so Java does not treat them as compile-time constants: a reader loads
 * the field each time, and none of them can serve as a case label in a switch. The values share
 * the high half 0x7f16 and differ in their low four hex digits. Declarations follow case-sensitive
 * character order of the names, so numeric order and declaration order part ways in several
 * places.
 */
package app.resources11;

/**
 * Final, with no declared constructor, so Java supplies a public no-argument one; an instance
 * would carry nothing, since every member is static. The fields get their values when the class is
 * first initialised, which happens on the first read of any of them.
 */
public final class StyleIds {

  /**
   * Smallest value in the table: 0x7f160000 is 2132148224 in decimal. Its top byte 0x7f is below
   * 0x80, so the sign bit is clear and this value and every later 0x7f16xxxx value stays a
   * positive int.
   */
  public static int ActionBar = 0x7f160000;

  public static int ActionBar_Title = 0x7f160001;

  public static int ActionModeStyle = 0x7f160002;

  public static int ActionModeTitle = 0x7f160003;

  public static int ActivityFadeAnimation = 0x7f160004;

  public static int ActivityLeanbackFadeAnimation = 0x7f160005;

  public static int AlertDialog_AppCompat = 0x7f160006;

  public static int AlertDialog_AppCompat_Light = 0x7f160007;

  public static int Animation_AppCompat_Dialog = 0x7f160008;

  public static int Animation_AppCompat_DropDownUp = 0x7f160009;

  public static int Animation_AppCompat_Tooltip = 0x7f16000a;

  public static int Animation_Design_BottomSheetDialog = 0x7f16000b;

  public static int Animation_Material3_BottomSheetDialog = 0x7f16000c;

  public static int Animation_Material3_SideSheetDialog = 0x7f16000d;

  public static int Animation_Material3_SideSheetDialog_Left = 0x7f16000e;

  public static int Animation_Material3_SideSheetDialog_Right = 0x7f16000f;

  public static int Animation_MaterialComponents_BottomSheetDialog = 0x7f160010;

  public static int AppButtonTV = 0x7f160011;

  public static int AppButtonTV_Action = 0x7f160012;

  public static int AppButtonTV_CardButton = 0x7f160013;

  public static int AppButtonTV_Details = 0x7f160014;

  public static int AppButtonTV_DetailsHeaderButton = 0x7f160015;

  public static int AppButtonTV_FavAction = 0x7f160016;

  public static int AppButtonTV_Gaming = 0x7f160017;

  public static int AppButtonTV_OnBoarding = 0x7f160018;

  public static int AppButtonTV_Player = 0x7f160019;

  public static int AppButtonTV_ShortCode = 0x7f16001a;

  public static int AppButtonTV_SignIn = 0x7f16001b;

  /**
   * Declared order and numeric order agree from the first field down to here and a little past it:
   * 0x7f160000 at ActionBar climbs to 0x7f16001c at AppTheme and on to 0x7f160022 at
   * AppTheme_Dark.
   */
  public static int AppTheme = 0x7f16001c;

  public static int AppTheme_Auth = 0x7f16001d;

  public static int AppTheme_BrandedLaunch = 0x7f16001e;

  public static int AppTheme_Card = 0x7f16001f;

  public static int AppTheme_Card_FullScreen = 0x7f160020;

  public static int AppTheme_CastExpanded = 0x7f160021;

  public static int AppTheme_Dark = 0x7f160022;

  public static int AppTheme_HubTab = 0x7f160024;

  public static int AppTheme_Leanback = 0x7f160025;

  public static int AppTheme_Leanback_Avenues = 0x7f160026;

  public static int AppTheme_Leanback_Avenues_WithSlidingAnimation = 0x7f160027;

  public static int AppTheme_Leanback_Cards = 0x7f160028;

  public static int AppTheme_Leanback_Details = 0x7f160029;

  public static int AppTheme_Leanback_Preference = 0x7f16002a;

  public static int AppTheme_Leanback_Settings = 0x7f16002b;

  public static int AppTheme_Light = 0x7f16002c;

  public static int AppTheme_Npvr = 0x7f16002d;

  public static int AppTheme_Npvr_DeleteAllButtonStyle = 0x7f16002e;

  public static int AppTheme_Npvr_DeleteAllButtonTheme = 0x7f16002f;

  public static int AppTheme_Npvr_DeleteSelectedButtonStyle = 0x7f160030;

  public static int AppTheme_Npvr_DeleteSelectedButtonTheme = 0x7f160031;

  public static int AppTheme_Overlay = 0x7f160032;

  public static int AppTheme_Overlay_Dark = 0x7f160033;

  public static int AppTheme_Overlay_Light = 0x7f160034;

  public static int AppTheme_Player = 0x7f160035;

  public static int AppTheme_Player_Button = 0x7f160036;

  public static int AppTheme_RemoteControl = 0x7f160037;

  public static int AppTheme_RemoteControl_Button = 0x7f160038;

  public static int AppTheme_WithSlidingAnimation = 0x7f160039;

  public static int AudioSubsRoundedStyle = 0x7f16003a;

  public static int AudioSubsTextAppearance = 0x7f16003b;

  public static int AuthUI = 0x7f16003c;

  public static int AuthUI_AuthMethodPicker = 0x7f16003d;

  public static int AuthUI_AuthMethodPicker_ButtonHolder = 0x7f16003e;

  public static int AuthUI_AuthMethodPicker_MainLogo = 0x7f16003f;

  public static int AuthUI_AuthMethodPicker_TopLogo = 0x7f160040;

  public static int AuthUI_Button = 0x7f160041;

  public static int AuthUI_Button_AccountChooser = 0x7f160042;

  public static int AuthUI_Button_AccountChooser_EmailButton = 0x7f160043;

  public static int AuthUI_Text = 0x7f160044;

  public static int AuthUI_Text_FooterText = 0x7f160045;

  public static int AvenuesContainerStyle = 0x7f160046;

  public static int AvenuesRowsVerticalGridStyle = 0x7f160047;

  public static int AvenuesTopLogoStyle = 0x7f160048;

  public static int AvenuesTopTitleStyle = 0x7f160049;

  /**
   * Out of numeric step with its neighbours: 0x7f160165 sits between 0x7f160049 above and
   * 0x7f16004a below. It is declared here because the name is compared character by character, and
   * capital P (80) comes before the underscore (95) in Base_. Its numeric neighbours are
   * Base_v27_Theme_SplashScreen_Light at 0x7f160164 and BottomNavigationMenu at 0x7f160166,
   * declared much further down.
   */
  public static int BasePreferenceThemeOverlay = 0x7f160165;

  /**
   * Takes up the numeric sequence again at 0x7f16004a, one above AvenuesTopTitleStyle at
   * 0x7f160049, after the single out-of-step field above.
   */
  public static int Base_AlertDialog_AppCompat = 0x7f16004a;

  public static int Base_AlertDialog_AppCompat_Light = 0x7f16004b;

  public static int Base_Animation_AppCompat_Dialog = 0x7f16004c;

  public static int Base_Animation_AppCompat_DropDownUp = 0x7f16004d;

  public static int Base_Animation_AppCompat_Tooltip = 0x7f16004e;

  public static int Base_CardView = 0x7f16004f;

  /**
   * Declared before Base_DialogWindowTitle_AppCompat yet holds the larger value, 0x7f160051
   * against 0x7f160050. The names differ at the character after Title: capital B sorts before the
   * underscore, so the longer name comes first in the file.
   */
  public static int Base_DialogWindowTitleBackground_AppCompat = 0x7f160051;

  public static int Base_DialogWindowTitle_AppCompat = 0x7f160050;

  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f160052;

  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f160053;

  public static int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f160054;

  /**
   * From here to Base_TextAppearance_Widget_AppCompat_Toolbar_Title the values rise in declaration
   * order, from 0x7f160055 to 0x7f160089.
   */
  public static int Base_TextAppearance_AppCompat = 0x7f160055;

  public static int Base_TextAppearance_AppCompat_Body1 = 0x7f160056;

  public static int Base_TextAppearance_AppCompat_Body2 = 0x7f160057;

  public static int Base_TextAppearance_AppCompat_Button = 0x7f160058;

  public static int Base_TextAppearance_AppCompat_Caption = 0x7f160059;

  public static int Base_TextAppearance_AppCompat_Display1 = 0x7f16005a;

  public static int Base_TextAppearance_AppCompat_Display2 = 0x7f16005b;

  public static int Base_TextAppearance_AppCompat_Display3 = 0x7f16005c;

  public static int Base_TextAppearance_AppCompat_Display4 = 0x7f16005d;

  public static int Base_TextAppearance_AppCompat_Headline = 0x7f16005e;

  public static int Base_TextAppearance_AppCompat_Inverse = 0x7f16005f;

  public static int Base_TextAppearance_AppCompat_Large = 0x7f160060;

  public static int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f160061;

  public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f160062;

  public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f160063;

  public static int Base_TextAppearance_AppCompat_Medium = 0x7f160064;

  public static int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f160065;

  public static int Base_TextAppearance_AppCompat_Menu = 0x7f160066;

  public static int Base_TextAppearance_AppCompat_SearchResult = 0x7f160067;

  public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f160068;

  public static int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f160069;

  public static int Base_TextAppearance_AppCompat_Small = 0x7f16006a;

  public static int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f16006b;

  public static int Base_TextAppearance_AppCompat_Subhead = 0x7f16006c;

  public static int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f16006d;

  public static int Base_TextAppearance_AppCompat_Title = 0x7f16006e;

  public static int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f16006f;

  public static int Base_TextAppearance_AppCompat_Tooltip = 0x7f160070;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f160071;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f160072;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f160073;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f160074;

  public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f160075;

  public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f160076;

  public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f160077;

  public static int Base_TextAppearance_AppCompat_Widget_Button = 0x7f160078;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f160079;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f16007a;

  public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f16007b;

  public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f16007c;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f16007d;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f16007e;

  public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f16007f;

  public static int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f160080;

  public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f160081;

  public static int Base_TextAppearance_Material3_Search = 0x7f160082;

  public static int Base_TextAppearance_MaterialComponents_Badge = 0x7f160083;

  public static int Base_TextAppearance_MaterialComponents_Button = 0x7f160084;

  public static int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f160085;

  public static int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f160086;

  public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f160087;

  public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f160088;

  public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f160089;

  /**
   * Starts a run from 0x7f1600ba to 0x7f1600ca that is declared ahead of the Base_Theme_ fields
   * holding the smaller values 0x7f16008a to 0x7f1600b9. ThemeOverlay sorts before Theme_ because
   * capital O (79) precedes the underscore (95) at the same position.
   */
  public static int Base_ThemeOverlay_AppCompat = 0x7f1600ba;

  public static int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f1600bb;

  public static int Base_ThemeOverlay_AppCompat_Dark = 0x7f1600bc;

  public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1600bd;

  public static int Base_ThemeOverlay_AppCompat_Dialog = 0x7f1600be;

  public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1600bf;

  public static int Base_ThemeOverlay_AppCompat_Light = 0x7f1600c0;

  public static int Base_ThemeOverlay_Material3_AutoCompleteTextView = 0x7f1600c1;

  public static int Base_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1600c2;

  public static int Base_ThemeOverlay_Material3_Dialog = 0x7f1600c3;

  public static int Base_ThemeOverlay_Material3_SideSheetDialog = 0x7f1600c4;

  public static int Base_ThemeOverlay_Material3_TextInputEditText = 0x7f1600c5;

  public static int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f1600c6;

  public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1600c7;

  public static int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1600c8;

  public static int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1600c9;

  public static int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1600ca;

  /**
   * Numerically this continues from 0x7f160089, the last Base_TextAppearance field, with
   * 0x7f16008a; the ThemeOverlay run declared between them holds larger values.
   */
  public static int Base_Theme_AppCompat = 0x7f16008a;

  public static int Base_Theme_AppCompat_CompactMenu = 0x7f16008b;

  public static int Base_Theme_AppCompat_Dialog = 0x7f16008c;

  /**
   * Declared before the three Dialog_ fields below yet holds 0x7f160090, above their 0x7f16008d to
   * 0x7f16008f. In the names, capital W of WhenLarge sorts ahead of the underscore in Dialog_.
   */
  public static int Base_Theme_AppCompat_DialogWhenLarge = 0x7f160090;

  public static int Base_Theme_AppCompat_Dialog_Alert = 0x7f16008d;

  public static int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f16008e;

  public static int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f16008f;

  /**
   * Numeric order resumes here at 0x7f160091, one past Base_Theme_AppCompat_DialogWhenLarge at
   * 0x7f160090.
   */
  public static int Base_Theme_AppCompat_Light = 0x7f160091;

  public static int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f160092;

  public static int Base_Theme_AppCompat_Light_Dialog = 0x7f160093;

  /**
   * Same name-order effect as the plain AppCompat group: 0x7f160097 is declared ahead of the Light
   * Dialog_ fields holding 0x7f160094 to 0x7f160096.
   */
  public static int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f160097;

  public static int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f160094;

  public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f160095;

  public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f160096;

  public static int Base_Theme_Material3_Dark = 0x7f160098;

  public static int Base_Theme_Material3_Dark_BottomSheetDialog = 0x7f160099;

  public static int Base_Theme_Material3_Dark_Dialog = 0x7f16009a;

  /**
   * Holds 0x7f16009c but is declared before Base_Theme_Material3_Dark_Dialog_FixedSize at
   * 0x7f16009b; SideSheetDialog after it takes 0x7f16009d.
   */
  public static int Base_Theme_Material3_Dark_DialogWhenLarge = 0x7f16009c;

  public static int Base_Theme_Material3_Dark_Dialog_FixedSize = 0x7f16009b;

  public static int Base_Theme_Material3_Dark_SideSheetDialog = 0x7f16009d;

  public static int Base_Theme_Material3_Light = 0x7f16009e;

  public static int Base_Theme_Material3_Light_BottomSheetDialog = 0x7f16009f;

  public static int Base_Theme_Material3_Light_Dialog = 0x7f1600a0;

  /**
   * The Light counterpart of the Dark pair above: 0x7f1600a2 here, 0x7f1600a1 on the FixedSize
   * field below, then 0x7f1600a3 on SideSheetDialog.
   */
  public static int Base_Theme_Material3_Light_DialogWhenLarge = 0x7f1600a2;

  public static int Base_Theme_Material3_Light_Dialog_FixedSize = 0x7f1600a1;

  public static int Base_Theme_Material3_Light_SideSheetDialog = 0x7f1600a3;

  public static int Base_Theme_MaterialComponents = 0x7f1600a4;

  public static int Base_Theme_MaterialComponents_Bridge = 0x7f1600a5;

  public static int Base_Theme_MaterialComponents_CompactMenu = 0x7f1600a6;

  public static int Base_Theme_MaterialComponents_Dialog = 0x7f1600a7;

  /**
   * Value 0x7f1600ac, declared ahead of four Dialog_ fields holding 0x7f1600a8 to 0x7f1600ab;
   * Base_Theme_MaterialComponents_Light then carries on at 0x7f1600ad.
   */
  public static int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f1600ac;

  public static int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f1600a8;

  public static int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f1600a9;

  public static int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f1600aa;

  public static int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f1600ab;

  public static int Base_Theme_MaterialComponents_Light = 0x7f1600ad;

  public static int Base_Theme_MaterialComponents_Light_Bridge = 0x7f1600ae;

  public static int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f1600af;

  public static int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1600b0;

  public static int Base_Theme_MaterialComponents_Light_Dialog = 0x7f1600b1;

  /**
   * Holds 0x7f1600b6 while the four Light Dialog_ fields after it hold 0x7f1600b2 to 0x7f1600b5;
   * the SplashScreen fields then continue at 0x7f1600b7.
   */
  public static int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1600b6;

  public static int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1600b2;

  public static int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1600b3;

  public static int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f1600b4;

  public static int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1600b5;

  public static int Base_Theme_SplashScreen = 0x7f1600b7;

  public static int Base_Theme_SplashScreen_DayNight = 0x7f1600b8;

  /**
   * Last Base_Theme_ value, 0x7f1600b9. The next number, 0x7f1600ba, belongs to
   * Base_ThemeOverlay_AppCompat, declared earlier in the file.
   */
  public static int Base_Theme_SplashScreen_Light = 0x7f1600b9;

  /**
   * Runs from 0x7f1600dc to 0x7f1600e1 and is declared before the Base_V14_Theme_ fields at
   * 0x7f1600cb to 0x7f1600db, by the same ThemeOverlay-before-Theme_ name order.
   */
  public static int Base_V14_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1600dc;

  public static int Base_V14_ThemeOverlay_Material3_SideSheetDialog = 0x7f1600dd;

  public static int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1600de;

  public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f1600df;

  public static int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1600e0;

  public static int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1600e1;

  /**
   * The numbers here pick up from 0x7f1600ca, the last Base_ThemeOverlay_ value, with 0x7f1600cb
   * and climb to 0x7f1600db at Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge.
   */
  public static int Base_V14_Theme_Material3_Dark = 0x7f1600cb;

  public static int Base_V14_Theme_Material3_Dark_BottomSheetDialog = 0x7f1600cc;

  public static int Base_V14_Theme_Material3_Dark_Dialog = 0x7f1600cd;

  public static int Base_V14_Theme_Material3_Dark_SideSheetDialog = 0x7f1600ce;

  public static int Base_V14_Theme_Material3_Light = 0x7f1600cf;

  public static int Base_V14_Theme_Material3_Light_BottomSheetDialog = 0x7f1600d0;

  public static int Base_V14_Theme_Material3_Light_Dialog = 0x7f1600d1;

  public static int Base_V14_Theme_Material3_Light_SideSheetDialog = 0x7f1600d2;

  public static int Base_V14_Theme_MaterialComponents = 0x7f1600d3;

  public static int Base_V14_Theme_MaterialComponents_Bridge = 0x7f1600d4;

  public static int Base_V14_Theme_MaterialComponents_Dialog = 0x7f1600d5;

  public static int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f1600d6;

  public static int Base_V14_Theme_MaterialComponents_Light = 0x7f1600d7;

  public static int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f1600d8;

  public static int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1600d9;

  public static int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f1600da;

  public static int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1600db;

  /**
   * Value 0x7f1600e2, one past the end of the Base_V14_ThemeOverlay_ run at 0x7f1600e1.
   */
  public static int Base_V14_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1600e2;

  /**
   * Holds 0x7f1600eb to 0x7f1600ee across four fields, declared ahead of the Base_V21_Theme_
   * fields with 0x7f1600e3 to 0x7f1600ea.
   */
  public static int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1600eb;

  public static int Base_V21_ThemeOverlay_Material3_BottomSheetDialog = 0x7f1600ec;

  public static int Base_V21_ThemeOverlay_Material3_SideSheetDialog = 0x7f1600ed;

  public static int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1600ee;

  /**
   * Continues numerically from 0x7f1600e2 on the Base_V14_Widget_ field, with 0x7f1600e3.
   */
  public static int Base_V21_Theme_AppCompat = 0x7f1600e3;

  public static int Base_V21_Theme_AppCompat_Dialog = 0x7f1600e4;

  public static int Base_V21_Theme_AppCompat_Light = 0x7f1600e5;

  public static int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f1600e6;

  public static int Base_V21_Theme_MaterialComponents = 0x7f1600e7;

  public static int Base_V21_Theme_MaterialComponents_Dialog = 0x7f1600e8;

  public static int Base_V21_Theme_MaterialComponents_Light = 0x7f1600e9;

  public static int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f1600ea;

  /**
   * Value 0x7f1600ef, one past Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog at
   * 0x7f1600ee.
   */
  public static int Base_V22_Theme_AppCompat = 0x7f1600ef;

  public static int Base_V22_Theme_AppCompat_Light = 0x7f1600f0;

  public static int Base_V23_Theme_AppCompat = 0x7f1600f1;

  public static int Base_V23_Theme_AppCompat_Light = 0x7f1600f2;

  public static int Base_V24_Theme_Material3_Dark = 0x7f1600f3;

  public static int Base_V24_Theme_Material3_Dark_Dialog = 0x7f1600f4;

  public static int Base_V24_Theme_Material3_Light = 0x7f1600f5;

  public static int Base_V24_Theme_Material3_Light_Dialog = 0x7f1600f6;

  public static int Base_V26_Theme_AppCompat = 0x7f1600f7;

  public static int Base_V26_Theme_AppCompat_Light = 0x7f1600f8;

  public static int Base_V26_Widget_AppCompat_Toolbar = 0x7f1600f9;

  /**
   * Names are compared as text, not as numbers, so the V28 fields here, at 0x7f1600fa and
   * 0x7f1600fb, come before the V7 fields below: the character 2 (50) sorts before 7 (55).
   */
  public static int Base_V28_Theme_AppCompat = 0x7f1600fa;

  public static int Base_V28_Theme_AppCompat_Light = 0x7f1600fb;

  /**
   * Holds 0x7f160100 yet is declared before the four Base_V7_Theme_ fields at 0x7f1600fc to
   * 0x7f1600ff, by the ThemeOverlay-before-Theme_ rule.
   */
  public static int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f160100;

  public static int Base_V7_Theme_AppCompat = 0x7f1600fc;

  public static int Base_V7_Theme_AppCompat_Dialog = 0x7f1600fd;

  public static int Base_V7_Theme_AppCompat_Light = 0x7f1600fe;

  public static int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1600ff;

  /**
   * Value 0x7f160101 continues from Base_V7_ThemeOverlay_AppCompat_Dialog at 0x7f160100, two
   * declarations up.
   */
  public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f160101;

  public static int Base_V7_Widget_AppCompat_EditText = 0x7f160102;

  public static int Base_V7_Widget_AppCompat_Toolbar = 0x7f160103;

  /**
   * The Base_Widget_ fields begin at 0x7f160104, after the Base_V7_Widget_AppCompat_Toolbar value
   * 0x7f160103.
   */
  public static int Base_Widget_AppCompat_ActionBar = 0x7f160104;

  public static int Base_Widget_AppCompat_ActionBar_Solid = 0x7f160105;

  public static int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f160106;

  public static int Base_Widget_AppCompat_ActionBar_TabText = 0x7f160107;

  public static int Base_Widget_AppCompat_ActionBar_TabView = 0x7f160108;

  public static int Base_Widget_AppCompat_ActionButton = 0x7f160109;

  public static int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f16010a;

  public static int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f16010b;

  public static int Base_Widget_AppCompat_ActionMode = 0x7f16010c;

  public static int Base_Widget_AppCompat_ActivityChooserView = 0x7f16010d;

  public static int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f16010e;

  public static int Base_Widget_AppCompat_Button = 0x7f16010f;

  /**
   * Holds 0x7f160115 and is declared before the Button_ fields at 0x7f160110 to 0x7f160114,
   * because ButtonBar sorts ahead of Button_: capital B precedes the underscore.
   */
  public static int Base_Widget_AppCompat_ButtonBar = 0x7f160115;

  public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f160116;

  /**
   * Numerically follows Base_Widget_AppCompat_Button at 0x7f16010f with 0x7f160110, although two
   * ButtonBar fields sit between them in the file.
   */
  public static int Base_Widget_AppCompat_Button_Borderless = 0x7f160110;

  public static int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f160111;

  public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f160112;

  public static int Base_Widget_AppCompat_Button_Colored = 0x7f160113;

  public static int Base_Widget_AppCompat_Button_Small = 0x7f160114;

  /**
   * Value 0x7f160117, one past Base_Widget_AppCompat_ButtonBar_AlertDialog at 0x7f160116.
   */
  public static int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f160117;

  public static int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f160118;

  public static int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f160119;

  public static int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f16011a;

  public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f16011b;

  public static int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f16011c;

  public static int Base_Widget_AppCompat_EditText = 0x7f16011d;

  public static int Base_Widget_AppCompat_ImageButton = 0x7f16011e;

  public static int Base_Widget_AppCompat_Light_ActionBar = 0x7f16011f;

  public static int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f160120;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f160121;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f160122;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f160123;

  public static int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f160124;

  public static int Base_Widget_AppCompat_Light_PopupMenu = 0x7f160125;

  public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f160126;

  public static int Base_Widget_AppCompat_ListMenuView = 0x7f160127;

  public static int Base_Widget_AppCompat_ListPopupWindow = 0x7f160128;

  public static int Base_Widget_AppCompat_ListView = 0x7f160129;

  public static int Base_Widget_AppCompat_ListView_DropDown = 0x7f16012a;

  public static int Base_Widget_AppCompat_ListView_Menu = 0x7f16012b;

  public static int Base_Widget_AppCompat_PopupMenu = 0x7f16012c;

  public static int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f16012d;

  public static int Base_Widget_AppCompat_PopupWindow = 0x7f16012e;

  public static int Base_Widget_AppCompat_ProgressBar = 0x7f16012f;

  public static int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f160130;

  public static int Base_Widget_AppCompat_RatingBar = 0x7f160131;

  public static int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f160132;

  public static int Base_Widget_AppCompat_RatingBar_Small = 0x7f160133;

  public static int Base_Widget_AppCompat_SearchView = 0x7f160134;

  public static int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f160135;

  public static int Base_Widget_AppCompat_SeekBar = 0x7f160136;

  public static int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f160137;

  public static int Base_Widget_AppCompat_Spinner = 0x7f160138;

  public static int Base_Widget_AppCompat_Spinner_Underlined = 0x7f160139;

  public static int Base_Widget_AppCompat_TextView = 0x7f16013a;

  public static int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f16013b;

  public static int Base_Widget_AppCompat_Toolbar = 0x7f16013c;

  public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f16013d;

  public static int Base_Widget_Design_TabLayout = 0x7f16013e;

  public static int Base_Widget_Material3_ActionBar_Solid = 0x7f16013f;

  public static int Base_Widget_Material3_ActionMode = 0x7f160140;

  public static int Base_Widget_Material3_BottomNavigationView = 0x7f160141;

  public static int Base_Widget_Material3_CardView = 0x7f160142;

  public static int Base_Widget_Material3_Chip = 0x7f160143;

  public static int Base_Widget_Material3_CollapsingToolbar = 0x7f160144;

  public static int Base_Widget_Material3_CompoundButton_CheckBox = 0x7f160145;

  public static int Base_Widget_Material3_CompoundButton_RadioButton = 0x7f160146;

  public static int Base_Widget_Material3_CompoundButton_Switch = 0x7f160147;

  public static int Base_Widget_Material3_ExtendedFloatingActionButton = 0x7f160148;

  public static int Base_Widget_Material3_ExtendedFloatingActionButton_Icon = 0x7f160149;

  public static int Base_Widget_Material3_FloatingActionButton = 0x7f16014a;

  public static int Base_Widget_Material3_FloatingActionButton_Large = 0x7f16014b;

  public static int Base_Widget_Material3_FloatingActionButton_Small = 0x7f16014c;

  public static int Base_Widget_Material3_Light_ActionBar_Solid = 0x7f16014d;

  public static int Base_Widget_Material3_MaterialCalendar_NavigationButton = 0x7f16014e;

  public static int Base_Widget_Material3_Snackbar = 0x7f16014f;

  public static int Base_Widget_Material3_TabLayout = 0x7f160150;

  public static int Base_Widget_Material3_TabLayout_OnSurface = 0x7f160151;

  public static int Base_Widget_Material3_TabLayout_Secondary = 0x7f160152;

  public static int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f160153;

  public static int Base_Widget_MaterialComponents_CheckedTextView = 0x7f160154;

  public static int Base_Widget_MaterialComponents_Chip = 0x7f160155;

  public static int Base_Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f160156;

  public static int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f160157;

  public static int Base_Widget_MaterialComponents_PopupMenu = 0x7f160158;

  public static int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f160159;

  public static int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f16015a;

  public static int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f16015b;

  public static int Base_Widget_MaterialComponents_Slider = 0x7f16015c;

  public static int Base_Widget_MaterialComponents_Snackbar = 0x7f16015d;

  public static int Base_Widget_MaterialComponents_TextInputEditText = 0x7f16015e;

  public static int Base_Widget_MaterialComponents_TextInputLayout = 0x7f16015f;

  public static int Base_Widget_MaterialComponents_TextView = 0x7f160160;

  /**
   * Lowercase v (118) sorts after every capital letter, so these four fields at 0x7f160161 to
   * 0x7f160164 follow the Base_Widget_ fields rather than the Base_V fields.
   */
  public static int Base_v21_Theme_SplashScreen = 0x7f160161;

  public static int Base_v21_Theme_SplashScreen_Light = 0x7f160162;

  public static int Base_v27_Theme_SplashScreen = 0x7f160163;

  public static int Base_v27_Theme_SplashScreen_Light = 0x7f160164;

  /**
   * Value 0x7f160166, one past BasePreferenceThemeOverlay at 0x7f160165, declared near the top of
   * the Base fields.
   */
  public static int BottomNavigationMenu = 0x7f160166;

  public static int BottomNavigationMenuTextAppearance = 0x7f160167;

  public static int ButtonsBarButton = 0x7f160168;

  public static int ButtonsBarButton_NoLabels = 0x7f160169;

  public static int ButtonsBarButton_NoLabels_Big = 0x7f16016a;

  public static int ButtonsBarButton_NoLabels_Small = 0x7f16016b;

  public static int CardButtonStyle = 0x7f160177;

  public static int CardButtonTheme = 0x7f160178;

  public static int CardButtonTheme_Dark = 0x7f160179;

  public static int CardButtonTheme_Light = 0x7f16017a;

  public static int CardHeaderEpisodeInfoTextAppearance = 0x7f16017b;

  public static int CardHeaderEpisodeTitleTextAppearance = 0x7f16017c;

  public static int CardImageShape = 0x7f16017d;

  public static int CardSeriesEpisodesSorting = 0x7f16017e;

  public static int CardSeriesEpisodesSortingTextAppearance = 0x7f16017f;

  public static int CardShapeableImageStyle = 0x7f160180;

  public static int CardStyle = 0x7f160181;

  public static int CardToolbarTitle = 0x7f160182;

  public static int CardToolbarTitle_Expanded = 0x7f160183;

  /**
   * Holds 0x7f160184; CardViewShapeCircle below holds 0x7f160187, while CardView_Dark and
   * CardView_Light, declared after it, hold 0x7f160185 and 0x7f160186.
   */
  public static int CardView = 0x7f160184;

  /**
   * Declared before the CardView_ fields because capital S (83) sorts ahead of the underscore
   * (95).
   */
  public static int CardViewShapeCircle = 0x7f160187;

  public static int CardView_Dark = 0x7f160185;

  public static int CardView_Light = 0x7f160186;

  public static int CastExpandedController = 0x7f160188;

  public static int CastIntroOverlay = 0x7f160189;

  public static int CastMiniController = 0x7f16018a;

  public static int CastSubtitleTextAppearance = 0x7f16018b;

  public static int CastTitleTextAppearance = 0x7f16018c;

  public static int CategoryGenreReleaseDateTextAppearance = 0x7f16018d;

  public static int ChannelLogoView = 0x7f16018e;

  public static int ContextMenuTheme = 0x7f16018f;

  public static int CustomCastExpandedController = 0x7f160190;

  public static int CustomCastExpandedControllerToolbarStyle = 0x7f160191;

  public static int CustomCastMiniController = 0x7f160192;

  public static int CustomCastTheme = 0x7f160193;

  public static int CustomRowHeaderStyle = 0x7f160194;

  public static int DialogButtonStyle = 0x7f160195;

  public static int DialogButtonTheme = 0x7f160196;

  public static int DialogStyle_Dark = 0x7f160197;

  public static int DialogStyle_Light = 0x7f160198;

  public static int DialogTheme = 0x7f160199;

  public static int DialogTheme_Dark = 0x7f16019a;

  public static int DialogTheme_Fullscreen = 0x7f16019b;

  public static int DialogTheme_Light = 0x7f16019c;

  public static int DialogWindowTheme = 0x7f16019d;

  public static int DirectorsActorsTextAppearance = 0x7f1601c9;

  public static int Dpad = 0x7f1601ca;

  public static int DrawerArrowStyle = 0x7f1601cb;

  public static int EdgeToEdgeFloatingDialogTheme = 0x7f1601cc;

  public static int EdgeToEdgeFloatingDialogWindowTheme = 0x7f1601cd;

  public static int EditTextStyle = 0x7f1601ce;

  public static int EditTextStyle_Overlay = 0x7f1601cf;

  public static int EmptyAvenue = 0x7f1601d0;

  public static int FloatingDialogTheme = 0x7f1601f1;

  public static int FloatingDialogWindowTheme = 0x7f1601f2;

  public static int HubTabStyle = 0x7f1601f4;

  public static int HubTabTextAppearance = 0x7f1601f5;

  public static int LeanbackPreference = 0x7f1601f6;

  public static int LeanbackPreference_Category = 0x7f1601f7;

  public static int LeanbackPreference_CheckBoxPreference = 0x7f1601f8;

  public static int LeanbackPreference_DialogPreference = 0x7f1601f9;

  public static int LeanbackPreference_DialogPreference_EditTextPreference = 0x7f1601fa;

  public static int LeanbackPreference_EditText = 0x7f1601fb;

  public static int LeanbackPreference_Information = 0x7f1601fc;

  public static int LeanbackPreference_PreferenceScreen = 0x7f1601fd;

  public static int LeanbackPreference_SeekBarPreference = 0x7f1601fe;

  public static int LeanbackPreference_SubTitle = 0x7f1601ff;

  public static int LeanbackPreference_SwitchPreference = 0x7f160200;

  public static int LeanbackPreference_SwitchPreferenceCompat = 0x7f160201;

  public static int LeanbackPreference_Title = 0x7f160202;

  public static int LeanbackSwitchCompatStyle = 0x7f160203;

  public static int LocationTypeRoundedStyle = 0x7f160204;

  public static int LocationTypeRoundedStyle_App = 0x7f160205;

  public static int LocationTypeRoundedStyle_Catchup = 0x7f160206;

  public static int LocationTypeRoundedStyle_EST = 0x7f160207;

  public static int LocationTypeRoundedStyle_Future = 0x7f160208;

  public static int LocationTypeRoundedStyle_Live = 0x7f160209;

  public static int LocationTypeRoundedStyle_LivePlayer = 0x7f16020a;

  public static int LocationTypeRoundedStyle_Past = 0x7f16020b;

  public static int LocationTypeRoundedStyle_Preview = 0x7f16020c;

  public static int LocationTypeRoundedStyle_Recording = 0x7f16020d;

  public static int LocationTypeRoundedStyle_SVOD = 0x7f16020e;

  public static int LocationTypeRoundedStyle_TVOD = 0x7f16020f;

  public static int LocationTypeTextAppearance = 0x7f160210;

  public static int LocationTypeTextAppearance_Player = 0x7f160211;

  public static int MaterialAlertDialog_Material3 = 0x7f160212;

  public static int MaterialAlertDialog_Material3_Animation = 0x7f160213;

  public static int MaterialAlertDialog_Material3_Body_Text = 0x7f160214;

  public static int MaterialAlertDialog_Material3_Body_Text_CenterStacked = 0x7f160215;

  public static int MaterialAlertDialog_Material3_Title_Icon = 0x7f160216;

  public static int MaterialAlertDialog_Material3_Title_Icon_CenterStacked = 0x7f160217;

  public static int MaterialAlertDialog_Material3_Title_Panel = 0x7f160218;

  public static int MaterialAlertDialog_Material3_Title_Panel_CenterStacked = 0x7f160219;

  public static int MaterialAlertDialog_Material3_Title_Text = 0x7f16021a;

  public static int MaterialAlertDialog_Material3_Title_Text_CenterStacked = 0x7f16021b;

  public static int MaterialAlertDialog_MaterialComponents = 0x7f16021c;

  public static int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f16021d;

  public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f16021e;

  public static int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f16021f;

  public static int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f160220;

  public static int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f160221;

  public static int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f160222;

  public static int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f160223;

  public static int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f160224;

  public static int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f160225;

  public static int MaterialDialogStyle = 0x7f160226;

  public static int MaterialDialogStyle_Dark = 0x7f160227;

  public static int MaterialDialogStyle_Light = 0x7f160228;

  public static int MediaRouteButton_Dark = 0x7f160229;

  public static int MediaRouteButton_Light = 0x7f16022a;

  public static int MediaRouterTheme_Dark = 0x7f16022b;

  public static int MediaRouterTheme_Light = 0x7f16022c;

  public static int OnBoardingButton_Discover = 0x7f16022d;

  public static int OnBoardingButton_Login = 0x7f16022e;

  public static int OnBoardingButton_TextAppearance = 0x7f16022f;

  public static int OnBoardingButton_Theme = 0x7f160230;

  public static int OnBoardingLabel = 0x7f160231;

  public static int OverlayButtonStyle = 0x7f160232;

  public static int OverlayButtonTheme = 0x7f160233;

  public static int ParentalGuidanceRoundedStyle = 0x7f160234;

  public static int ParentalGuidanceRoundedStyle_Pegi = 0x7f160235;

  public static int ParentalGuidanceRoundedStyle_Pegi_Green = 0x7f160236;

  public static int ParentalGuidanceRoundedStyle_Pegi_Orange = 0x7f160237;

  public static int ParentalGuidanceRoundedStyle_Pegi_Red = 0x7f160238;

  public static int ParentalGuidanceTextAppearance = 0x7f160239;

  public static int ParentalGuidanceTextAppearance_Colored = 0x7f16023a;

  public static int PayConfirmationTextAppearanceSummary = 0x7f16023b;

  public static int PayConfirmationTextAppearanceSummary_Sub = 0x7f16023c;

  public static int PayConfirmationTextAppearanceSummary_Sub_Extra = 0x7f16023d;

  public static int PayConfirmationTextAppearanceSummary_Sub_Extra_Bullet = 0x7f16023e;

  public static int PigChannelAndCategoryHeaderStyle = 0x7f16023f;

  public static int PigTitleHeaderStyle = 0x7f160240;

  public static int Platform_AppCompat = 0x7f160241;

  public static int Platform_AppCompat_Light = 0x7f160242;

  public static int Platform_MaterialComponents = 0x7f160243;

  public static int Platform_MaterialComponents_Dialog = 0x7f160244;

  public static int Platform_MaterialComponents_Light = 0x7f160245;

  public static int Platform_MaterialComponents_Light_Dialog = 0x7f160246;

  public static int Platform_ThemeOverlay_AppCompat = 0x7f160247;

  public static int Platform_ThemeOverlay_AppCompat_Dark = 0x7f160248;

  public static int Platform_ThemeOverlay_AppCompat_Light = 0x7f160249;

  public static int Platform_V21_AppCompat = 0x7f16024a;

  public static int Platform_V21_AppCompat_Light = 0x7f16024b;

  public static int Platform_V25_AppCompat = 0x7f16024c;

  public static int Platform_V25_AppCompat_Light = 0x7f16024d;

  public static int Platform_Widget_AppCompat_Spinner = 0x7f16024e;

  public static int PlaybackControlsActionIconsStyle = 0x7f16024f;

  public static int PlayerActionModeOverFlow = 0x7f160250;

  public static int PlayerButtonStyle = 0x7f160251;

  public static int PlayerButtonTheme = 0x7f160252;

  public static int PlayerDialogTheme = 0x7f160253;

  public static int PlayerDialogTheme_Dark = 0x7f160254;

  public static int PlayerDialogTheme_Light = 0x7f160255;

  public static int PlayerRoundedImageView = 0x7f160256;

  /**
   * Holds 0x7f160257. The Preference_ fields that follow it numerically, from 0x7f160258, are
   * declared further down, after every name that continues with a letter straight after
   * Preference.
   */
  public static int Preference = 0x7f160257;

  /**
   * Value 0x7f16026d, above every Preference_ field (0x7f160258 to 0x7f16026c), though declared
   * before them since capital C precedes the underscore.
   */
  public static int PreferenceCategoryTitleTextStyle = 0x7f16026d;

  public static int PreferenceFragment = 0x7f16026e;

  /**
   * Holds 0x7f160271 and is declared ahead of PreferenceFragment_Leanback at 0x7f16026f and
   * PreferenceFragment_Material at 0x7f160270.
   */
  public static int PreferenceFragmentList = 0x7f160271;

  public static int PreferenceFragmentList_Leanback = 0x7f160272;

  public static int PreferenceFragmentList_Material = 0x7f160273;

  /**
   * Value 0x7f160274, declared before the two PreferenceFragment_ fields with smaller values,
   * since capital S sorts ahead of the underscore.
   */
  public static int PreferenceFragmentStyle = 0x7f160274;

  public static int PreferenceFragment_Leanback = 0x7f16026f;

  public static int PreferenceFragment_Material = 0x7f160270;

  public static int PreferenceSummaryTextStyle = 0x7f160275;

  public static int PreferenceTheme = 0x7f160276;

  public static int PreferenceThemeOverlay = 0x7f160277;

  /**
   * Holds 0x7f16027b, with PreferenceThemeOverlayLeanbackBase at 0x7f16027c, both declared ahead
   * of the PreferenceThemeOverlay_v14 fields at 0x7f160278 to 0x7f16027a.
   */
  public static int PreferenceThemeOverlayLeanback = 0x7f16027b;

  public static int PreferenceThemeOverlayLeanbackBase = 0x7f16027c;

  public static int PreferenceThemeOverlay_v14 = 0x7f160278;

  public static int PreferenceThemeOverlay_v14_Leanback = 0x7f160279;

  public static int PreferenceThemeOverlay_v14_Material = 0x7f16027a;

  /**
   * Numerically the field right after Preference at 0x7f160257, holding 0x7f160258; this
   * Preference_ run ends at 0x7f16026c.
   */
  public static int Preference_Category = 0x7f160258;

  public static int Preference_Category_Material = 0x7f160259;

  public static int Preference_CheckBoxPreference = 0x7f16025a;

  public static int Preference_CheckBoxPreference_Material = 0x7f16025b;

  public static int Preference_DialogPreference = 0x7f16025c;

  public static int Preference_DialogPreference_EditTextPreference = 0x7f16025d;

  public static int Preference_DialogPreference_EditTextPreference_Material = 0x7f16025e;

  public static int Preference_DialogPreference_Material = 0x7f16025f;

  public static int Preference_DropDown = 0x7f160260;

  public static int Preference_DropDown_Material = 0x7f160261;

  public static int Preference_Information = 0x7f160262;

  public static int Preference_Information_Material = 0x7f160263;

  public static int Preference_Material = 0x7f160264;

  public static int Preference_PreferenceScreen = 0x7f160265;

  public static int Preference_PreferenceScreen_Material = 0x7f160266;

  public static int Preference_SeekBarPreference = 0x7f160267;

  public static int Preference_SeekBarPreference_Material = 0x7f160268;

  public static int Preference_SwitchPreference = 0x7f160269;

  /**
   * Holds 0x7f16026b, with the Compat_Material field below at 0x7f16026c, while
   * Preference_SwitchPreference_Material, declared after both, holds 0x7f16026a.
   * SwitchPreferenceCompat sorts before SwitchPreference_ because capital C precedes the
   * underscore.
   */
  public static int Preference_SwitchPreferenceCompat = 0x7f16026b;

  public static int Preference_SwitchPreferenceCompat_Material = 0x7f16026c;

  public static int Preference_SwitchPreference_Material = 0x7f16026a;

  public static int RatingTextStyle = 0x7f16028f;

  public static int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f160290;

  public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f160291;

  public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f160292;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f160293;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f160294;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f160295;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f160296;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f160297;

  public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f160298;

  /**
   * Value 0x7f16029e, above the five Search_DropDown fields below (0x7f160299 to 0x7f16029d).
   * SearchView sorts before Search_ because capital V precedes the underscore.
   */
  public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f16029e;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f160299;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f16029a;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f16029b;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f16029c;

  public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f16029d;

  /**
   * Continues from 0x7f16029e on the SearchView_MagIcon field with 0x7f16029f.
   */
  public static int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f16029f;

  public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1602a0;

  public static int SearchView = 0x7f1602a1;

  public static int SectionView = 0x7f1602a2;

  /**
   * Holds 0x7f1602a4, and SectionView2_Alt 0x7f1602a5, while SectionView_Alt, declared after them,
   * holds 0x7f1602a3: the digit 2 (50) sorts before the underscore.
   */
  public static int SectionView2 = 0x7f1602a4;

  public static int SectionView2_Alt = 0x7f1602a5;

  public static int SectionView_Alt = 0x7f1602a3;

  /**
   * The ShapeAppearanceOverlay_ fields hold 0x7f1602d1 to 0x7f1602e3 and are declared before the
   * ShapeAppearance_ fields at 0x7f1602a6 to 0x7f1602d0, since capital O precedes the underscore.
   */
  public static int ShapeAppearanceOverlay_Material3_Button = 0x7f1602d1;

  public static int ShapeAppearanceOverlay_Material3_Chip = 0x7f1602d2;

  public static int ShapeAppearanceOverlay_Material3_Corner_Bottom = 0x7f1602d3;

  public static int ShapeAppearanceOverlay_Material3_Corner_Left = 0x7f1602d4;

  public static int ShapeAppearanceOverlay_Material3_Corner_Right = 0x7f1602d5;

  public static int ShapeAppearanceOverlay_Material3_Corner_Top = 0x7f1602d6;

  public static int ShapeAppearanceOverlay_Material3_FloatingActionButton = 0x7f1602d7;

  public static int ShapeAppearanceOverlay_Material3_NavigationView_Item = 0x7f1602d8;

  public static int ShapeAppearanceOverlay_Material3_SearchBar = 0x7f1602d9;

  public static int ShapeAppearanceOverlay_Material3_SearchView = 0x7f1602da;

  public static int ShapeAppearanceOverlay_MaterialAlertDialog_Material3 = 0x7f1602db;

  public static int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f1602dc;

  public static int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f1602dd;

  public static int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f1602de;

  public static int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f1602df;

  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f1602e0;

  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f1602e1;

  public static int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f1602e2;

  public static int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f1602e3;

  /**
   * Numerically follows SectionView2_Alt at 0x7f1602a5 with 0x7f1602a6.
   */
  public static int ShapeAppearance_M3_Comp_Badge_Large_Shape = 0x7f1602a6;

  public static int ShapeAppearance_M3_Comp_Badge_Shape = 0x7f1602a7;

  public static int ShapeAppearance_M3_Comp_BottomAppBar_Container_Shape = 0x7f1602a8;

  public static int ShapeAppearance_M3_Comp_DatePicker_Modal_Date_Container_Shape = 0x7f1602a9;

  public static int ShapeAppearance_M3_Comp_FilledButton_Container_Shape = 0x7f1602aa;

  public static int ShapeAppearance_M3_Comp_NavigationBar_ActiveIndicator_Shape = 0x7f1602ab;

  public static int ShapeAppearance_M3_Comp_NavigationBar_Container_Shape = 0x7f1602ac;

  public static int ShapeAppearance_M3_Comp_NavigationDrawer_ActiveIndicator_Shape = 0x7f1602ad;

  public static int ShapeAppearance_M3_Comp_NavigationRail_ActiveIndicator_Shape = 0x7f1602ae;

  public static int ShapeAppearance_M3_Comp_NavigationRail_Container_Shape = 0x7f1602af;

  public static int ShapeAppearance_M3_Comp_SearchBar_Avatar_Shape = 0x7f1602b0;

  public static int ShapeAppearance_M3_Comp_SearchBar_Container_Shape = 0x7f1602b1;

  public static int ShapeAppearance_M3_Comp_SearchView_FullScreen_Container_Shape = 0x7f1602b2;

  public static int ShapeAppearance_M3_Comp_Sheet_Side_Docked_Container_Shape = 0x7f1602b3;

  public static int ShapeAppearance_M3_Comp_Switch_Handle_Shape = 0x7f1602b4;

  public static int ShapeAppearance_M3_Comp_Switch_StateLayer_Shape = 0x7f1602b5;

  public static int ShapeAppearance_M3_Comp_Switch_Track_Shape = 0x7f1602b6;

  public static int ShapeAppearance_M3_Comp_TextButton_Container_Shape = 0x7f1602b7;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraLarge = 0x7f1602b8;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_ExtraSmall = 0x7f1602b9;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Full = 0x7f1602ba;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Large = 0x7f1602bb;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Medium = 0x7f1602bc;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_None = 0x7f1602bd;

  public static int ShapeAppearance_M3_Sys_Shape_Corner_Small = 0x7f1602be;

  public static int ShapeAppearance_Material3_Corner_ExtraLarge = 0x7f1602bf;

  public static int ShapeAppearance_Material3_Corner_ExtraSmall = 0x7f1602c0;

  public static int ShapeAppearance_Material3_Corner_Full = 0x7f1602c1;

  public static int ShapeAppearance_Material3_Corner_Large = 0x7f1602c2;

  public static int ShapeAppearance_Material3_Corner_Medium = 0x7f1602c3;

  public static int ShapeAppearance_Material3_Corner_None = 0x7f1602c4;

  public static int ShapeAppearance_Material3_Corner_Small = 0x7f1602c5;

  public static int ShapeAppearance_Material3_LargeComponent = 0x7f1602c6;

  public static int ShapeAppearance_Material3_MediumComponent = 0x7f1602c7;

  public static int ShapeAppearance_Material3_NavigationBarView_ActiveIndicator = 0x7f1602c8;

  public static int ShapeAppearance_Material3_SmallComponent = 0x7f1602c9;

  public static int ShapeAppearance_Material3_Tooltip = 0x7f1602ca;

  public static int ShapeAppearance_MaterialComponents = 0x7f1602cb;

  public static int ShapeAppearance_MaterialComponents_Badge = 0x7f1602cc;

  public static int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f1602cd;

  public static int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f1602ce;

  public static int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f1602cf;

  public static int ShapeAppearance_MaterialComponents_Tooltip = 0x7f1602d0;

  /**
   * Value 0x7f1602e4, one past the last ShapeAppearanceOverlay_ value 0x7f1602e3.
   */
  public static int ShortCodeNumberBackground = 0x7f1602e4;

  public static int ShortCodeNumberText = 0x7f1602e5;

  /**
   * From here to TextAppearance_Leanback the values rise in declaration order, from 0x7f1602e6 to
   * 0x7f160331.
   */
  public static int TextAppearance_AppCompat = 0x7f1602e6;

  public static int TextAppearance_AppCompat_Body1 = 0x7f1602e7;

  public static int TextAppearance_AppCompat_Body2 = 0x7f1602e8;

  public static int TextAppearance_AppCompat_Button = 0x7f1602e9;

  public static int TextAppearance_AppCompat_Caption = 0x7f1602ea;

  public static int TextAppearance_AppCompat_Display1 = 0x7f1602eb;

  public static int TextAppearance_AppCompat_Display2 = 0x7f1602ec;

  public static int TextAppearance_AppCompat_Display3 = 0x7f1602ed;

  public static int TextAppearance_AppCompat_Display4 = 0x7f1602ee;

  public static int TextAppearance_AppCompat_Headline = 0x7f1602ef;

  public static int TextAppearance_AppCompat_Inverse = 0x7f1602f0;

  public static int TextAppearance_AppCompat_Large = 0x7f1602f1;

  public static int TextAppearance_AppCompat_Large_Inverse = 0x7f1602f2;

  public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f1602f3;

  public static int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f1602f4;

  public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1602f5;

  public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f1602f6;

  public static int TextAppearance_AppCompat_Medium = 0x7f1602f7;

  public static int TextAppearance_AppCompat_Medium_Inverse = 0x7f1602f8;

  public static int TextAppearance_AppCompat_Menu = 0x7f1602f9;

  public static int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f1602fa;

  public static int TextAppearance_AppCompat_SearchResult_Title = 0x7f1602fb;

  public static int TextAppearance_AppCompat_Small = 0x7f1602fc;

  public static int TextAppearance_AppCompat_Small_Inverse = 0x7f1602fd;

  public static int TextAppearance_AppCompat_Subhead = 0x7f1602fe;

  public static int TextAppearance_AppCompat_Subhead_Inverse = 0x7f1602ff;

  public static int TextAppearance_AppCompat_Title = 0x7f160300;

  public static int TextAppearance_AppCompat_Title_Inverse = 0x7f160301;

  public static int TextAppearance_AppCompat_Tooltip = 0x7f160302;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f160303;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f160304;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f160305;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f160306;

  public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f160307;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f160308;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f160309;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f16030a;

  public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f16030b;

  public static int TextAppearance_AppCompat_Widget_Button = 0x7f16030c;

  public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f16030d;

  public static int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f16030e;

  public static int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f16030f;

  public static int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f160310;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f160311;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f160312;

  public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f160313;

  public static int TextAppearance_AppCompat_Widget_Switch = 0x7f160314;

  public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f160315;

  public static int TextAppearance_CastExpandedController_AdInProgressLabel = 0x7f160316;

  public static int TextAppearance_CastExpandedController_AdLabel = 0x7f160317;

  public static int TextAppearance_CastIntroOverlay_Button = 0x7f160318;

  public static int TextAppearance_CastIntroOverlay_Title = 0x7f160319;

  public static int TextAppearance_CastMiniController_Subtitle = 0x7f16031a;

  public static int TextAppearance_CastMiniController_Title = 0x7f16031b;

  public static int TextAppearance_Compat_Notification = 0x7f16031c;

  public static int TextAppearance_Compat_Notification_Info = 0x7f16031d;

  public static int TextAppearance_Compat_Notification_Info_Media = 0x7f16031e;

  public static int TextAppearance_Compat_Notification_Line2 = 0x7f16031f;

  public static int TextAppearance_Compat_Notification_Line2_Media = 0x7f160320;

  public static int TextAppearance_Compat_Notification_Media = 0x7f160321;

  public static int TextAppearance_Compat_Notification_Time = 0x7f160322;

  public static int TextAppearance_Compat_Notification_Time_Media = 0x7f160323;

  public static int TextAppearance_Compat_Notification_Title = 0x7f160324;

  public static int TextAppearance_Compat_Notification_Title_Media = 0x7f160325;

  public static int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f160326;

  public static int TextAppearance_Design_Counter = 0x7f160327;

  public static int TextAppearance_Design_Counter_Overflow = 0x7f160328;

  public static int TextAppearance_Design_Error = 0x7f160329;

  public static int TextAppearance_Design_HelperText = 0x7f16032a;

  public static int TextAppearance_Design_Hint = 0x7f16032b;

  public static int TextAppearance_Design_Placeholder = 0x7f16032c;

  public static int TextAppearance_Design_Prefix = 0x7f16032d;

  public static int TextAppearance_Design_Snackbar_Message = 0x7f16032e;

  public static int TextAppearance_Design_Suffix = 0x7f16032f;

  public static int TextAppearance_Design_Tab = 0x7f160330;

  public static int TextAppearance_Leanback = 0x7f160331;

  /**
   * Holds 0x7f16034b, well above the TextAppearance_Leanback_ fields declared after the
   * LeanbackPreference group (0x7f160332 to 0x7f16034a). Both LeanbackBase and LeanbackPreference
   * sort ahead of Leanback_ because a capital letter precedes the underscore.
   */
  public static int TextAppearance_LeanbackBase = 0x7f16034b;

  public static int TextAppearance_LeanbackPreference_Category = 0x7f16034c;

  public static int TextAppearance_LeanbackPreference_ListItem = 0x7f16034d;

  public static int TextAppearance_LeanbackPreference_ListItem_Secondary = 0x7f16034e;

  public static int TextAppearance_LeanbackPreference_SubTitle = 0x7f16034f;

  public static int TextAppearance_LeanbackPreference_SubTitle_V23 = 0x7f160350;

  public static int TextAppearance_LeanbackPreference_Title = 0x7f160351;

  public static int TextAppearance_LeanbackPreference_Title_V23 = 0x7f160352;

  /**
   * Numerically follows TextAppearance_Leanback at 0x7f160331 with 0x7f160332; this run ends at
   * 0x7f16034a on TextAppearance_Leanback_Title.
   */
  public static int TextAppearance_Leanback_DetailsActionButton = 0x7f160332;

  public static int TextAppearance_Leanback_DetailsDescriptionBody = 0x7f160333;

  public static int TextAppearance_Leanback_DetailsDescriptionSubtitle = 0x7f160334;

  public static int TextAppearance_Leanback_DetailsDescriptionTitle = 0x7f160335;

  public static int TextAppearance_Leanback_ErrorMessage = 0x7f160336;

  public static int TextAppearance_Leanback_Header = 0x7f160337;

  public static int TextAppearance_Leanback_Header_Section = 0x7f160338;

  public static int TextAppearance_Leanback_ImageCardView = 0x7f160339;

  public static int TextAppearance_Leanback_ImageCardView_Content = 0x7f16033a;

  public static int TextAppearance_Leanback_ImageCardView_Title = 0x7f16033b;

  public static int TextAppearance_Leanback_PlaybackControlLabel = 0x7f16033c;

  public static int TextAppearance_Leanback_PlaybackControlsChannelName = 0x7f16033d;

  public static int TextAppearance_Leanback_PlaybackControlsChannelNumber = 0x7f16033e;

  public static int TextAppearance_Leanback_PlaybackControlsChannelNumber_Default = 0x7f16033f;

  public static int TextAppearance_Leanback_PlaybackControlsTime = 0x7f160340;

  public static int TextAppearance_Leanback_PlaybackMediaItemDuration = 0x7f160341;

  public static int TextAppearance_Leanback_PlaybackMediaItemName = 0x7f160342;

  public static int TextAppearance_Leanback_PlaybackMediaItemNumber = 0x7f160343;

  public static int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 0x7f160344;

  public static int TextAppearance_Leanback_Row_Header = 0x7f160345;

  public static int TextAppearance_Leanback_Row_Header_Description = 0x7f160346;

  public static int TextAppearance_Leanback_Row_HoverCardDescription = 0x7f160347;

  public static int TextAppearance_Leanback_Row_HoverCardTitle = 0x7f160348;

  public static int TextAppearance_Leanback_SearchTextEdit = 0x7f160349;

  public static int TextAppearance_Leanback_Title = 0x7f16034a;

  /**
   * Value 0x7f160353, one past the last LeanbackPreference field at 0x7f160352.
   */
  public static int TextAppearance_M3_Sys_Typescale_BodyLarge = 0x7f160353;

  public static int TextAppearance_M3_Sys_Typescale_BodyMedium = 0x7f160354;

  public static int TextAppearance_M3_Sys_Typescale_BodySmall = 0x7f160355;

  public static int TextAppearance_M3_Sys_Typescale_DisplayLarge = 0x7f160356;

  public static int TextAppearance_M3_Sys_Typescale_DisplayMedium = 0x7f160357;

  public static int TextAppearance_M3_Sys_Typescale_DisplaySmall = 0x7f160358;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineLarge = 0x7f160359;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineMedium = 0x7f16035a;

  public static int TextAppearance_M3_Sys_Typescale_HeadlineSmall = 0x7f16035b;

  public static int TextAppearance_M3_Sys_Typescale_LabelLarge = 0x7f16035c;

  public static int TextAppearance_M3_Sys_Typescale_LabelMedium = 0x7f16035d;

  public static int TextAppearance_M3_Sys_Typescale_LabelSmall = 0x7f16035e;

  public static int TextAppearance_M3_Sys_Typescale_TitleLarge = 0x7f16035f;

  public static int TextAppearance_M3_Sys_Typescale_TitleMedium = 0x7f160360;

  public static int TextAppearance_M3_Sys_Typescale_TitleSmall = 0x7f160361;

  public static int TextAppearance_Material3_ActionBar_Subtitle = 0x7f160362;

  public static int TextAppearance_Material3_ActionBar_Title = 0x7f160363;

  public static int TextAppearance_Material3_BodyLarge = 0x7f160364;

  public static int TextAppearance_Material3_BodyMedium = 0x7f160365;

  public static int TextAppearance_Material3_BodySmall = 0x7f160366;

  public static int TextAppearance_Material3_DisplayLarge = 0x7f160367;

  public static int TextAppearance_Material3_DisplayMedium = 0x7f160368;

  public static int TextAppearance_Material3_DisplaySmall = 0x7f160369;

  public static int TextAppearance_Material3_HeadlineLarge = 0x7f16036a;

  public static int TextAppearance_Material3_HeadlineMedium = 0x7f16036b;

  public static int TextAppearance_Material3_HeadlineSmall = 0x7f16036c;

  public static int TextAppearance_Material3_LabelLarge = 0x7f16036d;

  public static int TextAppearance_Material3_LabelMedium = 0x7f16036e;

  public static int TextAppearance_Material3_LabelSmall = 0x7f16036f;

  public static int TextAppearance_Material3_MaterialTimePicker_Title = 0x7f160370;

  public static int TextAppearance_Material3_SearchBar = 0x7f160371;

  public static int TextAppearance_Material3_SearchView = 0x7f160372;

  public static int TextAppearance_Material3_SearchView_Prefix = 0x7f160373;

  public static int TextAppearance_Material3_TitleLarge = 0x7f160374;

  public static int TextAppearance_Material3_TitleMedium = 0x7f160375;

  public static int TextAppearance_Material3_TitleSmall = 0x7f160376;

  public static int TextAppearance_MaterialComponents_Badge = 0x7f160377;

  public static int TextAppearance_MaterialComponents_Body1 = 0x7f160378;

  public static int TextAppearance_MaterialComponents_Body2 = 0x7f160379;

  public static int TextAppearance_MaterialComponents_Button = 0x7f16037a;

  public static int TextAppearance_MaterialComponents_Caption = 0x7f16037b;

  public static int TextAppearance_MaterialComponents_Chip = 0x7f16037c;

  public static int TextAppearance_MaterialComponents_Headline1 = 0x7f16037d;

  public static int TextAppearance_MaterialComponents_Headline2 = 0x7f16037e;

  public static int TextAppearance_MaterialComponents_Headline3 = 0x7f16037f;

  public static int TextAppearance_MaterialComponents_Headline4 = 0x7f160380;

  public static int TextAppearance_MaterialComponents_Headline5 = 0x7f160381;

  public static int TextAppearance_MaterialComponents_Headline6 = 0x7f160382;

  public static int TextAppearance_MaterialComponents_Overline = 0x7f160383;

  public static int TextAppearance_MaterialComponents_Subtitle1 = 0x7f160384;

  public static int TextAppearance_MaterialComponents_Subtitle2 = 0x7f160385;

  public static int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f160386;

  public static int TextAppearance_MaterialComponents_Tooltip = 0x7f160387;

  public static int TextAppearance_MediaRouter_Dynamic_Body = 0x7f160388;

  public static int TextAppearance_MediaRouter_Dynamic_Body_Light = 0x7f160389;

  public static int TextAppearance_MediaRouter_Dynamic_Header = 0x7f16038a;

  public static int TextAppearance_MediaRouter_Dynamic_Header_Light = 0x7f16038b;

  public static int TextAppearance_MediaRouter_Dynamic_Metadata_PrimaryText = 0x7f16038c;

  public static int TextAppearance_MediaRouter_Dynamic_Metadata_SecondaryText = 0x7f16038d;

  public static int TextAppearance_MediaRouter_PrimaryText = 0x7f16038e;

  public static int TextAppearance_MediaRouter_SecondaryText = 0x7f16038f;

  public static int TextAppearance_MediaRouter_Title = 0x7f160390;

  public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f160391;

  public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f160392;

  public static int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f160393;

  /**
   * TextMessage at 0x7f160394 and TextSummary at 0x7f160395 precede Theme_AppCompat at 0x7f160396
   * numerically.
   */
  public static int TextMessage = 0x7f160394;

  public static int TextSummary = 0x7f160395;

  /**
   * The ThemeOverlay_ fields hold 0x7f16041d to 0x7f160490 and are declared before the Theme_
   * fields at 0x7f160396 to 0x7f16041c, since capital O precedes the underscore.
   */
  public static int ThemeOverlay_AppCompat = 0x7f16041d;

  public static int ThemeOverlay_AppCompat_ActionBar = 0x7f16041e;

  public static int ThemeOverlay_AppCompat_Dark = 0x7f16041f;

  public static int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f160420;

  public static int ThemeOverlay_AppCompat_DayNight = 0x7f160421;

  public static int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f160422;

  public static int ThemeOverlay_AppCompat_Dialog = 0x7f160423;

  public static int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f160424;

  public static int ThemeOverlay_AppCompat_Light = 0x7f160425;

  public static int ThemeOverlay_Design_TextInputEditText = 0x7f160426;

  public static int ThemeOverlay_Material3 = 0x7f160427;

  public static int ThemeOverlay_Material3_ActionBar = 0x7f160428;

  public static int ThemeOverlay_Material3_AutoCompleteTextView = 0x7f160429;

  public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox = 0x7f16042a;

  public static int ThemeOverlay_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f16042b;

  public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox = 0x7f16042c;

  public static int ThemeOverlay_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f16042d;

  public static int ThemeOverlay_Material3_BottomAppBar = 0x7f16042e;

  public static int ThemeOverlay_Material3_BottomAppBar_Legacy = 0x7f16042f;

  public static int ThemeOverlay_Material3_BottomNavigationView = 0x7f160430;

  public static int ThemeOverlay_Material3_BottomSheetDialog = 0x7f160431;

  public static int ThemeOverlay_Material3_Button = 0x7f160432;

  public static int ThemeOverlay_Material3_Button_ElevatedButton = 0x7f160433;

  public static int ThemeOverlay_Material3_Button_IconButton = 0x7f160434;

  public static int ThemeOverlay_Material3_Button_IconButton_Filled = 0x7f160435;

  public static int ThemeOverlay_Material3_Button_IconButton_Filled_Tonal = 0x7f160436;

  public static int ThemeOverlay_Material3_Button_TextButton = 0x7f160437;

  public static int ThemeOverlay_Material3_Button_TextButton_Snackbar = 0x7f160438;

  public static int ThemeOverlay_Material3_Button_TonalButton = 0x7f160439;

  public static int ThemeOverlay_Material3_Chip = 0x7f16043a;

  public static int ThemeOverlay_Material3_Chip_Assist = 0x7f16043b;

  public static int ThemeOverlay_Material3_Dark = 0x7f16043c;

  public static int ThemeOverlay_Material3_Dark_ActionBar = 0x7f16043d;

  public static int ThemeOverlay_Material3_DayNight_BottomSheetDialog = 0x7f16043e;

  public static int ThemeOverlay_Material3_DayNight_SideSheetDialog = 0x7f16043f;

  public static int ThemeOverlay_Material3_Dialog = 0x7f160440;

  public static int ThemeOverlay_Material3_Dialog_Alert = 0x7f160441;

  public static int ThemeOverlay_Material3_Dialog_Alert_Framework = 0x7f160442;

  public static int ThemeOverlay_Material3_DynamicColors_Dark = 0x7f160443;

  public static int ThemeOverlay_Material3_DynamicColors_DayNight = 0x7f160444;

  public static int ThemeOverlay_Material3_DynamicColors_Light = 0x7f160445;

  public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Primary = 0x7f160446;

  public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Secondary = 0x7f160447;

  public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Surface = 0x7f160448;

  public static int ThemeOverlay_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f160449;

  public static int ThemeOverlay_Material3_FloatingActionButton_Primary = 0x7f16044a;

  public static int ThemeOverlay_Material3_FloatingActionButton_Secondary = 0x7f16044b;

  public static int ThemeOverlay_Material3_FloatingActionButton_Surface = 0x7f16044c;

  public static int ThemeOverlay_Material3_FloatingActionButton_Tertiary = 0x7f16044d;

  public static int ThemeOverlay_Material3_HarmonizedColors = 0x7f16044e;

  public static int ThemeOverlay_Material3_HarmonizedColors_Empty = 0x7f16044f;

  public static int ThemeOverlay_Material3_Light = 0x7f160450;

  public static int ThemeOverlay_Material3_Light_Dialog_Alert_Framework = 0x7f160451;

  public static int ThemeOverlay_Material3_MaterialAlertDialog = 0x7f160452;

  public static int ThemeOverlay_Material3_MaterialAlertDialog_Centered = 0x7f160453;

  public static int ThemeOverlay_Material3_MaterialCalendar = 0x7f160454;

  public static int ThemeOverlay_Material3_MaterialCalendar_Fullscreen = 0x7f160455;

  public static int ThemeOverlay_Material3_MaterialCalendar_HeaderCancelButton = 0x7f160456;

  public static int ThemeOverlay_Material3_MaterialTimePicker = 0x7f160457;

  public static int ThemeOverlay_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f160458;

  public static int ThemeOverlay_Material3_NavigationRailView = 0x7f160459;

  public static int ThemeOverlay_Material3_NavigationView = 0x7f16045a;

  public static int ThemeOverlay_Material3_PersonalizedColors = 0x7f16045b;

  public static int ThemeOverlay_Material3_Search = 0x7f16045c;

  public static int ThemeOverlay_Material3_SideSheetDialog = 0x7f16045d;

  public static int ThemeOverlay_Material3_Snackbar = 0x7f16045e;

  public static int ThemeOverlay_Material3_TabLayout = 0x7f16045f;

  public static int ThemeOverlay_Material3_TextInputEditText = 0x7f160460;

  public static int ThemeOverlay_Material3_TextInputEditText_FilledBox = 0x7f160461;

  public static int ThemeOverlay_Material3_TextInputEditText_FilledBox_Dense = 0x7f160462;

  public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox = 0x7f160463;

  public static int ThemeOverlay_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f160464;

  public static int ThemeOverlay_Material3_Toolbar_Surface = 0x7f160465;

  public static int ThemeOverlay_MaterialAlertDialog_Material3_Title_Icon = 0x7f160466;

  public static int ThemeOverlay_MaterialComponents = 0x7f160467;

  public static int ThemeOverlay_MaterialComponents_ActionBar = 0x7f160468;

  public static int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f160469;

  public static int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f16046a;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f16046b;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f16046c;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f16046d;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f16046e;

  public static int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f16046f;

  public static int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f160470;

  public static int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f160471;

  public static int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f160472;

  public static int ThemeOverlay_MaterialComponents_Dark = 0x7f160473;

  public static int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f160474;

  public static int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f160475;

  public static int ThemeOverlay_MaterialComponents_Dialog = 0x7f160476;

  public static int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f160477;

  public static int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f160478;

  public static int ThemeOverlay_MaterialComponents_Light = 0x7f160479;

  public static int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f16047a;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f16047b;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f16047c;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f16047d;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f16047e;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f16047f;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f160480;

  public static int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f160481;

  public static int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f160482;

  public static int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f160483;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f160484;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f160485;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f160486;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f160487;

  public static int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f160488;

  public static int ThemeOverlay_MaterialComponents_TimePicker = 0x7f160489;

  public static int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f16048a;

  public static int ThemeOverlay_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f16048b;

  public static int ThemeOverlay_MaterialComponents_Toolbar_Popup_Primary = 0x7f16048c;

  public static int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f16048d;

  public static int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f16048e;

  public static int ThemeOverlay_MediaRouter_Dark = 0x7f16048f;

  public static int ThemeOverlay_MediaRouter_Light = 0x7f160490;

  /**
   * Continues from TextSummary at 0x7f160395 with 0x7f160396, although the whole ThemeOverlay_ run
   * sits between them in the file.
   */
  public static int Theme_AppCompat = 0x7f160396;

  public static int Theme_AppCompat_CompactMenu = 0x7f160397;

  public static int Theme_AppCompat_DayNight = 0x7f160398;

  public static int Theme_AppCompat_DayNight_DarkActionBar = 0x7f160399;

  public static int Theme_AppCompat_DayNight_Dialog = 0x7f16039a;

  /**
   * Holds 0x7f16039d; the DayNight Dialog_Alert and Dialog_MinWidth fields below hold 0x7f16039b
   * and 0x7f16039c, and DayNight_NoActionBar after them takes 0x7f16039e.
   */
  public static int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f16039d;

  public static int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f16039b;

  public static int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f16039c;

  public static int Theme_AppCompat_DayNight_NoActionBar = 0x7f16039e;

  public static int Theme_AppCompat_Dialog = 0x7f16039f;

  /**
   * Value 0x7f1603a2, while Dialog_Alert and Dialog_MinWidth below hold 0x7f1603a0 and 0x7f1603a1.
   */
  public static int Theme_AppCompat_DialogWhenLarge = 0x7f1603a2;

  public static int Theme_AppCompat_Dialog_Alert = 0x7f1603a0;

  public static int Theme_AppCompat_Dialog_MinWidth = 0x7f1603a1;

  public static int Theme_AppCompat_Empty = 0x7f1603a3;

  public static int Theme_AppCompat_Leanback = 0x7f1603a4;

  /**
   * Holds 0x7f1603ae and is declared before every Theme_AppCompat_Leanback_ field (0x7f1603a5 to
   * 0x7f1603ad); Theme_AppCompat_Light then takes 0x7f1603af.
   */
  public static int Theme_AppCompat_LeanbackBase = 0x7f1603ae;

  public static int Theme_AppCompat_Leanback_Browse = 0x7f1603a5;

  public static int Theme_AppCompat_Leanback_Details = 0x7f1603a6;

  public static int Theme_AppCompat_Leanback_Details_NoSharedElementTransition = 0x7f1603a7;

  public static int Theme_AppCompat_Leanback_GuidedStep = 0x7f1603a8;

  /**
   * Value 0x7f1603ab, declared before GuidedStep_Half at 0x7f1603a9 and GuidedStep_HalfBase at
   * 0x7f1603aa.
   */
  public static int Theme_AppCompat_Leanback_GuidedStepBase = 0x7f1603ab;

  public static int Theme_AppCompat_Leanback_GuidedStep_Half = 0x7f1603a9;

  public static int Theme_AppCompat_Leanback_GuidedStep_HalfBase = 0x7f1603aa;

  public static int Theme_AppCompat_Leanback_Onboarding = 0x7f1603ac;

  public static int Theme_AppCompat_Leanback_VerticalGrid = 0x7f1603ad;

  public static int Theme_AppCompat_Light = 0x7f1603af;

  public static int Theme_AppCompat_Light_DarkActionBar = 0x7f1603b0;

  public static int Theme_AppCompat_Light_Dialog = 0x7f1603b1;

  /**
   * Holds 0x7f1603b4; the Light Dialog_Alert and Dialog_MinWidth fields below hold 0x7f1603b2 and
   * 0x7f1603b3.
   */
  public static int Theme_AppCompat_Light_DialogWhenLarge = 0x7f1603b4;

  public static int Theme_AppCompat_Light_Dialog_Alert = 0x7f1603b2;

  public static int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f1603b3;

  public static int Theme_AppCompat_Light_NoActionBar = 0x7f1603b5;

  public static int Theme_AppCompat_NoActionBar = 0x7f1603b6;

  public static int Theme_Design = 0x7f1603b7;

  public static int Theme_Design_BottomSheetDialog = 0x7f1603b8;

  public static int Theme_Design_Light = 0x7f1603b9;

  public static int Theme_Design_Light_BottomSheetDialog = 0x7f1603ba;

  public static int Theme_Design_Light_NoActionBar = 0x7f1603bb;

  public static int Theme_Design_NoActionBar = 0x7f1603bc;

  public static int Theme_Leanback = 0x7f1603bd;

  /**
   * The same Base-before-underscore order as the AppCompat Leanback group: 0x7f1603c7 here, above
   * Theme_Leanback_Browse through Theme_Leanback_VerticalGrid at 0x7f1603be to 0x7f1603c6.
   */
  public static int Theme_LeanbackBase = 0x7f1603c7;

  public static int Theme_Leanback_Browse = 0x7f1603be;

  public static int Theme_Leanback_Details = 0x7f1603bf;

  public static int Theme_Leanback_Details_NoSharedElementTransition = 0x7f1603c0;

  public static int Theme_Leanback_GuidedStep = 0x7f1603c1;

  /**
   * Value 0x7f1603c4, declared ahead of GuidedStep_Half at 0x7f1603c2 and GuidedStep_HalfBase at
   * 0x7f1603c3.
   */
  public static int Theme_Leanback_GuidedStepBase = 0x7f1603c4;

  public static int Theme_Leanback_GuidedStep_Half = 0x7f1603c2;

  public static int Theme_Leanback_GuidedStep_HalfBase = 0x7f1603c3;

  public static int Theme_Leanback_Onboarding = 0x7f1603c5;

  public static int Theme_Leanback_VerticalGrid = 0x7f1603c6;

  /**
   * Continues from Theme_LeanbackBase at 0x7f1603c7 with 0x7f1603c8.
   */
  public static int Theme_Material3_Dark = 0x7f1603c8;

  public static int Theme_Material3_Dark_BottomSheetDialog = 0x7f1603c9;

  public static int Theme_Material3_Dark_Dialog = 0x7f1603ca;

  /**
   * Holds 0x7f1603cd; Dialog_Alert and Dialog_MinWidth for Dark below hold 0x7f1603cb and
   * 0x7f1603cc.
   */
  public static int Theme_Material3_Dark_DialogWhenLarge = 0x7f1603cd;

  public static int Theme_Material3_Dark_Dialog_Alert = 0x7f1603cb;

  public static int Theme_Material3_Dark_Dialog_MinWidth = 0x7f1603cc;

  public static int Theme_Material3_Dark_NoActionBar = 0x7f1603ce;

  public static int Theme_Material3_Dark_SideSheetDialog = 0x7f1603cf;

  public static int Theme_Material3_DayNight = 0x7f1603d0;

  public static int Theme_Material3_DayNight_BottomSheetDialog = 0x7f1603d1;

  public static int Theme_Material3_DayNight_Dialog = 0x7f1603d2;

  /**
   * Value 0x7f1603d5, above the DayNight Dialog_Alert and Dialog_MinWidth values 0x7f1603d3 and
   * 0x7f1603d4.
   */
  public static int Theme_Material3_DayNight_DialogWhenLarge = 0x7f1603d5;

  public static int Theme_Material3_DayNight_Dialog_Alert = 0x7f1603d3;

  public static int Theme_Material3_DayNight_Dialog_MinWidth = 0x7f1603d4;

  public static int Theme_Material3_DayNight_NoActionBar = 0x7f1603d6;

  public static int Theme_Material3_DayNight_SideSheetDialog = 0x7f1603d7;

  public static int Theme_Material3_DynamicColors_Dark = 0x7f1603d8;

  public static int Theme_Material3_DynamicColors_Dark_NoActionBar = 0x7f1603d9;

  public static int Theme_Material3_DynamicColors_DayNight = 0x7f1603da;

  public static int Theme_Material3_DynamicColors_DayNight_NoActionBar = 0x7f1603db;

  public static int Theme_Material3_DynamicColors_Light = 0x7f1603dc;

  public static int Theme_Material3_DynamicColors_Light_NoActionBar = 0x7f1603dd;

  public static int Theme_Material3_Light = 0x7f1603de;

  public static int Theme_Material3_Light_BottomSheetDialog = 0x7f1603df;

  public static int Theme_Material3_Light_Dialog = 0x7f1603e0;

  /**
   * Holds 0x7f1603e3, above the Light Dialog_Alert and Dialog_MinWidth values 0x7f1603e1 and
   * 0x7f1603e2.
   */
  public static int Theme_Material3_Light_DialogWhenLarge = 0x7f1603e3;

  public static int Theme_Material3_Light_Dialog_Alert = 0x7f1603e1;

  public static int Theme_Material3_Light_Dialog_MinWidth = 0x7f1603e2;

  public static int Theme_Material3_Light_NoActionBar = 0x7f1603e4;

  public static int Theme_Material3_Light_SideSheetDialog = 0x7f1603e5;

  public static int Theme_MaterialComponents = 0x7f1603e6;

  public static int Theme_MaterialComponents_BottomSheetDialog = 0x7f1603e7;

  public static int Theme_MaterialComponents_Bridge = 0x7f1603e8;

  public static int Theme_MaterialComponents_CompactMenu = 0x7f1603e9;

  public static int Theme_MaterialComponents_DayNight = 0x7f1603ea;

  public static int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1603eb;

  public static int Theme_MaterialComponents_DayNight_Bridge = 0x7f1603ec;

  public static int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f1603ed;

  public static int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f1603ee;

  public static int Theme_MaterialComponents_DayNight_Dialog = 0x7f1603ef;

  /**
   * Value 0x7f1603f7, declared ahead of the seven DayNight Dialog_ fields at 0x7f1603f0 to
   * 0x7f1603f6; DayNight_NoActionBar takes 0x7f1603f8.
   */
  public static int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f1603f7;

  public static int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f1603f0;

  public static int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f1603f1;

  public static int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f1603f2;

  public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f1603f3;

  public static int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f1603f4;

  public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f1603f5;

  public static int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f1603f6;

  public static int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f1603f8;

  public static int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f1603f9;

  public static int Theme_MaterialComponents_Dialog = 0x7f1603fa;

  /**
   * Holds 0x7f160402, above the seven Dialog_ fields below at 0x7f1603fb to 0x7f160401.
   */
  public static int Theme_MaterialComponents_DialogWhenLarge = 0x7f160402;

  public static int Theme_MaterialComponents_Dialog_Alert = 0x7f1603fb;

  public static int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f1603fc;

  public static int Theme_MaterialComponents_Dialog_Bridge = 0x7f1603fd;

  public static int Theme_MaterialComponents_Dialog_FixedSize = 0x7f1603fe;

  public static int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f1603ff;

  public static int Theme_MaterialComponents_Dialog_MinWidth = 0x7f160400;

  public static int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f160401;

  public static int Theme_MaterialComponents_Light = 0x7f160403;

  public static int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f160404;

  public static int Theme_MaterialComponents_Light_Bridge = 0x7f160405;

  public static int Theme_MaterialComponents_Light_DarkActionBar = 0x7f160406;

  public static int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f160407;

  public static int Theme_MaterialComponents_Light_Dialog = 0x7f160408;

  /**
   * Value 0x7f160410, above the seven Light Dialog_ fields at 0x7f160409 to 0x7f16040f;
   * Light_NoActionBar takes 0x7f160411.
   */
  public static int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f160410;

  public static int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f160409;

  public static int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f16040a;

  public static int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f16040b;

  public static int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f16040c;

  public static int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f16040d;

  public static int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f16040e;

  public static int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f16040f;

  public static int Theme_MaterialComponents_Light_NoActionBar = 0x7f160411;

  public static int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f160412;

  public static int Theme_MaterialComponents_NoActionBar = 0x7f160413;

  public static int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f160414;

  public static int Theme_MediaRouter = 0x7f160415;

  public static int Theme_MediaRouter_Light = 0x7f160416;

  /**
   * Holds 0x7f160418 while Theme_MediaRouter_Light_DarkControlPanel below holds 0x7f160417.
   * LightControlPanel sorts before Light_ because capital C precedes the underscore.
   */
  public static int Theme_MediaRouter_LightControlPanel = 0x7f160418;

  public static int Theme_MediaRouter_Light_DarkControlPanel = 0x7f160417;

  public static int Theme_PlayCore_Transparent = 0x7f160419;

  public static int Theme_SplashScreen = 0x7f16041a;

  public static int Theme_SplashScreen_Common = 0x7f16041b;

  /**
   * Last Theme_ value, 0x7f16041c; the next number, 0x7f16041d, is ThemeOverlay_AppCompat,
   * declared earlier in the file.
   */
  public static int Theme_SplashScreen_IconBackground = 0x7f16041c;

  /**
   * Continues from the last ThemeOverlay_ value, 0x7f160490 on ThemeOverlay_MediaRouter_Light,
   * with 0x7f160491.
   */
  public static int TileCardStyle = 0x7f160491;

  public static int TileCardStyle_Circle = 0x7f160492;

  public static int TileCardStyle_Episode = 0x7f160493;

  public static int TileCardStyle_Explorer = 0x7f160494;

  public static int TileCardStyle_ProgramGuide = 0x7f160495;

  public static int TileCardStyle_Rectangle = 0x7f160496;

  public static int TileCardStyle_Transparent = 0x7f160497;

  public static int TileChannelNumber = 0x7f160498;

  public static int Timebar = 0x7f160499;

  /**
   * Holds 0x7f16049a. Toolbar_Player, declared after ToolbarStyle and ToolbarTitle, holds
   * 0x7f16049b between this and their 0x7f16049c and 0x7f16049d.
   */
  public static int Toolbar = 0x7f16049a;

  public static int ToolbarStyle = 0x7f16049c;

  public static int ToolbarTitle = 0x7f16049d;

  public static int Toolbar_Player = 0x7f16049b;

  public static int TvCardViewStyle = 0x7f16049e;

  public static int TvCardViewStyle_Circle = 0x7f16049f;

  public static int TvCardViewStyle_Rectangle = 0x7f1604a0;

  public static int TvCardViewTheme = 0x7f1604a1;

  public static int TvCardViewTheme_Circle = 0x7f1604a2;

  public static int TvCardViewTheme_Rectangle = 0x7f1604a3;

  /**
   * The Widget_ fields start here at 0x7f1604a6 and carry on past TvCardViewTheme_Rectangle at
   * 0x7f1604a3.
   */
  public static int Widget_AppCompat_ActionBar = 0x7f1604a6;

  public static int Widget_AppCompat_ActionBar_Solid = 0x7f1604a7;

  public static int Widget_AppCompat_ActionBar_TabBar = 0x7f1604a8;

  public static int Widget_AppCompat_ActionBar_TabText = 0x7f1604a9;

  public static int Widget_AppCompat_ActionBar_TabView = 0x7f1604aa;

  public static int Widget_AppCompat_ActionButton = 0x7f1604ab;

  public static int Widget_AppCompat_ActionButton_CloseMode = 0x7f1604ac;

  public static int Widget_AppCompat_ActionButton_Overflow = 0x7f1604ad;

  public static int Widget_AppCompat_ActionMode = 0x7f1604ae;

  public static int Widget_AppCompat_ActivityChooserView = 0x7f1604af;

  public static int Widget_AppCompat_AutoCompleteTextView = 0x7f1604b0;

  public static int Widget_AppCompat_Button = 0x7f1604b1;

  /**
   * Holds 0x7f1604b7, declared ahead of the Button_ fields at 0x7f1604b2 to 0x7f1604b6, by the
   * same ButtonBar-before-Button_ order as the Base_Widget_ group.
   */
  public static int Widget_AppCompat_ButtonBar = 0x7f1604b7;

  public static int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1604b8;

  public static int Widget_AppCompat_Button_Borderless = 0x7f1604b2;

  public static int Widget_AppCompat_Button_Borderless_Colored = 0x7f1604b3;

  public static int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1604b4;

  public static int Widget_AppCompat_Button_Colored = 0x7f1604b5;

  public static int Widget_AppCompat_Button_Small = 0x7f1604b6;

  public static int Widget_AppCompat_CompoundButton_CheckBox = 0x7f1604b9;

  public static int Widget_AppCompat_CompoundButton_RadioButton = 0x7f1604ba;

  public static int Widget_AppCompat_CompoundButton_Switch = 0x7f1604bb;

  public static int Widget_AppCompat_DrawerArrowToggle = 0x7f1604bc;

  public static int Widget_AppCompat_DropDownItem_Spinner = 0x7f1604bd;

  public static int Widget_AppCompat_EditText = 0x7f1604be;

  public static int Widget_AppCompat_ImageButton = 0x7f1604bf;

  public static int Widget_AppCompat_Light_ActionBar = 0x7f1604c0;

  public static int Widget_AppCompat_Light_ActionBar_Solid = 0x7f1604c1;

  public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f1604c2;

  public static int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1604c3;

  public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f1604c4;

  public static int Widget_AppCompat_Light_ActionBar_TabText = 0x7f1604c5;

  public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1604c6;

  public static int Widget_AppCompat_Light_ActionBar_TabView = 0x7f1604c7;

  public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f1604c8;

  public static int Widget_AppCompat_Light_ActionButton = 0x7f1604c9;

  public static int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f1604ca;

  public static int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f1604cb;

  public static int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f1604cc;

  public static int Widget_AppCompat_Light_ActivityChooserView = 0x7f1604cd;

  public static int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f1604ce;

  public static int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f1604cf;

  public static int Widget_AppCompat_Light_ListPopupWindow = 0x7f1604d0;

  public static int Widget_AppCompat_Light_ListView_DropDown = 0x7f1604d1;

  public static int Widget_AppCompat_Light_PopupMenu = 0x7f1604d2;

  public static int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1604d3;

  public static int Widget_AppCompat_Light_SearchView = 0x7f1604d4;

  public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f1604d5;

  public static int Widget_AppCompat_ListMenuView = 0x7f1604d6;

  public static int Widget_AppCompat_ListPopupWindow = 0x7f1604d7;

  public static int Widget_AppCompat_ListView = 0x7f1604d8;

  public static int Widget_AppCompat_ListView_DropDown = 0x7f1604d9;

  public static int Widget_AppCompat_ListView_Menu = 0x7f1604da;

  public static int Widget_AppCompat_PopupMenu = 0x7f1604db;

  public static int Widget_AppCompat_PopupMenu_Overflow = 0x7f1604dc;

  public static int Widget_AppCompat_PopupWindow = 0x7f1604dd;

  public static int Widget_AppCompat_ProgressBar = 0x7f1604de;

  public static int Widget_AppCompat_ProgressBar_Horizontal = 0x7f1604df;

  public static int Widget_AppCompat_RatingBar = 0x7f1604e0;

  public static int Widget_AppCompat_RatingBar_Indicator = 0x7f1604e1;

  public static int Widget_AppCompat_RatingBar_Small = 0x7f1604e2;

  public static int Widget_AppCompat_SearchView = 0x7f1604e3;

  public static int Widget_AppCompat_SearchView_ActionBar = 0x7f1604e4;

  public static int Widget_AppCompat_SeekBar = 0x7f1604e5;

  public static int Widget_AppCompat_SeekBar_Discrete = 0x7f1604e6;

  public static int Widget_AppCompat_Spinner = 0x7f1604e7;

  public static int Widget_AppCompat_Spinner_DropDown = 0x7f1604e8;

  public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f1604e9;

  public static int Widget_AppCompat_Spinner_Underlined = 0x7f1604ea;

  public static int Widget_AppCompat_TextView = 0x7f1604eb;

  public static int Widget_AppCompat_TextView_SpinnerItem = 0x7f1604ec;

  public static int Widget_AppCompat_Toolbar = 0x7f1604ed;

  public static int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1604ee;

  public static int Widget_Compat_NotificationActionContainer = 0x7f1604ef;

  public static int Widget_Compat_NotificationActionText = 0x7f1604f0;

  public static int Widget_Design_AppBarLayout = 0x7f1604f1;

  public static int Widget_Design_BottomNavigationView = 0x7f1604f2;

  public static int Widget_Design_BottomSheet_Modal = 0x7f1604f3;

  public static int Widget_Design_CollapsingToolbar = 0x7f1604f4;

  public static int Widget_Design_FloatingActionButton = 0x7f1604f5;

  public static int Widget_Design_MultilineCollapsingToolbar = 0x7f1604f6;

  public static int Widget_Design_NavigationView = 0x7f1604f7;

  public static int Widget_Design_ScrimInsetsFrameLayout = 0x7f1604f8;

  public static int Widget_Design_Snackbar = 0x7f1604f9;

  public static int Widget_Design_TabLayout = 0x7f1604fa;

  public static int Widget_Design_TextInputEditText = 0x7f1604fb;

  public static int Widget_Design_TextInputLayout = 0x7f1604fc;

  public static int Widget_Leanback = 0x7f1604fd;

  /**
   * Holds 0x7f160550, the value right after Widget_Leanback_TitleView at 0x7f16054f, yet declared
   * near the start of the Leanback group because capital B sorts before the underscore of
   * Widget_Leanback_.
   */
  public static int Widget_LeanbackBase = 0x7f160550;

  /**
   * Numerically follows Widget_Leanback at 0x7f1604fd with 0x7f1604fe.
   */
  public static int Widget_Leanback_BaseCardViewStyle = 0x7f1604fe;

  public static int Widget_Leanback_DetailsActionButtonStyle = 0x7f1604ff;

  public static int Widget_Leanback_DetailsActionButtonStyleBase = 0x7f160500;

  public static int Widget_Leanback_DetailsDescriptionBodyStyle = 0x7f160501;

  public static int Widget_Leanback_DetailsDescriptionSubtitleStyle = 0x7f160502;

  public static int Widget_Leanback_DetailsDescriptionTitleStyle = 0x7f160503;

  public static int Widget_Leanback_ErrorMessageStyle = 0x7f160504;

  public static int Widget_Leanback_GridItems = 0x7f160505;

  public static int Widget_Leanback_GridItems_VerticalGridView = 0x7f160506;

  public static int Widget_Leanback_GuidanceBreadcrumbStyle = 0x7f160507;

  public static int Widget_Leanback_GuidanceContainerStyle = 0x7f160508;

  public static int Widget_Leanback_GuidanceDescriptionStyle = 0x7f160509;

  public static int Widget_Leanback_GuidanceIconStyle = 0x7f16050a;

  public static int Widget_Leanback_GuidanceTitleStyle = 0x7f16050b;

  public static int Widget_Leanback_GuidedActionItemCheckmarkStyle = 0x7f16050c;

  public static int Widget_Leanback_GuidedActionItemChevronStyle = 0x7f16050d;

  public static int Widget_Leanback_GuidedActionItemContainerStyle = 0x7f16050e;

  public static int Widget_Leanback_GuidedActionItemContentStyle = 0x7f16050f;

  public static int Widget_Leanback_GuidedActionItemDescriptionStyle = 0x7f160510;

  public static int Widget_Leanback_GuidedActionItemIconStyle = 0x7f160511;

  public static int Widget_Leanback_GuidedActionItemTitleStyle = 0x7f160512;

  public static int Widget_Leanback_GuidedActionsContainerStyle = 0x7f160513;

  public static int Widget_Leanback_GuidedActionsListStyle = 0x7f160514;

  public static int Widget_Leanback_GuidedActionsSelectorStyle = 0x7f160515;

  public static int Widget_Leanback_GuidedButtonActionsListStyle = 0x7f160516;

  public static int Widget_Leanback_GuidedSubActionsListStyle = 0x7f160517;

  public static int Widget_Leanback_Header = 0x7f160518;

  public static int Widget_Leanback_Header_Section = 0x7f160519;

  public static int Widget_Leanback_Headers = 0x7f16051a;

  public static int Widget_Leanback_Headers_VerticalGridView = 0x7f16051b;

  public static int Widget_Leanback_ImageCardView = 0x7f16051c;

  /**
   * Value 0x7f160522, declared before the five ImageCardView_ fields below (0x7f16051d to
   * 0x7f160521).
   */
  public static int Widget_Leanback_ImageCardViewStyle = 0x7f160522;

  public static int Widget_Leanback_ImageCardView_BadgeStyle = 0x7f16051d;

  public static int Widget_Leanback_ImageCardView_ContentStyle = 0x7f16051e;

  public static int Widget_Leanback_ImageCardView_ImageStyle = 0x7f16051f;

  public static int Widget_Leanback_ImageCardView_InfoAreaStyle = 0x7f160520;

  public static int Widget_Leanback_ImageCardView_TitleStyle = 0x7f160521;

  public static int Widget_Leanback_OnboardingDescriptionStyle = 0x7f160523;

  public static int Widget_Leanback_OnboardingHeaderStyle = 0x7f160524;

  public static int Widget_Leanback_OnboardingLogoStyle = 0x7f160525;

  public static int Widget_Leanback_OnboardingMainIconStyle = 0x7f160526;

  public static int Widget_Leanback_OnboardingNavigatorContainerStyle = 0x7f160527;

  public static int Widget_Leanback_OnboardingPageIndicatorStyle = 0x7f160528;

  public static int Widget_Leanback_OnboardingStartButtonStyle = 0x7f160529;

  public static int Widget_Leanback_OnboardingStartButtonStyleBase = 0x7f16052a;

  public static int Widget_Leanback_OnboardingTitleStyle = 0x7f16052b;

  public static int Widget_Leanback_PickerStyle = 0x7f16052c;

  public static int Widget_Leanback_PickerStyle_DatePickerStyle = 0x7f16052d;

  public static int Widget_Leanback_PickerStyle_PinPickerStyle = 0x7f16052e;

  public static int Widget_Leanback_PickerStyle_TimePickerStyle = 0x7f16052f;

  public static int Widget_Leanback_PlaybackControlLabelStyle = 0x7f160530;

  public static int Widget_Leanback_PlaybackControlsActionIconsStyle = 0x7f160531;

  public static int Widget_Leanback_PlaybackControlsButtonStyle = 0x7f160532;

  public static int Widget_Leanback_PlaybackControlsChannelNameStyle = 0x7f160533;

  public static int Widget_Leanback_PlaybackControlsChannelNameStyle_Default = 0x7f160534;

  public static int Widget_Leanback_PlaybackControlsChannelNumberStyle = 0x7f160535;

  public static int Widget_Leanback_PlaybackControlsChannelNumberStyle_Default = 0x7f160536;

  public static int Widget_Leanback_PlaybackControlsTimeStyle = 0x7f160537;

  public static int Widget_Leanback_PlaybackMediaItemDetailsStyle = 0x7f160538;

  public static int Widget_Leanback_PlaybackMediaItemDurationStyle = 0x7f160539;

  public static int Widget_Leanback_PlaybackMediaItemNameStyle = 0x7f16053a;

  public static int Widget_Leanback_PlaybackMediaItemNumberStyle = 0x7f16053b;

  public static int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 0x7f16053c;

  public static int Widget_Leanback_PlaybackMediaItemRowStyle = 0x7f16053d;

  public static int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 0x7f16053e;

  public static int Widget_Leanback_PlaybackMediaListHeaderStyle = 0x7f16053f;

  public static int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 0x7f160540;

  public static int Widget_Leanback_PlaybackRow = 0x7f160541;

  public static int Widget_Leanback_Row = 0x7f160542;

  public static int Widget_Leanback_Row_Header = 0x7f160543;

  /**
   * Holds 0x7f160545, while Widget_Leanback_Row_Header_Description, declared after it, holds
   * 0x7f160544.
   */
  public static int Widget_Leanback_Row_HeaderDock = 0x7f160545;

  public static int Widget_Leanback_Row_Header_Description = 0x7f160544;

  public static int Widget_Leanback_Row_HorizontalGridView = 0x7f160546;

  public static int Widget_Leanback_Row_HoverCardDescription = 0x7f160547;

  public static int Widget_Leanback_Row_HoverCardTitle = 0x7f160548;

  public static int Widget_Leanback_Rows = 0x7f160549;

  public static int Widget_Leanback_Rows_VerticalGridView = 0x7f16054a;

  public static int Widget_Leanback_SearchOrbViewStyle = 0x7f16054b;

  public static int Widget_Leanback_Title = 0x7f16054c;

  /**
   * Value 0x7f16054f, above Title_Icon at 0x7f16054d and Title_Text at 0x7f16054e, which follow it
   * in the file.
   */
  public static int Widget_Leanback_TitleView = 0x7f16054f;

  public static int Widget_Leanback_Title_Icon = 0x7f16054d;

  public static int Widget_Leanback_Title_Text = 0x7f16054e;

  /**
   * Continues from Widget_LeanbackBase at 0x7f160550 with 0x7f160551.
   */
  public static int Widget_Material3_ActionBar_Solid = 0x7f160551;

  public static int Widget_Material3_ActionMode = 0x7f160552;

  public static int Widget_Material3_AppBarLayout = 0x7f160553;

  public static int Widget_Material3_AutoCompleteTextView_FilledBox = 0x7f160554;

  public static int Widget_Material3_AutoCompleteTextView_FilledBox_Dense = 0x7f160555;

  public static int Widget_Material3_AutoCompleteTextView_OutlinedBox = 0x7f160556;

  public static int Widget_Material3_AutoCompleteTextView_OutlinedBox_Dense = 0x7f160557;

  public static int Widget_Material3_Badge = 0x7f160558;

  public static int Widget_Material3_Badge_AdjustToBounds = 0x7f160559;

  public static int Widget_Material3_BottomAppBar = 0x7f16055a;

  public static int Widget_Material3_BottomAppBar_Button_Navigation = 0x7f16055b;

  public static int Widget_Material3_BottomAppBar_Legacy = 0x7f16055c;

  /**
   * Holds 0x7f16055e, with its ActiveIndicator field at 0x7f16055f, while
   * Widget_Material3_BottomNavigation_Badge, declared after both, holds 0x7f16055d.
   */
  public static int Widget_Material3_BottomNavigationView = 0x7f16055e;

  public static int Widget_Material3_BottomNavigationView_ActiveIndicator = 0x7f16055f;

  public static int Widget_Material3_BottomNavigation_Badge = 0x7f16055d;

  public static int Widget_Material3_BottomSheet = 0x7f160560;

  public static int Widget_Material3_BottomSheet_DragHandle = 0x7f160561;

  public static int Widget_Material3_BottomSheet_Modal = 0x7f160562;

  public static int Widget_Material3_Button = 0x7f160563;

  public static int Widget_Material3_Button_ElevatedButton = 0x7f160564;

  public static int Widget_Material3_Button_ElevatedButton_Icon = 0x7f160565;

  public static int Widget_Material3_Button_Icon = 0x7f160566;

  public static int Widget_Material3_Button_IconButton = 0x7f160567;

  public static int Widget_Material3_Button_IconButton_Filled = 0x7f160568;

  public static int Widget_Material3_Button_IconButton_Filled_Tonal = 0x7f160569;

  public static int Widget_Material3_Button_IconButton_Outlined = 0x7f16056a;

  public static int Widget_Material3_Button_OutlinedButton = 0x7f16056b;

  public static int Widget_Material3_Button_OutlinedButton_Icon = 0x7f16056c;

  public static int Widget_Material3_Button_TextButton = 0x7f16056d;

  public static int Widget_Material3_Button_TextButton_Dialog = 0x7f16056e;

  public static int Widget_Material3_Button_TextButton_Dialog_Flush = 0x7f16056f;

  public static int Widget_Material3_Button_TextButton_Dialog_Icon = 0x7f160570;

  public static int Widget_Material3_Button_TextButton_Icon = 0x7f160571;

  public static int Widget_Material3_Button_TextButton_Snackbar = 0x7f160572;

  public static int Widget_Material3_Button_TonalButton = 0x7f160573;

  public static int Widget_Material3_Button_TonalButton_Icon = 0x7f160574;

  public static int Widget_Material3_Button_UnelevatedButton = 0x7f160575;

  public static int Widget_Material3_CardView_Elevated = 0x7f160576;

  public static int Widget_Material3_CardView_Filled = 0x7f160577;

  public static int Widget_Material3_CardView_Outlined = 0x7f160578;

  public static int Widget_Material3_CheckedTextView = 0x7f160579;

  /**
   * Value 0x7f160584, above the ten Chip_ fields declared after it (0x7f16057a to 0x7f160583);
   * CircularProgressIndicator then takes 0x7f160585.
   */
  public static int Widget_Material3_ChipGroup = 0x7f160584;

  public static int Widget_Material3_Chip_Assist = 0x7f16057a;

  public static int Widget_Material3_Chip_Assist_Elevated = 0x7f16057b;

  public static int Widget_Material3_Chip_Filter = 0x7f16057c;

  public static int Widget_Material3_Chip_Filter_Elevated = 0x7f16057d;

  public static int Widget_Material3_Chip_Input = 0x7f16057e;

  public static int Widget_Material3_Chip_Input_Elevated = 0x7f16057f;

  public static int Widget_Material3_Chip_Input_Icon = 0x7f160580;

  public static int Widget_Material3_Chip_Input_Icon_Elevated = 0x7f160581;

  public static int Widget_Material3_Chip_Suggestion = 0x7f160582;

  public static int Widget_Material3_Chip_Suggestion_Elevated = 0x7f160583;

  public static int Widget_Material3_CircularProgressIndicator = 0x7f160585;

  public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 0x7f160586;

  public static int Widget_Material3_CircularProgressIndicator_Legacy = 0x7f160587;

  public static int Widget_Material3_CircularProgressIndicator_Legacy_ExtraSmall = 0x7f160588;

  public static int Widget_Material3_CircularProgressIndicator_Legacy_Medium = 0x7f160589;

  public static int Widget_Material3_CircularProgressIndicator_Legacy_Small = 0x7f16058a;

  public static int Widget_Material3_CircularProgressIndicator_Medium = 0x7f16058b;

  public static int Widget_Material3_CircularProgressIndicator_Small = 0x7f16058c;

  public static int Widget_Material3_CollapsingToolbar = 0x7f16058d;

  public static int Widget_Material3_CollapsingToolbar_Large = 0x7f16058e;

  public static int Widget_Material3_CollapsingToolbar_Medium = 0x7f16058f;

  public static int Widget_Material3_CompoundButton_CheckBox = 0x7f160590;

  public static int Widget_Material3_CompoundButton_MaterialSwitch = 0x7f160591;

  public static int Widget_Material3_CompoundButton_RadioButton = 0x7f160592;

  public static int Widget_Material3_CompoundButton_Switch = 0x7f160593;

  public static int Widget_Material3_DrawerLayout = 0x7f160594;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Primary = 0x7f160595;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Secondary = 0x7f160596;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Surface = 0x7f160597;

  public static int Widget_Material3_ExtendedFloatingActionButton_Icon_Tertiary = 0x7f160598;

  public static int Widget_Material3_ExtendedFloatingActionButton_Primary = 0x7f160599;

  public static int Widget_Material3_ExtendedFloatingActionButton_Secondary = 0x7f16059a;

  public static int Widget_Material3_ExtendedFloatingActionButton_Surface = 0x7f16059b;

  public static int Widget_Material3_ExtendedFloatingActionButton_Tertiary = 0x7f16059c;

  public static int Widget_Material3_FloatingActionButton_Large_Primary = 0x7f16059d;

  public static int Widget_Material3_FloatingActionButton_Large_Secondary = 0x7f16059e;

  public static int Widget_Material3_FloatingActionButton_Large_Surface = 0x7f16059f;

  public static int Widget_Material3_FloatingActionButton_Large_Tertiary = 0x7f1605a0;

  public static int Widget_Material3_FloatingActionButton_Primary = 0x7f1605a1;

  public static int Widget_Material3_FloatingActionButton_Secondary = 0x7f1605a2;

  public static int Widget_Material3_FloatingActionButton_Small_Primary = 0x7f1605a3;

  public static int Widget_Material3_FloatingActionButton_Small_Secondary = 0x7f1605a4;

  public static int Widget_Material3_FloatingActionButton_Small_Surface = 0x7f1605a5;

  public static int Widget_Material3_FloatingActionButton_Small_Tertiary = 0x7f1605a6;

  public static int Widget_Material3_FloatingActionButton_Surface = 0x7f1605a7;

  public static int Widget_Material3_FloatingActionButton_Tertiary = 0x7f1605a8;

  public static int Widget_Material3_Light_ActionBar_Solid = 0x7f1605a9;

  public static int Widget_Material3_LinearProgressIndicator = 0x7f1605aa;

  public static int Widget_Material3_LinearProgressIndicator_Legacy = 0x7f1605ab;

  public static int Widget_Material3_MaterialButtonToggleGroup = 0x7f1605ac;

  public static int Widget_Material3_MaterialCalendar = 0x7f1605ad;

  public static int Widget_Material3_MaterialCalendar_Day = 0x7f1605ae;

  /**
   * Holds 0x7f1605b2, and DayTextView 0x7f1605b3, while the three Day_ fields after them hold
   * 0x7f1605af to 0x7f1605b1.
   */
  public static int Widget_Material3_MaterialCalendar_DayOfWeekLabel = 0x7f1605b2;

  public static int Widget_Material3_MaterialCalendar_DayTextView = 0x7f1605b3;

  public static int Widget_Material3_MaterialCalendar_Day_Invalid = 0x7f1605af;

  public static int Widget_Material3_MaterialCalendar_Day_Selected = 0x7f1605b0;

  public static int Widget_Material3_MaterialCalendar_Day_Today = 0x7f1605b1;

  public static int Widget_Material3_MaterialCalendar_Fullscreen = 0x7f1605b4;

  public static int Widget_Material3_MaterialCalendar_HeaderCancelButton = 0x7f1605b5;

  public static int Widget_Material3_MaterialCalendar_HeaderDivider = 0x7f1605b6;

  public static int Widget_Material3_MaterialCalendar_HeaderLayout = 0x7f1605b7;

  public static int Widget_Material3_MaterialCalendar_HeaderLayout_Fullscreen = 0x7f1605b8;

  public static int Widget_Material3_MaterialCalendar_HeaderSelection = 0x7f1605b9;

  public static int Widget_Material3_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f1605ba;

  public static int Widget_Material3_MaterialCalendar_HeaderTitle = 0x7f1605bb;

  public static int Widget_Material3_MaterialCalendar_HeaderToggleButton = 0x7f1605bc;

  public static int Widget_Material3_MaterialCalendar_Item = 0x7f1605bd;

  public static int Widget_Material3_MaterialCalendar_MonthNavigationButton = 0x7f1605be;

  public static int Widget_Material3_MaterialCalendar_MonthTextView = 0x7f1605bf;

  public static int Widget_Material3_MaterialCalendar_Year = 0x7f1605c0;

  /**
   * Value 0x7f1605c3, declared before Year_Selected at 0x7f1605c1 and Year_Today at 0x7f1605c2.
   */
  public static int Widget_Material3_MaterialCalendar_YearNavigationButton = 0x7f1605c3;

  public static int Widget_Material3_MaterialCalendar_Year_Selected = 0x7f1605c1;

  public static int Widget_Material3_MaterialCalendar_Year_Today = 0x7f1605c2;

  public static int Widget_Material3_MaterialDivider = 0x7f1605c4;

  public static int Widget_Material3_MaterialDivider_Heavy = 0x7f1605c5;

  public static int Widget_Material3_MaterialTimePicker = 0x7f1605c6;

  public static int Widget_Material3_MaterialTimePicker_Button = 0x7f1605c7;

  public static int Widget_Material3_MaterialTimePicker_Clock = 0x7f1605c8;

  public static int Widget_Material3_MaterialTimePicker_Display = 0x7f1605c9;

  public static int Widget_Material3_MaterialTimePicker_Display_Divider = 0x7f1605ca;

  public static int Widget_Material3_MaterialTimePicker_Display_HelperText = 0x7f1605cb;

  public static int Widget_Material3_MaterialTimePicker_Display_TextInputEditText = 0x7f1605cc;

  public static int Widget_Material3_MaterialTimePicker_Display_TextInputLayout = 0x7f1605cd;

  public static int Widget_Material3_MaterialTimePicker_ImageButton = 0x7f1605ce;

  public static int Widget_Material3_NavigationRailView = 0x7f1605cf;

  public static int Widget_Material3_NavigationRailView_ActiveIndicator = 0x7f1605d0;

  public static int Widget_Material3_NavigationRailView_Badge = 0x7f1605d1;

  public static int Widget_Material3_NavigationView = 0x7f1605d2;

  public static int Widget_Material3_PopupMenu = 0x7f1605d3;

  public static int Widget_Material3_PopupMenu_ContextMenu = 0x7f1605d4;

  public static int Widget_Material3_PopupMenu_ListPopupWindow = 0x7f1605d5;

  public static int Widget_Material3_PopupMenu_Overflow = 0x7f1605d6;

  /**
   * Holds 0x7f1605d9; the five SearchBar and SearchView fields here end at 0x7f1605dd, while the
   * two Search_ fields declared after them hold 0x7f1605d7 and 0x7f1605d8.
   */
  public static int Widget_Material3_SearchBar = 0x7f1605d9;

  public static int Widget_Material3_SearchBar_Outlined = 0x7f1605da;

  public static int Widget_Material3_SearchView = 0x7f1605db;

  public static int Widget_Material3_SearchView_Prefix = 0x7f1605dc;

  public static int Widget_Material3_SearchView_Toolbar = 0x7f1605dd;

  public static int Widget_Material3_Search_ActionButton_Overflow = 0x7f1605d7;

  public static int Widget_Material3_Search_Toolbar_Button_Navigation = 0x7f1605d8;

  /**
   * Value 0x7f1605de, one past Widget_Material3_SearchView_Toolbar at 0x7f1605dd.
   */
  public static int Widget_Material3_SideSheet = 0x7f1605de;

  public static int Widget_Material3_SideSheet_Detached = 0x7f1605df;

  public static int Widget_Material3_SideSheet_Modal = 0x7f1605e0;

  public static int Widget_Material3_SideSheet_Modal_Detached = 0x7f1605e1;

  public static int Widget_Material3_Slider = 0x7f1605e2;

  public static int Widget_Material3_Slider_Label = 0x7f1605e3;

  public static int Widget_Material3_Slider_Legacy = 0x7f1605e4;

  public static int Widget_Material3_Slider_Legacy_Label = 0x7f1605e5;

  public static int Widget_Material3_Snackbar = 0x7f1605e6;

  public static int Widget_Material3_Snackbar_FullWidth = 0x7f1605e7;

  public static int Widget_Material3_Snackbar_TextView = 0x7f1605e8;

  public static int Widget_Material3_TabLayout = 0x7f1605e9;

  public static int Widget_Material3_TabLayout_OnSurface = 0x7f1605ea;

  public static int Widget_Material3_TabLayout_Secondary = 0x7f1605eb;

  public static int Widget_Material3_TextInputEditText_FilledBox = 0x7f1605ec;

  public static int Widget_Material3_TextInputEditText_FilledBox_Dense = 0x7f1605ed;

  public static int Widget_Material3_TextInputEditText_OutlinedBox = 0x7f1605ee;

  public static int Widget_Material3_TextInputEditText_OutlinedBox_Dense = 0x7f1605ef;

  public static int Widget_Material3_TextInputLayout_FilledBox = 0x7f1605f0;

  public static int Widget_Material3_TextInputLayout_FilledBox_Dense = 0x7f1605f1;

  public static int Widget_Material3_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f1605f2;

  public static int Widget_Material3_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f1605f3;

  public static int Widget_Material3_TextInputLayout_OutlinedBox = 0x7f1605f4;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense = 0x7f1605f5;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f1605f6;

  public static int Widget_Material3_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f1605f7;

  public static int Widget_Material3_Toolbar = 0x7f1605f8;

  public static int Widget_Material3_Toolbar_OnSurface = 0x7f1605f9;

  public static int Widget_Material3_Toolbar_Surface = 0x7f1605fa;

  public static int Widget_Material3_Tooltip = 0x7f1605fb;

  /**
   * The Widget_MaterialComponents_ fields start at 0x7f1605fc, one past Widget_Material3_Tooltip
   * at 0x7f1605fb.
   */
  public static int Widget_MaterialComponents_ActionBar_Primary = 0x7f1605fc;

  public static int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f1605fd;

  public static int Widget_MaterialComponents_ActionBar_Solid = 0x7f1605fe;

  public static int Widget_MaterialComponents_ActionBar_Surface = 0x7f1605ff;

  public static int Widget_MaterialComponents_ActionMode = 0x7f160600;

  public static int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f160601;

  public static int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f160602;

  public static int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f160603;

  public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f160604;

  public static int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f160605;

  public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f160606;

  public static int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f160607;

  public static int Widget_MaterialComponents_Badge = 0x7f160608;

  public static int Widget_MaterialComponents_BottomAppBar = 0x7f160609;

  public static int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f16060a;

  public static int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f16060b;

  public static int Widget_MaterialComponents_BottomNavigationView = 0x7f16060c;

  public static int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f16060d;

  public static int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f16060e;

  public static int Widget_MaterialComponents_BottomSheet = 0x7f16060f;

  public static int Widget_MaterialComponents_BottomSheet_Modal = 0x7f160610;

  public static int Widget_MaterialComponents_Button = 0x7f160611;

  public static int Widget_MaterialComponents_Button_Icon = 0x7f160612;

  public static int Widget_MaterialComponents_Button_OutlinedButton = 0x7f160613;

  public static int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f160614;

  public static int Widget_MaterialComponents_Button_TextButton = 0x7f160615;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f160616;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f160617;

  public static int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f160618;

  public static int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f160619;

  public static int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f16061a;

  public static int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f16061b;

  public static int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f16061c;

  public static int Widget_MaterialComponents_CardView = 0x7f16061d;

  public static int Widget_MaterialComponents_CheckedTextView = 0x7f16061e;

  /**
   * Holds 0x7f160623, above the four Chip_ fields declared after it at 0x7f16061f to 0x7f160622.
   */
  public static int Widget_MaterialComponents_ChipGroup = 0x7f160623;

  public static int Widget_MaterialComponents_Chip_Action = 0x7f16061f;

  public static int Widget_MaterialComponents_Chip_Choice = 0x7f160620;

  public static int Widget_MaterialComponents_Chip_Entry = 0x7f160621;

  public static int Widget_MaterialComponents_Chip_Filter = 0x7f160622;

  public static int Widget_MaterialComponents_CircularProgressIndicator = 0x7f160624;

  public static int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f160625;

  public static int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f160626;

  public static int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f160627;

  public static int Widget_MaterialComponents_CollapsingToolbar = 0x7f160628;

  public static int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f160629;

  public static int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f16062a;

  public static int Widget_MaterialComponents_CompoundButton_Switch = 0x7f16062b;

  public static int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f16062c;

  public static int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f16062d;

  public static int Widget_MaterialComponents_FloatingActionButton = 0x7f16062e;

  public static int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f16062f;

  public static int Widget_MaterialComponents_LinearProgressIndicator = 0x7f160630;

  public static int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f160631;

  public static int Widget_MaterialComponents_MaterialCalendar = 0x7f160632;

  public static int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f160633;

  /**
   * Value 0x7f160637, and DayTextView 0x7f160638, declared before the Day_ fields at 0x7f160634 to
   * 0x7f160636.
   */
  public static int Widget_MaterialComponents_MaterialCalendar_DayOfWeekLabel = 0x7f160637;

  public static int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f160638;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f160634;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f160635;

  public static int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f160636;

  public static int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f160639;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f16063a;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f16063b;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f16063c;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f16063d;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderLayout_Fullscreen = 0x7f16063e;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f16063f;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f160640;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f160641;

  public static int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f160642;

  public static int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f160643;

  public static int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f160644;

  public static int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f160645;

  public static int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f160646;

  /**
   * Holds 0x7f160649, declared ahead of Year_Selected at 0x7f160647 and Year_Today at 0x7f160648;
   * MaterialDivider then takes 0x7f16064a.
   */
  public static int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f160649;

  public static int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f160647;

  public static int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f160648;

  public static int Widget_MaterialComponents_MaterialDivider = 0x7f16064a;

  public static int Widget_MaterialComponents_NavigationRailView = 0x7f16064b;

  public static int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f16064c;

  public static int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f16064d;

  public static int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f16064e;

  public static int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f16064f;

  public static int Widget_MaterialComponents_NavigationView = 0x7f160650;

  public static int Widget_MaterialComponents_PopupMenu = 0x7f160651;

  public static int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f160652;

  public static int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f160653;

  public static int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f160654;

  public static int Widget_MaterialComponents_ProgressIndicator = 0x7f160655;

  public static int Widget_MaterialComponents_ShapeableImageView = 0x7f160656;

  public static int Widget_MaterialComponents_Slider = 0x7f160657;

  public static int Widget_MaterialComponents_Snackbar = 0x7f160658;

  public static int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f160659;

  public static int Widget_MaterialComponents_Snackbar_TextView = 0x7f16065a;

  public static int Widget_MaterialComponents_TabLayout = 0x7f16065b;

  public static int Widget_MaterialComponents_TabLayout_Colored = 0x7f16065c;

  public static int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f16065d;

  public static int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f16065e;

  public static int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f16065f;

  public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f160660;

  public static int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f160661;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f160662;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f160663;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f160664;

  public static int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f160665;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f160666;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f160667;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f160668;

  public static int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f160669;

  public static int Widget_MaterialComponents_TextView = 0x7f16066a;

  public static int Widget_MaterialComponents_TimePicker = 0x7f16066b;

  public static int Widget_MaterialComponents_TimePicker_Button = 0x7f16066c;

  public static int Widget_MaterialComponents_TimePicker_Clock = 0x7f16066d;

  public static int Widget_MaterialComponents_TimePicker_Display = 0x7f16066e;

  public static int Widget_MaterialComponents_TimePicker_Display_Divider = 0x7f16066f;

  public static int Widget_MaterialComponents_TimePicker_Display_HelperText = 0x7f160670;

  public static int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f160671;

  public static int Widget_MaterialComponents_TimePicker_Display_TextInputLayout = 0x7f160672;

  public static int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f160673;

  public static int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f160674;

  public static int Widget_MaterialComponents_Toolbar = 0x7f160675;

  public static int Widget_MaterialComponents_Toolbar_Primary = 0x7f160676;

  public static int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f160677;

  public static int Widget_MaterialComponents_Toolbar_Surface = 0x7f160678;

  public static int Widget_MaterialComponents_Tooltip = 0x7f160679;

  public static int Widget_MediaRouter_Light_MediaRouteButton = 0x7f16067a;

  public static int Widget_MediaRouter_MediaRouteButton = 0x7f16067b;

  /**
   * Largest value in the table: 0x7f16067c is 1660 above the first value 0x7f160000, which gives
   * 2132149884 in decimal.
   */
  public static int Widget_Support_CoordinatorLayout = 0x7f16067c;
}
