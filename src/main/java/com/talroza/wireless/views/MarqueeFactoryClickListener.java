/*
 * Forwards a click to MarqueeFactory's onItemClickListener with the ViewHolder stored as the
 * clicked view's tag; the tag must be a ViewHolder and the listener must be non-null.
 */
package com.talroza.wireless.views;

import android.view.View;

class MarqueeFactoryClickListener implements View.OnClickListener {

    final MarqueeFactory marquee;

    MarqueeFactoryClickListener(MarqueeFactory marqueeFactory) {
        marquee = marqueeFactory;
    }

    @Override
    public void onClick(View v) {
        marquee.onItemClickListener.onItemClickListener((MarqueeFactory.ViewHolder) v.getTag());
    }
}
