/*
 * Dialog click handler that only dismisses the dialog; the stored QuestionCommonFragment2 is kept
 * but not read by the click.
 */
package com.talroza.wireless.fragments;

import android.content.DialogInterface;

class DismissFragment2DialogListener implements DialogInterface.OnClickListener
{
    final QuestionCommonFragment2 fragment;

    DismissFragment2DialogListener(QuestionCommonFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
