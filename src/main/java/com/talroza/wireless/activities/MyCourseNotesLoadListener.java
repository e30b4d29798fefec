/*
 * Fills the course-notes list from paged server replies. Page 1 clears the old notes, later pages
 * append to them, and the adapter is given the combined list. A failure sets the empty layout to
 * error type 1, and the finish step sets it to type 4.
 */
package com.talroza.wireless.activities;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.ClassNoteInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MyCourseNotesLoadListener extends OnHttpLoadListener {

    final MyCourseNotesAvtivity activity;

    MyCourseNotesLoadListener(MyCourseNotesAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errStr) {
        activity.emptyLayout.setErrorType(1);
    }

    @Override
    public void onFinished() {
        super.onFinished();
        activity.emptyLayout.setErrorType(4);
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject result = new JSONObject(json);
            if (result.getBoolean("success")) {
                // Clearing only on page 1 lets a refresh replace the list, while higher page
                // numbers keep the earlier pages.
                if (activity.pageid == 1) {
                    activity.notes.clear();
                }
                List<ClassNoteInfo> notes = JSON.parseArray(
                        result.getString("data"), ClassNoteInfo.class);
                // A missing or empty data array means there are no more notes. The user is told
                // everything has loaded, and the list is left as it is.
                if (null == notes || notes.size() == 0) {
                    activity.showToast(R.string.toast_allloaded);
                } else {
                    activity.notes.addAll(notes);
                    activity.adapter.setData(activity.notes);
                }
                // This check runs after the merge, so type 3 is set only when no notes exist at
                // all, not merely when this page was empty.
                if (activity.adapter.getCount() == 0)
                    activity.emptyLayout.setErrorType(3);
            } else {
                activity.showToast(result
                        .getString("messages"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
