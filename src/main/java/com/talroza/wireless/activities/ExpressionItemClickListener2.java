/*
 * Handles taps in PostDetailActivity's expression grid. A normal item is used as the name of a
 * public static String field of SmileUtils, read by reflection, turned into smiley text and
 * appended to the input box. The delete item instead removes either the whole bracketed smiley
 * code or the single character just before the cursor.
 */
package com.talroza.wireless.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talroza.huanxin.ExpressionAdapter;
import com.talroza.huanxin.SmileUtils;

import java.lang.reflect.Field;

class ExpressionItemClickListener2 implements AdapterView.OnItemClickListener{
	
	final PostDetailActivity activity;
	
	final ExpressionAdapter adapter;

	ExpressionItemClickListener2(PostDetailActivity activity, ExpressionAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick (AdapterView < ? > parent, View view, int position, long id) {
		final String item = adapter.getItem(position);
		try {
			if (item != "delete_expression") { 
				Class c = Class.forName ("com.talroza.huanxin.SmileUtils"); 
				// A field name that SmileUtils lacks throws, and the catch below swallows it, so
				// the tap changes nothing.
				Field field = c.getField(item); 
				String fileName = (String) field.get (null); 
				activity.inputEdit.append(SmileUtils.getSmiledText(activity, fileName));
			} else {
				if (!TextUtils.isEmpty(activity.inputEdit.getText())) {
					
					int selectionStart = activity.inputEdit.getSelectionStart();
					// With the cursor at 0 nothing precedes it, so nothing is deleted.
					if (selectionStart > 0){
						String body = activity.inputEdit.getText().toString().substring(0, selectionStart);
						// Example: with text "hi[x]" and the cursor at 5, the last "[" is at 2; if
						// "[x]" is a known key, characters 2 to 5 go, otherwise only the "]" at 4
						// does.
						int lastIndexOf = body.lastIndexOf("[");
						if(lastIndexOf!=-1){
							if(SmileUtils.containsKey(body.substring(lastIndexOf, selectionStart).toString())){
									activity.inputEdit.getEditableText().delete(lastIndexOf, selectionStart);
							}else{
								activity.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
							}
							
						}else{
							activity.inputEdit.getEditableText().delete(selectionStart - 1, selectionStart);
						}
					}
				}
			}
		} catch (Exception e) {}
	}

}
