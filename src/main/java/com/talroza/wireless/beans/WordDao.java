/*
 * Represents one vocabulary entry from the bkzword table and carries it between Android
 * components. setupFromCursor fills the fields from a database row, copying only the columns the
 * cursor actually has. writeToParcel and the Parcel constructor, reached through CREATOR, flatten
 * and rebuild the entry. Both paths touch the same nine fields: etyma, helptxt and degree are
 * public and assigned directly, and the rest go through setters.
 */
package com.talroza.wireless.beans;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.lidroid.xutils.db.annotation.Id;

public class WordDao extends BaseDAO implements Parcelable{

	private static final long serialVersionUID = 1073235042410686339L;

	@Id
	private int id;
	private String word;//单词
	private String phonetic;//音标
	private String base;//英音
	private String english_to_english;//英文解释
	private String english;//美音
	private String chinese;//中文解释
	public String etyma;
	public String helptxt;
	public int degree;//熟悉度

	public WordDao(){
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes eight strings and then one int. The Parcel constructor must read them back in exactly
	 * this order, because a parcel carries no field names and any mismatch shifts every later
	 * value into the wrong field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(word);
		dest.writeString(phonetic);
		dest.writeString(base);
		dest.writeString(english_to_english);
		dest.writeString(english);
		dest.writeString(chinese);
		dest.writeString(etyma);
		dest.writeString(helptxt);
		dest.writeInt(degree);
	}
	
	/**
	 * Android looks up this public static field by the exact name CREATOR to rebuild WordDao
	 * objects; createFromParcel hands the parcel to the package-private constructor.
	 */
	public static final Parcelable.Creator<WordDao> CREATOR = new Creator<WordDao>() {

		@Override
		public WordDao createFromParcel(Parcel source) {
			return new WordDao(source);
		}

		@Override
		public WordDao[] newArray(int size) {
			return new WordDao[size];
		}
	};
	
	/**
	 * Reads in the sequence writeToParcel wrote: word, phonetic, base, english_to_english,
	 * english, chinese, etyma, helptxt, then degree.
	 */
	WordDao(Parcel source){
		word = source.readString();
		phonetic = source.readString();
		base = source.readString();
		english_to_english = source.readString();
		english = source.readString();
		chinese = source.readString();
		etyma = source.readString();
		helptxt = source.readString();
		degree = source.readInt();
	}
	
	@Override
	public String[] getProjection() {
		return null;
	}

	@Override
	public String getSelection() {
		return null;
	}

	@Override
	public String[] getSelectionArgs() {
		return null;
	}

	@Override
	public String getSortOrder() {
		return null;
	}

	@Override
	public String getTableName() {
		return "bkzword";
	}

	@Override
	public void setupFromCursor(Cursor cursor) {
		try {
			// getColumnIndex returns -1 for a column the cursor lacks, so each field is set only
			// when its column is present. A cursor holding just word and chinese leaves the other
			// seven fields untouched.
			int _word = cursor.getColumnIndex("word");
			if (_word != -1) {
				this.setWord(cursor.getString(_word));
			}

			int _phonetic = cursor.getColumnIndex("phonetic");
			if (_phonetic != -1) {
				this.setPhonetic(cursor.getString(_phonetic));
			}
			int _base = cursor.getColumnIndex("base");
			if (_base != -1) {
				this.setBase(cursor.getString(_base));
			}
			int _english_to_english = cursor.getColumnIndex("english_to_english");
			if (_english_to_english != -1) {
				this.setEnglish_to_english(cursor.getString(_english_to_english));
			}
			int _english = cursor.getColumnIndex("english");
			if (_english != -1) {
				this.setEnglish(cursor.getString(_english));
			}
			int _chinese = cursor.getColumnIndex("chinese");
			if (_chinese != -1) {
				this.setChinese(cursor.getString(_chinese));
			}

			int _etyma = cursor.getColumnIndex("etyma");
			if (_etyma != -1) {
				this.etyma = (cursor.getString(_etyma));
			}

			int _helptxt = cursor.getColumnIndex("helptxt");
			if (_helptxt != -1) {
				this.helptxt = (cursor.getString(_helptxt));
			}

			int _degree = cursor.getColumnIndex("degree");
			if (_degree != -1) {
				this.degree = (cursor.getInt(_degree));
			}

		}catch (Exception e) {
			// Any exception while reading, such as a cursor not positioned on a row, is printed
			// and swallowed, and fields assigned before it keep their new values.
			e.printStackTrace();
		}
	}

	public String getBase() {
		return base;
	}
	
	public String getChinese() {
		return chinese;
	}

	public int getDegree() {
		return degree;
	}
	
	public String getEnglish() {
		return english;
	}

	public String getEnglish_to_english() {
		return english_to_english;
	}

	public String getPhonetic() {
		return phonetic;
	}
	
	public String getWord() {
		return word;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public void setChinese(String chinese) {
		this.chinese = chinese;
	}

	public void setDegree(int degree) {
		this.degree = degree;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public void setEnglish_to_english(String english_to_english) {
		this.english_to_english = english_to_english;
	}

	public void setPhonetic(String phonetic) {
		this.phonetic = phonetic;
	}
	
	public void setWord(String word) {
		this.word = word;
	}
}
