/*
 * Lists words from the app's content provider. It reads the unknown-word table, or the known-word
 * (review) table when the isUnKnowWord extra is false. loadWords reads every row into words on
 * each onResume, and the start button sends the words to WordsMemorizeNew. A long-press context
 * menu deletes one word from the same table and from the list. finish also sends a
 * refresh_practice broadcast.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.persistence.TkDataProvider;
import com.talroza.wireless.theme.ThemeManager;

import java.util.ArrayList;

/**
 * 生词记录
 */
public class MyUnknowWordActivity extends BaseActivity {
	
	/**
	 * Chooses which table every query, delete and memorize type uses. onCreate reads it once from
	 * the intent.
	 */
	private boolean isUnknownMode = true;
	private Button actionButton;
	ListView listView;
	ArrayList<WordDao> words;
	UnknownWordAdapter adapter;
	private TextView titleView;
	private TextView subtitleView;
	private View contentContainer,emptyView;
	
	private static final int MENU_REMOVE_ID = 0;
	
	private void loadWords(){
		Cursor cursor = null;
		try {
			Uri uri = isUnknownMode ? TkDataProvider.CONTENT_URI_UNKNOWN_WORD : TkDataProvider.CONTENT_URI_KNOWN_WORD;
			cursor = getContentResolver().query(uri, null, null, null, null);
			// A null cursor leaves the previous words list and the container visibility untouched.
			if(cursor != null){
				words = new ArrayList<WordDao>();
				while(cursor.moveToNext()){
					WordDao wordDao = new WordDao();
					wordDao.setWord(cursor.getString(cursor.getColumnIndex("WORD")));
					wordDao.setPhonetic(cursor.getString(cursor.getColumnIndex("PHONETIC")));
					wordDao.setBase(cursor.getString(cursor.getColumnIndex("BASE")));
					wordDao.setEnglish(cursor.getString(cursor.getColumnIndex("ENGLISH")));
					wordDao.setChinese(cursor.getString(cursor.getColumnIndex("CHINESE")));
					wordDao.setEnglish_to_english(cursor.getString(cursor.getColumnIndex("ENGLISH_TO_ENGLISH")));
					wordDao.setDegree(cursor.getInt(cursor.getColumnIndex("DEGREE")));
					words.add(wordDao);
				}
				if(words != null && words.size() > 0){
					contentContainer.setVisibility(View.VISIBLE);
				}else{
					contentContainer.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// The cursor is closed even when reading a column throws.
			if(cursor != null)
				cursor.close();
		}
	}
	final void startMemorize(int wordIndex){
		if(words != null && words.size() > 0){
			TKOnlineApplication.WordMemorizeInfo_wordIndex = wordIndex;
			// Example: with 5 words and wordIndex 2, words 2 to 4 are copied, so the memorize
			// screen gets 3 words. The type extra is 3 in unknown mode and 2 in review mode.
			ArrayList<WordDao> temp = new ArrayList<WordDao>();
			for(int i=wordIndex;i<words.size();i++){
				temp.add(words.get(i));
			}
			Intent intent = new Intent();
			intent.setClass(MyUnknowWordActivity.this,WordsMemorizeNew.class);
			intent.putParcelableArrayListExtra("words", temp);
			if(isUnknownMode)
				intent.putExtra("type", 3);
			else
				intent.putExtra("type", 2);
			startActivity(intent);
		}
	}
	
	private void deleteWord(int position){
		// For the word don't, the clause becomes WORD='don''t': each single quote is doubled
		// inside the literal, and the closing quote is added in the delete call.
		String where = "WORD='";
		// escape quotes so the word stays a single SQL literal
		where += String.valueOf(words.get(position).getWord()).replace("'", "''");
		getContentResolver().delete(isUnknownMode ? TkDataProvider.CONTENT_URI_UNKNOWN_WORD : TkDataProvider.CONTENT_URI_KNOWN_WORD, where+"'", null);
		// The row is also removed from the in-memory list, so the screen updates without a reload.
		words.remove(position);
		adapter.notifyDataSetChanged();
		
	}
	
	
	
	@Override
	public void finish() {
		sendBroadcast(new Intent("com.talroza.ielts.refresh_practice"));
		super.finish();
	}
	
	@Override
	protected void handleOnChildViewClick(View v) {
		switch (v.getId()) {
		case R.id.start_memorize:
			// The start button always begins memorizing from the first word.
			startMemorize(0);
			break;

		default:
			break;
		}
		super.handleOnChildViewClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myunknowword);
		ThemeManager.getInstance().apply(this);
		listView = (ListView)this.findViewById(R.id.unknown_list);
		
		// A missing extra defaults to unknown-word mode.
		isUnknownMode = getIntent().getBooleanExtra("isUnKnowWord", true);
		actionButton = getViewById(R.id.start_memorize);
		actionButton.setOnClickListener(this);
		contentContainer = getViewById(R.id.content_container);
		emptyView = getViewById(R.id.empty_tip_container);
		titleView = getViewById(R.id.empty_tip_title);
		subtitleView = getViewById(R.id.empty_tip_subtitle);
		adapter = new UnknownWordAdapter(this);
		listView.setAdapter(adapter);
		// The ListView shows the empty view by itself whenever the adapter reports no rows.
		listView.setEmptyView(emptyView);
		if(isUnknownMode){
			setActivityTitle("生词本");
		}else{
			setActivityTitle("复习");
			titleView.setText("复习本是空的");
			subtitleView.setText("快去记新词那把我填满吧");
		}
		listView.setOnItemClickListener(new MyUnknowWordItemClickListener(this));
		// A long-press on a row opens the context menu built in onCreateContextMenu.
		this.registerForContextMenu(listView);		//为listView注册上下文菜单
		listView.setOnLongClickListener(new MyUnknowWordLongClickListener(this));
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		if(v.equals(listView)){
			menu.add(0,MENU_REMOVE_ID,0,"移出生词本");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		
		// The menu info carries the adapter position of the long-pressed row. deleteWord uses that
		// position as the index into words.
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		if(menuInfo != null){
			int position = menuInfo.position;
			switch (itemId) {
			case MENU_REMOVE_ID:
				this.deleteWord(position);
				break;
			}
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the list in step with the provider after returning from
		// another screen.
		this.loadWords();
		adapter.notifyDataSetChanged();
	}
	
	
}
