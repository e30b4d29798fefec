/*
 * Shows vouchers. Usable ones get an expiry date, blue text and the valid background. Unusable
 * ones get grey text, the invalid background and a used or expired label.
 */
package com.talroza.wireless.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.VoucherInfo;
import com.talroza.wireless.common.utils.StringUtils;

import java.util.List;

public class MyVoucherAdapter extends CommonAdapter<VoucherInfo>{

	public MyVoucherAdapter(Context context, List<VoucherInfo> list) {
	    super(context, R.layout.item_voucher, list);
    }

	@SuppressLint("ResourceAsColor")
    @Override
    public void convert(ViewHolder helper, VoucherInfo data, int position) {
		// A null item returns before any view is set, so the row keeps whatever it showed last.
		if (data == null) {
	        return ;
        }
		helper.setText(R.id.tv_title, ""+data.getTitle());
		helper.setText(R.id.tv_price, ""+data.getMoney());
		helper.setText(R.id.tv_explain, ""+data.getUsing());
		View view = helper.getView(R.id.tv_voucher);
		if (data.isValid()) {
			helper.setText(R.id.tv_valid_time, "有效期至"+StringUtils.formatTimeDate(data.getValidTo()));
			helper.setTextColor(R.id.tv_title, R.color.pullto_blue);
			helper.setTextColor(R.id.tv_valid_time, R.color.pullto_blue);
			helper.setTextColor(R.id.tv_price, R.color.pullto_blue);
			helper.setTextColor(R.id.tv_voucher_unit, R.color.pullto_blue);
			view.setBackgroundResource(R.drawable.ic_mycoupon_valid);
		}else{
			// A status of 2 is labelled "已使用", and any other invalid voucher is labelled "已过期".
			if (data.getStatus() == 2) {
				helper.setText(R.id.tv_valid_time, "已使用");
			}else{
				helper.setText(R.id.tv_valid_time, "已过期");
			}
			helper.setTextColor(R.id.tv_title, R.color.grey_9c9c9c);
			helper.setTextColor(R.id.tv_valid_time, R.color.grey_9c9c9c);
			helper.setTextColor(R.id.tv_price, R.color.grey_9c9c9c);
			helper.setTextColor(R.id.tv_voucher_unit, R.color.grey_9c9c9c);
			view.setBackgroundResource(R.drawable.ic_mycoupon_invalid);
		}
    }

}
