/*
 * Steps through a list of words passed in the intent as flashcards. Each card shows the word's
 * spelling, phonetic, base meaning and Chinese meaning, plus optional etyma, help text and an
 * English example. The learner marks the word as known or forgotten, then moves on with the next
 * button. A progress counter is stored under a key built from the word degree and group index and
 * saved in finish(). After the last word, if there is a network and the source type is 1 or 3, it
 * opens StudyExerciseActivity for the group. Playback goes through the shared ReadWordUtil, which
 * is stopped on pause and on every advance.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.talroza.wireless.R;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.ReadWordUtil;

import java.util.ArrayList;
import java.util.List;

public class WordsMemorizeNew extends BaseActivity{
	/**
	 * Static, so it is shared by every instance and outlives this one; it is set from the "index"
	 * extra, or -1 if that is absent.
	 */
	public static int groupindex ;
	/**
	 * Static; it is set from the "wordDegree" extra and falls back to the stored
	 * SHAREDPREF_CATEGORY_ID (default 8) when the extra is 0 or absent; a value of 91 selects
	 * wordType 3 for the exercise.
	 */
	public static int wordDegree;
	private WordDao currentWord;
	private ScrollView scrollView;
	private TextView wordText;
	private TextView phoneticText;
	private TextView baseText;
	private TextView englishText;
	private TextView englishHighlightText;
	private TextView chineseText;
	private TextView etymaText;
	private TextView helpText;
	private TextView progressText;
	private View hintLayout;
	private View etymaLayout;
	private View helpLayout;
	private View nextLayout;
	private View meaningLayout;
	private View englishLayout;
	private Button nextButton;
	private ImageButton autoReadButton;
	/**
	 * Set from the "type" extra; only 1 and 3 lead to the exercise screen after the last word, and
	 * 3 sends wordType 4.
	 */
	private int sourceType = 1;
	/**
	 * Set from "hwid", or -1 if absent; only a positive id sends the practice-state broadcast.
	 */
	private int homeworkId;
	private int groupState = 0;
	private boolean practiceStateSent = false;		//是否已发送作业状态更新广播
	String progressKey = null;						//SharedPreference key: progress index 
	String finishCountKey = null;					//SharedPreference key: finish count
	private int currentIndex = 0;					//词库当前的index
	private int progressIndex;						//进度index
	private List<WordDao> words;
	private List<String> rememberedWords = new ArrayList<String>();		
	private List<String> forgottenWords = new ArrayList<String>();		
	/**
	 * Set from the "state" extra, default 2; the value 2 marks the course work as done in the
	 * exercise intent and makes finish() return result code 10086.
	 */
	private int state = 2;			//练习状态
	@Override
	protected void initView() {
		super.initView();
		wordDegree = getIntent().getIntExtra("wordDegree", 0);
		if (wordDegree == 0){
			wordDegree = PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_ID", 8);
		}
		homeworkId = getIntent().getIntExtra("hwid", -1);
		groupState = getIntent().getIntExtra("groupstate", -1);
		sourceType = getIntent().getIntExtra("type", 1);
		state = getIntent().getIntExtra("state", 2);
		words = (List<WordDao>) getIntent().getSerializableExtra("words");
		groupindex = getIntent().getIntExtra("index", -1);
		
		// Degree 8 with group 2 gives progressKey "degree_82" and finishCountKey
		// "degree_82_finish_count"; the finish key is passed on to the exercise screen.
		finishCountKey = "degree_"+wordDegree+groupindex+"_finish_count";
		progressKey = "degree_"+wordDegree+groupindex;
		// progressIndex resumes from the stored value (0 if there is none), while currentIndex
		// always starts at 0, so the two can differ.
		progressIndex = PersistentUtil.getGlobalValue(progressKey, 0);
		progressText = (TextView) getViewById(R.id.activity_wordsmemorize_progressbar);
		scrollView = (ScrollView) getViewById(R.id.inc_contextscroll_layout_scrollview);
		wordText = (TextView) getViewById(R.id.activity_wordsmemorize_word);
		phoneticText = (TextView) getViewById(R.id.activity_wordsmemorize_phonetic);
		hintLayout = getViewById(R.id.activity_wordsmemorize_hint_layout);
		baseText = (TextView) getViewById(R.id.activity_wordsmemorize_base);
		englishText = (TextView) getViewById(R.id.activity_wordsmemorize_english);
		englishHighlightText=(TextView)getViewById(R.id.activity_wordsmemorize_english_highlight_base);
		chineseText = (TextView) getViewById(R.id.activity_wordsmemorize_chinese);
		etymaText = (TextView) getViewById(R.id.activity_wordsmemorize_etyma);
		helpText = (TextView) getViewById(R.id.activity_wordsmemorize_help);
		etymaLayout = getViewById(R.id.activity_wordsmemorize_etyma_layout);
		helpLayout = getViewById(R.id.activity_wordsmemorize_help_layout);
		nextLayout = getViewById(R.id.activity_wordsmemorize_next_layout);
		meaningLayout = getViewById(R.id.activity_wordsmemorize_meaning_layout);
		englishLayout =getViewById(R.id.activity_wordsmemorize_english_highlight);
		getViewById(R.id.activity_wordsmemorize_meaning_forgot_st_seconds, true);
		getViewById(R.id.activity_wordsmemorize_meaning_ok_st_seconds, true);
		getViewById(R.id.activity_wordsmemorize_english_highlight_detail, true);
		autoReadButton = (ImageButton) getViewById(R.id.activity_wordsmemorize_autoplay, true);
		if (PersistentUtil.getGlobalValue("isAutoRead", true)) {
			autoReadButton.setImageResource(R.drawable.folder_detail_expandablevideo_auto_play_up);
		}else {
			autoReadButton.setImageResource(R.drawable.folder_detail_expandablevideo_auto_play_down);
		}
		getViewById(R.id.activity_wordsmemorize_next_forget, true);
		getViewById(R.id.activity_wordsmemorize_next_ok, true);
		nextButton = (Button) getViewById(R.id.activity_wordsmemorize_next, true);
		
		// The words extra must be present and non-empty, because the first word is read without
		// any check.
		currentWord = words.get(currentIndex);
		showCurrentWord();
		//开始自动发音
		if (PersistentUtil.getGlobalValue("isAutoRead", true)) {
			if (isNetworkConnected()) {
				ReadWordUtil.getInstence().readWord(currentWord.getWord());
			}else if(PersistentUtil.getGlobalValue("isWordAudioDbDownload",false)){
				ReadWordUtil.getInstence().readWord(currentWord.getWord());
			}
		}
	}
	
	/**
	 * 显示一个单词
	 */
	@SuppressWarnings("deprecation")
	private void showCurrentWord() {
		if (currentWord != null) {
			// The label is 1-based and uses currentIndex, not the stored progress: the third of 20
			// words shows "3/20".
			progressText.setText(currentIndex + 1 + "/" + words.size());
			hintLayout.setVisibility(View.GONE);
			
			wordText.setText(currentWord.getWord());
			phoneticText.setText(currentWord.getPhonetic());
			String base = currentWord.getBase().replace("\\n", "\n");	//把"\n"字符串转换为换行符\n
			// The converted text is written back into the word object, so showing the same word
			// again finds real line breaks already in place.
			currentWord.setBase(base);
			baseText.setText(currentWord.getBase());
			chineseText.setText(currentWord.getChinese());
			
			if (TextUtils.isEmpty(currentWord.etyma)) {
				etymaLayout.setVisibility(View.GONE);
			}else {
				etymaLayout.setVisibility(View.VISIBLE);
				etymaText.setText(currentWord.etyma);
			}
			if (TextUtils.isEmpty(currentWord.helptxt)) {
				helpLayout.setVisibility(View.GONE);
			}else {
				helpLayout.setVisibility(View.VISIBLE);
				helpText.setText(currentWord.helptxt);
			}
			if(TextUtils.isEmpty(currentWord.getEnglish())){
				findViewById(R.id.activity_wordsmemorize_english_base).setVisibility(View.GONE);
			}else{
				findViewById(R.id.activity_wordsmemorize_english_base).setVisibility(View.VISIBLE);
				try{
					// indexOf is case-sensitive: "run" in "He runs fast" starts at 3 and ends at
					// 6. When the word is absent it returns -1, setSpan throws on the negative
					// start, and the catch shows the sentence without highlighting.
					int wordStart=currentWord.getEnglish().indexOf(currentWord.getWord());
					int wordEnd=wordStart+currentWord.getWord().length();
					
					SpannableStringBuilder builder = new SpannableStringBuilder(currentWord.getEnglish());
					ForegroundColorSpan colorSpan =new ForegroundColorSpan((getResources().getColor(R.color.theme_green_opaque)));
					builder.setSpan(colorSpan, wordStart, wordEnd,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					
					englishText.setText(builder);
					englishHighlightText.setText(builder);
				}catch(Exception e){
					englishText.setText(currentWord.getEnglish());
					englishHighlightText.setText(currentWord.getEnglish());
				}
			}
			// The read buttons get this activity as their click listener each time a word is
			// shown.
			findViewById(R.id.btn_read_word).setOnClickListener(this);
			findViewById(R.id.activity_wordsmemorize_english_highlight_btn_read).setOnClickListener(this);
			
			// Each new word starts scrolled to the top of the card.
			scrollView.scrollTo(0, 0);
		}
	}
	
	/**
	 * Hides the example and meaning panels, shows the next button and hint layout, and records the
	 * word as remembered; markForgotten does the same but records the word as forgotten.
	 */
	private void markRemembered() {
		//掌握情况
		englishLayout.setVisibility(View.GONE);
		meaningLayout.setVisibility(View.GONE);
		nextButton.setVisibility(View.VISIBLE);
		nextLayout.setVisibility(View.GONE);
		hintLayout.setVisibility(View.VISIBLE);
		
		// The practice-state broadcast goes out at most once per screen, on the first word marked,
		// and only for homework with a positive id.
		if (homeworkId > 0 && !practiceStateSent) {
			Intent updatePracticeStateIntent = new Intent("com.talroza.ielts.update_practice_state");
			sendBroadcast(updatePracticeStateIntent);
			practiceStateSent = true;
		}
		rememberedWords.add(currentWord.getWord());
	}
	private void markForgotten() {
		//掌握情况
		englishLayout.setVisibility(View.GONE);
		meaningLayout.setVisibility(View.GONE);
		nextButton.setVisibility(View.VISIBLE);
		nextLayout.setVisibility(View.GONE);
		hintLayout.setVisibility(View.VISIBLE);
		
		if (homeworkId > 0 && !practiceStateSent) {
			Intent updatePracticeStateIntent = new Intent("com.talroza.ielts.update_practice_state");
			sendBroadcast(updatePracticeStateIntent);
			practiceStateSent = true;
		}
		forgottenWords.add(currentWord.getWord());
	}
	/**
	 * Stops any playing audio, brings back the known/forgot buttons and moves to the next word;
	 * past the end it hides the card and shows the completion tip.
	 */
	private void advanceWord(){
		umengEvent("V419_214");
		ReadWordUtil.getInstence().stopRead();
		nextButton.setVisibility(View.GONE);
		nextLayout.setVisibility(View.VISIBLE);
		meaningLayout.setVisibility(View.GONE);
		currentIndex++;
		
		if (currentIndex < words.size()) {
			// progressIndex rises by one for each further word shown, starting from the stored
			// value, and finish() saves it.
			progressIndex ++;
			currentWord = words.get(currentIndex);
			showCurrentWord();
			//开始自动发音
			if (PersistentUtil.getGlobalValue("isAutoRead", true)) {
				if (isNetworkConnected()) {
					ReadWordUtil.getInstence().readWord(currentWord.getWord());
				}else if(PersistentUtil.getGlobalValue("isWordAudioDbDownload",false)){
					ReadWordUtil.getInstence().readWord(currentWord.getWord());
				}
			}
		}else {
			scrollView.setVisibility(View.GONE);
			nextLayout.setVisibility(View.GONE);
			getViewById(R.id.activity_wordsmemorize_ok_custom_tip).setVisibility(View.VISIBLE);
			// Without a network, or for any other source type, only the completion tip appears and
			// no exercise starts.
			if (isNetworkConnected() && (sourceType == 1 || sourceType == 3)) {
				Intent intent = new Intent(this, StudyExerciseActivity.class);
				if (sourceType == 3) {
					intent.putExtra("wordType", 4);
				}else {
					// wordType is 4 for source type 3; otherwise it is 3 when wordDegree is 91 and
					// 2 for any other degree.
					intent.putExtra("wordType", wordDegree==91?3:2);
				}
				if (state == 2) {
					intent.putExtra("isDoneCourseWork", true);
				}
				intent.putExtra("type", 101);
				// wordPart is 1-based: group index 0 is sent as 1.
				intent.putExtra("wordPart", WordsMemorizeNew.groupindex+1);
				intent.putExtra("finishCountKey", finishCountKey);
				intent.putExtra("hwid", homeworkId);
				startActivity(intent);
			}
		}
	}
	/**
	 * 退出时，保存进度
	 */
	@Override
	public void finish() {
		// Progress is saved whenever finish() is called; with state 2 the caller also receives
		// result code 10086.
		PersistentUtil.setGlobalValue(progressKey, progressIndex);
		if (state == 2) {
			setResult(10086);
		}
		super.finish();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// After the base class has handled the click, every case below is skipped when no word is
		// loaded.
		if (currentWord == null || currentWord.getWord() == null) {
			return ;
		}
		switch (v.getId()) {
		case R.id.activity_wordsmemorize_next_forget:
			umengEvent("V419_212");
			markForgotten();
			break;
		case R.id.activity_wordsmemorize_next_ok:	//有英文时先显示英文例句
			umengEvent("V419_213");
			if (StringUtils.isEmpty(currentWord.getEnglish())) {			//如果没有英文，点击“认识”直接断定是记住word
				markRemembered();
			}else {
				// When the word has an example sentence, "know" first reveals the meaning panel
				// and the example, and the word is judged only by the follow-up buttons.
				nextLayout.setVisibility(View.GONE);
				meaningLayout.setVisibility(View.VISIBLE);
				englishLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.activity_wordsmemorize_meaning_forgot_st_seconds:
			umengEvent("V420_224");
			markForgotten();
			break;
		case R.id.activity_wordsmemorize_meaning_ok_st_seconds:
			umengEvent("V420_225");
			markRemembered();
			break;
		case R.id.btn_read_word:
			umengEvent("a_76");
			boolean audioDbDownloaded = PersistentUtil.getGlobalValue("isWordAudioDbDownload", false);
			if (!isNetworkConnected() && !audioDbDownloaded) {	//无网络且未下载离线库时无法发音
				Toast.makeText(TKOnlineApplication.context(), "请在[设置]中下载单词朗读离线库", Toast.LENGTH_SHORT).show();
				break;
			}
			ReadWordUtil.getInstence().readWord(currentWord.getWord());
			break;
		case R.id.activity_wordsmemorize_english_highlight_detail:
		// Both buttons in the example panel read the English sentence, not the word.
		case R.id.activity_wordsmemorize_english_highlight_btn_read:
			umengEvent("V419_219");
			ReadWordUtil.getInstence().readWord(currentWord.getEnglish());
			break;
		 case R.id.activity_wordsmemorize_autoplay:
			 // Flips the persisted isAutoRead flag (default true) and swaps the icon; the change
			 // applies from the next word shown.
			 if (PersistentUtil.getGlobalValue("isAutoRead", true)) {
				PersistentUtil.setGlobalValue("isAutoRead", false);
	           	autoReadButton.setImageResource(R.drawable.folder_detail_expandablevideo_auto_play_down);
	           	showToast("自动发音已关闭");
	           	umengEvent("a_148");
			}else {
				PersistentUtil.setGlobalValue("isAutoRead", true);
				autoReadButton.setImageResource(R.drawable.folder_detail_expandablevideo_auto_play_up);
				showToast("自动发音已开启");
				umengEvent("a_149");
			}
			break;
			
		 case R.id.activity_wordsmemorize_next:
			advanceWord();
			break;
		default:
			break;
		
		}
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wordsmemorize_new);
		// The theme is applied after the layout is inflated and before initView fills the views.
		ThemeManager.getInstance().apply(this);
		initView();
	}
	//activity跳转 要关闭音频播放
	@Override
	protected void onPause() {
		super.onPause();
		ReadWordUtil.getInstence().stopRead();
	}
}
