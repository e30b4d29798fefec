/*
 * Gathers fixed keys and codes shared across the app: the preferences file name, charset names,
 * request parameter and header names, intent keys, exam, plan and weak-area codes, and plan
 * lengths. Three static helpers turn a category, plan type or weak-area code into its Chinese
 * display label.
 */
package com.talroza.wireless.common;

public class TkConstants {

	public static final int DELETE_SYNC_MAX_SIZE = 50;
	
	public static final String PREFS_FILE_NAME = "prefs";
	public static final String USER_AGENT = "mucsdk";
	public static final String API_VERSION = "1.0";
	public static final String PLATFORM = "Android";
	public static final String CHARSET_UTF8 = "UTF-8";
	public static final String CHARSET_UTF16 = "UTF-16";
	public static final String CHARSET_GBK = "gbk";
	public static final String IMAGE_CACHE_DIR = "thumbs";
	/**
	 * Equals 8 × 1024 × 1024 = 8,388,608.
	 */
	public static final int DEFAULT_IMAGE_POOL_SIZE = 8 * 1024 * 1024;
	

	/**
	 * The prefix ends at the audio parameter's equals sign, so the text appended directly to it
	 * becomes that parameter's value.
	 */
	public static final String URL_WORD_PRONOUNCE_PRIFIX = "http://dict.youdao.com/dictvoice?audio=";
	public static final String REQUEST_HEAD_UA = "muclient";
	
	public static final String REQUEST_PARAM_DIGEST = "sign";
	public static final String REQUEST_PARAM_CLIENT_SOURCE = "mobiletype";
	public static final String REQUEST_PARAM_CLIENT_VERSION = "appversion";
	public static final String REQUEST_PARAM_API_VERSION = "apiversion";
	public static final String REQUEST_PARAM_IMEI = "imei";
	public static final String REQUEST_PARAM_IMSI = "imsi";
	public static final String REQUEST_PARAM_NAME = "appname";
	public static final String REQUEST_PARAM_TOKEN = "token";
	
	public static final String JSON_RESULT = "result";
	
	//选课 type
	public static final String EXAM_CATEGORY_MASTER = "T03";//考研
	public static final String EXAM_CATEGORY_CET6 = "T02";//六级
	public static final String EXAM_CATEGORY_CET4 = "T01";//四级
	
	/**
	 * Matches T01 and T02 exactly. Every other value, including null or an unknown code, falls
	 * through to the T03 label, so this never returns null.
	 */
	public static String getPlanCategoryDesc(String category){
		if(EXAM_CATEGORY_CET4.equals(category))return "四级";
		if(EXAM_CATEGORY_CET6.equals(category))return "六级";
		return "考研";
	}

	//我的计划
	public static final int PLANT_DAYS_15 = 15;
	public static final int PLANT_DAYS_30 = 30;
	public static final int PLANT_DAYS_60 = 60;
	public static final int PLANT_DAYS_120 = 120;
	
	//计划类型
	public static final String PLANTYPE_KAOBA = "P01";//考霸
	public static final String PLANTYPE_HUMAN = "P02";//人类
	
	/**
	 * Unlike the category lookup this has no default: an unknown or null type yields null, which a
	 * caller showing the label has to handle.
	 */
	public static String getPlanTypeDesc(String type){
		String planTypeDesc = null;
		if(PLANTYPE_KAOBA.equals(type))planTypeDesc = "考霸";
		else if(PLANTYPE_HUMAN.equals(type))planTypeDesc = "人类";
		
		return planTypeDesc;
	}
	
	//薄弱点
	public static final String WEAKNESS_WORDS = "W01";
	public static final String WEAKNESS_READING = "W02";
	public static final String WEAKNESS_LISTENING = "W03";
	public static final String WEAKNESS_TRANSLATION = "W04";
	
	/**
	 * Maps W01 to W04 to their labels and returns null for anything else. Because equals is called
	 * on the constant, a null argument yields null instead of throwing.
	 */
	public static String getPlanWeaknessDesc(String weak){
		String weakDesc = null;
		if(WEAKNESS_WORDS.equals(weak))weakDesc = "词汇";
		else if(WEAKNESS_READING.equals(weak))weakDesc="阅读理解";
		else if(WEAKNESS_LISTENING.equals(weak))weakDesc="英文听力";
		else if(WEAKNESS_TRANSLATION.equals(weak))weakDesc="语法翻译";
		return weakDesc;
	}
	
	//INTENT
	public static final String INTENT_WEAKNESS = "weak";//我的计划薄弱点
	public static final String INTENT_TITLE = "title";
	public static final String INTENT_AUDIO_URL = "audiourl";
	public static final String INTENT_PDF_URL = "fileurl";
	public static final String INTENT_QUIZEITEMS = "quizeitems";
	public static final String INTENT_EXAM = "exam";
	
	public static final String INTENT_PLANID = "planId";
	public static final String INTENT_PLANTYPE = "planType";
	public static final String INTENT_PLANDAYS = "planDays";
	
	public static final String INTENT_PLANFROM = "planfrom";
	public static final String INTENT_PLAN_LAST_EXAM = "planitemlastexamid";
	public static final String INTENT_PLAN_ITEMID = "planitemid";
	public static final String INTENT_PLAN_ITEM_INDEX = "planitemindex";
	
	public static final String SECRET_CODE = "YOUR_SECRET_CODE";
	public static final String PIC_PATTERN = "taobao";
	
}
