/*
 * Lists ranking entries as rows showing a 1-based place, a name and a cash amount. The place comes
 * from the row position, so the list order is the rank shown.
 */
package com.talroza.wireless.adapters;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.CaCashInfo;

import java.util.List;

public class CARankAdapter extends CommonAdapter<CaCashInfo> {
	public CARankAdapter(Context context, List<CaCashInfo> mDatas) {
		super(context, R.layout.item_ca_rank, mDatas);
	}

	@Override
	public void convert(ViewHolder helper, CaCashInfo item, int pos) {
		// Position 0 shows "1"; concatenating with "" turns the number into a String for setText.
		helper.setText(R.id.tv_position, (pos+1)+"");
		helper.setText(R.id.tv_rank_name, item.getName());
		helper.setText(R.id.tv_rank_cash, item.getCash());
	}

}
