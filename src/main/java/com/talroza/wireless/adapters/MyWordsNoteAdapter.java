/*
 * Lists a fixed number of word groups with no backing data. The row count comes from groupCount,
 * and each row is labelled with its 1-based group number.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.TextView;

import com.talroza.wireless.R;

public class MyWordsNoteAdapter extends CommonAdapter<String> {

    private int groupCount;

    public MyWordsNoteAdapter(Context context, int groupCount) {
        super(context, R.layout.item_my_words_note);
        this.groupCount = groupCount;
    }

    @Override
    public int getCount() {
        // The list passed to the base adapter is ignored, so the row count is always the value
        // given to the constructor.
        return groupCount;
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        TextView groupName = (TextView) holder.getView(R.id.group_name_text);
        // Positions are 0-based and labels are 1-based: position 0 shows "第1组".
        groupName.setText("第" + (position + 1) + "组");
    }
}
