/*
 * Dialog click handler that just dismisses the dialog; the stored QuestionCommonFragment is kept
 * but not used by the click.
 */
package com.talroza.wireless.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
    final QuestionCommonFragment fragment;

    DismissDialogListener(QuestionCommonFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
