/*
 * Process-wide static configuration: storage paths, a few mutable counters and flags shared
 * between screens, and endpoint URLs. All values are computed once, in declaration order, when the
 * class is first loaded. URL_BASE always ends in a slash, and every URL_* field appends a path to
 * it.
 */
package com.talroza.wireless.application;

import android.os.Environment;

/**
 * The app's addresses, storage folders and shared flags. Every URL is built from one base
 * address, the system property {@code talroza.server} (e.g. the backend stand-in's
 * "http://127.0.0.1:PORT"); folders lie under the app's folder in external storage.
 */
public class AppConfig {

	/**
	 * Mutable rather than final, so it can be switched at runtime; MyBaseAdapter.umengEvent reads
	 * it on each call and sends no statistics while it is true.
	 */
	public static boolean DEBUG = false;

	/**
	 * Lowercase hex digits indexed by their value: a nibble from 0 to 15 picks its digit, so 10
	 * gives 'a' and 15 gives 'f'.
	 */
	public static final char[] HEX_CHAR = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'a', 'b', 'c', 'd', 'e', 'f' };

	// ---- storage
	public static final String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/talroza";
	/**
	 * DIR is resolved from Environment when the class loads, so every folder below stays fixed for
	 * the life of the process, even if the external storage location changes later.
	 */
	public static final String IMAGE_CACHE_DIR = DIR + "/imagecache";
	/**
	 * Ends with a slash so that file names can be appended directly, making IMAGE_TEMP_PATH DIR +
	 * "/temp/share_temp.jpg". AUDIO_CACHE_DIR names the same folder without the trailing slash, so
	 * code joining a name to it must add one.
	 */
	public static final String IMAGE_TEMP_DIR = DIR + "/temp/";
	public static final String IMAGE_DOWNLOAD_DIR = DIR + "/download";
	public static final String IMAGE_TEMP_PATH = IMAGE_TEMP_DIR + "share_temp.jpg";
	public static final String IMAGE_SHARESINAPATH = IMAGE_TEMP_DIR + "share_img.jpg";
	public static final String IMAGE_SHARE_COURSEPATH = IMAGE_TEMP_DIR + "share_course.jpg";
	// AudioRecorder records into IMAGE_TEMP_DIR; voice replies play and upload from here: one folder.
	public static final String AUDIO_CACHE_DIR = DIR + "/temp";
	/**
	 * Also ends with a slash: WordHomePage appends a library URL's hashCode straight to it, giving
	 * a file such as DIR + "/words/12345" beside words.db and word_audio.db.
	 */
	public static final String WORD_DB_DIR = DIR + "/words/";
	public static final String WORD_DB_PATH = WORD_DB_DIR + "words.db";
	public static final String WORD_AUDIO_DB_PATH = WORD_DB_DIR + "word_audio.db";
	public static final String PATH_TEMP_APK = DIR + "/update.apk";

	// ---- shared state
	public static int MAX_IMAGE_SIZE = 6;
	/**
	 * Initialised from MAX_IMAGE_SIZE at load time, so both start at 6; changing MAX_IMAGE_SIZE
	 * later does not change IMAGE_NUM_LEFT.
	 */
	public static int IMAGE_NUM_LEFT = MAX_IMAGE_SIZE;
	/**
	 * These start at 0 or false and keep whatever a screen last wrote until the process ends,
	 * since nothing here resets them.
	 */
	public static int COURSE_DOWNLOAD_COUNT = 0;
	public static int SETTING_DOWNLOAD_COUNT = 0;
	public static boolean isCompleteAnswer = false;
	public static boolean isGetDataReady = false;
	public static int sVideoStateFull = 0;
	/**
	 * The VIP contact strings start as null and stay null until some code assigns them.
	 */
	public static String NUMBER_VIP;
	public static String QQGROUP_VIP;
	public static String WEIXIN_VIP;
	public static String WEIBO_VIP;

	// ---- addresses (not final: the backend stand-in re-points them when it starts after this class)
	public static String URL_BASE = System.getProperty("talroza.server", "http://www.studyapp.example") + "/";

	// start and account
	public static String URL_SPLASH = URL_BASE + "app/splash";
	/**
	 * Like every URL_* field, this is computed once during class initialisation: with
	 * talroza.server set to X, URL_BASE is X + "/" and this field is X + "/app/open". Reassigning
	 * URL_BASE later leaves these fields unchanged. Code that concatenates URL_BASE at call time,
	 * as the word screens do for words/home, words/plan, words/choosePart and words/partWords,
	 * picks up the new value instead.
	 */
	public static String URL_APP_OPEN = URL_BASE + "app/open";
	public static String URL_LOGIN = URL_BASE + "user/login";
	public static String URL_LOGIN_BY_PHONE = URL_BASE + "user/loginByPhone";
	public static String URL_CANREGISTER = URL_BASE + "user/canRegister";
	public static String URL_REGISTER_PHONE = URL_BASE + "user/registerByPhone";
	public static String URL_SEND_PHONECODE = URL_BASE + "user/sendPhoneCode";
	public static String URL_BIND_PHONE = URL_BASE + "user/bindPhone";
	public static String URL_RESET_PWD = URL_BASE + "user/resetPwd";
	public static String URL_REFRESH = URL_BASE + "user/refresh";
	public static String URL_INFO_EDIT = URL_BASE + "user/infoEdit";
	public static String URL_GET_USERINFO_BYID = URL_BASE + "user/getById";
	public static String URL_HUANXIN = URL_BASE + "user/huanxin";
	public static String URL_CATEGORY = URL_BASE + "user/category";
	public static String URL_CATEGORY_CHANGE = URL_BASE + "user/categoryChange";
	public static String URL_GET_CATEGORYS = URL_BASE + "app/categorys";
	public static String URL_SIGN = URL_BASE + "user/sign";
	public static String URL_SIGN_LIST = URL_BASE + "user/signList";
	public static String URL_TOAWARD = URL_BASE + "user/toAward";
	public static String URL_SHARE_DAILY_SENTENCE = URL_BASE + "user/shareDailySentence";
	public static String URL_GETMYVOUCHER = URL_BASE + "user/myVoucher";
	public static String URL_REPORTS_SUGGESTION = URL_BASE + "user/suggestion";

	// courses, classes and payment
	public static String URL_COURSES_COMMON = URL_BASE + "course/common";
	/**
	 * URL_BASE must stay declared above all URL_* fields. They read it by simple name in their
	 * static initialisers, so moving it below them is an illegal forward reference and will not
	 * compile.
	 */
	public static String URL_COURSE_DETAIL2 = URL_BASE + "course/detail2";
	public static String URL_COURSE_COMMENTS = URL_BASE + "course/comments";
	public static String URL_COURSE_HOMEWORK = URL_BASE + "course/homework";
	public static String URL_COURSE_PRACTICE = URL_BASE + "course/practice";
	public static String URL_CHECK_COURSE_PRACTICE = URL_BASE + "course/checkPractice";
	public static String URL_CHECK_COURSE_WORD_TEST = URL_BASE + "course/checkWordTest";
	public static String URL_MY_COURSE = URL_BASE + "course/my";
	public static String URL_CLASS_HIS = URL_BASE + "course/classHis";
	public static String URL_GETMYCLASSSCHEDULE = URL_BASE + "course/myClassSchedule";
	public static String URL_CLASS_NOTES_LIST = URL_BASE + "course/notes";
	public static String URL_CLZNOTES_LIST_BYCOURSE = URL_BASE + "course/notesByCourse";
	public static String URL_UPLOAD_CLASS_NOTE = URL_BASE + "course/uploadNote";
	public static String URL_CLASS_NOTE_PRISE = URL_BASE + "course/notePraise";
	public static String URL_CLZS_PRISE = URL_BASE + "course/rankingPraise";
	public static String URL_BLACKBOARD_PRAISE = URL_BASE + "course/blackboardPraise";
	public static String URL_PVIDEO_BRTIME = URL_BASE + "course/videoTime";
	public static String URL_SHITING = URL_BASE + "course/audition";
	public static String URL_ALIPAY_ORDER = URL_BASE + "pay/alipayOrder";
	public static String URL_CHECK_DISCODE = URL_BASE + "pay/checkDiscode";
	public static String URL_TEACHER_BY_IK = URL_BASE + "teacher/byIk";
	public static String URL_EVALUATION_DETAIL = URL_BASE + "teacher/evaluations";
	public static String URL_TO_EVALUATE = URL_BASE + "teacher/evaluate";

	// homework, study plan and reports
	public static String URL_GET_HOMEWORK_BYDAY = URL_BASE + "homework/byDay";
	/**
	 * words/partInfo and words/machineMemory are the only word endpoints kept as fields here; the
	 * other word paths are built inline by the screens that call them.
	 */
	public static String URL_HWKS_BYDAY = URL_BASE + "homework/hwksByDay";
	public static String URL_HOMEWORK_TIME = URL_BASE + "homework/time";
	public static String URL_CHECK_STUDY_TASK = URL_BASE + "study/checkTask";
	public static String URL_GET_STUDY_PLAN_DETAIL = URL_BASE + "study/planDetail";
	public static String URL_CHECK_STUDY_WORD_TEST = URL_BASE + "study/checkWordTest";
	public static String URL_CHECK_STUDY_WORD_TEST2 = URL_BASE + "study/checkWordTest2";
	public static String URL_WORD_TEST_AFTER_MEMIORIZE = URL_BASE + "study/wordTestAfterMemorize";
	public static String URL_STUDY_REPORT_NEW = URL_BASE + "report/study";
	public static String URL_STUDY_REPORT_PATH = URL_BASE + "report/analysis";
	public static String URL_REPORT_WRONG = URL_BASE + "report/wrong";
	public static String URL_REPORT_WRONGLIST_NEW = URL_BASE + "report/wrongList";
	public static String URL_WRONG_QUESTION_CATEGORY = URL_BASE + "report/wrongCategory";
	public static String URL_ABALITY_RANK = URL_BASE + "report/abilityRank";
	public static String URL_PARTINFO = URL_BASE + "words/partInfo";
	public static String URL_MACHINE_MEMORY = URL_BASE + "words/machineMemory";

	// practice and exams
	public static String URL_EXERCISE_LIST_NEW = URL_BASE + "exercise/list";
	/**
	 * Field names and paths differ in places, for example URL_JIAOJUAN is exercise/handIn and
	 * URL_ZHENTI_AUDIO_LIST is realexam/audioList, so trace a request by its path string rather
	 * than by the field name.
	 */
	public static String URL_EXERCISE_DETAIL_NEW = URL_BASE + "exercise/detail";
	public static String URL_HISTORY_LIST = URL_BASE + "exercise/historyList";
	public static String URL_HISTORY_DETAIL = URL_BASE + "exercise/historyDetail";
	public static String URL_JIAOJUAN = URL_BASE + "exercise/handIn";
	public static String URL_CHECK_ANSWER_COMMON = URL_BASE + "exercise/checkAnswer";
	public static String URL_CHECK_ANSWER_MOKAO = URL_BASE + "exercise/checkMockExam";
	public static String URL_CHECK_TYPE4_PRACTICE = URL_BASE + "exercise/checkType4";
	public static String URL_CHECK_TYPE11_PRACTICE = URL_BASE + "exercise/checkType11";
	public static String URL_ERROR_CHECK = URL_BASE + "exercise/errorCheck";
	public static String URL_REALEXAM_LIST_NEW = URL_BASE + "realexam/list";
	public static String URL_REALEXAM_DETAIL_NEW = URL_BASE + "realexam/detail";
	public static String URL_CHECK_REALEXAM = URL_BASE + "realexam/check";
	public static String URL_ZHENTI_AUDIO_LIST = URL_BASE + "realexam/audioList";
	public static String URL_QLIB_IELTS_GROUPBY = URL_BASE + "qlib/groupBy";
	public static String URL_QLIB_IELTS_QS_BYS = URL_BASE + "qlib/questionsBys";
	public static String URL_QLIBSAME = URL_BASE + "qlib/same";
	public static String URL_USERS_ANSWER_LIST = URL_BASE + "qlib/usersAnswers";
	public static String URL_USERS_ANSWER_LIST_CD = URL_BASE + "qlib/usersAnswersCd";

	// community
	public static String URL_GET_BANNER = URL_BASE + "square/banner";
	/**
	 * The generic favourite endpoints live under fav/ (add, remove, list), while ganhuo/fav,
	 * ganhuo/unfav and ganhuo/myFavs are separate paths under ganhuo/.
	 */
	public static String URL_SQUARE_MSGS = URL_BASE + "square/msgs";
	public static String URL_SQUARE_ONLINEQUES = URL_BASE + "square/onlineQues";
	public static String URL_MY_ONLINE_QUES = URL_BASE + "square/myOnlineQues";
	public static String URL_OTHER_ONLINE_QUES = URL_BASE + "square/otherOnlineQues";
	public static String URL_QUES_DETAIL = URL_BASE + "square/quesDetail";
	public static String URL_QUESTION_SUBMIT = URL_BASE + "square/questionSubmit";
	public static String URL_INTELLIGENTSEARCH = URL_BASE + "square/intelligentSearch";
	public static String URL_TOPIC_DETAIL = URL_BASE + "square/topicDetail";
	public static String URL_POST_REPLY1 = URL_BASE + "square/reply1";
	public static String URL_POST_REPLY2 = URL_BASE + "square/reply2";
	public static String URL_ADMIRE = URL_BASE + "square/admire";
	public static String URL_FAV_ADD = URL_BASE + "fav/add";
	public static String URL_FAV_REMOVE = URL_BASE + "fav/remove";
	public static String URL_FAV_LIST = URL_BASE + "fav/list";
	public static String URL_GANHUO = URL_BASE + "ganhuo/list";
	public static String URL_GANHUO_FAVS = URL_BASE + "ganhuo/fav";
	public static String URL_GANHUO_UNFAVS = URL_BASE + "ganhuo/unfav";
	public static String URL_GANHUO_MYFAVS = URL_BASE + "ganhuo/myFavs";
}
