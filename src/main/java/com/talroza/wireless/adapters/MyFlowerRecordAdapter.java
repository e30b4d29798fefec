/*
 * Lists flower records. Each row shows the record date, message and "+count".
 */
package com.talroza.wireless.adapters;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.SignInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyFlowerRecordAdapter extends CommonAdapter<SignInfo> {

    public MyFlowerRecordAdapter(Context context, List<SignInfo> myFlowerRecordlist) {
        super(context, R.layout.item_flowerrecord_layout, myFlowerRecordlist);
    }

    @Override
    public void convert(ViewHolder helper, SignInfo data, int position) {
        // getTime() is read as epoch milliseconds and formatted as yyyy-MM-dd in the device's
        // default time zone. A count of 5 is shown as "+5".
        helper.setText(R.id.tv_flowerrecord_time, new SimpleDateFormat("yyyy-MM-dd").format(new Date(data.getTime())));
        helper.setText(R.id.tv_flowerrecord_msg, data.getMessage());
        helper.setText(R.id.tv_flowerrecord_count, "+" + data.getCount());
    }
}
