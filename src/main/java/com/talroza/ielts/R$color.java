/*
 * Holds int resource identifiers for the app's colours, with one public static final field for
 * each named colour. Code passes a field to an Android resource lookup such as Resources.getColor
 * or ContextCompat.getColor to get the actual colour. The int is only a key into the packaged
 * resource table; the colour value itself lives in the resources, not here. Fields are listed by
 * name, not by id, and every id begins with 0x7f09, the package and type part shared by the whole
 * class. The class has no methods or state, so nothing here depends on call order.
 */
package com.talroza.ielts;

/**
 * The class is final and holds only constants. Because the fields are compile-time constants, Java
 * copies their values into every class that reads them, so a changed id only reaches callers that
 * are compiled again against it.
 */
public final class R$color
{
    /**
     * Passing this field straight to a setter that expects a colour, such as
     * TextView.setTextColor(int), would use the id number itself as the colour. It has to be
     * resolved through the resources first.
     */
    public static final int actionbar_bg = 0x7f090031;
    public static final int activity_bg = 0x7f090061;
    public static final int activity_header_bg = 0x7f090065;
    public static final int activity_header_title = 0x7f090066;
    public static final int base_divider_color = 0x7f090034;
    public static final int base_main_bg_color = 0x7f090080;
    public static final int base_text_color_dark = 0x7f090033;
    /**
     * This is the lowest id in the class. An Android resource id packs three parts: 0x7f in the
     * top byte for the app package, 0x09 in the next byte for the colour type, and an entry index
     * in the low 16 bits, here 0x0000. For actionbar_bg, 0x7f090031, the entry index is 0x0031.
     */
    public static final int bg1 = 0x7f090000;
    /**
     * A _night field is its own resource with its own id, separate from bg1, so the choice between
     * the two is made wherever they are referenced. A configuration qualifier on bg1 would instead
     * keep a single id.
     */
    public static final int bg1_night = 0x7f090019;
    public static final int bg2 = 0x7f090001;
    public static final int bg2_night = 0x7f09001a;
    public static final int bg_all_courses = 0x7f090016;
    public static final int bg_blue = 0x7f090014;
    public static final int bg_square_title = 0x7f09004e;
    /**
     * No field in the class is named bg_study_master without the _night suffix, so this id has no
     * day counterpart here.
     */
    public static final int bg_study_master_night = 0x7f090026;
    public static final int bg_video_item = 0x7f090073;
    public static final int bg_white_gray_selector_night = 0x7f090025;
    public static final int bgcolor_tipview = 0x7f09002f;
    public static final int biz_audio_progress_bg = 0x7f090087;
    public static final int biz_audio_progress_first = 0x7f090088;
    public static final int biz_audio_progress_second = 0x7f090089;
    public static final int biz_plugin_weather_text1 = 0x7f09007f;
    public static final int bkz_bg_color_dark = 0x7f090040;
    public static final int bkz_bg_color_light = 0x7f090042;
    public static final int bkz_bg_color_white = 0x7f090041;
    public static final int bkz_quiz_option_normal = 0x7f090048;
    public static final int bkz_quiz_question_bg = 0x7f090047;
    public static final int bkz_red_button_normal = 0x7f09004a;
    public static final int bkz_red_button_pressed = 0x7f09004b;
    public static final int bkz_red_color = 0x7f090043;
    public static final int bkz_text_black = 0x7f090046;
    public static final int bkz_text_color_light = 0x7f090049;
    public static final int bkz_text_dark = 0x7f090044;
    public static final int bkz_text_gray = 0x7f090045;
    public static final int black = 0x7f090079;
    /**
     * The numeric suffix only tells fields apart, and the ids follow no order of the names: black
     * is 0x7f090079 while black_2 is 0x7f090015.
     */
    public static final int black_2 = 0x7f090015;
    public static final int black_2_night = 0x7f09002e;
    public static final int black_a10_color = 0x7f09008b;
    public static final int black_deep = 0x7f0900c5;
    public static final int black_light = 0x7f09003d;
    public static final int bottom_bar_normal_bg = 0x7f0900b5;
    public static final int bottom_bg = 0x7f090090;
    public static final int bottom_text_color_normal = 0x7f0900b6;
    public static final int btn_answer_normal = 0x7f0900c7;
    public static final int btn_answer_pressed = 0x7f0900c6;
    public static final int btn_blue_normal = 0x7f0900be;
    public static final int btn_blue_pressed = 0x7f0900bf;
    public static final int btn_gray_normal = 0x7f0900bb;
    public static final int btn_gray_pressed = 0x7f0900bd;
    public static final int btn_gray_pressed_status = 0x7f0900bc;
    /**
     * Layouts and code must use this name exactly as spelled, because the field name has to match
     * the resource entry it stands for.
     */
    public static final int btn_green_noraml = 0x7f0900b9;
    public static final int btn_green_pressed = 0x7f0900ba;
    public static final int btn_login_normal = 0x7f0900a7;
    public static final int btn_login_pressed = 0x7f0900a8;
    public static final int btn_logout_normal = 0x7f0900a9;
    public static final int btn_logout_pressed = 0x7f0900aa;
    /**
     * Normal and pressed colours are separate resources with separate ids, so anything that
     * switches between them has to name both. Here btn_green_pressed is 0x7f0900ba and
     * btn_green_noraml is 0x7f0900b9.
     */
    public static final int btn_pressed_green_solid = 0x7f0900b1;
    public static final int btn_register_normal = 0x7f0900ab;
    public static final int btn_register_pressed = 0x7f0900ac;
    public static final int btn_white_normal = 0x7f0900b7;
    public static final int btn_white_pressed = 0x7f0900b8;
    public static final int circleprogress_color1 = 0x7f090081;
    public static final int circleprogress_color2 = 0x7f090082;
    public static final int color1 = 0x7f090067;
    public static final int color10 = 0x7f09006e;
    public static final int color1_half = 0x7f090068;
    public static final int color2 = 0x7f090069;
    public static final int color3 = 0x7f09006a;
    public static final int color3_half = 0x7f09006b;
    public static final int color4 = 0x7f09006c;
    public static final int color5 = 0x7f09007d;
    public static final int color7 = 0x7f09006d;
    public static final int color8 = 0x7f09006f;
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are plain resource ids like the rest, and
     * nothing in this class ties them to a theme.
     */
    public static final int colorAccent = 0x7f09008f;
    public static final int colorPrimary = 0x7f09008d;
    public static final int colorPrimaryDark = 0x7f09008e;
    public static final int color_blue_light = 0x7f090032;
    public static final int color_common = 0x7f090084;
    public static final int color_course_blue = 0x7f090070;
    public static final int color_course_full = 0x7f090072;
    public static final int color_course_overdue = 0x7f090071;
    public static final int color_gray = 0x7f090036;
    public static final int color_gray_deep = 0x7f09007b;
    public static final int color_gray_light = 0x7f09007c;
    public static final int color_light_gray = 0x7f090037;
    public static final int color_option_p = 0x7f09003b;
    public static final int color_orange = 0x7f090064;
    public static final int color_vip = 0x7f090083;
    public static final int color_white = 0x7f090035;
    public static final int color_yellow = 0x7f09003c;
    public static final int common_bg = 0x7f0900b0;
    public static final int common_bottom_bar_normal_bg = 0x7f0900ad;
    public static final int common_bottom_bar_selected_bg = 0x7f0900ae;
    public static final int common_botton_bar_blue = 0x7f0900af;
    public static final int common_top_bar_blue = 0x7f0900a6;
    public static final int dailytest_green = 0x7f090018;
    public static final int dailytest_purple = 0x7f090017;
    public static final int dark_bg = 0x7f09003a;
    public static final int default_background_color = 0x7f090092;
    public static final int default_barBackgroundColor = 0x7f09009b;
    public static final int default_barColor = 0x7f09009a;
    public static final int default_bg = 0x7f09008a;
    public static final int default_chartBackgroundColor = 0x7f090097;
    public static final int default_chartFillColor = 0x7f090098;
    /**
     * The three default_circle_indicator ids are consecutive, 0x7f0900cf to 0x7f0900d1, but
     * adjacency in the table does not group them in any way that code can rely on.
     */
    public static final int default_circle_indicator_fill_color = 0x7f0900cf;
    public static final int default_circle_indicator_page_color = 0x7f0900d0;
    public static final int default_circle_indicator_stroke_color = 0x7f0900d1;
    public static final int default_gridLinesColor = 0x7f09009f;
    public static final int default_indicatorColor = 0x7f090099;
    public static final int default_labelColor = 0x7f09009c;
    public static final int default_lineColor = 0x7f090096;
    public static final int default_line_indicator_selected_color = 0x7f0900d2;
    public static final int default_line_indicator_unselected_color = 0x7f0900d3;
    public static final int default_markerColor = 0x7f09009d;
    public static final int default_progress_color = 0x7f090093;
    public static final int default_separatorColor = 0x7f09009e;
    public static final int default_stroke_color = 0x7f090094;
    public static final int default_text_color = 0x7f090095;
    public static final int default_title_indicator_footer_color = 0x7f0900d4;
    public static final int default_title_indicator_selected_color = 0x7f0900d5;
    public static final int default_title_indicator_text_color = 0x7f0900d6;
    /**
     * This is the highest id in the class, 0x7f0900d7. The 216 fields span entry indices 0x0000 to
     * 0x00d7, which is also 216 values.
     */
    public static final int default_underline_indicator_selected_color = 0x7f0900d7;
    public static final int dimgrey = 0x7f090077;
    public static final int divider_list = 0x7f0900b2;
    public static final int empty_description = 0x7f09005b;
    public static final int empty_title = 0x7f09005a;
    public static final int error_item_color = 0x7f0900b4;
    public static final int gray = 0x7f090075;
    public static final int gray_normal = 0x7f0900c1;
    public static final int gray_pressed = 0x7f0900c0;
    public static final int green = 0x7f090078;
    public static final int green_main = 0x7f09000f;
    public static final int green_main_alpha_8 = 0x7f090011;
    public static final int green_main_half = 0x7f090010;
    public static final int grey = 0x7f090076;
    public static final int grid_state_focused = 0x7f0900c3;
    public static final int grid_state_pressed = 0x7f0900c2;
    public static final int halfpink = 0x7f090013;
    public static final int lightBlue300 = 0x7f0900a2;
    public static final int lightBlue400 = 0x7f0900a1;
    public static final int lightBlue500 = 0x7f0900a0;
    public static final int light_bg = 0x7f090039;
    public static final int lightgray = 0x7f090074;
    public static final int line = 0x7f090002;
    public static final int line1 = 0x7f090003;
    public static final int line1_night = 0x7f09001d;
    public static final int line_night = 0x7f09001c;
    public static final int mediacontroller_bg = 0x7f0900a5;
    public static final int mediacontroller_bg_pressed = 0x7f0900a4;
    public static final int onlinequestion_line = 0x7f090060;
    public static final int option_green = 0x7f090012;
    public static final int orange = 0x7f09003e;
    public static final int orange1 = 0x7f09003f;
    public static final int pink = 0x7f09000d;
    public static final int pink_option = 0x7f09000e;
    public static final int province_line_border = 0x7f090030;
    public static final int record_background = 0x7f090091;
    public static final int red = 0x7f090063;
    /**
     * schemecolor1 and schemecolor2 have adjacent ids, 0x7f090085 and 0x7f090086, but each must
     * still be looked up by its own field.
     */
    public static final int schemecolor1 = 0x7f090085;
    public static final int schemecolor2 = 0x7f090086;
    public static final int sl_color1_light_night = 0x7f090022;
    public static final int sl_solid_white_gray_stroke_night = 0x7f090021;
    public static final int sl_trans_graylight1_night = 0x7f090024;
    public static final int sl_trans_graylight_night = 0x7f090023;
    public static final int sliding_menu_background = 0x7f0900cd;
    public static final int sliding_menu_body_background = 0x7f0900ce;
    public static final int sliding_menu_item_down = 0x7f0900cb;
    public static final int sliding_menu_item_release = 0x7f0900cc;
    public static final int tb_munion_item_force = 0x7f0900c8;
    public static final int text1 = 0x7f090004;
    public static final int text1_night = 0x7f090028;
    public static final int text2 = 0x7f090005;
    public static final int text2_night = 0x7f090029;
    public static final int textcolor1 = 0x7f090053;
    public static final int textcolor2 = 0x7f090054;
    public static final int textcolor3 = 0x7f090055;
    public static final int textcolor4 = 0x7f090056;
    public static final int textcolor5 = 0x7f090057;
    public static final int textcolor7 = 0x7f090058;
    public static final int textcolor8 = 0x7f090059;
    public static final int textcolor_main = 0x7f090050;
    public static final int textcolor_main_2 = 0x7f090051;
    public static final int textcolor_main_light = 0x7f090052;
    public static final int textcolor_work = 0x7f09004f;
    public static final int todotitle_blue = 0x7f09007e;
    public static final int top_bar_normal_bg = 0x7f0900b3;
    public static final int trans = 0x7f09004d;
    public static final int trans_night = 0x7f090027;
    public static final int transparent = 0x7f0900a3;
    public static final int transparent_background = 0x7f09004c;
    /**
     * Here the pressed id, 0x7f0900c9, is lower than the normal one, 0x7f0900ca, so ids cannot be
     * used to tell which state a colour belongs to.
     */
    public static final int umeng_fb_color_btn_normal = 0x7f0900ca;
    public static final int umeng_fb_color_btn_pressed = 0x7f0900c9;
    public static final int videodetail_bg = 0x7f090062;
    public static final int voip_interface_text_color = 0x7f0900c4;
    /**
     * Only a resource lookup yields the colour behind white, because the id 0x7f090006 carries no
     * colour data of its own.
     */
    public static final int white = 0x7f090006;
    public static final int white1 = 0x7f090007;
    public static final int white1_night = 0x7f09001e;
    public static final int white2 = 0x7f090008;
    public static final int white2_night = 0x7f09001f;
    public static final int white3 = 0x7f090009;
    public static final int white3_night = 0x7f090020;
    public static final int white_alpha_6 = 0x7f09005e;
    public static final int white_alpha_7 = 0x7f09005d;
    public static final int white_alpha_7_night = 0x7f09002a;
    public static final int white_blue_text_light = 0x7f090038;
    public static final int white_fafaf8 = 0x7f09008c;
    public static final int white_light = 0x7f09005c;
    public static final int white_line = 0x7f09000c;
    public static final int white_line_night = 0x7f09001b;
    public static final int white_night = 0x7f09002d;
    public static final int white_text1 = 0x7f09000a;
    public static final int white_text1_night = 0x7f09002b;
    public static final int white_text2 = 0x7f09000b;
    public static final int white_text2_night = 0x7f09002c;
    public static final int white_trans_2 = 0x7f09005f;
    /**
     * This is the last field in name order, though not the highest id.
     */
    public static final int yellow = 0x7f09007a;


}
