package com.talroza.ielts;

public final class R {
    public static final class string {
        public static final int not_download = 2131427448;
        public static final int login = 2131427434;
        public static final int user_name = 2131427435;
        public static final int password = 2131427436;
        public static final int register = 2131427437;
        public static final int confirmpassword = 2131427438;
        public static final int downwaiting = 2131427439;
        public static final int Hands_free = 2131427441;
        public static final int answer = 2131427443;
        public static final int hang_up = 2131427442;
        public static final int mute = 2131427440;
        public static final int unable_to_connect = 2131427444;
        public static final int newchat = 2131427445;
        public static final int agree = 2131427446;
        public static final int group_chat = 2131427407;

        public static final int File_does_not_exist = 2131427475;
        public static final int The_file_is_not_greater_than_10_m = 2131427476;
        public static final int Whether_to_empty_all_chats = 2131427477;
        public static final int Send_voice_need_sdcard_support = 2131427478;
        public static final int Recording_without_permission = 2131427479;
        public static final int The_recording_time_is_too_short = 2131427480;
        public static final int send_failure_please = 2131427481;
        public static final int Move_into_blacklist_success = 2131427482;
        public static final int Move_into_blacklist_failure = 2131427483;
        public static final int Cant_chat_with_yourself = 2131427486;
        public static final int you_are_group = 2131427484;
        public static final int Delete_failed = 2131427488;

        public static final int Log_uploaded_successfully = 2131427490;
        public static final int Log_Upload_failed = 2131427491;

        public static final int not_add_myself = 2131427452;
        public static final int This_user_is_already_your_friend = 2131427453;
        public static final int Add_a_friend = 2131427454;
        public static final int send_successful = 2131427455;
        public static final int Request_add_buddy_failure = 2131427456;
        public static final int Network_error = 2131427457;
        public static final int Making_sure_your_location = 2131427458;
        public static final int please_check = 2131427459;

        public static final int expression = 2131427460;
        public static final int be_removing = 2131427462;
        public static final int call_duration = 2131427463;

        public static final int Refused = 2131427464;

        public static final int Removed_from_the_failure = 2131427461;

        public static final int The_other_is_not_online = 2131427466;

        public static final int The_other_is_on_the_phone = 2131427467;

        public static final int The_other_party_did_not_answer = 2131427468;
        public static final int Has_been_cancelled = 2131427470;
        public static final int unable_to_get_loaction = 2131427471;
        public static final int not_connect_to_server = 2131427472;
        public static final int sd_card_does_not_exist = 2131427473;
        public static final int cant_find_pictures = 2131427474;

        public static final int Invite_you_to_join_a_group_chat = 2131427535;

        public static final int Agreed_to_your_group_chat_application = 2131427536;

        public static final int Are_logged_out = 2131427553;

        public static final int the_current_network = 2131427534;

        public static final int can_not_connect_chat_server_connection = 2131427533;

        public static final int have_you_removed = 2131427532;

        public static final int receive_the_passthrough = 2131427531;

        public static final int Login_failed = 2131427530;

        public static final int Password_cannot_be_empty = 2131427525;
        public static final int User_name_cannot_be_empty = 2131427524;
        public static final int please_set_the_current = 2131427526;
        public static final int list_is_for = 2131427528;
        public static final int login_failure_failed = 2131427529;

        public static final int temporary_does_not = 2131427522;
        public static final int Video_footage = 2131427523;
        public static final int Request_to_join = 2131427518;
        public static final int Is_sending_a_request = 2131427517;
        public static final int Failed_to_get_group_chat_information = 2131427516;
        public static final int Are_removed = 2131427514;
        public static final int not_delete_myself = 2131427513;
        public static final int sure_to_empty_this = 2131427510;
        public static final int Add_a_button_was_clicked = 2131427512;
        public static final int confirm_the_members = 2131427515;
        public static final int The_delete_button_is_clicked = 2131427511;
        public static final int group_is_blocked = 2131427508;
        public static final int remove_group_of = 2131427507;
        public static final int group_of_shielding = 2131427509;
        public static final int Is_unblock = 2131427506;
        public static final int failed_to_move_into = 2131427502;
        public static final int Exit_the_group_chat_failure = 2131427503;

        public static final int change_the_group_name_failed_please = 2131427500;
        public static final int Modify_the_group_name_successful = 2131427499;
        public static final int is_modify_the_group_name = 2131427498;
        public static final int are_empty_group_of_news = 2131427497;

        public static final int get_failed_please_check = 2131427492;
        public static final int people = 2131427493;

        public static final int is_quit_the_group_chat = 2131427495;
        public static final int chatting_is_dissolution = 2131427496;
        public static final int being_added = 2131427494;

        public static final int Add_group_members_fail = 2131427505;
        public static final int Dissolve_group_chat_tofail = 2131427504;

        public static final int The_video_to_start = 2131427542;

        public static final int Whether_to_send = 2131427543;

        public static final int Open_the_equipment_failure = 2131427544;

        public static final int Confirm_password_cannot_be_empty = 2131427545;

        public static final int Two_input_password = 2131427546;

        public static final int Is_the_registered = 2131427547;

        public static final int Registered_successfully = 2131427548;

        public static final int network_anomalies = 2131427549;
        public static final int User_already_exists = 2131427550;
        public static final int registration_failed_without_permission = 2131427551;

        public static final int Registration_failed = 2131427552;
        public static final int is_down_please_wait = 2131427450;
        public static final int Download_the_pictures = 2131427554;
        public static final int Download_the_pictures_new = 2131427555;
        public static final int Failed_to_download_file = 2131427556;
        public static final int Version_number_is_wrong = 2131427557;
        public static final int Are_connected_to_each_other = 2131427558;
        public static final int Is_not_yet_connected_to_the_server = 2131427559;
        public static final int have_connected_with = 2131427560;
        public static final int In_the_call = 2131427561;
        public static final int The_other_party_refused_to_accept = 2131427562;
        public static final int Connection_failure = 2131427563;
        public static final int The_other_party_is_not_online = 2131427564;
        public static final int The_other_is_on_the_phone_please = 2131427565;
        public static final int The_other_is_hang_up = 2131427566;
        public static final int The_other_party_did_not_answer_new = 2131427567;
        public static final int Into_the_blacklist = 2131427568;
        public static final int Have_downloaded = 2131427569;
        public static final int Did_not_download = 2131427570;
        public static final int Has_agreed_to_your_friend_request = 2131427571;
        public static final int Request_to_add_you_as_a_friend = 2131427572;

        public static final int Apply_to_the_group_of = 2131427573;

        public static final int Has_agreed_to = 2131427574;

        public static final int Are_agree_with = 2131427576;

        public static final int Has_refused_to = 2131427575;

        public static final int direct_call = 2131427577;
        public static final int relay_call = 2131427578;

        public static final int Agree_with_failure = 2131427579;

        public static final int Is_download_voice_click_later = 2131427580;
        public static final int Send_the_following_pictures = 2131427581;

        public static final int search_new = 2131427582;

        public static final int Delete_the_contact = 2131427583;

        public static final int Move_into_the_blacklist_new = 2131427584;

        public static final int Change_the_group_name = 2131427585;

        public static final int Sync_Groups_From_Server = 2131427586;

        public static final int update_contact_list = 2131427587;
        public static final int update_black_list = 2131427588;

        public static final int update_groups = 2131427589;

        public static final int update_contact_list_failed = 2131427590;

        public static final int update_black_list_failed = 2131427591;
        public static final int update_groups_failed = 2131427592;
        public static final int illegal_user_name = 2131427608;
        public static final int gl_wait = 2131427611;
        public static final int go_to_remember_unknown_words = 2131427616;

        public static final int other_user_question = 2131427646;
        public static final int text_noData = 2131427652;

        public static final int toast_cant_open = 2131427653;
        public static final int weibo_oauth_regiseter = 2131427654;
        public static final int txt_exit_class = 2131427655;
        public static final int txt_exit_class2 = 2131427656;
        public static final int txt_loginTitle = 2131427657;
        public static final int txt_registerTitle = 2131427658;
        public static final int txt_loginOther = 2131427659;
        public static final int txt_account = 2131427660;
        public static final int txt_password = 2131427661;
        public static final int txt_inputAccount = 2131427662;
        public static final int txt_inputPassword = 2131427663;
        public static final int txt_welcome = 2131427664;
        public static final int txt_class_joining = 2131427665;
        public static final int txt_apply_ca_tips = 2131427666;
        public static final int txt_extractcash_success_tips = 2131427667;
        public static final int txt_daily_practice = 2131427668;
        public static final int txt_daily_word = 2131427669;
        public static final int wht_tm_str_empty_result_click_refresh  = 2131427610;
        public static final int btn_report = 2131427650;
        public static final int tip_frist = 2131427634;
        public static final int tip_shared = 2131427635;
        public static final int tip_audition = 2131427637;
        public static final int toast_network_fail = 2131427628;
        public static final int toast_allloaded = 2131427627;
        public static final int toast_http_fail = 2131427626;
        public static final int p2refresh_refresh_lasttime = 2131427625;
        public static final int p2refresh_release_refresh = 2131427621;
        public static final int p2refresh_pull_to_refresh = 2131427622;
        public static final int p2refresh_doing_end_refresh = 2131427624;

        public static final int p2refresh_doing_head_refresh = 2131427623;

        public static final int p2refresh_end_load_more = 2131427619;

        public static final int p2refresh_end_click_load_more = 2131427620;

        public static final int p2refresh_head_load_more = 2131427618;

        public static final int open_quiz_analysis = 2131427617;
        public static final int share_app_content = 2131427615;
        public static final int wait_time_tip = 2131427641;
        public static final int input_question_tips = 2131427639;
        public static final int warm_prompt = 2131427640;
        public static final int select_question_class = 2131427638;
        public static final int tip = 2131427629;
        public static final int now_share = 2131427630;
        public static final int i_know = 2131427631;
        public static final int i_know2 = 2131427632;
        public static final int wait_num_before = 2131427644;
        public static final int wait_num_after = 2131427645;
        public static final int tip_timeover = 2131427636;
        public static final int tip_asked = 2131427633;

        public static final int VideoView_error_title = 2131427713;
        public static final int VideoView_error_text_invalid_progressive_playback = 2131427714;
        public static final int VideoView_error_text_unknown = 2131427715;
        public static final int VideoView_error_button = 2131427716;

        public static final int toast_sign_ed = 2131427682;
        public static final int toast_sign_later= 2131427684;
        public static final int toast_sign_over_deadline = 2131427683;

        public static final int toast_canregister = 2131427681;

        public static final int toast_register_success = 2131427680;

        public static final int toast_password_unlike = 2131427678;

        public static final int toast_login_success = 2131427679;

        public static final int toast_empty_password2 = 2131427677;

        public static final int toast_empty_password = 2131427676;

        public static final int toast_empty_phone = 2131427675;

        public static final int toast_empty_account = 2131427674;

        public static final int btn_login = 2131427672;
        public static final int btn_register = 2131427673;
        public static final int btn_orLogin = 2131427670;

        public static final int btn_orRegister = 2131427671;

        public static final int btn_report_dowm = 2131427696;
        public static final int btn_report_up = 2131427697;

        public static final int btn_share_sina = 2131427647;

        public static final int btn_share_weixin = 2131427648;
        public static final int btn_share_friends = 2131427649;
        public static final int null_str = 2131427651;

        public static final int confirm_forward_to = 2131427384;

        public static final int loadinfo = 2131427704;
        public static final int init_decoders222 = 2131427701;
        public static final int init_decoders111 = 2131427702;
        public static final int init_decoders333 = 2131427703;
        public static final int time_counter_over = 2131427700;
        public static final int course_enpass_tag = 2131427699;
        public static final int sale_out = 2131427698;
        public static final int file_oper = 2131427705;
        public static final int file_rename = 2131427706;
        public static final int file_rename_failed = 2131427707;
        public static final int file_rename_exists = 2131427708;
        public static final int file_delete = 2131427709;
        public static final int file_delete_confirm = 2131427710;

        public static final int add_friend = 2131427409;
        public static final int release_to_cancel = 2131427344;

        public static final int Application_and_notify = 2131427404;
        public static final int Are_moving_to_blacklist = 2131427501;
        public static final int Current_version = 2131427414;
        public static final int Empty_the_chat_record = 2131427426;
        public static final int Exit_the_group_chat = 2131427451;
        public static final int Failed_to_create_groups = 2131427541;
        public static final int Failed_to_join_the_group_chat = 2131427521;
        public static final int Group_chat = 2131427447;
        public static final int Group_chat_information = 2131427430;
        public static final int Group_chat_profile = 2131427421;
        public static final int Group_name_cannot_be_empty = 2131427539;
        public static final int Group_of_Lord = 2131427431;
        public static final int Introduction = 2131427432;
        public static final int Is_landing = 2131427527;
        public static final int Is_moved_into_blacklist = 2131427489;
        public static final int Is_to_create_a_group_chat = 2131427540;
        public static final int Join_the_group_chat = 2131427520;
        public static final int Logoff_notification = 2131427537;
        public static final int Not_Set = 2131427415;
        public static final int Open_group_chat = 2131427424;
        public static final int Open_group_members_invited = 2131427423;
        public static final int Please_enter_a_username = 2131427449;
        public static final int Remove_the_notification = 2131427538;
        public static final int Select_the_contact = 2131427429;
        public static final int Shielding_of_the_message = 2131427427;
        public static final int The_new_group_chat = 2131427417;
        public static final int The_other_party_has_refused_to = 2131427465;
        public static final int To_join_the_chat = 2131427433;
        public static final int UMAppUpdate = 2131427727;
        public static final int UMBreak_Network = 2131427719;
        public static final int UMDialog_InstallAPK = 2131427731;
        public static final int UMGprsCondition = 2131427725;
        public static final int UMIgnore = 2131427729;
        public static final int UMNewVersion = 2131427721;
        public static final int UMNotNow = 2131427728;
        public static final int UMTargetSize = 2131427724;
        public static final int UMToast_IsUpdating = 2131427730;
        public static final int UMUpdateContent = 2131427722;
        public static final int UMUpdateNow = 2131427726;
        public static final int UMUpdateSize = 2131427723;
        public static final int UMUpdateTitle = 2131427720;
        public static final int Upload_the_log = 2131427416;
        public static final int Whether_the_public = 2131427422;
        public static final int about_tel = 2131427612;
        public static final int about_weibo = 2131427614;
        public static final int about_weixin = 2131427613;
        public static final int add_public_chat_room = 2131427419;
        public static final int add_public_group_chat = 2131427418;
        public static final int address_book = 2131427401;
        public static final int app_name = 2131427609;
        public static final int attach_file = 2131427339;
        public static final int attach_location = 2131427337;
        public static final int attach_picture = 2131427335;
        public static final int attach_smile = 2131427334;
        public static final int attach_take_pic = 2131427336;
        public static final int attach_video = 2131427338;
        public static final int attach_video_call = 2131427341;
        public static final int attach_voice_call = 2131427340;
        public static final int back = 2131427330;
        public static final int back_question_home = 2131427643;
        public static final int black_item = 2131427411;
        public static final int blacklist = 2131427425;
        public static final int book_black = 2131427399;
        public static final int button_add = 2131427379;
        public static final int button_cancel = 2131427376;
        public static final int button_logout = 2131427359;
        public static final int button_pushtotalk = 2131427332;
        public static final int button_save = 2131427377;
        public static final int button_search = 2131427378;
        public static final int button_send = 2131427333;
        public static final int button_uploadlog = 2131427360;
        public static final int cancel = 2131427362;
        public static final int chat_room = 2131427408;
        public static final int chatroom_allow_owner_leave = 2131427595;
        public static final int chatset = 2131427397;
        public static final int clear_all_records = 2131427365;
        public static final int clear_records = 2131427364;
        public static final int confirm_resend = 2131427354;
        public static final int connect_conflict = 2131427390;
        public static final int connect_failuer_toast = 2131427355;
        public static final int copy = 2131427357;
        public static final int copy_message = 2131427349;
        public static final int delete = 2131427352;
        public static final int delete_conversation = 2131427348;
        public static final int delete_conversation_messages = 2131427347;
        public static final int delete_message = 2131427346;
        public static final int delete_video = 2131427351;
        public static final int delete_voice = 2131427350;
        public static final int deleting = 2131427487;
        public static final int diagnose = 2131427412;
        public static final int did_not_answer = 2131427469;
        public static final int dismiss_group = 2131427428;
        public static final int dissolution_group_hint = 2131427388;
        public static final int em_user_remove = 2131427391;
        public static final int error_send_invalid_content = 2131427602;
        public static final int error_send_not_in_the_group = 2131427603;
        public static final int error_view_click_to_refresh = 2131427685;
        public static final int error_view_load_error_click_to_refresh = 2131427688;
        public static final int error_view_loading = 2131427687;
        public static final int error_view_network_error_click_to_refresh = 2131427689;
        public static final int error_view_no_data = 2131427686;
        public static final int exit_group = 2131427389;
        public static final int exit_group_hint = 2131427387;
        public static final int failed_to_load_data = 2131427605;
        public static final int file = 2131427373;
        public static final int forward = 2131427358;
        public static final int gorup_not_found = 2131427594;
        public static final int group_id = 2131427596;
        public static final int group_name = 2131427420;
        public static final int group_not_existed = 2131427600;
        public static final int group_search_failed = 2131427601;
        public static final int hanging_up = 2131427607;
        public static final int input_new_nick_hint = 2131427598;
        public static final int location_message = 2131427367;
        public static final int location_prefix = 2131427369;
        public static final int location_recv = 2131427366;
        public static final int logout = 2131427385;
        public static final int logout_hint = 2131427386;
        public static final int mediacontroller_play_pause = 2131427717;
        public static final int move_out_backlist = 2131427597;
        public static final int move_up_to_cancel = 2131427343;
        public static final int network_isnot_available = 2131427381;
        public static final int network_unavailable = 2131427356;
        public static final int newnotify = 2131427394;
        public static final int nickname_description = 2131427406;
        public static final int no_more_messages = 2131427593;
        public static final int notify = 2131427393;
        public static final int now_refresh_list = 2131427403;
        public static final int ok = 2131427361;
        public static final int picture = 2131427370;
        public static final int prompt = 2131427363;
        public static final int push_nick = 2131427413;
        public static final int question = 2131427375;
        public static final int recoding_fail = 2131427382;
        public static final int recording_video = 2131427368;
        public static final int refreshing_group_list = 2131427604;
        public static final int resend = 2131427353;
        public static final int save = 2131427331;
        public static final int save_new_nickname = 2131427405;
        public static final int search = 2131427410;
        public static final int search_header = 2131427380;
        public static final int search_pubic_group = 2131427599;
        public static final int searching = 2131427606;
        public static final int see_others_tip = 2131427642;
        public static final int select_contacts = 2131427383;
        public static final int send_fail = 2131427345;
        public static final int send_the_request_is = 2131427519;
        public static final int session = 2131427400;
        public static final int set = 2131427392;
        public static final int setting = 2131427402;
        public static final int shake = 2131427396;
        public static final int shengyin = 2131427371;
        public static final int tb_munion_tip_download_prefix = 2131427718;
        public static final int text_ack_msg = 2131427328;
        public static final int text_delivered_msg = 2131427329;
        public static final int text_record_start = 2131427694;
        public static final int text_record_stop = 2131427695;
        public static final int the_current_group = 2131427485;
        public static final int umeng_common_action_cancel = 2131427749;
        public static final int umeng_common_action_continue = 2131427748;
        public static final int umeng_common_action_info_exist = 2131427745;
        public static final int umeng_common_action_pause = 2131427747;
        public static final int umeng_common_download_failed = 2131427755;
        public static final int umeng_common_download_finish = 2131427756;
        public static final int umeng_common_download_notification_prefix = 2131427750;
        public static final int umeng_common_info_interrupt = 2131427746;
        public static final int umeng_common_network_break_alert = 2131427754;
        public static final int umeng_common_patch_finish = 2131427757;
        public static final int umeng_common_pause_notification_prefix = 2131427751;
        public static final int umeng_common_silent_download_finish = 2131427758;
        public static final int umeng_common_start_download_notification = 2131427752;
        public static final int umeng_common_start_patch_notification = 2131427753;
        public static final int umeng_fb_back = 2131427732;
        public static final int umeng_fb_contact_info = 2131427733;
        public static final int umeng_fb_contact_info_hint = 2131427734;
        public static final int umeng_fb_contact_title = 2131427735;
        public static final int umeng_fb_contact_update_at = 2131427736;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131427737;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131427738;
        public static final int umeng_fb_notification_ticker_text = 2131427739;
        public static final int umeng_fb_reply_content_default = 2131427740;
        public static final int umeng_fb_reply_content_hint = 2131427741;
        public static final int umeng_fb_reply_date_default = 2131427742;
        public static final int umeng_fb_send = 2131427743;
        public static final int umeng_fb_title = 2131427744;
        public static final int user_card = 2131427342;
        public static final int video = 2131427372;
        public static final int video_layout_loading = 2131427711;
        public static final int vitamio_theme_app_name = 2131427712;
        public static final int vitamio_videoview_error_button = 2131427692;
        public static final int vitamio_videoview_error_text_invalid_progressive_playback = 2131427691;
        public static final int vitamio_videoview_error_text_unknown = 2131427693;
        public static final int vitamio_videoview_error_title = 2131427690;
        public static final int voice = 2131427395;
        public static final int voice_call = 2131427374;
        public static final int yangshengqi = 2131427398;
    }
}
