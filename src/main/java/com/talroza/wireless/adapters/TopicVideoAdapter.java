/*
 * Shows related videos as square tiles, each with a cover image and a name, and sizes every tile
 * from the screen width.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.fragments.QuestionVideo;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.TDevice;

import java.util.List;

/**
 * 相关视频列表数据适配器
 */
public class TopicVideoAdapter extends CommonAdapter<QuestionVideo> {

    public TopicVideoAdapter(Context context, List<QuestionVideo> mDatas) {
        super(context, R.layout.item_related_video, mDatas);
    }

    @Override
    public void convert(ViewHolder helper, QuestionVideo item, int position) {

        RelativeLayout rl = helper.getView(R.id.rl_image);
        // The tile side is (screen width - 80dp) / 3 and is set again on every bind. For a 1080px
        // screen where 80dp is 240px, that gives 280px.
        rl.setLayoutParams(new LinearLayout.LayoutParams((TDevice.getScreenWidth() - TDevice.dpToPixel(80)) / 3, (TDevice.getScreenWidth() - TDevice.dpToPixel(80)) / 3));

        ImageView imageView = helper.getView(R.id.iv_video_cover);
        TextView textView = helper.getView(R.id.tv_name);

        ImageLoaderUtil.loadImg(item.getPic(), imageView);
        textView.setText(item.getName());
    }

}
