/*
 * Holds int resource identifiers for the app's dimensions. Code resolves them with
 * Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset to get a size in pixels
 * for the current screen density. Every id starts with 0x7f0a, the shared package and type part,
 * and the fields are ordered by name, not by id. The numbers are keys into the resource table, not
 * sizes, and the class has no methods or state.
 */
package com.talroza.ielts;

/**
 * A compiled class that kept an old copy of one of these constants would resolve it to whatever
 * dimension now holds that entry index. Classes that reference these fields therefore need to be
 * compiled together with this one.
 */
public final class R$dimen
{
    /**
     * This field holds an id, not a text size. getDimension returns the stored size converted to
     * pixels, and getDimensionPixelSize also rounds it to a whole pixel count.
     */
    public static final int ability_text_size = 0x7f0a0045;
    public static final int actionbar_button_item_width = 0x7f0a0006;
    public static final int actionbar_height = 0x7f0a0002;
    public static final int actionbar_item_height = 0x7f0a0003;
    public static final int actionbar_item_width = 0x7f0a0004;
    public static final int actionbar_more_item_height = 0x7f0a0009;
    public static final int actionbar_more_item_width = 0x7f0a000b;
    public static final int actionbar_more_padding = 0x7f0a0008;
    public static final int actionbar_more_textsize = 0x7f0a000a;
    public static final int actionbar_progress_width = 0x7f0a0007;
    public static final int actionbar_title_textsize = 0x7f0a0005;
    /**
     * This is the lowest id in the class, 0x7f0a0000, with entry index 0x0000.
     */
    public static final int activity_horizontal_margin = 0x7f0a0000;
    public static final int activity_vertical_margin = 0x7f0a0001;
    public static final int answer_grid_size = 0x7f0a001b;
    public static final int biz_plugin_weather_selectcity_group_item_padding = 0x7f0a0030;
    public static final int biz_plugin_weather_selectcity_item_textsize = 0x7f0a0031;
    public static final int bkz_plan_item_size = 0x7f0a001c;
    public static final int bkz_plan_item_text_size = 0x7f0a001d;
    public static final int bkz_practise_category_pen_size = 0x7f0a001e;
    public static final int blade_view_text_size = 0x7f0a002f;
    public static final int check_rule_width = 0x7f0a0057;
    public static final int checkin_list_date_height = 0x7f0a005d;
    public static final int checkin_list_date_size_big = 0x7f0a005f;
    public static final int checkin_list_date_size_small = 0x7f0a0060;
    public static final int checkin_list_gap_height = 0x7f0a005e;
    public static final int checkin_list_item_height = 0x7f0a005c;
    public static final int checkin_list_machine_centerButton_bg_height = 0x7f0a005a;
    public static final int checkin_list_machine_centerButton_height = 0x7f0a0059;
    public static final int checkin_list_machine_height = 0x7f0a0058;
    public static final int checkin_list_machine_top_margin = 0x7f0a005b;
    public static final int checkin_machine_text_size_big = 0x7f0a0061;
    public static final int checkin_machine_text_size_middle = 0x7f0a0062;
    public static final int checkin_machine_text_size_small = 0x7f0a0063;
    public static final int common_small_text_size = 0x7f0a0019;
    public static final int common_text_line_spacing = 0x7f0a0018;
    public static final int common_text_size = 0x7f0a0016;
    public static final int common_tiny_text_size = 0x7f0a001a;
    public static final int default_barMargin = 0x7f0a003e;
    public static final int default_barMinHeightCorrection = 0x7f0a0043;
    public static final int default_circle_indicator_radius = 0x7f0a0067;
    public static final int default_circle_indicator_stroke_width = 0x7f0a0068;
    public static final int default_gridLinesStrokeSize = 0x7f0a0044;
    public static final int default_indicatorSize = 0x7f0a003c;
    public static final int default_indicatorStrokeSize = 0x7f0a003d;
    public static final int default_labelSize = 0x7f0a003f;
    public static final int default_line_indicator_gap_width = 0x7f0a006a;
    public static final int default_line_indicator_line_width = 0x7f0a0069;
    public static final int default_line_indicator_stroke_width = 0x7f0a006b;
    public static final int default_markerStrokeSize = 0x7f0a0040;
    public static final int default_markerWidthCorrection = 0x7f0a0042;
    public static final int default_separatorStrokeSize = 0x7f0a0041;
    public static final int default_strokeSize = 0x7f0a003b;
    public static final int default_text_size_big = 0x7f0a004f;
    public static final int default_text_size_huge = 0x7f0a0053;
    public static final int default_text_size_huge_ex = 0x7f0a0054;
    public static final int default_text_size_large = 0x7f0a0050;
    public static final int default_text_size_large_ex = 0x7f0a0051;
    public static final int default_text_size_middle = 0x7f0a004d;
    public static final int default_text_size_middle_middle_ex = 0x7f0a004e;
    public static final int default_text_size_middle_small = 0x7f0a004b;
    public static final int default_text_size_middle_small_ex = 0x7f0a004c;
    public static final int default_text_size_mini = 0x7f0a0047;
    public static final int default_text_size_mini_ex = 0x7f0a0048;
    public static final int default_text_size_small = 0x7f0a0049;
    public static final int default_text_size_small_ex = 0x7f0a004a;
    public static final int default_text_size_very_huge = 0x7f0a0055;
    public static final int default_text_size_very_huge2 = 0x7f0a0056;
    public static final int default_text_size_very_mini = 0x7f0a0046;
    public static final int default_text_size_xlarge = 0x7f0a0052;
    public static final int default_title_indicator_clip_padding = 0x7f0a006c;
    public static final int default_title_indicator_footer_indicator_height = 0x7f0a006e;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0a006f;
    public static final int default_title_indicator_footer_line_height = 0x7f0a006d;
    public static final int default_title_indicator_footer_padding = 0x7f0a0070;
    public static final int default_title_indicator_text_size = 0x7f0a0071;
    public static final int default_title_indicator_title_padding = 0x7f0a0072;
    /**
     * This is the highest id in the class, 0x7f0a0073. The 116 fields cover entry indices 0x0000
     * to 0x0073, which is also 116 values.
     */
    public static final int default_title_indicator_top_padding = 0x7f0a0073;
    public static final int height_top_bar = 0x7f0a002c;
    public static final int historyscore_tb = 0x7f0a003a;
    public static final int image_detail_pager_margin = 0x7f0a000e;
    public static final int image_thumbnail_size = 0x7f0a000c;
    public static final int image_thumbnail_spacing = 0x7f0a000d;
    public static final int large_text_size = 0x7f0a0017;
    public static final int list_divider_height = 0x7f0a0064;
    public static final int main_entry_item_icon_size = 0x7f0a0066;
    public static final int margin_chat_activity = 0x7f0a002e;
    public static final int media_controller_bottom_margin = 0x7f0a0036;
    public static final int media_controller_button_height = 0x7f0a0037;
    public static final int media_controller_button_width = 0x7f0a0038;
    public static final int media_controller_seekbar_height = 0x7f0a0034;
    public static final int media_controller_seekbar_width = 0x7f0a0033;
    public static final int media_controller_text_size = 0x7f0a0032;
    public static final int media_controller_top_margin = 0x7f0a0035;
    public static final int media_controller_view_height = 0x7f0a0039;
    public static final int plan_item_desc_left_margin = 0x7f0a0065;
    public static final int size_avatar = 0x7f0a002d;
    /**
     * text_10 is the id 0x7f0a0020, not a size of 10. getDimension on it returns the pixel value
     * stored for the entry, scaled by density for dp or sp units.
     */
    public static final int text_10 = 0x7f0a0020;
    public static final int text_11 = 0x7f0a0022;
    public static final int text_12 = 0x7f0a0023;
    public static final int text_14 = 0x7f0a0024;
    public static final int text_16 = 0x7f0a0025;
    public static final int text_18 = 0x7f0a0026;
    /**
     * text_20 (0x7f0a002b) and title_20 (0x7f0a0027) are two different resources, and sharing the
     * number 20 in their names does not make their sizes equal.
     */
    public static final int text_20 = 0x7f0a002b;
    public static final int text_22 = 0x7f0a0028;
    public static final int text_28 = 0x7f0a0029;
    public static final int text_30 = 0x7f0a002a;
    /**
     * text_8 and text_9 sort after text_30 because names compare character by character, and '8'
     * comes after '3'.
     */
    public static final int text_8 = 0x7f0a001f;
    public static final int text_9 = 0x7f0a0021;
    public static final int title_20 = 0x7f0a0027;
    public static final int tk_choose_exam_item_height = 0x7f0a0012;
    public static final int tk_choose_exam_item_margin_left = 0x7f0a0013;
    public static final int tk_choose_exam_item_margin_right = 0x7f0a0014;
    public static final int tk_daily_plan_item_height = 0x7f0a0015;
    public static final int wht_network_error_logo_bottom_margin = 0x7f0a0011;
    public static final int wht_network_error_logo_hori_margin = 0x7f0a0010;
    /**
     * This is the last field in name order, yet its id 0x7f0a000f is among the lowest, which shows
     * that name order and id order are unrelated.
     */
    public static final int wht_network_error_logo_top_margin = 0x7f0a000f;


}
