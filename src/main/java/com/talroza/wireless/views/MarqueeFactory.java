/*
 * Turns a data list into views for a MarqueeView. setData calls the subclass's
 * generateMarqueeItemView once per item, tags each view with a ViewHolder holding the view, the
 * item and its list index, and gives it a MarqueeFactoryClickListener. The factory remembers the
 * MarqueeView it was last given to, so new data is pushed there straight away.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the item views of a MarqueeView from a data list: a subclass builds one view per item;
 * a tap on an item gives the listener its holder (view, data, position).
 */
public abstract class MarqueeFactory<T extends View, E> {

    public interface OnItemClickListener<V extends View, E> {
        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {
        public V mView;
        public E data;
        public int position;

        public ViewHolder(V view, E data, int position) {
            this.mView = view;
            this.data = data;
            this.position = position;
        }
    }

    protected Context mContext;
    OnItemClickListener<T, E> onItemClickListener;
    private final List<T> mViews = new ArrayList<T>();
    private MarqueeView marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        // Old views are dropped first; a null list leaves the factory with no views.
        mViews.clear();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                E data = datas.get(i);
                T view = generateMarqueeItemView(data);
                // The tag is the only link from a view back to its item and its index.
                view.setTag(new ViewHolder<T, E>(view, data, i));
                view.setOnClickListener(new MarqueeFactoryClickListener(this));
                mViews.add(view);
            }
        }
        // Only after a MarqueeView has taken this factory; until then the views wait for
        // setMarqueeFactory.
        if (marqueeView != null) {
            marqueeView.setMarqueeFactory(this);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        onItemClickListener = listener;
    }

    public List<T> getMarqueeViews() {
        // Returns the live list, not a copy; the next setData clears it.
        return mViews;
    }

    /**
     * Package-only; MarqueeView.setMarqueeFactory calls it.
     */
    void setAttachedToMarqueeView(MarqueeView view) {
        marqueeView = view;
    }
}
