/*
 * Caches the child views of list rows so that findViewById runs once per id per row, in two
 * independent ways. An instance comes from the five-argument get, which inflates the layout for a
 * null row and otherwise takes the holder back from the row's tag. Its setters then find children
 * through getView. The static get methods need no instance and keep a SparseArray of children as a
 * tag on the row. Both ways use the same tag key, so a row must be handled by only one of them or
 * the cast of the tag fails.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.ImageLoaderUtil;

@SuppressWarnings("deprecation")
public class ViewHolder
{
	private SparseArray<View> views;
	private View convertView;
	private int position;
	private Context context;

	@SuppressWarnings("deprecation")
	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position)
	{
		this.position = position;
		this.context = context;
		this.views = new SparseArray<View>();
		// Inflating against the parent without attaching gives the root view the parent's layout
		// params, and the list adds the row itself later.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// The holder is stored on the row so that a recycled row yields it again in get.
		convertView.setTag(R.id.trid_view_holder_tag, this);
	}

	/**
	 * 拿到一个ViewHolder对象
	 * 
	 * @param context
	 * @param convertView
	 * @param parent
	 * @param layoutId
	 * @param position
	 * @return
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder(context, parent, layoutId, position);
		} else
		{
			// A non-null convertView must be a row made by this class. Otherwise the tag is null
			// and setting the position throws NullPointerException.
			holder = (ViewHolder) convertView
					.getTag(R.id.trid_view_holder_tag);
			// Only the position is refreshed on reuse. The cached children still belong to this
			// same row view.
			holder.position = position;
		}
		return holder;
	}

	/**
	 * 提供对外接口，让该类只关注取Holder，但Holder怎么用由用户决定。 例如：viewholder.getConvertView()
	 */
	public View getConvertView()
	{
		return convertView;
	}

	/**
	 * 通过viewId获取控件
	 * 
	 * @param viewId
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId)
	{
		View view = views.get(viewId);
		// An id that is not found is stored as null, and since null counts as not cached it is
		// looked up again on the next call.
		if (view == null)
		{
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	/**
	 * 为TextView设置字符串
	 * 
	 * @param viewId
	 * @param text
	 */
	public void setText(int viewId, String text)
	{
		TextView tv = getView(viewId);
		// Appending "" turns a null text into the four characters "null" rather than clearing the
		// view.
		tv.setText(text + "");
	}

	/**
	 * 为TextView设置字符串
	 * 
	 * @param viewId
	 * @param text
	 */
	public void setText(int viewId, int text)
	{
		TextView tv = getView(viewId);
		// TextView.setText(int) takes a string resource id, so the view shows that resource and
		// not the number itself.
		tv.setText(text);
	}
	
	
	/**
	 * 为TextView设置颜色
	 * 
	 * @param viewId
	 * @param color
	 */
	public void setTextColor(int viewId, int color)
	{
		TextView tv = getView(viewId);
		// color is a colour resource id, resolved through the holder's context.
		tv.setTextColor(context.getResources().getColor(color));
	}

	/**
	 * 为ImageView设置图片
	 * 
	 * @param viewId
	 * @param drawableId
	 */
	public void setImageResource(int viewId, int drawableId)
	{
		ImageView iv = getView(viewId);
		iv.setImageResource(drawableId);
	}

	/**
	 * 为ImageView设置图片
	 * 
	 * @param viewId
	 * @param bm
	 */
	public void setImageBitmap(int viewId, Bitmap bm)
	{
		ImageView iv = getView(viewId);
		iv.setImageBitmap(bm);
	}
	
	/**
	 * 设置在线图片
	 * @param viewId
	 * @param url
	 */
	public ImageView setImageUrl(int viewId, String url,int defaultImg){
		ImageView iv = getView(viewId);
		ImageLoaderUtil.loadImg(url, iv,defaultImg);
		return iv;
	}
	/**
	 * 设置在线图片
	 * @param viewId
	 * @param url
	 */
	public void setImageUrl(int viewId, String url){
		ImageView iv = getView(viewId);
		ImageLoaderUtil.loadImg(url, iv);
	}

	/**
	 * 设置控件的可见性
	 * 
	 * @param viewId
	 * @param visibility
	 */
	public void setViewVisiable(int viewId, int visibility)
	{
		getView(viewId).setVisibility(visibility);
	}

	/**
	 * 设置当前控件的监听器
	 * 
	 * @param viewId
	 *            当前控件ID
	 * @param tag
	 *            标志位
	 * @param listener
	 *            监听器
	 */
	public void setOnclick(int viewId, int tag, View.OnClickListener listener)
	{
		View view = getView(viewId);
		// The int tag goes on the child under the same key the holder uses on the row. A null
		// listener leaves any existing listener in place.
		view.setTag(R.id.trid_view_holder_tag, tag);
		if (listener != null)
		{
			view.setOnClickListener(listener);
		}
	}
	
	/**
	 * 获取当前viewHolder中的控件，如果没有，则添加
	 * @param convertView 跟布局
	 * @param resourceId 需要取得控件的id
	 * @return 当前view
	 */
	@SuppressWarnings("unchecked")
    public final static <T extends View> T get(View convertView, int resourceId) {
		// The row's tag under the holder key is expected to be this SparseArray. The first call
		// for a row creates it and stores it there.
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag(R.id.trid_view_holder_tag);
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(R.id.trid_view_holder_tag, viewHolder);
		}
		
		View childView = viewHolder.get(resourceId);
		if (childView == null) {
			childView = convertView.findViewById(resourceId);
			viewHolder.put(resourceId, childView);
		}
        return (T) childView;
    }
	
	/**
	 * 获取当前viewHolder中的控件，如果没有，则添加
	 * @param convertView 跟布局
	 * @param resourceId 需要取得控件的id
	 * @param l OnClickListener
	 * @return 当前view
	 */
	@SuppressWarnings("unchecked")
    public final static <T extends View> T get(View convertView, int resourceId, View.OnClickListener l) {
		SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag(R.id.trid_view_holder_tag);
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			convertView.setTag(viewHolder);
		}
		
		// Children are found and cached the same way as in the two-argument get. After that, the
		// child's click listener is replaced on every call, and a null l clears it.
		View childView = viewHolder.get(resourceId);
		if (childView == null) {
			childView = convertView.findViewById(resourceId);
			viewHolder.put(resourceId, childView);
		}
		// 配置事件
		childView.setOnClickListener(l);
        return (T) childView;
    }
	
}
