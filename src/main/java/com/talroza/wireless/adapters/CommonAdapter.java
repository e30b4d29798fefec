/*
 * Base for the list adapters: it holds the context, the row layout id and the backing list. On
 * each getView call it builds a ViewHolder through ViewHolder.get, registers that row view with
 * ThemeManager, then hands it to the subclass's convert with the item and position. Subclasses
 * implement convert only and reuse the helpers for colours, toasts, opening activities and
 * analytics events. setData swaps the list and calls notifyDataSetChanged, which makes the list
 * ask for its rows again.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.theme.ThemeManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter implements View.OnClickListener{

    protected LayoutInflater mInflater;
    protected Context mContext;
    protected List<T> mList;
    /**
     * Row layout passed to ViewHolder.get for every position; one adapter uses a single layout.
     */
    protected int mLayoutId;

    /**
     * 建造函数
     * 
     * @param context
     * @param layoutId
     */
    public CommonAdapter(Context context, int layoutId)
    {
        // A null list is allowed; getCount reports 0 until setData supplies one.
        this(context, layoutId, null);
    }

    /**
     * 建造函数
     * 
     * @param context
     * @param layoutId
     * @param data
     */
    public CommonAdapter(Context context, int layoutId, List<T> data)
    {
        mContext = context;
        mLayoutId = layoutId;
        mList = data;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 转换方法
     * 
     * @param mHolder
     * @param t
     * @param position
     */
    public abstract void convert(ViewHolder mHolder, T t, int position);

    /**
     * Does nothing unless a subclass overrides it.
     */
    @Override
    public void onClick(View v){
    }
    
    /**
     * 获取颜色
     * 
     * @param resId
     * @return
     */
    protected int getColor(int resId){
        return mContext.getResources().getColor(resId);
    }

    @Override
    public int getCount(){
        return mList != null ? mList.size() : 0;
    }

    @Override
    public T getItem(int position){
        // Returns null for a null or empty list, so convert can receive a null item. An
        // out-of-range position on a non-empty list throws from the list itself.
        return mList != null && mList.size() > 0 ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder mHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        if (mHolder.getConvertView() != null) {
        	// Registration happens on every bind, so the row is passed to ThemeManager each time
        	// it is shown.
        	ThemeManager.getInstance().addSkinViews(mHolder.getConvertView());
		}
        convert(mHolder, getItem(position), position);
        return mHolder.getConvertView();
    }

    /**
     * 跳Activity
     * 
     * @param clazz
     */
    protected void openActivity(Class<?> clazz){
        openActivity(clazz, null);
    }

    /**
     * 跳Activity
     * 
     * @param clazz
     * @param extras
     */
    protected void openActivity(Class<?> clazz, Bundle extras){
        Intent intent = new Intent(mContext, clazz);
        if (extras != null)
            intent.putExtras(extras);
        mContext.startActivity(intent);
    }

    /**
     * 设置数据
     * 
     * @param data
     */
    public void setData(List<T> data){
        mList = data;
        notifyDataSetChanged();
    }

    /**
     * 显示吐司
     * 
     * @param resId
     */
    protected void showToast(int resId){
        Toast.makeText(mContext, mContext.getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示吐司
     * 
     * @param msg
     */
    protected void showToast(String msg){
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * umeng统计
     * @param eventId
     */
	protected void umengEvent(String eventId) {
		// Events go to Umeng's MobclickAgent only when AppConfig.DEBUG is false.
		if (!AppConfig.DEBUG) {
			MobclickAgent.onEvent(mContext, eventId);
		}
	}
}
