/*
 * Maps each layout name to a fixed int, so other code in the package can refer to a layout by
 * number. Nothing here runs: every member is a public static final int with a literal value, so
 * there is no shared state and no call order to keep. All values share the high part 0x7f03, and
 * their low 16 bits count up by one in listing order, from 0x0000 at the first entry to 0x015c at
 * the last, giving 349 distinct values. Because each field is a compile-time constant, Java copies
 * its value into every class that reads it when that class is compiled, rather than reading this
 * class at run time.
 */
package com.talroza.ielts;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but there are no instance fields for an instance to hold. Grouping by prefix
 * (activity_, adapter_, dialog_, fragment_, layout_, row_, view_ and others) exists only in the
 * names. The numbering runs straight through all groups with no gap or reset between them, so a
 * group's start follows from the size of everything listed before it.
 */
public final class R$layout {
    /**
     * First entry, with low part 0x0000. A constant's position follows from its low part:
     * activity_video_detail is 0x7f03005c, and 0x5c is 92, so it is the 93rd constant when this
     * one counts as the first. Editing a value here does not reach classes that were compiled
     * earlier with the old number inlined. Those classes must be recompiled as well, or two
     * classes could use different numbers for the same name.
     */
    public static final int activity_abilityquestions=0x7f030000;
    public static final int activity_album=0x7f030001;
    public static final int activity_analysis=0x7f030002;
    public static final int activity_assistant=0x7f030003;
    public static final int activity_cache_video=0x7f030004;
    public static final int activity_chat=0x7f030005;
    public static final int activity_chat_conflict=0x7f030006;
    public static final int activity_choose_category_frist=0x7f030007;
    public static final int activity_choose_category_new=0x7f030008;
    public static final int activity_choose_study_time=0x7f030009;
    public static final int activity_course_classify=0x7f03000a;
    public static final int activity_course_common=0x7f03000b;
    public static final int activity_course_detail=0x7f03000c;
    public static final int activity_course_detail_new=0x7f03000d;
    public static final int activity_course_notes=0x7f03000e;
    public static final int activity_course_practice_detail=0x7f03000f;
    public static final int activity_course_sign_up_new=0x7f030010;
    public static final int activity_daily_sign_new=0x7f030011;
    public static final int activity_daily_sign_share=0x7f030012;
    public static final int activity_edit_question=0x7f030013;
    public static final int activity_edit_userinfo=0x7f030014;
    public static final int activity_errorcheckcommit=0x7f030015;
    public static final int activity_evaluate_app=0x7f030016;
    public static final int activity_exerciselist_new=0x7f030017;
    public static final int activity_full_text=0x7f030018;
    public static final int activity_fullscreen=0x7f030019;
    public static final int activity_get_voucher=0x7f03001a;
    public static final int activity_group_buy=0x7f03001b;
    public static final int activity_headview=0x7f03001c;
    public static final int activity_home=0x7f03001d;
    public static final int activity_homework_result=0x7f03001e;
    public static final int activity_homework_wordtest_complete=0x7f03001f;
    public static final int activity_image_grid=0x7f030020;
    public static final int activity_knowledge_point_detail=0x7f030021;
    public static final int activity_knowledge_point_list=0x7f030022;
    public static final int activity_login=0x7f030023;
    public static final int activity_login_and_register=0x7f030024;
    public static final int activity_machine_memories=0x7f030025;
    public static final int activity_media_player=0x7f030026;
    public static final int activity_money_detail=0x7f030027;
    public static final int activity_my_course_notes=0x7f030028;
    public static final int activity_my_favorites=0x7f030029;
    /**
     * activity_my_favorites_new gets its own number, 0x7f03002a, next to activity_my_favorites at
     * 0x7f030029. A _new suffix adds a separate constant rather than replacing the older one, so
     * code still naming activity_my_favorites keeps getting 0x29 and not 0x2a. The same holds for
     * the other plain and _new pairs in this list, such as activity_course_detail and
     * activity_course_detail_new at 0x0c and 0x0d.
     */
    public static final int activity_my_favorites_new=0x7f03002a;
    public static final int activity_my_message=0x7f03002b;
    public static final int activity_my_onlineques=0x7f03002c;
    public static final int activity_my_voucher=0x7f03002d;
    public static final int activity_mycourses=0x7f03002e;
    public static final int activity_mywordsnote=0x7f03002f;
    public static final int activity_mywordsnote_list=0x7f030030;
    public static final int activity_other_center=0x7f030031;
    public static final int activity_pay_audition=0x7f030032;
    public static final int activity_pdf_display=0x7f030033;
    public static final int activity_perfect_information=0x7f030034;
    public static final int activity_pic_homework=0x7f030035;
    public static final int activity_popadv=0x7f030036;
    public static final int activity_post_detail=0x7f030037;
    public static final int activity_post_list=0x7f030038;
    public static final int activity_practise=0x7f030039;
    public static final int activity_query_word=0x7f03003a;
    public static final int activity_question_index=0x7f03003b;
    public static final int activity_question_index_new=0x7f03003c;
    public static final int activity_question_submit_loading=0x7f03003d;
    public static final int activity_rankinglist=0x7f03003e;
    public static final int activity_realexam_detail=0x7f03003f;
    public static final int activity_realexamlist_new=0x7f030040;
    public static final int activity_register_reset=0x7f030041;
    public static final int activity_search_question=0x7f030042;
    public static final int activity_setting=0x7f030043;
    public static final int activity_share_daily_sentence=0x7f030044;
    public static final int activity_share_groupbuy=0x7f030045;
    public static final int activity_showbigimages=0x7f030046;
    public static final int activity_sign_contract=0x7f030047;
    public static final int activity_square_message=0x7f030048;
    public static final int activity_study_exercise=0x7f030049;
    public static final int activity_study_report_new=0x7f03004a;
    public static final int activity_study_report_new_footview=0x7f03004b;
    public static final int activity_study_report_new_headview=0x7f03004c;
    public static final int activity_study_report_new_kaodian=0x7f03004d;
    public static final int activity_study_report_share=0x7f03004e;
    public static final int activity_study_statistics=0x7f03004f;
    public static final int activity_study_suggest=0x7f030050;
    public static final int activity_study_task_completed=0x7f030051;
    public static final int activity_system_msg=0x7f030052;
    public static final int activity_sytemmsg_push=0x7f030053;
    public static final int activity_teacher_evaluate=0x7f030054;
    public static final int activity_teacheralbum=0x7f030055;
    public static final int activity_teachercenter1=0x7f030056;
    public static final int activity_todotitle=0x7f030057;
    public static final int activity_topicdetail=0x7f030058;
    public static final int activity_unlogin=0x7f030059;
    public static final int activity_user_message_collection=0x7f03005a;
    public static final int activity_user_message_collection_cet=0x7f03005b;
    public static final int activity_video_detail=0x7f03005c;
    public static final int activity_voice=0x7f03005d;
    public static final int activity_voucher_rule=0x7f03005e;
    public static final int activity_word_homepage=0x7f03005f;
    public static final int activity_word_list=0x7f030060;
    public static final int activity_word_plan=0x7f030061;
    public static final int activity_word_test_ranking=0x7f030062;
    public static final int activity_words_memorize=0x7f030063;
    /**
     * activity_wordtest_complete closes the activity_ run at low part 0x64, which is 100, so that
     * group holds 101 constants counting from 0x00. The next constant, adapter_album_item,
     * continues at 0x65 with no gap.
     */
    public static final int activity_wordtest_complete=0x7f030064;
    /**
     * adapter_ entries start here at 0x7f030065 and end at adapter_wordtest_new, 0x7f0300b5. Since
     * 0xb5 is 181 and 0x65 is 101, the group holds 181 - 101 + 1 = 81 constants, the second
     * largest after activity_.
     */
    public static final int adapter_album_item=0x7f030065;
    public static final int adapter_analysis_item=0x7f030066;
    public static final int adapter_app_notice=0x7f030067;
    public static final int adapter_blackboard_reply_item=0x7f030068;
    public static final int adapter_ca_rank=0x7f030069;
    public static final int adapter_cache_video=0x7f03006a;
    /**
     * Java matches field names literally, so callers must write adapter_calss_schedule_calendar
     * exactly as it is declared here. A differently spelled name in calling code names no field
     * and does not compile. The same applies to adapter_chooose_category_item (0x6c), which is a
     * distinct constant from adapter_choose_category (0x6d).
     */
    public static final int adapter_calss_schedule_calendar=0x7f03006b;
    public static final int adapter_chooose_category_item=0x7f03006c;
    public static final int adapter_choose_category=0x7f03006d;
    public static final int adapter_choose_coupon_item=0x7f03006e;
    public static final int adapter_choose_page=0x7f03006f;
    public static final int adapter_choose_word_category=0x7f030070;
    public static final int adapter_chooseschool_item=0x7f030071;
    public static final int adapter_class_schedule=0x7f030072;
    public static final int adapter_course_category_item=0x7f030073;
    public static final int adapter_course_comment_item=0x7f030074;
    public static final int adapter_course_homework=0x7f030075;
    public static final int adapter_course_homework_date=0x7f030076;
    public static final int adapter_course_homework_group=0x7f030077;
    public static final int adapter_course_image_item=0x7f030078;
    public static final int adapter_course_list=0x7f030079;
    public static final int adapter_course_live_header_item=0x7f03007a;
    public static final int adapter_course_notes=0x7f03007b;
    public static final int adapter_course_practice=0x7f03007c;
    public static final int adapter_course_resource=0x7f03007d;
    public static final int adapter_course_teachers=0x7f03007e;
    public static final int adapter_dailytask_share_item=0x7f03007f;
    public static final int adapter_grammar_option_item=0x7f030080;
    public static final int adapter_grid_pic_item=0x7f030081;
    public static final int adapter_homework=0x7f030082;
    public static final int adapter_homework_new=0x7f030083;
    public static final int adapter_knowledge_point=0x7f030084;
    public static final int adapter_message_item=0x7f030085;
    public static final int adapter_my_class=0x7f030086;
    public static final int adapter_my_course=0x7f030087;
    public static final int adapter_my_notes_head=0x7f030088;
    public static final int adapter_my_notes_image=0x7f030089;
    public static final int adapter_myflower_record_item=0x7f03008a;
    public static final int adapter_mywordsnote=0x7f03008b;
    public static final int adapter_online_course=0x7f03008c;
    public static final int adapter_option_item=0x7f03008d;
    public static final int adapter_other_user_answer=0x7f03008e;
    public static final int adapter_practise_order_child=0x7f03008f;
    public static final int adapter_practise_order_group=0x7f030090;
    public static final int adapter_practise_type=0x7f030091;
    public static final int adapter_ques_index=0x7f030092;
    public static final int adapter_question_common=0x7f030093;
    public static final int adapter_question_group_page_item=0x7f030094;
    public static final int adapter_question_index=0x7f030095;
    public static final int adapter_question_pics=0x7f030096;
    public static final int adapter_question_reply_item=0x7f030097;
    public static final int adapter_rankinglist_item=0x7f030098;
    public static final int adapter_real_exam_header_item=0x7f030099;
    public static final int adapter_realexam_list=0x7f03009a;
    public static final int adapter_record_category_item=0x7f03009b;
    public static final int adapter_recordvideo_listitem=0x7f03009c;
    public static final int adapter_report_item=0x7f03009d;
    public static final int adapter_score_type=0x7f03009e;
    public static final int adapter_showbigpic_item=0x7f03009f;
    public static final int adapter_square_item=0x7f0300a0;
    public static final int adapter_square_new=0x7f0300a1;
    public static final int adapter_square_top=0x7f0300a2;
    public static final int adapter_squaremsg_item=0x7f0300a3;
    public static final int adapter_statistics_item=0x7f0300a4;
    public static final int adapter_study_report_new=0x7f0300a5;
    public static final int adapter_study_report_sub=0x7f0300a6;
    public static final int adapter_study_suggest=0x7f0300a7;
    public static final int adapter_studymaster_item=0x7f0300a8;
    public static final int adapter_studyplan_courses=0x7f0300a9;
    public static final int adapter_studyplan_word_group=0x7f0300aa;
    public static final int adapter_system_msg_item=0x7f0300ab;
    public static final int adapter_systemmsg_push=0x7f0300ac;
    public static final int adapter_teacher_video_item=0x7f0300ad;
    public static final int adapter_tixing=0x7f0300ae;
    public static final int adapter_topic_video_item=0x7f0300af;
    public static final int adapter_user_advs=0x7f0300b0;
    public static final int adapter_voucher=0x7f0300b1;
    public static final int adapter_word_test=0x7f0300b2;
    public static final int adapter_word_test_ranking=0x7f0300b3;
    public static final int adapter_wordplan_item=0x7f0300b4;
    public static final int adapter_wordtest_new=0x7f0300b5;
    /**
     * Between the adapter_ and context_menu_ groups sit four names that share no prefix:
     * alert_dialog, audio_play, btn_save_image and collapsible_textview. They take 0xb6 to 0xb9 in
     * turn, so the one-step numbering carries across prefix changes exactly as it does inside a
     * group.
     */
    public static final int alert_dialog=0x7f0300b6;
    public static final int audio_play=0x7f0300b7;
    public static final int btn_save_image=0x7f0300b8;
    public static final int collapsible_textview=0x7f0300b9;
    /**
     * Four context_menu_for_ constants, one for each of image, text, video and voice, take 0xba to
     * 0xbd. Each suffix has its own value, so code that picks a menu by content kind must choose
     * among four separate numbers.
     */
    public static final int context_menu_for_image=0x7f0300ba;
    public static final int context_menu_for_text=0x7f0300bb;
    public static final int context_menu_for_video=0x7f0300bc;
    public static final int context_menu_for_voice=0x7f0300bd;
    /**
     * dialog_ entries run from 0xbe (190) to 0xd1 (209), which is 209 - 190 + 1 = 20 constants.
     * Two of them, mydialog and mydialog2, sit outside this block at 0x11a and 0x11b, because they
     * do not start with the dialog_ prefix.
     */
    public static final int dialog_addpic_view=0x7f0300be;
    public static final int dialog_affirm=0x7f0300bf;
    public static final int dialog_choose_category=0x7f0300c0;
    public static final int dialog_choose_coupon=0x7f0300c1;
    public static final int dialog_choose_course=0x7f0300c2;
    public static final int dialog_choose_word_category=0x7f0300c3;
    public static final int dialog_commit_comment=0x7f0300c4;
    public static final int dialog_consult=0x7f0300c5;
    public static final int dialog_editpic_view=0x7f0300c6;
    public static final int dialog_grammar_options=0x7f0300c7;
    public static final int dialog_prompt=0x7f0300c8;
    public static final int dialog_province_city=0x7f0300c9;
    public static final int dialog_question_correct_info=0x7f0300ca;
    public static final int dialog_record=0x7f0300cb;
    public static final int dialog_share=0x7f0300cc;
    public static final int dialog_sharewebview=0x7f0300cd;
    public static final int dialog_sign_success_new=0x7f0300ce;
    public static final int dialog_update=0x7f0300cf;
    public static final int dialog_upload_pic=0x7f0300d0;
    public static final int dialog_wheelview=0x7f0300d1;
    public static final int empty_layout=0x7f0300d2;
    public static final int expression_gridview=0x7f0300d3;
    public static final int flow_grammar_option=0x7f0300d4;
    /**
     * fragment_ entries run from 0xd5 (213) to 0xfb (251), which is 251 - 213 + 1 = 39 constants.
     * This block comes right after empty_layout, expression_gridview and flow_grammar_option at
     * 0xd2 to 0xd4.
     */
    public static final int fragment_calendar=0x7f0300d5;
    public static final int fragment_calendar_viewpager=0x7f0300d6;
    public static final int fragment_class_ranking=0x7f0300d7;
    public static final int fragment_class_schedule=0x7f0300d8;
    public static final int fragment_class_schedule_new=0x7f0300d9;
    /**
     * fragment_class_schedule, fragment_class_schedule_new and fragment_class_schedule_new11111
     * each hold their own value: 0xd8, 0xd9 and 0xda. They share only the name stem. Each name
     * yields a different number, so a caller that wants one of them has to use that exact name.
     */
    public static final int fragment_class_schedule_new11111=0x7f0300da;
    public static final int fragment_course_base=0x7f0300db;
    public static final int fragment_course_comments=0x7f0300dc;
    public static final int fragment_course_homepage=0x7f0300dd;
    public static final int fragment_course_homepage_new=0x7f0300de;
    public static final int fragment_course_homework=0x7f0300df;
    public static final int fragment_course_homework_new=0x7f0300e0;
    public static final int fragment_course_info=0x7f0300e1;
    public static final int fragment_course_list=0x7f0300e2;
    public static final int fragment_course_practice=0x7f0300e3;
    public static final int fragment_coursecategory_new=0x7f0300e4;
    public static final int fragment_download_resource=0x7f0300e5;
    public static final int fragment_favorite_knowledge_point=0x7f0300e6;
    public static final int fragment_favorite_post=0x7f0300e7;
    public static final int fragment_knowledge_point_list=0x7f0300e8;
    public static final int fragment_listview=0x7f0300e9;
    public static final int fragment_live_coursecategory=0x7f0300ea;
    public static final int fragment_live_coursecategory_new=0x7f0300eb;
    public static final int fragment_message=0x7f0300ec;
    public static final int fragment_my_class_schedule=0x7f0300ed;
    public static final int fragment_my_courses=0x7f0300ee;
    public static final int fragment_myself_new=0x7f0300ef;
    public static final int fragment_practise_order=0x7f0300f0;
    public static final int fragment_practise_type=0x7f0300f1;
    public static final int fragment_question_common=0x7f0300f2;
    /**
     * fragment_question_common2 (0xf3) is a separate constant from fragment_question_common
     * (0xf2). The trailing digit is part of the field name and does not index into anything.
     */
    public static final int fragment_question_common2=0x7f0300f3;
    public static final int fragment_realexam=0x7f0300f4;
    public static final int fragment_realexam_label=0x7f0300f5;
    public static final int fragment_square_new=0x7f0300f6;
    public static final int fragment_square_postlist=0x7f0300f7;
    public static final int fragment_study=0x7f0300f8;
    public static final int fragment_todotitle=0x7f0300f9;
    public static final int fragment_wordtest_1=0x7f0300fa;
    public static final int fragment_wordtest_task=0x7f0300fb;
    public static final int head_studystatistic=0x7f0300fc;
    public static final int headview_analysis=0x7f0300fd;
    public static final int headview_square_answer=0x7f0300fe;
    /**
     * item_calendar at 0x7f0300ff and item_image_bucket at 0x7f030100 show the low part carrying
     * into a third hex digit. The field is a full 32-bit int, and the low part has 16 bits of
     * room. The last value in this class uses only 0x15c of that, so the carry does not touch the
     * 0x7f03 high part.
     */
    public static final int item_calendar=0x7f0300ff;
    public static final int item_image_bucket=0x7f030100;
    public static final int item_image_grid=0x7f030101;
    public static final int item_word_list=0x7f030102;
    /**
     * layout_ entries run from 0x103 (259) to 0x118 (280), which is 22 constants. Several come in
     * pairs whose names end in _head or _headview and _content or _footview. Each member of a pair
     * holds its own value, one apart.
     */
    public static final int layout_course_category_content=0x7f030103;
    public static final int layout_course_category_footview=0x7f030104;
    public static final int layout_course_category_head=0x7f030105;
    public static final int layout_course_category_headview=0x7f030106;
    public static final int layout_edit_question_head=0x7f030107;
    public static final int layout_homework_headview=0x7f030108;
    public static final int layout_loading=0x7f030109;
    public static final int layout_one_pic=0x7f03010a;
    public static final int layout_post_head=0x7f03010b;
    public static final int layout_recording=0x7f03010c;
    public static final int layout_reply=0x7f03010d;
    public static final int layout_reply_left=0x7f03010e;
    public static final int layout_reply_right=0x7f03010f;
    public static final int layout_scoretoast=0x7f030110;
    public static final int layout_study_report_content=0x7f030111;
    public static final int layout_study_report_content_item=0x7f030112;
    public static final int layout_study_report_head=0x7f030113;
    public static final int layout_tabstrip=0x7f030114;
    public static final int layout_teacher_about_content=0x7f030115;
    public static final int layout_teacher_about_head=0x7f030116;
    public static final int layout_teacher_sign_content=0x7f030117;
    public static final int layout_teacher_sign_head=0x7f030118;
    /**
     * mediacontroller (0x119) and mymediacontroller (0x11c) are different constants with three
     * values between them. Choosing the wrong name gives a valid but different number, and the
     * compiler cannot catch that.
     */
    public static final int mediacontroller=0x7f030119;
    public static final int mydialog=0x7f03011a;
    public static final int mydialog2=0x7f03011b;
    public static final int mymediacontroller=0x7f03011c;
    public static final int mymessageadapter=0x7f03011d;
    public static final int notification_update=0x7f03011e;
    public static final int pager_item=0x7f03011f;
    public static final int pager_navigator_layout=0x7f030120;
    public static final int pager_navigator_layout_no_scroll=0x7f030121;
    public static final int pop_window=0x7f030122;
    /**
     * Five pull_ constants follow: two pull_to_refresh_ entries at 0x123 and 0x124, then three
     * pull_zoom_ entries at 0x125 to 0x127.
     */
    public static final int pull_to_refresh_head=0x7f030123;
    public static final int pull_to_refresh_load_more=0x7f030124;
    public static final int pull_zoom_content=0x7f030125;
    public static final int pull_zoom_head=0x7f030126;
    public static final int pull_zoom_view=0x7f030127;
    public static final int row_expression=0x7f030128;
    /**
     * row_received_ holds nine constants from 0x129 to 0x131. row_sent_ below uses the same nine
     * suffixes in the same order from 0x132 to 0x13a. As a result, each received name is exactly
     * nine below its sent counterpart. For example, row_received_voice 0x130 + 9 = 0x139, which is
     * row_sent_voice. That offset is only a property of the current values; nothing in this class
     * enforces it.
     */
    public static final int row_received_course=0x7f030129;
    public static final int row_received_file=0x7f03012a;
    public static final int row_received_message=0x7f03012b;
    public static final int row_received_picture=0x7f03012c;
    public static final int row_received_question=0x7f03012d;
    public static final int row_received_video=0x7f03012e;
    public static final int row_received_video_call=0x7f03012f;
    public static final int row_received_voice=0x7f030130;
    public static final int row_received_voice_call=0x7f030131;
    /**
     * row_sent_ constants pair one-to-one by suffix with the row_received_ block above: course,
     * file, message, picture, question, video, video_call, voice and voice_call.
     */
    public static final int row_sent_course=0x7f030132;
    public static final int row_sent_file=0x7f030133;
    public static final int row_sent_message=0x7f030134;
    public static final int row_sent_picture=0x7f030135;
    public static final int row_sent_question=0x7f030136;
    public static final int row_sent_video=0x7f030137;
    public static final int row_sent_video_call=0x7f030138;
    public static final int row_sent_voice=0x7f030139;
    public static final int row_sent_voice_call=0x7f03013a;
    /**
     * Three showcase_ constants, 0x13b to 0x13d, are followed by studyplan_word at 0x13e, which is
     * separate from adapter_studyplan_word_group at 0xaa.
     */
    public static final int showcase_button=0x7f03013b;
    public static final int showcase_view=0x7f03013c;
    public static final int showcase_view_template=0x7f03013d;
    public static final int studyplan_word=0x7f03013e;
    /**
     * The tk_ group holds four constants, 0x13f to 0x142: about, instructions, modify_avatar and
     * welcome.
     */
    public static final int tk_about=0x7f03013f;
    public static final int tk_instructions=0x7f030140;
    public static final int tk_modify_avatar=0x7f030141;
    public static final int tk_welcome=0x7f030142;
    /**
     * Seven constants with the umeng_ prefix take 0x143 to 0x149. Like all others here, they are
     * plain literals; nothing in this class ties them to the package they are declared in beyond
     * their values.
     */
    public static final int umeng_common_download_notification=0x7f030143;
    public static final int umeng_fb_activity_contact=0x7f030144;
    public static final int umeng_fb_activity_conversation=0x7f030145;
    public static final int umeng_fb_list_header=0x7f030146;
    public static final int umeng_fb_list_item=0x7f030147;
    public static final int umeng_fb_new_reply_alert_dialog=0x7f030148;
    public static final int umeng_update_dialog=0x7f030149;
    public static final int video_control_view=0x7f03014a;
    /**
     * view_ entries run from 0x14b (331) to the last value, 0x15c (348), which is 348 - 331 + 1 =
     * 18 constants. video_control_view at 0x14a sits just before this block, because it does not
     * start with view_.
     */
    public static final int view_bigimage_container=0x7f03014b;
    public static final int view_ca_active=0x7f03014c;
    public static final int view_ca_tip=0x7f03014d;
    public static final int view_choose_category_frist=0x7f03014e;
    public static final int view_expandable=0x7f03014f;
    public static final int view_group_buying=0x7f030150;
    public static final int view_loading=0x7f030151;
    public static final int view_question_analysis=0x7f030152;
    /**
     * view_question_head1, view_question_head2 and view_question_head3 hold consecutive values
     * 0x153, 0x154 and 0x155. The digit is part of each name; no code here computes one value from
     * another.
     */
    public static final int view_question_head1=0x7f030153;
    public static final int view_question_head2=0x7f030154;
    public static final int view_question_head3=0x7f030155;
    public static final int view_question_huati=0x7f030156;
    public static final int view_question_option=0x7f030157;
    public static final int view_sentence_progress=0x7f030158;
    public static final int view_slidingtab=0x7f030159;
    public static final int view_studyplan_notice=0x7f03015a;
    public static final int view_teacher_about=0x7f03015b;
    /**
     * Last and highest value, 0x7f03015c, the 349th constant. Any constant added to this class
     * needs a value not used above it, because two names sharing one number could not be told
     * apart by that number.
     */
    public static final int view_teacher_comment_item=0x7f03015c;
}
