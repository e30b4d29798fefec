/*
 * Runnable that sets DailySignNew's explodeButton to GONE, which also frees its layout space,
 * whenever it runs.
 */
package com.talroza.wireless.activities;

class HideViewRunnable
    implements Runnable
{
    final DailySignNew activity;

    HideViewRunnable(DailySignNew dailysignnew)
    {
        activity = dailysignnew;
    }

    public void run()
    {
        activity.explodeButton.setVisibility(8);
    }
}
