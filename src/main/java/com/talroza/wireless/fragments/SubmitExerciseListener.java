/*
 * Handles the server reply after QuestionGroupFragment submits a paper. On success it sets the
 * global completion flag and hides the resubmit button. It then opens HomeworkResultActivity with
 * the homework count and a justNowFinished flag, lets the host activity and parent fragment page
 * again, and sends one broadcast. A DoExerciseActivity outside homework gets a hand-in notice; any
 * other host gets a practice-state update. A false success shows the server's messages, request
 * failure shows a failure toast, and JSON errors are printed.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.HomeworkResultActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交试卷，成功加载后执行
 * 
 */
class SubmitExerciseListener extends OnHttpLoadListener
{
    final QuestionGroupFragment fragment;

    SubmitExerciseListener(QuestionGroupFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String strMsg)
    {
        fragment.showToast("交卷失败！");
    }

    @Override
    public void onFinished()
    {
        super.onFinished();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onSuccess(String t)
    {
        try
        {
            JSONObject result = new JSONObject(t);
            // getBoolean accepts a JSON boolean or the strings "true"/"false", and throws for a
            // missing key, which lands in the catch.
            if (result.getBoolean("success"))
            {
                // A missing "courseHomeworkCount" is passed on as an empty string, so the result
                // screen still opens.
                AppConfig.isCompleteAnswer = true;
                fragment.resubmitButton.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putString("courseHomeworkCount", result.optString("courseHomeworkCount"));
                bundle.putBoolean("justNowFinished", true);
                // The result screen is opened before the toast, paging and broadcast steps, which
                // still run against the current activity.
                fragment.openActivity(HomeworkResultActivity.class, bundle);
                fragment.showToast("交卷成功");

                // 使得滑动的viewPager可以左右滑动
                if (fragment.getActivity() instanceof RealExamDetail)
                {
                    ((RealExamDetail) fragment.getActivity()).setViewPagerCanScroll();
                }
                else if (fragment.getActivity() instanceof DoExerciseActivity)
                {
                    ((DoExerciseActivity) fragment.getActivity()).setViewPagerCanScroll();
                }
                ((QuestionCommonFragment2) fragment.getParentFragment()).setViewPagerCanScroll();

                // 交卷后发送广播
                if (fragment.getActivity() instanceof DoExerciseActivity
                        && !((DoExerciseActivity) fragment.getActivity()).isHomework)
                {
                    // Only a DoExerciseActivity whose isHomework is false gets this broadcast.
                    Intent intent = new Intent("com.talroza.ielts.task_jiaojuan");
                    fragment.getActivity().sendBroadcast(intent);
                }
                else
                {
                    // 更新练习题状态广播
                    Intent intent = new Intent("com.talroza.ielts.update_practice_state");
                    // RealExamDetail hosts, homework runs and any other host get this update.
                    fragment.getActivity().sendBroadcast(intent);
                }
            }
            else
            {
                // The server's messages text is shown; if that key is missing it throws and is
                // only printed.
                fragment.showToast(result.getString("messages"));
            }
        }
        catch (JSONException e)
        {
            // Parse failures are printed only, with no toast, and any steps after the failing read
            // are skipped.
            e.printStackTrace();
        }
    }

}
