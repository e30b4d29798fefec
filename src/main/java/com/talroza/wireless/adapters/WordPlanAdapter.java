/*
 * Lists word groups as rows titled by group number. Each row shows completion as a ring for
 * partial progress or as a star at 0 or 100, a stored finish count when it is above zero, and a
 * flag on the row saved as the last position. Stored values are read through PersistentUtil under
 * keys built from the current category id and the row position.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.WordGroupInfo;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.CircleProgressBar2;

import java.util.List;

/**
 * 章节列表
 */
public class WordPlanAdapter extends CommonAdapter<WordGroupInfo> {

    /**
     * @param context       上下文对象
     * @param datas         数据源
     */
    public WordPlanAdapter(Context context, List<WordGroupInfo> datas) {
        super(context, R.layout.word_item_chapter, datas);
    }

    @Override
    public void convert(ViewHolder viewHolder, WordGroupInfo item, int position) {

        TextView tvFinishedCount = viewHolder.getView(R.id.tv_word_finish_count);
        TextView tvPartTitle = viewHolder.getView(R.id.tv_index);
        ImageView ivChapterFinishStar = viewHolder.getView(R.id.iv_chapter_finish_star);

        ImageView ivLastPosFlag = viewHolder.getView(R.id.iv_word_last_pos_flag);
        tvPartTitle.setText("第"+(position+1)+"组");

        CircleProgressBar2 cPBar=viewHolder.getView(R.id.circle_seek_bar);
        cPBar.setColorScheme(mContext.getResources().getColor(R.color.schemecolor1),
                mContext.getResources().getColor(R.color.bg_progressbar_left));
        cPBar.setmCpbStrokeWidth(TDevice.dpToPixel(5));
        cPBar.setText("完成度");
        int categoryId= PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_ID",8);
        // Category and position are joined with no separator, so category 8 and position 3 give
        // "degree_83_finish_count".
        String keyword="degree_"+categoryId+position+"_finish_count";
        // This is an integer percentage of correct words: 7 correct out of 20 gives 35. A group
        // with zero words throws ArithmeticException.
        int progress=item.getCountCorrect()*100/item.getCountWordsInPart();
        cPBar.setProgress(progress);
        cPBar.setRightPercent(progress + "%");

        // Values from 1 to 99 show the ring. Any other value shows the star, with the full image
        // only for exactly 100.
        if(progress >0 && progress < 100)
        {
            ivChapterFinishStar.setVisibility(View.GONE);
            cPBar.setVisibility(View.VISIBLE);
        }else {
            ivChapterFinishStar.setVisibility(View.VISIBLE);
            cPBar.setVisibility(View.GONE);
            if(progress == 100)
            {
                ivChapterFinishStar.setImageResource(R.drawable.studyplanicon_finish_all_star);
            }else {
                ivChapterFinishStar.setImageResource(R.drawable.studyplanicon_finish_not_star);
            }
        }


        int countFinished=PersistentUtil.getGlobalValue(keyword, 0);
        if(countFinished>0)
        {
            tvFinishedCount.setVisibility(View.VISIBLE);
            tvFinishedCount.setText(""+countFinished);
        }else {
            tvFinishedCount.setVisibility(View.GONE);
        }
        // -1 is passed alongside the last-position key. No row position is negative, so that value
        // marks no row.
        if(PersistentUtil.getGlobalValue("degree_"+categoryId+"_lastpos",-1) == position)
        {
            ivLastPosFlag.setVisibility(View.VISIBLE);
        }else {
            ivLastPosFlag.setVisibility(View.GONE);
        }

    }
}
