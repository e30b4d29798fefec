/*
 * Handles the server's reply to a coupon check for CourseSignUp. On success it puts the discount
 * button into its applied state, sets discountApplied and shows the discount line. For coupons of
 * type 1 it also derives discountRate, prints it and reprices the course. When the success flag is
 * false it toasts the server's messages. onFinished closes the progress dialog whatever the
 * outcome.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.Arith;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CouponCheckListener extends OnHttpLoadListener
{
    final CourseSignUp activity;

    CouponCheckListener(CourseSignUp courseSignUp)
    {
        activity = courseSignUp;
    }

    public void onFailure(String s)
    {
        activity.showToast(0x7f0b012a);
    }

    public void onFinished()
    {
        super.onFinished();
        activity.dismissProgressDialog();
    }

    public void onSuccess(String s)
    {
        if(StringUtils.isEmpty(s))
            return;
        LogUtils.d(s);
        try
        {
            JSONObject jsonobject = new JSONObject(s);
            if(jsonobject.getBoolean("success"))
            {
                // The button state and discountApplied are set before data is checked, so they
                // stay applied even when data is empty or the type is not 1.
                activity.useDiscountButton.setBackgroundResource(0x7f020350);
                activity.useDiscountButton.setText("\u64A4\u9500");
                activity.discountApplied = true;
                activity.discountInvalidView.setVisibility(0);
                if(StringUtils.isEmpty(jsonobject.getString("data")))
                {
                    activity.showToast("data==null");
                } else
                {
                    int i = jsonobject.getJSONObject("data").getInt("type");
                    float f = (float)jsonobject.getJSONObject("data").getDouble("discount");
                    if(i == 1)
                    {
                        // discountRate is 1 minus the returned discount, passed through
                        // Arith.FloatRound; refreshPrice reads it on the next lines.
                        activity.discountRate = Arith.FloatRound(1.0F - f);
                        float f1 = 10F * activity.discountRate;
                        // Prints the rate times ten as a whole number when the digits after the
                        // point are zero. For example, rate 0.8 gives 8.0 and prints 8, while 0.85
                        // gives 8.5 and prints 8.5.
                        if(Integer.parseInt(String.valueOf(f1).substring(String.valueOf(f1).indexOf(".") + 1, String.valueOf(f1).length())) == 0)
                            activity.discountInvalidView.setText((new StringBuilder()).append("\u672C\u4F18\u60E0\u7801\u53EF\u6253\u6298").append((int)f1).append("\u6298").toString());
                        else
                            activity.discountInvalidView.setText((new StringBuilder()).append("\u672C\u4F18\u60E0\u7801\u53EF\u6253\u6298").append(f1).append("\u6298").toString());
                        activity.refreshPrice();
                        activity.discountCodeEdit.setEnabled(false);
                    }
                }
            } else
            {
                activity.showToast(jsonobject.getString("messages"));
            }
        }
        catch(JSONException jsonexception)
        {
            // Malformed JSON or a missing key is only logged; any UI changes made before the
            // failing read remain.
            jsonexception.printStackTrace();
        }
    }
}
