/*
 * Lists words with a marker on the selected row. For positions held in expandedPositions, a row
 * shows the word's explanation instead of its expand button. Tapping that button hands the adapter
 * and the row position to WordAddClickListener.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.WordDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词列表
 */
public class WordListAdapter extends CommonAdapter<WordDao> {
    List<Integer> expandedPositions = new ArrayList<>();
    private int selectedPosition = 0;

    public WordListAdapter(Context context, int selectedPosition, List<WordDao> mList) {
        super(context, R.layout.item_word, mList);
        this.selectedPosition = selectedPosition;

    }

    public void convert(ViewHolder holder, final WordDao wordDao, final int position) {

        TextView textView = (TextView) holder.getView(R.id.tv_word);
        View mView = holder.getView(R.id.v_flag);
        textView.setText(wordDao.getWord());
        if (selectedPosition == position) {
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
        final TextView tvExpend=(TextView)holder.getView(R.id.tv_expand);
        if (expandedPositions.contains(position)) {
            if(wordDao.getBase()!=null)
            {
                // The literal two-character sequence backslash-n becomes a real line break and is
                // saved back into the item, so later binds find nothing left to replace.
                wordDao.setBase(wordDao.getBase().replace("\\n","\n"));
               holder.setText(R.id.tv_word_explain,""+wordDao.getBase());
            }
         holder.setViewVisiable(R.id.tv_word_explain,View.VISIBLE);
            tvExpend.setVisibility(View.GONE);
        }else {
            holder.setViewVisiable(R.id.tv_word_explain,View.GONE);
            tvExpend.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind so that it carries the row's current position.
        tvExpend.setOnClickListener(new WordAddClickListener(this,position));
    }

    public void notifyFlag(int selectedPosition) {
        // Moving the marker rebinds every visible row, so the old selected row hides its marker
        // and the new one shows it.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();

    }
}
