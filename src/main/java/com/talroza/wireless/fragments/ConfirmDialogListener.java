/*
 * Dialog click handler that starts the audio download on its owning QuestionCommonFragment,
 * whichever button was pressed.
 */
package com.talroza.wireless.fragments;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener
{
    final QuestionCommonFragment fragment;

    ConfirmDialogListener(QuestionCommonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.downloadAudio();
    }
}
