/*
 * Holds one public int constant per drawable name, so that other code can refer to a drawable by a
 * symbol instead of a raw number. Every value shares the high bits 0x7f02 and differs only in its
 * low 16 bits. Most values form a main run from 0x7f020000 to 0x7f020435 that rises by one in step
 * with the alphabetical order of the names. A smaller block from 0x7f020436 to 0x7f020457 is given
 * to 34 names scattered through the list. There is no state, no method and no required call order,
 * because code only reads the fields.
 */
package com.talroza.ielts;

/**
 * Declared final with no methods, so it cannot be subclassed and serves only as a namespace for
 * the constants below. Java still supplies a default constructor, but an instance would hold no
 * data because every member is static. Each field is static final int with a literal initializer,
 * which makes it a compile-time constant. Java therefore copies the number itself into each class
 * that names it, rather than reading this class at run time. A changed value reaches those callers
 * only after they are recompiled; class files built earlier keep the old number.
 */
public final class R$drawable {
        /**
         * Lowest value in the class and the start of the main run. In decimal, 0x7f020000 is
         * 2130837504 (127 × 16777216 + 2 × 65536), which is the form a logged int shows. The top
         * bit is clear in every value here, so all of them are positive in a Java int; a negative
         * number cannot be one of these constants. Later main-run entries are this base plus a
         * small offset. For example, action_reload is base + 1, and word_memory_start is base +
         * 0x435, that is 2130838581.
         */
        public static final int action_pause = 0x7f020000;
        /**
         * Shows the step of the main run: one name later in alphabetical order, one higher in
         * value (0x7f020000 to 0x7f020001). Because offsets follow name order, a name inserted
         * ahead of others would take over the numbers of later fields if the list were renumbered.
         * For that reason, a number saved outside the program, such as in preferences or a file,
         * is tied to this exact list. The field name is what stays fixed in source.
         */
        public static final int action_reload = 0x7f020001;
        public static final int app_panel_video_icon = 0x7f020002;
        public static final int arrow_pink_down = 0x7f020003;
        public static final int arrow_pink_up = 0x7f020004;
        public static final int arrow_to_right = 0x7f020005;
        /**
         * Night variant placed directly after its base: arrow_to_right is 0x7f020005 and this is
         * 0x7f020006, because a name with the _night suffix sorts right after the plain one. That
         * +1 relation does not hold in general, since several _night names sit in the high block
         * instead (b_list_item_selector_night below is one). Choose between a pair by naming both
         * fields, for example picking arrow_to_right or arrow_to_right_night on a night flag,
         * rather than by arithmetic on the value.
         */
        public static final int arrow_to_right_night = 0x7f020006;
        public static final int arrow_to_top = 0x7f020007;
        public static final int arrow_to_top_night = 0x7f020008;
        public static final int b_back_icon = 0x7f020009;
        public static final int b_back_icon_night = 0x7f02000a;
        public static final int b_blue_arrow_right = 0x7f02000b;
        public static final int b_blue_pen = 0x7f02000c;
        public static final int b_exam_type_icon = 0x7f02000d;
        public static final int b_list_item_selector = 0x7f02000e;
        /**
         * Its base, b_list_item_selector, is 0x7f02000e, but this night name is 0x7f02043f in the
         * high block. Worked case: computing the night id as base + 1 gives 0x7f02000f. That is
         * b_player_pause on the next line, so such a caller would silently receive an unrelated
         * drawable instead of an error. This pair is the plainest reason to select day and night
         * constants by name.
         */
        public static final int b_list_item_selector_night = 0x7f02043f;
        /**
         * Resumes the main run at 0x7f02000f, right after b_list_item_selector (0x7f02000e). The
         * high-block name on the line above takes no slot in the main run, so a line's neighbour
         * in the file and its neighbour in value can differ. To find which field owns a number,
         * search for the hex value rather than counting lines from a known entry.
         */
        public static final int b_player_pause = 0x7f02000f;
        /**
         * Every field here is a constant variable, so values like this one can serve as switch
         * case labels. For example, a switch with case R$drawable.b_player_pause and case
         * R$drawable.b_player_play compiles because 0x7f02000f and 0x7f020010 differ. Two fields
         * with the same number used in one switch would be rejected as duplicate labels. A new
         * constant should therefore take a value no other field here already uses.
         */
        public static final int b_player_play = 0x7f020010;
        public static final int b_red_button_normal = 0x7f020011;
        public static final int b_red_button_pressed = 0x7f020012;
        /**
         * Follows b_red_button_normal (0x7f020011) and b_red_button_pressed (0x7f020012) at
         * 0x7f020013. The three values are consecutive only because _normal, _pressed and
         * _selector sort in that order. The numbers say nothing about which drawable uses which,
         * so this class does not record any link between a selector and its two states.
         */
        public static final int b_red_button_selector = 0x7f020013;
        public static final int b_word_arrow_right = 0x7f020014;
        public static final int b_word_sound = 0x7f020015;
        public static final int b_word_sound_gray = 0x7f020016;
        public static final int b_word_sound_pause = 0x7f020017;
        public static final int b_word_sound_pressed = 0x7f020018;
        public static final int b_word_sound_selector = 0x7f020019;
        public static final int b_word_sound_yellow = 0x7f02001a;
        /**
         * The digit suffixes 0 and 1 follow the bare b_word_sound_yellow (0x7f02001a) as
         * 0x7f02001b and 0x7f02001c. With single-digit suffixes, string order and numeric order
         * agree, so 0x7f02001b + i reaches yellow0 at i = 0 and yellow1 at i = 1. This addition
         * stops working once suffixes reach two digits, as the ee_ series further down shows.
         */
        public static final int b_word_sound_yellow0 = 0x7f02001b;
        public static final int b_word_sound_yellow1 = 0x7f02001c;
        public static final int bg = 0x7f02001d;
        public static final int bg_about = 0x7f02001e;
        public static final int bg_audio_play_large = 0x7f02001f;
        public static final int bg_audio_play_mini = 0x7f020020;
        public static final int bg_audio_play_white = 0x7f020021;
        public static final int bg_audio_player_new = 0x7f020022;
        public static final int bg_bg1_circle = 0x7f020023;
        public static final int bg_bkz_vesion = 0x7f020024;
        /**
         * High-block value 0x7f02043e, listed between bg_bkz_vesion (0x7f020024) and
         * bg_category_unselect (0x7f020025), which stay consecutive around it. No field named
         * bg_category_confirm appears in this class, so this night name has no day constant here
         * to pair with. Code that switches day and night drawables by stem needs its own rule for
         * it. The same holds for ic_center_coin_night, ic_real_exam_night, ic_wrongs_night and
         * ic_zxt_night below.
         */
        public static final int bg_category_confirm_night = 0x7f02043e;
        public static final int bg_category_unselect = 0x7f020025;
        public static final int bg_circle_white = 0x7f020026;
        public static final int bg_code_send_gray = 0x7f020027;
        public static final int bg_code_send_red = 0x7f020028;
        public static final int bg_code_send_red_night = 0x7f020029;
        public static final int bg_course_reply = 0x7f02002a;
        public static final int bg_course_reply_night = 0x7f02002b;
        public static final int bg_course_shadow = 0x7f02002c;
        public static final int bg_course_shadow_night = 0x7f02002d;
        public static final int bg_course_tag = 0x7f02002e;
        public static final int bg_daily_share_txt = 0x7f02002f;
        public static final int bg_dialog_shape = 0x7f020030;
        public static final int bg_evaluate_app = 0x7f020031;
        public static final int bg_get_voucher = 0x7f020032;
        public static final int bg_green_main_stroke = 0x7f020033;
        public static final int bg_green_main_stroke_gray = 0x7f020034;
        public static final int bg_letter_default = 0x7f020035;
        public static final int bg_letter_right = 0x7f020036;
        public static final int bg_letter_select = 0x7f020037;
        public static final int bg_login_btn = 0x7f020038;
        public static final int bg_myself_2 = 0x7f020039;
        public static final int bg_notice_area = 0x7f02003a;
        public static final int bg_other_center = 0x7f02003b;
        public static final int bg_oval_blue_stroke_big = 0x7f02003c;
        public static final int bg_oval_blue_stroke_min = 0x7f02003d;
        public static final int bg_oval_green_stroke_big = 0x7f02003e;
        public static final int bg_oval_green_stroke_min = 0x7f02003f;
        public static final int bg_oval_pink_stroke = 0x7f020040;
        public static final int bg_oval_pink_stroke_big = 0x7f020041;
        public static final int bg_oval_pink_stroke_min = 0x7f020042;
        public static final int bg_oval_purple_stroke_big = 0x7f020043;
        public static final int bg_oval_purple_stroke_min = 0x7f020044;
        public static final int bg_pb_blue = 0x7f020045;
        public static final int bg_pb_red = 0x7f020046;
        public static final int bg_personal_head = 0x7f020047;
        public static final int bg_pink_corner = 0x7f020048;
        public static final int bg_pop_window = 0x7f020049;
        public static final int bg_popup = 0x7f02004a;
        public static final int bg_price = 0x7f02004b;
        /**
         * The four bg_ranking names take 0x7f02004c to 0x7f02004f with single-digit suffixes. So
         * bg_ranking1 + (r - 1) gives the field for r from 1 to 4. For r = 5 the sum is
         * 0x7f020050, which is bg_recordvideo_item and not a ranking entry, so any index into this
         * group has to be bounded at 4.
         */
        public static final int bg_ranking1 = 0x7f02004c;
        public static final int bg_ranking2 = 0x7f02004d;
        public static final int bg_ranking3 = 0x7f02004e;
        public static final int bg_ranking4 = 0x7f02004f;
        public static final int bg_recordvideo_item = 0x7f020050;
        public static final int bg_recordvideo_item_night = 0x7f020051;
        public static final int bg_rect_shadow = 0x7f020052;
        public static final int bg_rect_shadow_night = 0x7f020053;
        public static final int bg_red_oval_d = 0x7f020054;
        public static final int bg_red_oval_p = 0x7f020055;
        public static final int bg_report_item_d = 0x7f020056;
        public static final int bg_report_item_p = 0x7f020057;
        public static final int bg_sanjiao = 0x7f020058;
        public static final int bg_seekbar = 0x7f020059;
        public static final int bg_semicircle = 0x7f02005a;
        public static final int bg_shape_gray_stroke = 0x7f02005b;
        public static final int bg_shape_white_r = 0x7f02005c;
        public static final int bg_shape_white_r_night = 0x7f02005d;
        public static final int bg_share_daily_sentence = 0x7f02005e;
        public static final int bg_sign = 0x7f02005f;
        public static final int bg_sign_count_n = 0x7f020060;
        public static final int bg_sign_count_y = 0x7f020061;
        public static final int bg_sign_suc = 0x7f020062;
        public static final int bg_square_group_count = 0x7f020063;
        public static final int bg_state_gray = 0x7f020064;
        public static final int bg_state_pink = 0x7f020065;
        public static final int bg_stroke_color1_shape = 0x7f020066;
        public static final int bg_stroke_gray_1 = 0x7f020067;
        public static final int bg_stroke_gray_1_night = 0x7f020068;
        public static final int bg_stroke_gray_shap = 0x7f020069;
        public static final int bg_stroke_gray_shap_night = 0x7f02006a;
        public static final int bg_study_head = 0x7f02006b;
        public static final int bg_study_master = 0x7f02006c;
        public static final int bg_study_master_bit = 0x7f02006d;
        public static final int bg_studyreport_top = 0x7f02006e;
        public static final int bg_studyreport_top_night = 0x7f02006f;
        public static final int bg_teacher_recommend = 0x7f020070;
        public static final int bg_unlogin1 = 0x7f020071;
        public static final int bg_unlogin2 = 0x7f020072;
        public static final int bg_unlogin3 = 0x7f020073;
        public static final int bg_unlogin4 = 0x7f020074;
        public static final int bg_white_card = 0x7f020075;
        public static final int bg_white_circle = 0x7f020076;
        public static final int bg_white_gray_selector = 0x7f020077;
        public static final int bg_white_oval = 0x7f020078;
        public static final int bg_white_oval_night = 0x7f020079;
        public static final int bg_white_shape = 0x7f02007a;
        public static final int bg_white_shape_night = 0x7f02007b;
        /**
         * The name contains two underscores; the value is 0x7f02007c, and its _night partner
         * follows at 0x7f02007d. Java matches field names character for character. A reflective
         * lookup such as getField with a single underscore would throw NoSuchFieldException
         * instead of finding this field. vpi__tab_indicator further down has the same double
         * underscore.
         */
        public static final int bg_word_test__ranking = 0x7f02007c;
        public static final int bg_word_test__ranking_night = 0x7f02007d;
        public static final int bgd_relatly_line = 0x7f02007e;
        public static final int biz_video_bar_bg = 0x7f02007f;
        public static final int biz_video_expand = 0x7f020080;
        public static final int biz_video_pause = 0x7f020081;
        public static final int biz_video_play = 0x7f020082;
        public static final int biz_video_shrink = 0x7f020083;
        /**
         * Sits at 0x7f020445 in the high block. Its file neighbours, biz_video_shrink (0x7f020083)
         * and bkz_tab_indicator_bg (0x7f020084), are consecutive without it. Sorting these fields
         * by value would move this one far from its alphabetical place, so any table rebuilt in
         * numeric order loses alphabetical adjacency.
         */
        public static final int bkz_cell_clicked = 0x7f020445;
        public static final int bkz_tab_indicator_bg = 0x7f020084;
        /**
         * In the high block, value order need not follow name order: bkz_tab_normal is 0x7f020447,
         * while bkz_tab_select, which sorts after it, is 0x7f020446. A range test such as "between
         * the normal and select values" therefore has no meaning. Compare an id against each
         * constant by equality.
         */
        public static final int bkz_tab_normal = 0x7f020447;
        public static final int bkz_tab_select = 0x7f020446;
        public static final int bkz_text_color_light_selector = 0x7f020085;
        public static final int bkz_title_bar_bg = 0x7f020086;
        public static final int bkz_uc_block_bg = 0x7f020087;
        public static final int blackboard_black = 0x7f020088;
        public static final int bottom_vline = 0x7f020089;
        public static final int btn_active = 0x7f02008a;
        public static final int btn_add_pic = 0x7f02008b;
        public static final int btn_blue_normal_shape = 0x7f02008c;
        public static final int btn_blue_pressed_shape = 0x7f02008d;
        public static final int btn_blue_selector = 0x7f02008e;
        public static final int btn_cancel_bj = 0x7f02008f;
        public static final int btn_cancel_normal_shape = 0x7f020090;
        public static final int btn_cancel_pressed_shape = 0x7f020091;
        public static final int btn_challenge = 0x7f020092;
        public static final int btn_chatgroup_notice_n = 0x7f020093;
        public static final int btn_chatgroup_notice_y = 0x7f020094;
        public static final int btn_copyurl_d = 0x7f020095;
        public static final int btn_copyurl_p = 0x7f020096;
        /**
         * Third of a _d / _p / _seletor trio at 0x7f020095, 0x7f020096 and 0x7f020097. The same
         * three suffixes repeat for btn_login_close, btn_openurl, btn_refresh, btn_report and the
         * btn_share_ groups below. The suffix is spelled seletor in these fields, while
         * b_red_button_selector and tb_message_selector use selector. Any name-built lookup must
         * use each field's own spelling.
         */
        public static final int btn_copyurl_seletor = 0x7f020097;
        public static final int btn_dialog_close = 0x7f020098;
        public static final int btn_face_d = 0x7f020099;
        public static final int btn_get_voucher = 0x7f02009a;
        public static final int btn_icon_sina = 0x7f02009b;
        public static final int btn_icon_wechat = 0x7f02009c;
        public static final int btn_jumpto = 0x7f02009d;
        public static final int btn_like_d = 0x7f02009e;
        public static final int btn_like_p = 0x7f02009f;
        public static final int btn_login_close_d = 0x7f0200a0;
        public static final int btn_login_close_p = 0x7f0200a1;
        public static final int btn_login_close_seletor = 0x7f0200a2;
        public static final int btn_menu = 0x7f0200a3;
        public static final int btn_openurl_d = 0x7f0200a4;
        public static final int btn_openurl_p = 0x7f0200a5;
        public static final int btn_openurl_seletor = 0x7f0200a6;
        public static final int btn_paizhao = 0x7f0200a7;
        public static final int btn_paizhao_night = 0x7f0200a8;
        public static final int btn_ranking = 0x7f0200a9;
        public static final int btn_rankinglist = 0x7f0200aa;
        public static final int btn_refresh_d = 0x7f0200ab;
        public static final int btn_refresh_p = 0x7f0200ac;
        public static final int btn_refresh_seletor = 0x7f0200ad;
        public static final int btn_remove_word = 0x7f0200ae;
        public static final int btn_report_d = 0x7f0200af;
        public static final int btn_report_p = 0x7f0200b0;
        public static final int btn_report_seletor = 0x7f0200b1;
        public static final int btn_share_friends_d = 0x7f0200b2;
        public static final int btn_share_friends_p = 0x7f0200b3;
        public static final int btn_share_friends_seletor = 0x7f0200b4;
        public static final int btn_share_sina_d = 0x7f0200b5;
        public static final int btn_share_sina_p = 0x7f0200b6;
        public static final int btn_share_sina_seletor = 0x7f0200b7;
        public static final int btn_share_weixin_d = 0x7f0200b8;
        public static final int btn_share_weixin_p = 0x7f0200b9;
        public static final int btn_share_weixin_seletor = 0x7f0200ba;
        public static final int btn_showcase_d = 0x7f0200bb;
        public static final int btn_showcase_dismiss_p = 0x7f0200bc;
        public static final int btn_speaker = 0x7f0200bd;
        public static final int btn_speaker_no = 0x7f0200be;
        public static final int btn_takephoto_d = 0x7f0200bf;
        public static final int btn_upload_pic = 0x7f0200c0;
        public static final int btn_upload_pic_night = 0x7f0200c1;
        public static final int btn_video_download = 0x7f0200c2;
        public static final int btn_video_play = 0x7f0200c3;
        public static final int btn_wechatgriend = 0x7f0200c4;
        public static final int btn_xiangce = 0x7f0200c5;
        public static final int btn_xiangce_night = 0x7f0200c6;
        public static final int btn_yellow_shape = 0x7f0200c7;
        public static final int cb_class_ranking_prise = 0x7f0200c8;
        public static final int cb_classranking_d = 0x7f0200c9;
        public static final int cb_classranking_p = 0x7f0200ca;
        public static final int cb_get_it = 0x7f0200cb;
        public static final int cb_getit_off = 0x7f0200cc;
        public static final int cb_getit_on = 0x7f0200cd;
        public static final int chat_image_normal = 0x7f0200ce;
        public static final int chat_image_pressed = 0x7f0200cf;
        public static final int chat_image_selector = 0x7f0200d0;
        public static final int chat_img_cover = 0x7f0200d1;
        public static final int chat_img_cover_night = 0x7f0200d2;
        public static final int chat_item_file = 0x7f0200d3;
        public static final int chat_press_speak_btn = 0x7f0200d4;
        public static final int chat_send_btn_selector = 0x7f0200d5;
        public static final int chat_takepic_normal = 0x7f0200d6;
        public static final int chat_takepic_pressed = 0x7f0200d7;
        public static final int chat_takepic_selector = 0x7f0200d8;
        public static final int chat_video_call_receive = 0x7f0200d9;
        public static final int chat_video_call_self = 0x7f0200da;
        public static final int chat_video_mask_to = 0x7f0200db;
        public static final int chat_voice_call_receive = 0x7f0200dc;
        public static final int chat_voice_call_self = 0x7f0200dd;
        public static final int chatfrom_bg = 0x7f0200de;
        public static final int chatfrom_img_cover = 0x7f0200df;
        public static final int chatfrom_img_cover_night = 0x7f0200e0;
        public static final int chatfrom_voice_playing = 0x7f0200e1;
        /**
         * chatfrom_voice_playing is 0x7f0200e1 and its f1 to f3 suffixes follow at 0x7f0200e2 to
         * 0x7f0200e4, so frame n is base + n for n from 1 to 3. The chatto_voice_playing group
         * further down has the same layout at 0x7f0200f5 to 0x7f0200f8. The two groups are
         * separated by the chatting_ names in between, so one cannot be reached from the other by
         * a fixed offset.
         */
        public static final int chatfrom_voice_playing_f1 = 0x7f0200e2;
        public static final int chatfrom_voice_playing_f2 = 0x7f0200e3;
        public static final int chatfrom_voice_playing_f3 = 0x7f0200e4;
        public static final int chatting_biaoqing_btn_enable = 0x7f0200e5;
        public static final int chatting_biaoqing_btn_normal = 0x7f0200e6;
        public static final int chatting_biaoqing_btn_normal_night = 0x7f0200e7;
        /**
         * Day and night names alternate in this group: _btn 0x7f0200e8, _btn_night 0x7f0200e9,
         * _btn_normal 0x7f0200ea, _btn_normal_night 0x7f0200eb, _btn_pressed 0x7f0200ec,
         * _btn_pressed_night 0x7f0200ed. So the night form is +1 within this group, but the next
         * day state is +2. The chatting_setmode_voice_btn group below repeats this pattern from
         * 0x7f0200ee to 0x7f0200f3.
         */
        public static final int chatting_setmode_keyboard_btn = 0x7f0200e8;
        public static final int chatting_setmode_keyboard_btn_night = 0x7f0200e9;
        public static final int chatting_setmode_keyboard_btn_normal = 0x7f0200ea;
        public static final int chatting_setmode_keyboard_btn_normal_night = 0x7f0200eb;
        public static final int chatting_setmode_keyboard_btn_pressed = 0x7f0200ec;
        public static final int chatting_setmode_keyboard_btn_pressed_night = 0x7f0200ed;
        public static final int chatting_setmode_voice_btn = 0x7f0200ee;
        public static final int chatting_setmode_voice_btn_night = 0x7f0200ef;
        public static final int chatting_setmode_voice_btn_normal = 0x7f0200f0;
        public static final int chatting_setmode_voice_btn_normal_night = 0x7f0200f1;
        public static final int chatting_setmode_voice_btn_pressed = 0x7f0200f2;
        public static final int chatting_setmode_voice_btn_pressed_night = 0x7f0200f3;
        public static final int chatto_bg = 0x7f0200f4;
        public static final int chatto_voice_playing = 0x7f0200f5;
        public static final int chatto_voice_playing_f1 = 0x7f0200f6;
        public static final int chatto_voice_playing_f2 = 0x7f0200f7;
        public static final int chatto_voice_playing_f3 = 0x7f0200f8;
        public static final int class_ranking1 = 0x7f0200f9;
        public static final int class_ranking2 = 0x7f0200fa;
        public static final int class_ranking3 = 0x7f0200fb;
        public static final int click_video_pause_selector = 0x7f0200fc;
        public static final int click_video_play_selector = 0x7f0200fd;
        public static final int cling_button_bg = 0x7f0200fe;
        /**
         * High-block value 0x7f020449, with color1_half right after it at 0x7f02044a. The main run
         * continues past them, from cling_button_bg (0x7f0200fe) to common_tab_bg (0x7f0200ff),
         * without using a slot. A check such as id <= 0x7f020435, meant to cover "all drawables",
         * would exclude these two along with the rest of the high block.
         */
        public static final int color1 = 0x7f020449;
        public static final int color1_half = 0x7f02044a;
        public static final int color_gray = 0x7f02044b;
        /**
         * color_halftrans_white is 0x7f02044d and color_white on the next line is 0x7f02044c, one
         * lower although it sorts later. color_gray, just above, is 0x7f02044b. So the three
         * color_ values run gray, white, halftrans_white, which is not the order in which they are
         * listed.
         */
        public static final int color_halftrans_white = 0x7f02044d;
        public static final int color_white = 0x7f02044c;
        public static final int common_tab_bg = 0x7f0200ff;
        public static final int contact_list_item_buddy_name_text_color = 0x7f020100;
        public static final int contact_search_box_background = 0x7f020101;
        public static final int contact_search_box_edittext_keyword_background = 0x7f020102;
        public static final int context_menu_item_bg = 0x7f020103;
        /**
         * count_down_1 to count_down_3 take 0x7f020104 to 0x7f020106. A count n from 1 to 3 maps
         * to count_down_1 + (n - 1), and a countdown from 3 to 1 walks the values downward. For n
         * = 0 the sum is 0x7f020103, which is context_menu_item_bg, so the index must stay within
         * 1 to 3.
         */
        public static final int count_down_1 = 0x7f020104;
        public static final int count_down_2 = 0x7f020105;
        public static final int count_down_3 = 0x7f020106;
        public static final int cross = 0x7f020107;
        public static final int default_head_image = 0x7f020108;
        public static final int delete_expression = 0x7f020109;
        public static final int divider_task_share = 0x7f02010a;
        public static final int dotted_line = 0x7f02010b;
        public static final int drag_refresh_arrow = 0x7f02010c;
        /**
         * Five consecutive high-block values, from 0x7f020453 for drawable_blackboard1 to
         * 0x7f020457 for drawable_blackboard5, the largest value in the class. Single-digit
         * suffixes make drawable_blackboard1 + (n - 1) correct for n from 1 to 5. For n = 6 the
         * sum is 0x7f020458, which no field here declares. drawable_gray (0x7f020451) and
         * drawable_white (0x7f020450) follow in the file in reverse numeric order.
         */
        public static final int drawable_blackboard1 = 0x7f020453;
        public static final int drawable_blackboard2 = 0x7f020454;
        public static final int drawable_blackboard3 = 0x7f020455;
        public static final int drawable_blackboard4 = 0x7f020456;
        public static final int drawable_blackboard5 = 0x7f020457;
        public static final int drawable_gray = 0x7f020451;
        public static final int drawable_white = 0x7f020450;
        public static final int edittext_cursor_line = 0x7f02010d;
        public static final int edittext_cursor_white = 0x7f02010e;
        /**
         * Start of a 35-name series whose values follow string order, not numeric order. ee_1 is
         * 0x7f02010f, then ee_10 to ee_19 take 0x7f020110 to 0x7f020119, and ee_2 comes only at
         * 0x7f02011a. Worked case: ee_1 + 1 is 0x7f020110, which is ee_10, not ee_2. Code that
         * needs the nth item should map n to its constant through an explicit array or switch
         * built from these fields.
         */
        public static final int ee_1 = 0x7f02010f;
        public static final int ee_10 = 0x7f020110;
        public static final int ee_11 = 0x7f020111;
        public static final int ee_12 = 0x7f020112;
        public static final int ee_13 = 0x7f020113;
        public static final int ee_14 = 0x7f020114;
        public static final int ee_15 = 0x7f020115;
        public static final int ee_16 = 0x7f020116;
        public static final int ee_17 = 0x7f020117;
        public static final int ee_18 = 0x7f020118;
        public static final int ee_19 = 0x7f020119;
        /**
         * At 0x7f02011a, ee_2 is offset 11 from ee_1, not 1, because ee_10 to ee_19 sort between
         * them. Likewise, ee_3 at 0x7f020125 is offset 22, after ee_20 to ee_29, and ee_30 to
         * ee_35 follow it at 0x7f020126 to 0x7f02012b.
         */
        public static final int ee_2 = 0x7f02011a;
        public static final int ee_20 = 0x7f02011b;
        public static final int ee_21 = 0x7f02011c;
        public static final int ee_22 = 0x7f02011d;
        public static final int ee_23 = 0x7f02011e;
        public static final int ee_24 = 0x7f02011f;
        public static final int ee_25 = 0x7f020120;
        public static final int ee_26 = 0x7f020121;
        public static final int ee_27 = 0x7f020122;
        public static final int ee_28 = 0x7f020123;
        public static final int ee_29 = 0x7f020124;
        public static final int ee_3 = 0x7f020125;
        public static final int ee_30 = 0x7f020126;
        public static final int ee_31 = 0x7f020127;
        public static final int ee_32 = 0x7f020128;
        public static final int ee_33 = 0x7f020129;
        public static final int ee_34 = 0x7f02012a;
        public static final int ee_35 = 0x7f02012b;
        /**
         * From here the single-digit names run consecutively, ee_4 at 0x7f02012c to ee_9 at
         * 0x7f020131. The series stops at ee_35, so no two-digit names sort between them. Within
         * this stretch, ee_4 + (n - 4) is correct for n from 4 to 9, but that formula does not
         * extend below 4.
         */
        public static final int ee_4 = 0x7f02012c;
        public static final int ee_5 = 0x7f02012d;
        public static final int ee_6 = 0x7f02012e;
        public static final int ee_7 = 0x7f02012f;
        public static final int ee_8 = 0x7f020130;
        public static final int ee_9 = 0x7f020131;
        public static final int enlarge_video = 0x7f020132;
        public static final int flag_course_work_new = 0x7f020133;
        public static final int free_badge = 0x7f020134;
        public static final int gl_indicator_autocrop = 0x7f020135;
        public static final int gl_indicator_autocrop2 = 0x7f020136;
        public static final int gradient_green_main_light = 0x7f020137;
        public static final int gray_drawable = 0x7f020443;
        public static final int gray_halftrans = 0x7f020444;
        /**
         * green_main (0x7f020437) and green_main_half (0x7f020438) sit between line (0x7f020436)
         * and line_night (0x7f020439) in the high block. So that block's first four values
         * interleave two unrelated stems. line_night is three above line, not one, which is
         * another case where night = base + 1 does not apply.
         */
        public static final int green_main = 0x7f020437;
        public static final int green_main_half = 0x7f020438;
        public static final int group_progress_bg = 0x7f020138;
        public static final int group_progressbar = 0x7f020139;
        /**
         * Four consecutive values, 0x7f02013a to 0x7f02013d. guide_1 + (n - 1) is correct for n
         * from 1 to 4. For n = 5 the sum is 0x7f02013e, which is ic_action_favorites, so a caller
         * stepping through this group must stop at guide_4.
         */
        public static final int guide_1 = 0x7f02013a;
        public static final int guide_2 = 0x7f02013b;
        public static final int guide_3 = 0x7f02013c;
        public static final int guide_4 = 0x7f02013d;
        public static final int ic_action_favorites = 0x7f02013e;
        public static final int ic_action_favorites_added = 0x7f02013f;
        public static final int ic_action_scale = 0x7f020140;
        public static final int ic_action_share_without_padding = 0x7f020141;
        public static final int ic_add_onlineques = 0x7f020142;
        public static final int ic_add_plan = 0x7f020143;
        public static final int ic_add_reply_pic = 0x7f020144;
        public static final int ic_add_reply_pic_night = 0x7f020145;
        public static final int ic_alipay = 0x7f020146;
        public static final int ic_arrow_dounble = 0x7f020147;
        public static final int ic_arrow_down = 0x7f020148;
        public static final int ic_arrow_down_1 = 0x7f020149;
        public static final int ic_arrow_down_1_night = 0x7f02014a;
        public static final int ic_arrow_down_white = 0x7f02014b;
        public static final int ic_arrow_left = 0x7f02014c;
        public static final int ic_arrow_left_cal = 0x7f02014d;
        public static final int ic_arrow_left_night = 0x7f02014e;
        public static final int ic_arrow_left_white = 0x7f02014f;
        public static final int ic_arrow_right = 0x7f020150;
        public static final int ic_arrow_right_cal = 0x7f020151;
        public static final int ic_arrow_right_night = 0x7f020152;
        public static final int ic_arrow_right_pink = 0x7f020153;
        public static final int ic_arrow_right_task = 0x7f020154;
        public static final int ic_arrow_right_white = 0x7f020155;
        public static final int ic_arrow_up = 0x7f020156;
        public static final int ic_audition = 0x7f020157;
        public static final int ic_back_white = 0x7f020158;
        public static final int ic_back_white_night = 0x7f020159;
        public static final int ic_blackboard = 0x7f02015a;
        public static final int ic_campus_ambassador = 0x7f02015b;
        public static final int ic_campus_ambassador_night = 0x7f02015c;
        public static final int ic_center_coin_night = 0x7f02015d;
        public static final int ic_center_famale = 0x7f02015e;
        public static final int ic_center_fav = 0x7f02015f;
        public static final int ic_center_fav_night = 0x7f020160;
        public static final int ic_center_history = 0x7f020161;
        public static final int ic_center_male = 0x7f020162;
        public static final int ic_center_msg = 0x7f020163;
        public static final int ic_center_msg_night = 0x7f020164;
        public static final int ic_center_mywork = 0x7f020165;
        public static final int ic_center_mywork_night = 0x7f020166;
        public static final int ic_center_phone = 0x7f020167;
        public static final int ic_center_phone_night = 0x7f020168;
        public static final int ic_center_post = 0x7f020169;
        public static final int ic_center_post_night = 0x7f02016a;
        public static final int ic_center_ques = 0x7f02016b;
        public static final int ic_center_ques_night = 0x7f02016c;
        public static final int ic_center_set = 0x7f02016d;
        public static final int ic_center_set_night = 0x7f02016e;
        public static final int ic_center_study_report = 0x7f02016f;
        public static final int ic_center_teacher = 0x7f020170;
        public static final int ic_center_tuijian = 0x7f020171;
        public static final int ic_center_tuijian_night = 0x7f020172;
        public static final int ic_center_vip = 0x7f020173;
        public static final int ic_center_vip_night = 0x7f020174;
        public static final int ic_circle_pgsbar = 0x7f020175;
        public static final int ic_class_chat = 0x7f020176;
        public static final int ic_close = 0x7f020177;
        public static final int ic_close_d = 0x7f020178;
        public static final int ic_close_p = 0x7f020179;
        public static final int ic_collapse_small_holo_light = 0x7f02017a;
        public static final int ic_consult_tip = 0x7f02017b;
        public static final int ic_contact_us = 0x7f02017c;
        public static final int ic_contact_us_night = 0x7f02017d;
        public static final int ic_contacts_index_backgroud_sprd = 0x7f02017e;
        public static final int ic_coupon_about = 0x7f02017f;
        public static final int ic_daily_practice = 0x7f020180;
        public static final int ic_daily_share_btn = 0x7f020181;
        public static final int ic_daily_sign = 0x7f020182;
        public static final int ic_dailysign = 0x7f020183;
        public static final int ic_dailysign_night = 0x7f020184;
        public static final int ic_delete_pink = 0x7f020185;
        public static final int ic_down_audio = 0x7f020186;
        public static final int ic_down_realexam = 0x7f020187;
        public static final int ic_down_realexam_night = 0x7f020188;
        public static final int ic_down_video_gray = 0x7f020189;
        public static final int ic_down_video_gray_night = 0x7f02018a;
        public static final int ic_down_video_pink = 0x7f02018b;
        public static final int ic_essence = 0x7f02018c;
        public static final int ic_exit_oldclass = 0x7f02018d;
        public static final int ic_expand_small_holo_light = 0x7f02018e;
        public static final int ic_farvorite_d = 0x7f02018f;
        public static final int ic_farvorite_d_night = 0x7f020190;
        public static final int ic_farvorite_p = 0x7f020191;
        public static final int ic_heart_d = 0x7f020192;
        public static final int ic_heart_p = 0x7f020193;
        public static final int ic_imaginary_line_landscape = 0x7f020194;
        public static final int ic_info_uncomplete = 0x7f020195;
        public static final int ic_jiandu = 0x7f020196;
        public static final int ic_kefu = 0x7f020197;
        public static final int ic_launcher = 0x7f020198;
        public static final int ic_login_phone = 0x7f020199;
        public static final int ic_login_pwd = 0x7f02019a;
        public static final int ic_man_d = 0x7f02019b;
        public static final int ic_man_p = 0x7f02019c;
        public static final int ic_my_favorites = 0x7f02019d;
        public static final int ic_my_favorites_night = 0x7f02019e;
        public static final int ic_myself_choose_course_night = 0x7f02019f;
        public static final int ic_myself_coin = 0x7f0201a0;
        public static final int ic_myself_coin_night = 0x7f0201a1;
        public static final int ic_myself_course = 0x7f0201a2;
        public static final int ic_myself_course_night = 0x7f0201a3;
        public static final int ic_myself_msg = 0x7f0201a4;
        public static final int ic_myself_msg_new = 0x7f0201a5;
        public static final int ic_myself_msg_night = 0x7f0201a6;
        public static final int ic_myself_set = 0x7f0201a7;
        public static final int ic_myself_set_night = 0x7f0201a8;
        public static final int ic_myteacher = 0x7f0201a9;
        public static final int ic_mywork = 0x7f0201aa;
        public static final int ic_mywork_item = 0x7f0201ab;
        public static final int ic_new_word = 0x7f0201ac;
        public static final int ic_new_word_night = 0x7f0201ad;
        public static final int ic_new_work = 0x7f0201ae;
        public static final int ic_night_theme = 0x7f0201af;
        public static final int ic_night_theme_night = 0x7f0201b0;
        public static final int ic_no_course = 0x7f0201b1;
        public static final int ic_no_message = 0x7f0201b2;
        public static final int ic_no_words = 0x7f0201b3;
        public static final int ic_no_work = 0x7f0201b4;
        /**
         * ic_notice_1 to ic_notice_3 take 0x7f0201b5 to 0x7f0201b7, and ic_open follows at
         * 0x7f0201b8. Each group of numbered names in this class ends where the next alphabetical
         * name begins. So the largest valid index has to be stated alongside any offset formula,
         * here n from 1 to 3.
         */
        public static final int ic_notice_1 = 0x7f0201b5;
        public static final int ic_notice_2 = 0x7f0201b6;
        public static final int ic_notice_3 = 0x7f0201b7;
        public static final int ic_open = 0x7f0201b8;
        public static final int ic_overdue = 0x7f0201b9;
        public static final int ic_password = 0x7f0201ba;
        public static final int ic_password_gray = 0x7f0201bb;
        public static final int ic_pause_pink_category = 0x7f0201bc;
        public static final int ic_payed_dialog = 0x7f0201bd;
        public static final int ic_pen = 0x7f0201be;
        public static final int ic_phone = 0x7f0201bf;
        public static final int ic_phone_code = 0x7f0201c0;
        public static final int ic_phone_code_night = 0x7f0201c1;
        public static final int ic_pink_arrow_right = 0x7f0201c2;
        public static final int ic_play_gray = 0x7f0201c3;
        public static final int ic_play_pink = 0x7f0201c4;
        public static final int ic_play_pink_category = 0x7f0201c5;
        public static final int ic_player_close_white = 0x7f0201c6;
        public static final int ic_player_next = 0x7f0201c7;
        public static final int ic_player_pause = 0x7f0201c8;
        public static final int ic_player_play = 0x7f0201c9;
        public static final int ic_player_progress_handle = 0x7f0201ca;
        public static final int ic_player_reload = 0x7f0201cb;
        public static final int ic_player_volume_down = 0x7f0201cc;
        public static final int ic_player_volume_up = 0x7f0201cd;
        public static final int ic_ques_answer = 0x7f0201ce;
        public static final int ic_question_record = 0x7f0201cf;
        public static final int ic_rank = 0x7f0201d0;
        /**
         * ic_rank is 0x7f0201d0, ic_rank_1 to ic_rank_3 follow at 0x7f0201d1 to 0x7f0201d3, and
         * ic_ranks comes after them at 0x7f0201d4. ic_ranks sorts after the numbered names because
         * the underscore character precedes the letter s. As a result, ic_rank + n gives ic_rank_n
         * for n from 1 to 3, and n = 4 lands on ic_ranks.
         */
        public static final int ic_rank_1 = 0x7f0201d1;
        public static final int ic_rank_2 = 0x7f0201d2;
        public static final int ic_rank_3 = 0x7f0201d3;
        public static final int ic_ranks = 0x7f0201d4;
        public static final int ic_real_exam_night = 0x7f0201d5;
        public static final int ic_renwu = 0x7f0201d6;
        public static final int ic_renwu_night = 0x7f0201d7;
        public static final int ic_renwu_time = 0x7f0201d8;
        public static final int ic_renwu_time_night = 0x7f0201d9;
        public static final int ic_scroll_bar = 0x7f0201da;
        public static final int ic_search_ques = 0x7f0201db;
        public static final int ic_search_teacher = 0x7f0201dc;
        public static final int ic_share = 0x7f0201dd;
        public static final int ic_shiting = 0x7f0201de;
        public static final int ic_sign_task_logo = 0x7f0201df;
        public static final int ic_signed_tag = 0x7f0201e0;
        public static final int ic_single_d = 0x7f0201e1;
        public static final int ic_single_p = 0x7f0201e2;
        public static final int ic_square_group = 0x7f0201e3;
        public static final int ic_square_replay = 0x7f0201e4;
        public static final int ic_square_replay_night = 0x7f0201e5;
        public static final int ic_square_search = 0x7f0201e6;
        public static final int ic_square_search_night = 0x7f0201e7;
        public static final int ic_square_video = 0x7f0201e8;
        public static final int ic_student_course = 0x7f0201e9;
        public static final int ic_student_course_night = 0x7f0201ea;
        public static final int ic_student_questioin = 0x7f0201eb;
        public static final int ic_student_questioin_night = 0x7f0201ec;
        public static final int ic_student_teacher = 0x7f0201ed;
        public static final int ic_study_data = 0x7f0201ee;
        public static final int ic_study_report = 0x7f0201ef;
        public static final int ic_study_report_night = 0x7f0201f0;
        public static final int ic_studyplan_complete = 0x7f0201f1;
        public static final int ic_studyplan_others = 0x7f0201f2;
        public static final int ic_studyplan_others_night = 0x7f0201f3;
        public static final int ic_studyplan_sentance = 0x7f0201f4;
        public static final int ic_studyplan_sentance_night = 0x7f0201f5;
        public static final int ic_studyplan_set = 0x7f0201f6;
        public static final int ic_studyplan_share = 0x7f0201f7;
        public static final int ic_studyplan_share_night = 0x7f0201f8;
        public static final int ic_studyplan_sign = 0x7f0201f9;
        public static final int ic_studyplan_task = 0x7f0201fa;
        public static final int ic_studyplan_word = 0x7f0201fb;
        public static final int ic_tag_hot = 0x7f0201fc;
        public static final int ic_tag_top = 0x7f0201fd;
        public static final int ic_teacher_blackboard = 0x7f0201fe;
        public static final int ic_teacher_course = 0x7f0201ff;
        public static final int ic_teacher_course_d = 0x7f020200;
        public static final int ic_teacher_course_p = 0x7f020201;
        public static final int ic_teacher_info_d = 0x7f020202;
        public static final int ic_teacher_info_p = 0x7f020203;
        public static final int ic_teacher_video = 0x7f020204;
        public static final int ic_today_practice = 0x7f020205;
        public static final int ic_today_practice_complete = 0x7f020206;
        public static final int ic_today_practice_complete_word = 0x7f020207;
        public static final int ic_today_work = 0x7f020208;
        public static final int ic_tuijian_course = 0x7f020209;
        public static final int ic_tuijian_course_night = 0x7f02020a;
        public static final int ic_user_vip = 0x7f02020b;
        public static final int ic_v = 0x7f02020c;
        public static final int ic_video = 0x7f02020d;
        public static final int ic_video_play = 0x7f02020e;
        public static final int ic_video_play_mini = 0x7f02020f;
        public static final int ic_video_reply = 0x7f020210;
        public static final int ic_video_share = 0x7f020211;
        public static final int ic_video_share_gray = 0x7f020212;
        public static final int ic_video_share_white = 0x7f020213;
        public static final int ic_vip_audio = 0x7f020214;
        public static final int ic_vip_discount = 0x7f020215;
        public static final int ic_vip_free = 0x7f020216;
        public static final int ic_vip_teacher = 0x7f020217;
        public static final int ic_vip_video = 0x7f020218;
        public static final int ic_voice_msg = 0x7f020219;
        public static final int ic_web_back = 0x7f02021a;
        public static final int ic_web_back_gray = 0x7f02021b;
        public static final int ic_web_refresh = 0x7f02021c;
        public static final int ic_web_right = 0x7f02021d;
        public static final int ic_web_right_gray = 0x7f02021e;
        public static final int ic_wodekecheng = 0x7f02021f;
        public static final int ic_woman_d = 0x7f020220;
        public static final int ic_woman_p = 0x7f020221;
        public static final int ic_word_rem = 0x7f020222;
        public static final int ic_word_rem_night = 0x7f020223;
        public static final int ic_word_test = 0x7f020224;
        public static final int ic_word_test_night = 0x7f020225;
        public static final int ic_work_finish = 0x7f020226;
        public static final int ic_work_ing = 0x7f020227;
        public static final int ic_wrongs_night = 0x7f020228;
        public static final int ic_wx_pay = 0x7f020229;
        public static final int ic_xunhuan = 0x7f02022a;
        public static final int ic_zhibo = 0x7f02022b;
        public static final int ic_zxt_night = 0x7f02022c;
        public static final int icon_28 = 0x7f02022d;
        public static final int icon_activity = 0x7f02022e;
        public static final int icon_activity_night = 0x7f02022f;
        public static final int icon_alumni_ranking = 0x7f020230;
        public static final int icon_arrowdown = 0x7f020231;
        public static final int icon_arrowright_small = 0x7f020232;
        public static final int icon_authentication = 0x7f020233;
        public static final int icon_bei = 0x7f020234;
        public static final int icon_box = 0x7f020235;
        public static final int icon_box_night = 0x7f020236;
        public static final int icon_calendar = 0x7f020237;
        public static final int icon_camera = 0x7f020238;
        public static final int icon_camera_new = 0x7f020239;
        public static final int icon_category_biji = 0x7f02023a;
        public static final int icon_category_download = 0x7f02023b;
        public static final int icon_checkpoint = 0x7f02023c;
        public static final int icon_circle_blue = 0x7f02023d;
        public static final int icon_circle_blue1 = 0x7f02023e;
        public static final int icon_circle_pink = 0x7f02023f;
        public static final int icon_class_schedule_d = 0x7f020240;
        public static final int icon_class_schedule_p = 0x7f020241;
        public static final int icon_clear = 0x7f020242;
        public static final int icon_close = 0x7f020243;
        public static final int icon_cry = 0x7f020244;
        public static final int icon_daijinquan = 0x7f020245;
        public static final int icon_daren = 0x7f020246;
        public static final int icon_data_select = 0x7f020247;
        public static final int icon_duigou = 0x7f020248;
        public static final int icon_edit_question_d = 0x7f020249;
        public static final int icon_edit_question_p = 0x7f02024a;
        public static final int icon_example = 0x7f02024b;
        public static final int icon_finish_down = 0x7f02024c;
        public static final int icon_finish_up = 0x7f02024d;
        public static final int icon_finished = 0x7f02024e;
        public static final int icon_free = 0x7f02024f;
        public static final int icon_free1 = 0x7f020250;
        public static final int icon_gou = 0x7f020251;
        public static final int icon_group_category = 0x7f020252;
        public static final int icon_group_course = 0x7f020253;
        public static final int icon_group_system = 0x7f020254;
        public static final int icon_hand = 0x7f020255;
        public static final int icon_hearts_d = 0x7f020256;
        public static final int icon_hearts_d1 = 0x7f020257;
        public static final int icon_hearts_p = 0x7f020258;
        public static final int icon_huiyi = 0x7f020259;
        public static final int icon_invite = 0x7f02025a;
        public static final int icon_ke = 0x7f02025b;
        public static final int icon_label = 0x7f02025c;
        public static final int icon_learning_path = 0x7f02025d;
        public static final int icon_live = 0x7f02025e;
        public static final int icon_live_private = 0x7f02025f;
        public static final int icon_master = 0x7f020260;
        public static final int icon_master_night = 0x7f020261;
        public static final int icon_medal1 = 0x7f020262;
        public static final int icon_medal2 = 0x7f020263;
        public static final int icon_medal3 = 0x7f020264;
        public static final int icon_mokey = 0x7f020265;
        public static final int icon_new = 0x7f020266;
        /**
         * Day and night names alternate: icon_personal1 is 0x7f020267, its night form 0x7f020268,
         * icon_personal2 0x7f020269, and so on. Day n is 0x7f020267 + 2(n - 1) and night n is one
         * above that. For n = 9 that gives 0x7f020277 and 0x7f020278, matching the fields below.
         * icon_personal_edit then takes 0x7f020279, because the underscore sorts after the digits.
         */
        public static final int icon_personal1 = 0x7f020267;
        public static final int icon_personal1_night = 0x7f020268;
        public static final int icon_personal2 = 0x7f020269;
        public static final int icon_personal2_night = 0x7f02026a;
        public static final int icon_personal3 = 0x7f02026b;
        public static final int icon_personal3_night = 0x7f02026c;
        public static final int icon_personal4 = 0x7f02026d;
        public static final int icon_personal4_night = 0x7f02026e;
        public static final int icon_personal5 = 0x7f02026f;
        public static final int icon_personal5_night = 0x7f020270;
        public static final int icon_personal6 = 0x7f020271;
        public static final int icon_personal6_night = 0x7f020272;
        public static final int icon_personal7 = 0x7f020273;
        public static final int icon_personal7_night = 0x7f020274;
        public static final int icon_personal8 = 0x7f020275;
        public static final int icon_personal8_night = 0x7f020276;
        public static final int icon_personal9 = 0x7f020277;
        public static final int icon_personal9_night = 0x7f020278;
        public static final int icon_personal_edit = 0x7f020279;
        public static final int icon_pink = 0x7f02027a;
        public static final int icon_point = 0x7f02027b;
        public static final int icon_point_gray = 0x7f02027c;
        public static final int icon_point_line = 0x7f02027d;
        public static final int icon_point_white = 0x7f02027e;
        public static final int icon_post_count = 0x7f02027f;
        public static final int icon_practice = 0x7f020280;
        public static final int icon_practise_kouyu = 0x7f020281;
        public static final int icon_practise_tingli = 0x7f020282;
        public static final int icon_practise_xiezuo = 0x7f020283;
        public static final int icon_practise_yuedu = 0x7f020284;
        public static final int icon_private = 0x7f020285;
        public static final int icon_prople_counting = 0x7f020286;
        public static final int icon_qr_code = 0x7f020287;
        public static final int icon_question = 0x7f020288;
        public static final int icon_quotes_end = 0x7f020289;
        public static final int icon_quotes_start = 0x7f02028a;
        public static final int icon_record = 0x7f02028b;
        public static final int icon_red_packet = 0x7f02028c;
        public static final int icon_renwu = 0x7f02028d;
        public static final int icon_school = 0x7f02028e;
        public static final int icon_search = 0x7f02028f;
        public static final int icon_search_night = 0x7f020290;
        public static final int icon_sign = 0x7f020291;
        public static final int icon_statistics = 0x7f020292;
        public static final int icon_statistics_night = 0x7f020293;
        public static final int icon_study_cihui = 0x7f020294;
        public static final int icon_study_cihuiliang = 0x7f020295;
        public static final int icon_study_kecheng = 0x7f020296;
        public static final int icon_study_luoji = 0x7f020297;
        public static final int icon_study_tixing = 0x7f020298;
        public static final int icon_study_yufa = 0x7f020299;
        public static final int icon_study_yuyin = 0x7f02029a;
        public static final int icon_suggest_night = 0x7f02029b;
        public static final int icon_system = 0x7f02029c;
        public static final int icon_threepoint = 0x7f02029d;
        public static final int icon_time = 0x7f02029e;
        public static final int icon_unfinish_down = 0x7f02029f;
        public static final int icon_unfinish_up = 0x7f0202a0;
        public static final int icon_unfinished = 0x7f0202a1;
        public static final int image_default = 0x7f0202a2;
        public static final int image_rotate_left_selector = 0x7f0202a3;
        public static final int image_rotate_right_selector = 0x7f0202a4;
        public static final int img_daily_share = 0x7f0202a5;
        public static final int img_default = 0x7f0202a6;
        public static final int img_su = 0x7f0202a7;
        public static final int input_bar_bg_active = 0x7f0202a8;
        public static final int input_bar_bg_normal = 0x7f0202a9;
        public static final int item_border = 0x7f0202aa;
        public static final int item_border_selected = 0x7f0202ab;
        public static final int left = 0x7f0202ac;
        public static final int left_click = 0x7f0202ad;
        /**
         * The nine light_ names run from 0x7f0202ae to 0x7f0202b6, but light_100 comes first
         * because the character 1 sorts before 2. light_20 is 0x7f0202af and light_90 is
         * 0x7f0202b6. Worked case: light_20 + (p / 10 - 2) is correct for p from 20 to 90. For p =
         * 100 it gives 0x7f0202b7, which is line_gray_shu, so 100 must use light_100 directly.
         */
        public static final int light_100 = 0x7f0202ae;
        public static final int light_20 = 0x7f0202af;
        public static final int light_30 = 0x7f0202b0;
        public static final int light_40 = 0x7f0202b1;
        public static final int light_50 = 0x7f0202b2;
        public static final int light_60 = 0x7f0202b3;
        public static final int light_70 = 0x7f0202b4;
        public static final int light_80 = 0x7f0202b5;
        public static final int light_90 = 0x7f0202b6;
        /**
         * Lowest value of the high block, 0x7f020436, one above word_memory_start (0x7f020435),
         * the last main-run value. From here to drawable_blackboard5 at 0x7f020457 the block holds
         * 34 values. Each belongs to a name placed at its alphabetical position elsewhere in the
         * list.
         */
        public static final int line = 0x7f020436;
        public static final int line_gray_shu = 0x7f0202b7;
        public static final int line_night = 0x7f020439;
        public static final int list_group_item_background_selected = 0x7f0202b8;
        public static final int logo_circle = 0x7f0202b9;
        public static final int magnifying_glass = 0x7f0202ba;
        public static final int mediacontroller_button = 0x7f0202bb;
        public static final int mediacontroller_pause = 0x7f0202bc;
        public static final int mediacontroller_play = 0x7f0202bd;
        public static final int mediacontroller_seekbar = 0x7f0202be;
        public static final int mediacontroller_seekbar01 = 0x7f0202bf;
        public static final int mediacontroller_seekbar02 = 0x7f0202c0;
        public static final int mediacontroller_seekbar_thumb = 0x7f0202c1;
        public static final int menu_close_normal = 0x7f0202c2;
        public static final int mm_title_remove = 0x7f0202c3;
        public static final int msg_state_fail_resend = 0x7f0202c4;
        public static final int msg_state_fail_resend_pressed = 0x7f0202c5;
        public static final int msg_state_failed_resend = 0x7f0202c6;
        public static final int net_error = 0x7f0202c7;
        public static final int new_pause_video = 0x7f0202c8;
        public static final int new_pause_video_press = 0x7f0202c9;
        public static final int new_play_video = 0x7f0202ca;
        public static final int new_play_video_press = 0x7f0202cb;
        public static final int page_icon_empty = 0x7f0202cc;
        public static final int page_icon_network = 0x7f0202cd;
        public static final int pagefailed_bg = 0x7f0202ce;
        public static final int paly_selector = 0x7f0202cf;
        public static final int pink = 0x7f02044e;
        public static final int pink_halftrans = 0x7f02044f;
        /**
         * playing01 to playing03 (0x7f0202d0 to 0x7f0202d2) and playing_gray01 to playing_gray03
         * (0x7f0202d3 to 0x7f0202d5) form two three-step runs. The zero-padded suffixes keep
         * string and numeric order equal, so base + i picks frame i + 1 for i from 0 to 2. Because
         * the gray run follows directly, playing01 + 3 lands on playing_gray01 instead of failing,
         * so the index must be bounded.
         */
        public static final int playing01 = 0x7f0202d0;
        public static final int playing02 = 0x7f0202d1;
        public static final int playing03 = 0x7f0202d2;
        public static final int playing_gray01 = 0x7f0202d3;
        public static final int playing_gray02 = 0x7f0202d4;
        public static final int playing_gray03 = 0x7f0202d5;
        public static final int point_first = 0x7f0202d6;
        public static final int point_last = 0x7f0202d7;
        public static final int point_middle = 0x7f0202d8;
        public static final int progress_horizontal = 0x7f0202d9;
        public static final int progress_horizontal_blue = 0x7f0202da;
        public static final int progress_horizontal_red = 0x7f0202db;
        public static final int progressbar_color = 0x7f0202dc;
        public static final int progressbar_color_blue = 0x7f0202dd;
        public static final int progressbar_color_blue_2 = 0x7f0202de;
        public static final int progressbar_color_green = 0x7f0202df;
        public static final int progressbar_down_audio = 0x7f0202e0;
        public static final int progressbar_task = 0x7f0202e1;
        public static final int radiobtn_c = 0x7f0202e2;
        public static final int radiobtn_d = 0x7f0202e3;
        public static final int rating_progress = 0x7f0202e4;
        public static final int rating_progress_small = 0x7f0202e5;
        public static final int rating_star1 = 0x7f0202e6;
        public static final int rating_star2 = 0x7f0202e7;
        public static final int rating_star_small1 = 0x7f0202e8;
        public static final int rating_star_small2 = 0x7f0202e9;
        /**
         * Fourteen zero-padded names, from 0x7f0202ea to 0x7f0202f7. Unlike the ee_ series, the
         * leading zero on 01 to 09 keeps string order equal to numeric order. So record_animate_01
         * + (k - 1) is record_animate_k for k from 1 to 14; for example, k = 10 gives 0x7f0202f3.
         * k = 15 gives 0x7f0202f8, which is recording_hint_bg, so k has to stop at 14.
         */
        public static final int record_animate_01 = 0x7f0202ea;
        public static final int record_animate_02 = 0x7f0202eb;
        public static final int record_animate_03 = 0x7f0202ec;
        public static final int record_animate_04 = 0x7f0202ed;
        public static final int record_animate_05 = 0x7f0202ee;
        public static final int record_animate_06 = 0x7f0202ef;
        public static final int record_animate_07 = 0x7f0202f0;
        public static final int record_animate_08 = 0x7f0202f1;
        public static final int record_animate_09 = 0x7f0202f2;
        public static final int record_animate_10 = 0x7f0202f3;
        public static final int record_animate_11 = 0x7f0202f4;
        public static final int record_animate_12 = 0x7f0202f5;
        public static final int record_animate_13 = 0x7f0202f6;
        public static final int record_animate_14 = 0x7f0202f7;
        public static final int recording_hint_bg = 0x7f0202f8;
        public static final int recording_text_hint_bg = 0x7f0202f9;
        public static final int right = 0x7f0202fa;
        public static final int right_click = 0x7f0202fb;
        public static final int rotate_progress_icon = 0x7f0202fc;
        public static final int s0 = 0x7f0202fd;
        public static final int s1 = 0x7f0202fe;
        public static final int sa = 0x7f0202ff;
        public static final int sb = 0x7f020300;
        public static final int scrubber_control_disabled_holo = 0x7f020301;
        public static final int scrubber_control_focused_holo = 0x7f020302;
        public static final int scrubber_control_normal_holo = 0x7f020303;
        public static final int scrubber_control_pressed_holo = 0x7f020304;
        public static final int scrubber_control_selector_holo = 0x7f020305;
        public static final int scrubber_primary_holo = 0x7f020306;
        public static final int scrubber_progress_horizontal_holo_dark = 0x7f020307;
        public static final int scrubber_secondary_holo = 0x7f020308;
        public static final int scrubber_track_holo_dark = 0x7f020309;
        public static final int search_box_cancel_btn_bg = 0x7f02030a;
        public static final int search_box_cancel_click = 0x7f02030b;
        public static final int search_box_cancel_normal = 0x7f02030c;
        public static final int seek_progress = 0x7f02030d;
        public static final int seek_thumb = 0x7f02030e;
        public static final int seek_thumb_normal = 0x7f02030f;
        public static final int seek_thumb_press = 0x7f020310;
        public static final int seekbar_thumb = 0x7f020311;
        public static final int seekbar_video_bg = 0x7f020312;
        /**
         * seekbarpressure_bg_normal is 0x7f020442 and seekbarpressure_bg_progress on the next line
         * is 0x7f020441, so this high-block pair is in reverse order. seekbarpressure_thumb just
         * below stays in the main run at 0x7f020313, right after seekbar_video_bg (0x7f020312).
         * These three fields share a prefix but not a value range.
         */
        public static final int seekbarpressure_bg_normal = 0x7f020442;
        public static final int seekbarpressure_bg_progress = 0x7f020441;
        public static final int seekbarpressure_thumb = 0x7f020313;
        public static final int selector_background = 0x7f020314;
        public static final int shape_bg1_corner = 0x7f020315;
        public static final int shape_bg1_corner_night = 0x7f020316;
        public static final int shape_bg2_corner = 0x7f020317;
        public static final int shape_bg2_corner_1 = 0x7f020318;
        public static final int shape_bg2_corner_1_night = 0x7f020319;
        public static final int shape_bg2_corner_big = 0x7f02031a;
        public static final int shape_bg2_corner_night = 0x7f02031b;
        public static final int shape_bg_point = 0x7f02031c;
        public static final int shape_btn_gray = 0x7f02031d;
        public static final int shape_btn_pink = 0x7f02031e;
        public static final int shape_circle_green_30 = 0x7f02031f;
        public static final int shape_circle_green_stroke_30 = 0x7f020320;
        public static final int shape_circle_line_stroke_30 = 0x7f020321;
        public static final int shape_circle_line_stroke_30_night = 0x7f020322;
        public static final int shape_circle_pink_30 = 0x7f020323;
        public static final int shape_circle_pink_80 = 0x7f020324;
        public static final int shape_circle_rectangle_green_night = 0x7f020325;
        public static final int shape_circle_rectangle_line = 0x7f020326;
        public static final int shape_circle_rectangle_line_night = 0x7f020327;
        public static final int shape_circle_rectangle_pink_night = 0x7f020328;
        public static final int shape_day_seleted = 0x7f020329;
        public static final int shape_day_signed = 0x7f02032a;
        public static final int shape_gray_corner = 0x7f02032b;
        public static final int shape_gray_stroke = 0x7f02032c;
        public static final int shape_gray_stroke_solid = 0x7f02032d;
        public static final int shape_green_corner = 0x7f02032e;
        public static final int shape_green_main_corner = 0x7f02032f;
        public static final int shape_green_main_corner_6dp = 0x7f020330;
        public static final int shape_green_main_corner_bottom = 0x7f020331;
        public static final int shape_green_main_corner_bottom_night = 0x7f020332;
        public static final int shape_green_main_corner_top = 0x7f020333;
        public static final int shape_green_main_corner_top_night = 0x7f020334;
        public static final int shape_green_main_stroke = 0x7f020335;
        public static final int shape_green_main_stroke_corner = 0x7f020336;
        public static final int shape_green_main_stroke_solid = 0x7f020337;
        public static final int shape_green_main_top_radius = 0x7f020338;
        public static final int shape_homework_finish = 0x7f020339;
        public static final int shape_line_stroke = 0x7f02033a;
        public static final int shape_line_stroke_bg2 = 0x7f02033b;
        public static final int shape_line_stroke_bg2_night = 0x7f02033c;
        public static final int shape_line_stroke_corner = 0x7f02033d;
        public static final int shape_line_stroke_corner_night = 0x7f02033e;
        public static final int shape_line_stroke_night = 0x7f02033f;
        public static final int shape_line_stroke_white_solid = 0x7f020340;
        public static final int shape_line_stroke_white_solid_night = 0x7f020341;
        public static final int shape_pink_top_radius = 0x7f020342;
        public static final int shape_point_pink = 0x7f020343;
        public static final int shape_point_pink_light = 0x7f020344;
        public static final int shape_stroke_line_gry_solid = 0x7f020345;
        public static final int shot_footer = 0x7f020346;
        public static final int shrink_video = 0x7f020347;
        public static final int skin_enlarge_video = 0x7f020348;
        public static final int skin_seek_progress = 0x7f020349;
        public static final int skin_shrink_video = 0x7f02034a;
        public static final int sl_bg1_corner_big = 0x7f02034b;
        public static final int sl_bg_red_oval = 0x7f02034c;
        public static final int sl_bg_red_oval_night = 0x7f02034d;
        public static final int sl_blacklight_trans = 0x7f02034e;
        public static final int sl_checkmark_rb = 0x7f02034f;
        public static final int sl_color1_halfcolor1_corner = 0x7f020350;
        public static final int sl_color1_light = 0x7f020351;
        public static final int sl_color3_halfcolor3_corner = 0x7f020352;
        public static final int sl_color_gray_white = 0x7f020353;
        public static final int sl_color_green_main_white = 0x7f020354;
        public static final int sl_edit_question = 0x7f020355;
        public static final int sl_gray_green_corner = 0x7f020356;
        public static final int sl_gray_halftrans = 0x7f020357;
        public static final int sl_gray_halftrans_nocorner = 0x7f020358;
        public static final int sl_gray_pink_corner = 0x7f020359;
        public static final int sl_green_main_alpha8_halftrans = 0x7f02035a;
        public static final int sl_green_main_half = 0x7f02035b;
        public static final int sl_green_main_half_corner = 0x7f02035c;
        public static final int sl_green_main_half_corner_big = 0x7f02035d;
        public static final int sl_green_main_halftrans = 0x7f02035e;
        public static final int sl_green_main_light_corner = 0x7f02035f;
        /**
         * The name ends in an underscore, value 0x7f020360. A reference must include that trailing
         * underscore. Java matches names exactly, so the name without it refers to no field in
         * this class.
         */
        public static final int sl_green_main_stroke_ = 0x7f020360;
        public static final int sl_green_main_to_light = 0x7f020361;
        public static final int sl_ic_close = 0x7f020362;
        public static final int sl_ic_farvorite = 0x7f020363;
        public static final int sl_ic_farvorite_night = 0x7f020364;
        public static final int sl_ic_man = 0x7f020365;
        public static final int sl_ic_woman = 0x7f020366;
        public static final int sl_line_bg1_corner = 0x7f020367;
        public static final int sl_line_stroke_green_main_stroke = 0x7f020368;
        public static final int sl_pink_halftrans = 0x7f020369;
        public static final int sl_plan_tab_bg = 0x7f02036a;
        public static final int sl_plan_tab_bg_night = 0x7f02036b;
        public static final int sl_postitem_bg = 0x7f02036c;
        public static final int sl_radiobtn = 0x7f02036d;
        public static final int sl_report_item_bg = 0x7f02036e;
        public static final int sl_shape_circle_green_main_80 = 0x7f02036f;
        public static final int sl_sign_confirm = 0x7f020370;
        public static final int sl_solid_white_gray_stroke = 0x7f020371;
        public static final int sl_solid_white_green_main_stroke = 0x7f020372;
        public static final int sl_stroke_gray_half = 0x7f020373;
        public static final int sl_stroke_gray_half_night = 0x7f020374;
        public static final int sl_text_gray_green_main = 0x7f020375;
        public static final int sl_text_gray_green_main_night = 0x7f020376;
        public static final int sl_text_green_main_half = 0x7f020377;
        public static final int sl_text_text2_green_main = 0x7f020378;
        public static final int sl_text_text2_green_main_night = 0x7f020379;
        public static final int sl_trans_gray = 0x7f02037a;
        public static final int sl_trans_graylight = 0x7f02037b;
        public static final int sl_trans_graylight1 = 0x7f02037c;
        /**
         * sl_trans_graylight1 is 0x7f02037c in the main run, while this night form is 0x7f02043a
         * in the high block. The same split applies to sl_trans_graylight2 (0x7f02037d and
         * 0x7f02043c) and sl_trans_graylight (0x7f02037b and 0x7f020440). The night values do not
         * follow name order either: graylight1_night < graylight2_night < graylight_night, with
         * sl_white_gray_stroke_night (0x7f02043b) between the first two.
         */
        public static final int sl_trans_graylight1_night = 0x7f02043a;
        public static final int sl_trans_graylight2 = 0x7f02037d;
        public static final int sl_trans_graylight2_night = 0x7f02043c;
        public static final int sl_trans_graylight_night = 0x7f020440;
        public static final int sl_trans_to_blacklight_bg = 0x7f02037e;
        public static final int sl_vp_point = 0x7f02037f;
        public static final int sl_vp_point_green_main = 0x7f020380;
        public static final int sl_web_back = 0x7f020381;
        public static final int sl_web_right = 0x7f020382;
        public static final int sl_white_gray_bg = 0x7f020383;
        public static final int sl_white_gray_bg_night = 0x7f02043d;
        public static final int sl_white_gray_stroke = 0x7f020384;
        public static final int sl_white_gray_stroke_night = 0x7f02043b;
        public static final int sl_white_graylight = 0x7f020385;
        public static final int slidetab_bg_press = 0x7f020386;
        public static final int splash = 0x7f020387;
        public static final int ssdk_auth_title_back = 0x7f020388;
        public static final int ssdk_back_arr = 0x7f020389;
        public static final int ssdk_cb_checked = 0x7f02038a;
        public static final int ssdk_cb_uncheck = 0x7f02038b;
        public static final int ssdk_logo = 0x7f02038c;
        public static final int ssdk_oks_ptr_ptr = 0x7f02038d;
        public static final int ssdk_pointer = 0x7f02038e;
        public static final int ssdk_title_div = 0x7f02038f;
        public static final int study_item_tv_bg = 0x7f020390;
        public static final int study_point_arrow = 0x7f020391;
        public static final int sun = 0x7f020392;
        public static final int tb_class_schedule_seleter = 0x7f020393;
        /**
         * The tab groups place _d_night between _d and _p. For example, tb_course_d is 0x7f020394,
         * tb_course_d_night 0x7f020395, tb_course_p 0x7f020396, tb_course_seleter 0x7f020397 and
         * tb_course_seleter_night 0x7f020398. So the pressed state is _d + 2, not _d + 1.
         * tb_group_, tb_myself_ and tb_selfpractice_ repeat this layout with seleter, while
         * tb_message_ spells the suffix selector.
         */
        public static final int tb_course_d = 0x7f020394;
        public static final int tb_course_d_night = 0x7f020395;
        public static final int tb_course_p = 0x7f020396;
        public static final int tb_course_seleter = 0x7f020397;
        public static final int tb_course_seleter_night = 0x7f020398;
        public static final int tb_group_d = 0x7f020399;
        public static final int tb_group_d_night = 0x7f02039a;
        public static final int tb_group_p = 0x7f02039b;
        public static final int tb_group_seleter = 0x7f02039c;
        public static final int tb_group_seleter_night = 0x7f02039d;
        public static final int tb_message_d = 0x7f02039e;
        public static final int tb_message_d_night = 0x7f02039f;
        public static final int tb_message_p = 0x7f0203a0;
        public static final int tb_message_selector = 0x7f0203a1;
        public static final int tb_message_selector_night = 0x7f0203a2;
        public static final int tb_myself_d = 0x7f0203a3;
        public static final int tb_myself_d_night = 0x7f0203a4;
        public static final int tb_myself_p = 0x7f0203a5;
        public static final int tb_myself_seleter = 0x7f0203a6;
        public static final int tb_myself_seleter_night = 0x7f0203a7;
        public static final int tb_selfpractice_d = 0x7f0203a8;
        public static final int tb_selfpractice_d_night = 0x7f0203a9;
        public static final int tb_selfpractice_p = 0x7f0203aa;
        public static final int tb_selfpractice_seleter = 0x7f0203ab;
        public static final int tb_selfpractice_seleter_night = 0x7f0203ac;
        public static final int textcolor_green_main_half = 0x7f0203ad;
        public static final int textcolor_green_main_half_night = 0x7f0203ae;
        public static final int textcolor_green_main_white = 0x7f0203af;
        public static final int textcolor_pink_halfpink = 0x7f0203b0;
        public static final int thumb_dn = 0x7f0203b1;
        public static final int thumb_up = 0x7f0203b2;
        public static final int thumb_video_seekbar = 0x7f0203b3;
        public static final int timestampe_bg = 0x7f0203b4;
        public static final int tip_add_post = 0x7f0203b5;
        public static final int tip_audio_repeat = 0x7f0203b6;
        public static final int tip_btn_next = 0x7f0203b7;
        public static final int tip_option_click = 0x7f0203b8;
        public static final int tip_sign_success = 0x7f0203b9;
        public static final int tip_todo_title = 0x7f0203ba;
        public static final int tip_video_down = 0x7f0203bb;
        public static final int tip_video_play = 0x7f0203bc;
        public static final int tip_word_plan = 0x7f0203bd;
        public static final int tip_wordcheck = 0x7f0203be;
        public static final int tips = 0x7f0203bf;
        public static final int tipview_postdetail = 0x7f0203c0;
        public static final int tipview_ques_1 = 0x7f0203c1;
        public static final int tipview_ques_2 = 0x7f0203c2;
        public static final int tipview_ques_3 = 0x7f0203c3;
        public static final int tipview_ques_4 = 0x7f0203c4;
        public static final int tipview_ques_5 = 0x7f0203c5;
        public static final int tipview_studyreport = 0x7f0203c6;
        public static final int title_gradient_bg = 0x7f0203c7;
        public static final int tk_common_cell_selector = 0x7f0203c8;
        public static final int tk_download_bg = 0x7f0203c9;
        public static final int tk_download_icon = 0x7f0203ca;
        public static final int tk_download_ok = 0x7f0203cb;
        public static final int tk_register_area_bg = 0x7f0203cc;
        public static final int trans = 0x7f0203cd;
        public static final int trans_night = 0x7f0203ce;
        /**
         * High-block value 0x7f020448, although trans (0x7f0203cd) and trans_night (0x7f0203ce)
         * just above stay adjacent in the main run. type_select_btn below resumes at 0x7f0203cf.
         * Its day and night names then alternate up to type_select_btn_pressed_night at
         * 0x7f0203d4, like the chatting_setmode groups.
         */
        public static final int translucent = 0x7f020448;
        public static final int type_select_btn = 0x7f0203cf;
        public static final int type_select_btn_night = 0x7f0203d0;
        public static final int type_select_btn_nor = 0x7f0203d1;
        public static final int type_select_btn_nor_night = 0x7f0203d2;
        public static final int type_select_btn_pressed = 0x7f0203d3;
        public static final int type_select_btn_pressed_night = 0x7f0203d4;
        public static final int umeng_common_gradient_green = 0x7f0203d5;
        public static final int umeng_common_gradient_orange = 0x7f0203d6;
        public static final int umeng_common_gradient_red = 0x7f0203d7;
        public static final int umeng_fb_arrow_right = 0x7f0203d8;
        public static final int umeng_fb_back_normal = 0x7f0203d9;
        public static final int umeng_fb_back_selected = 0x7f0203da;
        public static final int umeng_fb_back_selector = 0x7f0203db;
        public static final int umeng_fb_bar_bg = 0x7f0203dc;
        public static final int umeng_fb_btn_bg_selector = 0x7f0203dd;
        public static final int umeng_fb_conversation_bg = 0x7f0203de;
        public static final int umeng_fb_gradient_green = 0x7f0203df;
        public static final int umeng_fb_gradient_orange = 0x7f0203e0;
        public static final int umeng_fb_gray_frame = 0x7f0203e1;
        public static final int umeng_fb_list_item = 0x7f0203e2;
        public static final int umeng_fb_list_item_pressed = 0x7f0203e3;
        public static final int umeng_fb_list_item_selector = 0x7f0203e4;
        public static final int umeng_fb_logo = 0x7f0203e5;
        public static final int umeng_fb_point_new = 0x7f0203e6;
        public static final int umeng_fb_point_normal = 0x7f0203e7;
        public static final int umeng_fb_reply_left_bg = 0x7f0203e8;
        public static final int umeng_fb_reply_right_bg = 0x7f0203e9;
        public static final int umeng_fb_see_list_normal = 0x7f0203ea;
        public static final int umeng_fb_see_list_pressed = 0x7f0203eb;
        public static final int umeng_fb_see_list_selector = 0x7f0203ec;
        public static final int umeng_fb_statusbar_icon = 0x7f0203ed;
        public static final int umeng_fb_submit_selector = 0x7f0203ee;
        public static final int umeng_fb_tick_normal = 0x7f0203ef;
        public static final int umeng_fb_tick_selected = 0x7f0203f0;
        public static final int umeng_fb_tick_selector = 0x7f0203f1;
        public static final int umeng_fb_top_banner = 0x7f0203f2;
        public static final int umeng_fb_user_bubble = 0x7f0203f3;
        public static final int umeng_fb_write_normal = 0x7f0203f4;
        public static final int umeng_fb_write_pressed = 0x7f0203f5;
        public static final int umeng_fb_write_selector = 0x7f0203f6;
        public static final int umeng_socialize_light_bar_bg_pad = 0x7f0203f7;
        public static final int umeng_socialize_nav_bar_bg_pad = 0x7f0203f8;
        public static final int umeng_socialize_oauth_check_off = 0x7f0203f9;
        public static final int umeng_socialize_oauth_check_on = 0x7f0203fa;
        public static final int umeng_socialize_share_music = 0x7f0203fb;
        public static final int umeng_socialize_share_pic = 0x7f0203fc;
        public static final int umeng_socialize_share_video = 0x7f0203fd;
        public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f0203fe;
        public static final int umeng_update_btn_check_off_holo_light = 0x7f0203ff;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020400;
        public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020401;
        public static final int umeng_update_btn_check_on_holo_light = 0x7f020402;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020403;
        public static final int umeng_update_button_cancel_bg_focused = 0x7f020404;
        public static final int umeng_update_button_cancel_bg_normal = 0x7f020405;
        public static final int umeng_update_button_cancel_bg_selector = 0x7f020406;
        public static final int umeng_update_button_cancel_bg_tap = 0x7f020407;
        public static final int umeng_update_button_check_selector = 0x7f020408;
        public static final int umeng_update_button_close_bg_selector = 0x7f020409;
        public static final int umeng_update_button_ok_bg_focused = 0x7f02040a;
        public static final int umeng_update_button_ok_bg_normal = 0x7f02040b;
        public static final int umeng_update_button_ok_bg_selector = 0x7f02040c;
        public static final int umeng_update_button_ok_bg_tap = 0x7f02040d;
        public static final int umeng_update_close_bg_normal = 0x7f02040e;
        public static final int umeng_update_close_bg_tap = 0x7f02040f;
        public static final int umeng_update_dialog_bg = 0x7f020410;
        public static final int umeng_update_title_bg = 0x7f020411;
        public static final int umeng_update_wifi_disable = 0x7f020412;
        public static final int uplpad_biji_prompt = 0x7f020413;
        public static final int video_brightness_bg = 0x7f020414;
        public static final int video_download_btn_nor = 0x7f020415;
        public static final int video_loading = 0x7f020416;
        public static final int video_loading_icon = 0x7f020417;
        public static final int video_num_bg = 0x7f020418;
        public static final int video_num_front = 0x7f020419;
        public static final int video_player_bg_color = 0x7f02041a;
        public static final int video_progress = 0x7f02041b;
        public static final int video_volumn_bg = 0x7f02041c;
        public static final int videobg = 0x7f02041d;
        public static final int voice_ugc_icon_recording = 0x7f02041e;
        public static final int voice_ugc_icon_recordinglight = 0x7f02041f;
        public static final int voice_ugc_icon_recordingring = 0x7f020420;
        public static final int voice_ugc_icon_recordingvolume = 0x7f020421;
        public static final int voice_unread = 0x7f020422;
        /**
         * The four volmn_ names run from 0x7f020423 to 0x7f020426 in the order 100, 30, 60, no,
         * because that is their string order. So the lowest value belongs to the highest level.
         * Choose among them by comparing the level itself and naming each constant, not by offset
         * from volmn_30 or volmn_100.
         */
        public static final int volmn_100 = 0x7f020423;
        public static final int volmn_30 = 0x7f020424;
        public static final int volmn_60 = 0x7f020425;
        public static final int volmn_no = 0x7f020426;
        public static final int voucher_normal = 0x7f020427;
        public static final int voucher_pastdue = 0x7f020428;
        /**
         * Two underscores follow vpi in this name and in the six tab-state names below, 0x7f020429
         * to 0x7f02042f. Those six are ordered selected_focused, selected, selected_pressed, then
         * the unselected ones in the same pattern. That order comes from the alphabet, so the
         * plain state falls between focused and pressed, not at either end.
         */
        public static final int vpi__tab_indicator = 0x7f020429;
        public static final int vpi__tab_selected_focused_holo = 0x7f02042a;
        public static final int vpi__tab_selected_holo = 0x7f02042b;
        public static final int vpi__tab_selected_pressed_holo = 0x7f02042c;
        public static final int vpi__tab_unselected_focused_holo = 0x7f02042d;
        public static final int vpi__tab_unselected_holo = 0x7f02042e;
        public static final int vpi__tab_unselected_pressed_holo = 0x7f02042f;
        public static final int wheel_bg = 0x7f020430;
        public static final int wheel_val = 0x7f020431;
        /**
         * High-block value 0x7f020452, separate from drawable_white (0x7f020450) and color_white
         * (0x7f02044c). The three names are different fields with different numbers. Code that
         * compares an id against one of them does not match the other two.
         */
        public static final int white = 0x7f020452;
        public static final int word_item_bg = 0x7f020432;
        public static final int word_item_bg_night = 0x7f020433;
        public static final int word_memory_finish = 0x7f020434;
        /**
         * Last field and last main-run value, 0x7f020435. word_memory_finish just above is
         * 0x7f020434, since finish sorts before start. A constant added after this one cannot take
         * 0x7f020436, which line already holds. Any new value has to be checked against both the
         * main run and the high block so that no two fields share a number.
         */
        public static final int word_memory_start = 0x7f020435;
    }
