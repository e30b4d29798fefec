/*
 * Lists the options of a question, labelling them A, B, C and so on by position. It colours each
 * option by whether it is the correct answer, the option the user picked, or neither. The user's
 * pick arrives as a string id and is compared with each option's numeric id.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.WorkOption;

import java.util.List;

/**
 * 选项列表数据适配器
 */
public class TopicDetailAdapter extends BaseAdapter {
    private Context context;
    private List<WorkOption> options;

    private String userAnswerId;

    public TopicDetailAdapter(Context context, List<WorkOption> options,String id) {
        this.context = context;
        this.options = options;

        this.userAnswerId=id;
    }

    @Override
    public int getCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public Object getItem(int position) {

        // getItem and getItemId carry no data: they return null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_answer_layout,
                    null);
        }

        TextView optiontv = ViewHolder.get(convertView, R.id.tv_answer);
        TextView contenttv = ViewHolder.get(convertView, R.id.tv_answer_name);

        WorkOption option = options.get(position);

        // Position plus 65 is the label's character code, so 0 gives 'A' and 2 gives 'C'.
        optiontv.setText(""+(char)(position+65));
        contenttv.setText(option.getOption());

        // The correct option is green whatever the user picked. The comparison with the user's
        // answer runs only for options that are not correct.
        if (option.getIsAnswer() == 1) {
            optiontv.setTextColor(context.getResources().getColor(R.color.green_main));
            contenttv.setTextColor(context.getResources().getColor(R.color.green_main));
        }
        else{
            // userAnswerId must parse as a decimal integer. Null or non-numeric text makes
            // parseInt throw NumberFormatException while the row is being laid out.
            if (option.getId() == Integer.parseInt(userAnswerId)) { //用户选中其他选项时
                optiontv.setTextColor(context.getResources().getColor(R.color.white));
                contenttv.setTextColor(context.getResources().getColor(R.color.green_main));
            }
            else{      //未选中的亮灰色
                optiontv.setTextColor(context.getResources().getColor(R.color.light_gray));
                contenttv.setTextColor(context.getResources().getColor(R.color.light_gray));
            }
        }

        return convertView;
    }
}
