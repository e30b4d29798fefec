/*
 * Runs one question page: it lays out the fill-in-the-blank text through SpansManager, plays the
 * question's audio, submits the typed blanks and shows the answer details. Audio is cached under
 * AUDIO_CACHE_DIR in a file named by the hash code of its URL; loadAudio downloads it when missing
 * or prepares a player when present, and a later play tap starts it. While playing,
 * PlaybackHandler re-posts message 0 every 30 ms to move the seek bar and time label, and each
 * stop path removes that message. playState records stopped, playing, paused or downloading and
 * decides what the play button does.
 */
package com.talroza.wireless.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.IntensiveListeningActivity;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.android.cache.CacheHelper;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.ConfigManager;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.LogUtil;
import com.talroza.wireless.views.AisenTextView;
import com.talroza.wireless.views.ReplaceSpan;
import com.talroza.wireless.views.SpansManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class IntensiveListeningFragment extends BaseFragment implements MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,SeekBar.OnSeekBarChangeListener,ReplaceSpan.OnClickListener{

	MediaPlayer mediaPlayer;
	/**
	 * Every progress tick uses message 0, so removeMessages(0) is how pause, release and destroy
	 * stop the polling loop.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new PlaybackHandler(this);
	SeekBar progressBar;
	TextView timeView;
	 /**
	  * Holds one of the state constants below; it starts at 0, the stopped value.
	  */
	 private int playState;
	 private QuestionInfo question;
	 private int page ;
	 private EditText answerInput;
	 private ImageButton playButton;
	 boolean isLastPage=false;
	 private TextView contentView;
	 private SpansManager spansManager;
	 private View resultLayout;
	 private TextView correctAnswerLabel;
	 private AisenTextView correctAnswerView;
	 private TextView extraLabel;
	 private TextView hintView;
	 private TextView analysisLabel;
	 private TextView commentsLabel;
	 private TextView commentsView;
	 private TextView percentLabel;
	 private TextView percentView;
	 private TextView answersLabel;
	 private AisenTextView answersView;
	 private TextView checkpointsLabel;
	 private AisenTextView checkpointsView;
	 private TextView extraView;
	 private TextView audioLabel;
	 private AisenTextView listenWordsView;
	 private View submitLayout;
	 private TextView submitButton;
	/**
	 * Returns the controls to their idle look: cancels pending ticks, shows a zero time as
	 * minutes:seconds, empties the seek bar and restores the play icon. It does not touch the
	 * MediaPlayer.
	 */
	private void resetPlayer() {
		handler.removeMessages(0);
		Time time = new Time("GTM+8");
		time.set(0);
		String ret = time.format("%M:%S");
		timeView.setText(String.valueOf(ret));
        progressBar.setProgress(0);
		playButton.setImageResource(R.drawable.ic_play);
	}
	
	/**
	 * Looks up the result-section views and hides the result area and the extra-answer pair until
	 * showAnsweredState reveals the results.
	 */
	private void bindViews(View view){
		resultLayout = ViewHolder.get(view, R.id.result_layout);
		correctAnswerLabel = (TextView) ViewHolder.get(view, R.id.correct_answer_tv);
		correctAnswerView = (AisenTextView) ViewHolder.get(view, R.id.correct_answer_value);
		hintView = (TextView) ViewHolder.get(view, R.id.hint_tv);
		analysisLabel = (TextView) ViewHolder.get(view, R.id.answer_analysis_tv);
		commentsLabel = (TextView) ViewHolder.get(view, R.id.all_comment_tv);
		commentsView = (TextView) ViewHolder.get(view, R.id.all_comment_value);
		percentLabel = (TextView) ViewHolder.get(view, R.id.accuracy_rate_tv);
		percentView = (TextView) ViewHolder.get(view, R.id.accuracy_rate);
		answersLabel = (TextView) ViewHolder.get(view, R.id.example_answer_tv);
		answersView = (AisenTextView) ViewHolder.get(view, R.id.example_answer_value);
		checkpointsLabel = (TextView) ViewHolder.get(view, R.id.key_points_tv);
		checkpointsView = (AisenTextView) ViewHolder.get(view, R.id.key_points_value);
		audioLabel = (TextView) ViewHolder.get(view, R.id.audio_text_tv);
		listenWordsView = (AisenTextView) ViewHolder.get(view, R.id.audio_text_value);
		extraLabel = (TextView) ViewHolder.get(view, R.id.extra_answer_tv);
		extraView = (TextView) ViewHolder.get(view, R.id.extra_answer_value);
		resultLayout.setVisibility(View.GONE);
		extraLabel.setVisibility(View.GONE);
		extraView.setVisibility(View.GONE);
	}
	
	// Updates the seek bar and the time label while audio plays
	@SuppressLint("HandlerLeak")
	class PlaybackHandler extends Handler {
		/**
		 * Weak, so a queued tick does not keep a destroyed fragment alive; once it is cleared the
		 * tick stops re-posting.
		 */
		WeakReference<IntensiveListeningFragment> outterFragment;
		public PlaybackHandler(IntensiveListeningFragment outter) {
			outterFragment = new WeakReference<IntensiveListeningFragment>(outter);
		}
		
		@Override
		public void handleMessage(Message msg) {
			if (outterFragment.get() != null) {
				if (mediaPlayer != null) {
					IntensiveListeningFragment fragment = outterFragment.get();
					fragment.progressBar.setProgress(mediaPlayer.getCurrentPosition());
					// Reaching exactly the duration releases the player and ends the loop without
					// re-posting.
					if (mediaPlayer.getCurrentPosition() == mediaPlayer.getDuration()) {
						fragment.releaseAudio();
						return;
					} else {
						String curTime  = StringUtils.simpleTime(mediaPlayer.getCurrentPosition());
						String totalTime = StringUtils.simpleTime(mediaPlayer.getDuration());
						timeView.setText(curTime+"/"+totalTime);
					}
				}
				// Re-posted even while the player is null, so the loop runs until the fragment is
				// gone or message 0 is removed.
				handler.sendEmptyMessageDelayed(0, 30);
			}
		}
	}
	private void resetState() {
		playState = PLAYING_STATE_STOPPED;
		resetPlayer();
	}
	
	 /**
	  * A call with no player only builds and synchronously prepares one from the cached file,
	  * without starting it; a call with an existing idle player starts it, switches to the stop
	  * icon and begins the tick loop. Nothing happens when the question has no audio or the file
	  * is absent.
	  */
	 final void playAudio() {
		if (playButton != null && question != null
				&& !StringUtils.isEmpty(question.getAudio())) {
			// Same path formula as loadAudio and onClick: a URL whose hash code is -42 maps to
			// AUDIO_CACHE_DIR + "/-42", so all three must stay in step.
			String dst = AppConfig.AUDIO_CACHE_DIR + "/"
					+ question.getAudio().hashCode();
			if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				playButton.setImageResource(R.drawable.ic_stop);
				playState = PLAYING_STATE_PLAYING;
				handler.sendEmptyMessage(0);
			} else {
				try {
					if (dst != null && new File(dst).exists()) {
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
						mediaPlayer.setDataSource(
								ConfigManager.getInstance().getContext(),
								Uri.fromFile(new File(dst)));
						mediaPlayer.prepare();
						mediaPlayer.setOnCompletionListener(this);
						mediaPlayer.setOnErrorListener(this);
						mediaPlayer.setOnPreparedListener(this);
					}
				} catch (Exception e) {
					LogUtil.loge("audio exception = " + e.toString());
					// A file that fails to load is dropped from the cache and the player released,
					// so the bad file is not reused.
					CacheHelper.instance.removeFile(question.getAudio());
					releaseAudio();
				}
			}
		}
	}
	 /**
	  * Resets the controls first, then pauses; the player is kept, so a later start resumes from
	  * the same position.
	  */
	 private void pauseAudio() {
		resetState();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
	
	 /**
	  * Unlike pauseAudio, this discards the player, so the next playAudio builds a new one from
	  * the file.
	  */
	 private void releaseAudio() {
		resetState();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			handler.removeMessages(0);
			mediaPlayer = null;
		}
	}
	 
	 /**
	  * When the file is cached and no player exists, prepares one through playAudio; when the file
	  * is absent, marks the page as downloading and fetches the URL into the cache path, with
	  * AudioDownloadCallback receiving the result.
	  */
	 private void loadAudio(){
		 if(!StringUtils.isEmpty(question.getAudio())){
			 String dst = AppConfig.AUDIO_CACHE_DIR + "/"+ question.getAudio().hashCode();
			 File file=new File(dst);
			 if(file.exists()){
				 if(mediaPlayer == null){
					 playAudio();
				 }
			 }else{
				 // In this state onClick falls through to the file check and shows a please-wait
				 // toast while the file is still absent.
				 playState=STATE_DOWNLOADING;
				String url= question.getAudio();
				new HttpUtils().download(question.getAudio(), AppConfig.AUDIO_CACHE_DIR + "/"+ url.hashCode(),
						true, true, new AudioDownloadCallback(this));
			 }
		 }
	 }
	 
	static final int STATE_DOWNLOADING = 4;
	private final static int PLAYING_STATE_STOPPED = 0;
	private final static int PLAYING_STATE_PAUSE = 2;
	private final static int PLAYING_STATE_PLAYING = 1;
	
	private void submitAnswers(){
		// Commits the text still in the input box to the selected blank; without this the last
		// blank typed would be missing from getMyAnswer.
		spansManager.setLastCheckedSpanText(answerInput.getText().toString());
		List<String>answers=spansManager.getMyAnswer();
		HttpUtil httpUtil=new HttpUtil();
		BkzRequestParams params=new BkzRequestParams();
		MultipartEntity entity=new MultipartEntity();
		try {
			// The cast ties this fragment to IntensiveListeningActivity as its host.
			entity.addPart("hwid", new StringBody(((IntensiveListeningActivity)getActivity()).id));
			entity.addPart("id", new StringBody(""+question.getId()));
			// Blanks are sent as repeated 1-based pairs: answers ["a","b"] become index=1,
			// words=a, index=2, words=b. An empty blank shows a toast and returns before anything
			// is sent.
			for (int i = 0; i < answers.size(); i++) {
				if(StringUtils.isEmpty(answers.get(i))){
					showToast("请完成全部作答");
					return ;
				}
				entity.addPart("index", new StringBody(""+(i+1)));
				entity.addPart("words", new StringBody(answers.get(i)));
			}
			// Copies the answers into the question's blanks, which is what showAnsweredState
			// checks; it needs a blank entry for each answer.
			for (int i = 0; i < answers.size(); i++) {
				question.getMultipartBlanks().get(i).setUserInput(answers.get(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.setBodyEntity(entity);
		httpUtil.send(HttpMethod.POST, AppConfig.URL_CHECK_COURSE_PRACTICE, params, new CheckAnswerCallback(this));
	}
	
	 /**
	  * Posts the host activity's id with type "1" to URL_JIAOJUAN; the reply goes to
	  * HandInCallback.
	  */
	 final void handInPaper(){
		 BkzRequestParams param=new BkzRequestParams();
		 MultipartEntity entity=new MultipartEntity();
		 try {
			 entity.addPart("data_id", new StringBody(((IntensiveListeningActivity)getActivity()).id));
			 entity.addPart("type", new StringBody("1"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		 param.setBodyEntity(entity);
		 HttpUtil httpUtil=new HttpUtil();
		 httpUtil.send(HttpMethod.POST, AppConfig.URL_JIAOJUAN, param, new HandInCallback(this));
	 }
	 
	 private void hideKeyboard(){
		 InputMethodManager imm=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		 // Uses the focused view's window token, so a view must have focus when this runs.
		 imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	 }
	 
	 
	 /**
	  * A non-empty input on the first blank is taken as the sign that the question was answered;
	  * then the blanks show the answers, the input and submit area are hidden and the result area
	  * is filled.
	  */
	 final void showAnsweredState(){
		 if(question.getMultipartBlanks()!=null&&question.getMultipartBlanks().size()>0){
			 if(!StringUtils.isEmpty(question.getMultipartBlanks().get(0).getUserInput())){
				 contentView.requestFocus();
				 spansManager.showAnswer(question.getMultipartBlanks());
				 answerInput.setVisibility(View.INVISIBLE);
				 submitLayout.setVisibility(View.GONE);
				 resultLayout.setVisibility(View.VISIBLE);
				 fillAnswerDetails();	 
			 }
		 }
	 }
	 /**
	  * Each result section is hidden when its source text is empty.
	  */
	 private void fillAnswerDetails(){
		 
			if (StringUtils.isEmpty(question.getCorrectAnswer())) {
				correctAnswerLabel.setVisibility(View.GONE);
				correctAnswerView.setVisibility(View.GONE);
			} else {
				correctAnswerView.setContent(question.getCorrectAnswer());
			}
			
			if(!StringUtils.isEmpty(question.getCorrectPercent())){
				percentView.setText("本题正确率"+question.getCorrectPercent());
			}else{
				percentView.setVisibility(View.GONE);
				percentLabel.setVisibility(View.GONE);
			}
			List<String>words=question.getWordsCheckpointsList();
			List<String>sentences=question.getSentenceCheckpointsList();
			// Word and sentence checkpoints are each joined with ", " and given a prefix, and the
			// word line ends in a newline: words ["go","went"] with no sentences give the word
			// prefix, "go, went" and a trailing newline.
			if((words!=null&&words.size()!=0)||(sentences!=null&&sentences.size()!=0)){
				String wordstr="";
				String sentencestr="";
				for (int i = 0; words!=null&&i < words.size(); i++) {
					wordstr+=words.get(i)+(i==words.size()-1?"":", ");
				}
				for (int i = 0; sentences!=null&&i < sentences.size(); i++) {
					sentencestr+=sentences.get(i)+(i==sentences.size()-1?"":", ");
				}
				if(!StringUtils.isEmpty(wordstr)){
					wordstr="单词考点: "+wordstr+"\n";
				}
				if(!StringUtils.isEmpty(sentencestr)){
					sentencestr="语法考点: "+sentencestr;
				}
				checkpointsView.setContent(wordstr+sentencestr);
			}else{

				checkpointsView.setVisibility(View.GONE);
				checkpointsLabel.setVisibility(View.GONE);
			}
			// Comments are only made visible here; when empty they keep whatever visibility the
			// layout gives them.
			if(!StringUtils.isEmpty(question.getCommentsWhole())){
				commentsLabel.setVisibility(View.VISIBLE);
				commentsView.setVisibility(View.VISIBLE);
				commentsView.setText(question.getCommentsWhole());
			}
			if(!StringUtils.isEmpty(question.getAnswers())){
				answersView.setContent(question.getAnswers());
			}else{
				answersView.setVisibility(View.GONE);
				answersLabel.setVisibility(View.GONE);
			}
			// The label text is chosen by whether the question has audio.
			if(StringUtils.isEmpty(question.getAudio())){
				audioLabel.setText("译文");
			}else{
				audioLabel.setText("原文");
			}
			// Falls back to the reading-material translation, and hides the section when both are
			// empty.
			if(!StringUtils.isEmpty(question.getListenWords())){
				listenWordsView.setContent(question.getListenWords());
			}else if (!StringUtils.isEmpty(question.getReadingMaterialTrs())){
				listenWordsView.setContent(question.getReadingMaterialTrs());
			}else{
				audioLabel.setVisibility(View.GONE);
				listenWordsView.setVisibility(View.GONE);
			}
	 }
	/**
	 * Handles a tap on a blank: saves the input box text into the previously selected blank,
	 * records the new one, moves its text into the input box with the cursor at the end, clears
	 * the blank while it is edited, and places the box over the blank's rectangle.
	 */
	@Override
	public void OnClick(TextView TextView, int position, ReplaceSpan span) {
		spansManager.setData(answerInput.getText().toString(), null,spansManager.mOldSpan);
		spansManager.mOldSpan = position;
		String name = span.mText;
		answerInput.setText(TextUtils.isEmpty(name) ? "" : name);
		answerInput.setSelection(span.mText.length());
		span.mText = "";
		RectF rect = spansManager.drawSpanRect(span);
		spansManager.setEtXY(rect);
		spansManager.setSpanChecked(position);
	}
	
	/**
	 * Order matters: views are bound and arguments read before SpansManager lays out the blanks,
	 * loadAudio needs the question and play button, and showAnsweredState runs last because it
	 * fills the spans and result views set up above.
	 */
	protected void initView(View view) {
		bindViews(view);
		page = getArguments().getInt("page", 0);
		isLastPage=getArguments().getBoolean("isLastPage", false);
		question = (QuestionInfo) getArguments().getSerializable("questionInfo");
		timeView = (TextView) ViewHolder.get(view, R.id.time_tv);
		progressBar = (SeekBar) ViewHolder.get(view, R.id.sb_progress);
		playButton=(ImageButton)ViewHolder.get(view, R.id.ib,this);
		contentView=(TextView)ViewHolder.get(view, R.id.content);
		answerInput=(EditText)ViewHolder.get(view, R.id.tv_submit_answers);
		submitLayout=ViewHolder.get(view, R.id.submit_layout);
		submitButton=(TextView)ViewHolder.get(view, R.id.submit_answers_button);
		submitButton.setOnClickListener(this);
		progressBar.setOnSeekBarChangeListener(this);
		spansManager=new SpansManager(this, contentView, answerInput);
		spansManager.setMultipartBlanks(question.getMultipartBlanks());
		spansManager.doFillBlank(question.getContent());
		loadAudio();
		showAnsweredState();
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Playing pauses and keeps the player; paused resumes and restarts the tick loop; stopped
		// or downloading plays when the file is cached, otherwise shows a please-wait toast.
		case R.id.ib:
			if (playState == PLAYING_STATE_PLAYING) {
				if (mediaPlayer != null) {
					mediaPlayer.pause();
					handler.removeMessages(0);
					playButton.setImageResource(R.drawable.ic_play);
					playState = PLAYING_STATE_PAUSE;
				}
			} else if (playState == PLAYING_STATE_PAUSE) {
				if (mediaPlayer != null) {
					mediaPlayer.start();
					handler.sendEmptyMessage(0);
					playButton.setImageResource(R.drawable.ic_stop);
					playState = PLAYING_STATE_PLAYING;
				}
			} else if (!StringUtils.isEmpty(question.getAudio())) {
				String dst = AppConfig.AUDIO_CACHE_DIR + "/"
						+ question.getAudio().hashCode();
				File f = new File(dst);
				if (f.exists()) {
					playAudio();
				} else {
                  if(!new File(dst).exists()){
                	  showToast("音频正在下载，请稍候");
                  }
				}
			}
			break;
		case R.id.submit_answers_button:
			submitAnswers();
			break;
		}
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {
		// pauseAudio resets the label to zero, so the total duration is written afterwards.
		pauseAudio();
		String totalTime = StringUtils.simpleTime(mediaPlayer.getDuration());
		timeView.setText(totalTime);
	}
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_intensive_listening,null);
		initView(view);
		return view;
	}
	@Override
	public void onDestroy() {
		// Pauses, stops the tick loop and frees the player, leaving the controls idle and the
		// state stopped.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.pause();
			handler.removeMessages(0);
			mediaPlayer.release();
			mediaPlayer = null;
			resetPlayer();
			playState = 0;
		}
		super.onDestroy();
	}
	@Override
	public boolean onError(MediaPlayer arg0, int what, int extra) {
		releaseAudio();
		// Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
		return true;
	}
	@Override
	public void onPrepared(MediaPlayer arg0) {
		// The seek bar's range is the duration in milliseconds, so its progress values match
		// getCurrentPosition and seekTo.
		progressBar.setMax(mediaPlayer.getDuration());
		String totalTime = StringUtils.simpleTime(mediaPlayer.getDuration());
		timeView.setText(totalTime);
	}
	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
		// Only user drags seek, and only while playing; the handler's own setProgress calls and
		// drags made while paused leave playback where it is.
		if ((arg2) && mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(arg1);
		}
	}
	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar arg0) {
		
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the pager moves off this page, playing audio is paused and marked paused, so the
		// play button resumes it on return.
		if (!isVisibleToUser) {
			 if(mediaPlayer != null && mediaPlayer.isPlaying()){
				 mediaPlayer.pause();
				 handler.removeMessages(0);
				 playButton.setImageResource(R.drawable.ic_play);
				 playState = PLAYING_STATE_PAUSE;
			 }
		}		
	}

}
