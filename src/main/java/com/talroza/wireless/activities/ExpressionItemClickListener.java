/*
 * Handles taps on the emoji grid of the question editor. A normal item names a public static
 * String field of SmileUtils, read by reflection, and its smiley text is appended to the editor.
 * The delete_expression item works as a backspace: it removes a whole bracketed expression, or a
 * single character, before the cursor.
 */
package com.talroza.wireless.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talroza.huanxin.ExpressionAdapter;
import com.talroza.huanxin.SmileUtils;

import java.lang.reflect.Field;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final EditQuestionActivity activity;
    final ExpressionAdapter adapter;

    ExpressionItemClickListener(EditQuestionActivity activity, ExpressionAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String filename = adapter.getItem(position);
        try {
            if (!"delete_expression".equals(filename)) { // 不是删除键，显示表情
                // 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
                Class clz = Class.forName("com.talroza.huanxin.SmileUtils");
                // getField only finds public fields; an unknown name throws, and the catch below
                // silently ignores the tap.
                Field field = clz.getField(filename);
                activity.editText.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
            } else { // 删除文字或者表情
                if (!TextUtils.isEmpty(activity.editText.getText())) {
                    int selectionStart = activity.editText.getSelectionStart();// 获取光标的位置
                    // Nothing is deleted when the cursor is at position 0.
                    if (selectionStart > 0) {
                        String body = activity.editText.getText().toString().substring(0, selectionStart);
                        int tempStart = body.lastIndexOf("[");// 获取最后一个表情的位置
                        if (tempStart != -1) { // 最后一个表情的位置不等于-1, 即最后一个符合表情的格式
                            // For the text hi[abc] with the cursor at 7, lastIndexOf returns 2 and
                            // tempStr is [abc]; if SmileUtils contains that key, characters 2 to 7
                            // are removed at once, otherwise only the character at index 6 is
                            // removed.
                            String tempStr = body.substring(tempStart, selectionStart);
                            if (SmileUtils.containsKey(tempStr.toString()))// 校验一下
                                activity.editText.getEditableText().delete(tempStart, selectionStart); // 是表情，则删除整个表情
                            else
                                activity.editText.getEditableText().delete(selectionStart - 1, selectionStart); // 不是表情，则删除一个字符
                        } else { // 最后一个表情的位置等于-1, 则不是表情，删除一个字符
                            activity.editText.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
