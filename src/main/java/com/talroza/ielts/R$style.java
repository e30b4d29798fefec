/*
 * Holds integer identifiers for the app's style and theme resources, so Java code can refer to a
 * style, such as an activity theme or a dialog style, by a constant rather than by its name. Every
 * value shares the 0x7f0d prefix and only the low digits differ. The 71 fields cover each value
 * from 0x7f0d0000 to 0x7f0d0046 exactly once.
 */
package com.talroza.ielts;

/**
 * The class is final and has only static final int fields, so it is never subclassed and each
 * entry is read directly as a constant, with no instance needed.
 */
public final class R$style {
    /**
     * Fields are sorted by name in ASCII order, with capitalised names before lower-case ones, not
     * by value; AVLoadingIndicatorView comes first by name though its value, 0x7f0d0030, sits
     * mid-range.
     */
    public static final int AVLoadingIndicatorView = 0x7f0d0030;
    public static final int ActivityAnimation2 = 0x7f0d002d;
    public static final int ActivityDialog = 0x7f0d002b;
    public static final int Animation = 0x7f0d0003;
    /**
     * AppBaseTheme holds the lowest value, 0x7f0d0000, and AppTheme and AppThemeTrans follow at
     * 0x7f0d0001 and 0x7f0d0002.
     */
    public static final int AppBaseTheme = 0x7f0d0000;
    public static final int AppTheme = 0x7f0d0001;
    public static final int AppThemeTrans = 0x7f0d0002;
    public static final int CustomShowcaseTheme = 0x7f0d0020;
    public static final int CustomTitle = 0x7f0d0022;
    public static final int DottedLine = 0x7f0d002c;
    public static final int EditTextLine = 0x7f0d0027;
    public static final int ImageCover = 0x7f0d0026;
    /**
     * Underscores in names such as MediaController_SeekBar replace the dots of the style's
     * resource name, because a Java identifier cannot contain a dot.
     */
    public static final int MediaController_SeekBar = 0x7f0d0034;
    public static final int MediaController_Text = 0x7f0d0028;
    /**
     * MyDialog and myDialog differ only in case, and Java treats them as separate fields, here
     * 0x7f0d0005 and 0x7f0d000d, so callers must match the exact capitalisation.
     */
    public static final int MyDialog = 0x7f0d0005;
    public static final int MyDialogStyle = 0x7f0d0023;
    public static final int MyPlanTabPageIndicator = 0x7f0d0007;
    public static final int PopupWindowAnimationFade = 0x7f0d000f;
    public static final int RecordActivityTheme = 0x7f0d002e;
    public static final int SampleTheme = 0x7f0d0021;
    public static final int ShowcaseButton = 0x7f0d0019;
    public static final int ShowcaseView = 0x7f0d001b;
    public static final int ShowcaseView_Light = 0x7f0d001a;
    public static final int StyleLine = 0x7f0d0025;
    public static final int TextAppearance_ShowcaseView_Detail = 0x7f0d001d;
    public static final int TextAppearance_ShowcaseView_Detail_Light = 0x7f0d001e;
    public static final int TextAppearance_ShowcaseView_Title = 0x7f0d001c;
    public static final int TextAppearance_ShowcaseView_Title_Light = 0x7f0d001f;
    public static final int TextAppearance_TabPageIndicator = 0x7f0d0045;
    public static final int TextDarkSmall = 0x7f0d000a;
    public static final int TextGrayMedium = 0x7f0d0009;
    public static final int TextGraySmall = 0x7f0d000b;
    public static final int TextStyle = 0x7f0d0008;
    public static final int Theme_PageIndicatorDefaults = 0x7f0d0042;
    public static final int Theme_UMDefault = 0x7f0d003e;
    public static final int Theme_UMDialog = 0x7f0d003d;
    public static final int Transparent = 0x7f0d000c;
    public static final int Widget = 0x7f0d0043;
    public static final int Widget_IconPageIndicator = 0x7f0d0046;
    public static final int Widget_TabPageIndicator = 0x7f0d0044;
    /**
     * activityTheme has its own value, apart from ActivityDialog and ActivityAnimation2, and it
     * appears here only because lower-case names sort after every capitalised one.
     */
    public static final int activityTheme = 0x7f0d0017;
    public static final int base_large_progressbar_style = 0x7f0d002a;
    public static final int base_listview_style = 0x7f0d0029;
    public static final int chat_content_date_style = 0x7f0d0012;
    public static final int chat_text_date_style = 0x7f0d0014;
    public static final int chat_text_name_style = 0x7f0d0013;
    public static final int dialg_anim = 0x7f0d0016;
    public static final int dialg_anim_style = 0x7f0d0006;
    public static final int dialog_no_style = 0x7f0d002f;
    public static final int easyDialog = 0x7f0d0011;
    public static final int myDialog = 0x7f0d000d;
    public static final int myDialogAnimation = 0x7f0d0010;
    public static final int personal_tv_style = 0x7f0d0033;
    public static final int popwin_anim_style = 0x7f0d0024;
    public static final int ratingbar_style = 0x7f0d0031;
    public static final int ratingbar_style_small = 0x7f0d0032;
    public static final int study_item_tv_style = 0x7f0d0015;
    public static final int text_flag_01 = 0x7f0d0018;
    public static final int text_network_error_text = 0x7f0d0004;
    public static final int transDialog = 0x7f0d000e;
    public static final int umeng_socialize_action_bar_item_im = 0x7f0d0036;
    public static final int umeng_socialize_action_bar_item_tv = 0x7f0d0037;
    public static final int umeng_socialize_action_bar_itemlayout = 0x7f0d0035;
    public static final int umeng_socialize_dialog_anim_fade = 0x7f0d003b;
    public static final int umeng_socialize_dialog_animations = 0x7f0d003a;
    public static final int umeng_socialize_divider = 0x7f0d003f;
    public static final int umeng_socialize_edit_padding = 0x7f0d0041;
    public static final int umeng_socialize_list_item = 0x7f0d0040;
    public static final int umeng_socialize_popup_dialog = 0x7f0d0039;
    public static final int umeng_socialize_popup_dialog_anim = 0x7f0d0038;
    /**
     * This is last by name, yet its value 0x7f0d003c is below several earlier ones, so a field's
     * place in this list says nothing about its number.
     */
    public static final int umeng_socialize_shareboard_animation = 0x7f0d003c;
}
