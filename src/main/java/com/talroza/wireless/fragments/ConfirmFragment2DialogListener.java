/*
 * Dialog click handler that starts the audio download on its owning QuestionCommonFragment2,
 * whichever dialog button was pressed.
 */
package com.talroza.wireless.fragments;

import android.content.DialogInterface;

class ConfirmFragment2DialogListener implements DialogInterface.OnClickListener
{
    final QuestionCommonFragment2 fragment;

    ConfirmFragment2DialogListener(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.downloadAudio();
    }
}
