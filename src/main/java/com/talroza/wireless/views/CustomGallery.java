/*
 * A LinearLayout that shows one ImageView per image path and scrolls them by touch, horizontally
 * or vertically according to the orientation field. setImageData builds the children, loads each
 * image through Universal Image Loader, and fixes cellViewSize and maxScrollExtent, which every
 * later scroll calculation uses. Touch handling is split in two. onInterceptTouchEvent takes the
 * gesture from the children once movement passes the touch slop. onTouchEvent drags the content
 * and, on release, snaps to a whole cell through scrollToItem. The snap is a Scroller animation
 * that computeScroll advances on each redraw.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.talroza.wireless.utils.PhoneInfo;
import com.talroza.wireless.utils.TDevice;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Iterator;
import java.util.List;

public class CustomGallery extends LinearLayout {

    /** 滚动方向：左右 */
    private static final int HORIZONTAL = 0;

    /** 滚动方向：上下 */
    private static final int VERTICAL = 1;

    /** 滑动插值器 */
    private static final Interpolator SCROLL_INTERPOLATOR = new ScrollInterpolator();

    /** 默认的间隔 */
    private final int defaultMargin = TDevice.dpToPixel(5);

    /** 触摸状态 */
    private int touchState = 0;

    /** 触发滑动的最小距离 */
    private int touchSlop = 100;

    /** 手指按下的最后触摸的位置（X轴坐标） */
    private float lastTouchX;

    /** 手指按下的最后触摸的位置（Y轴坐标） */
    private float lastTouchY;

    /** 是否自动回收 */
    public boolean autoRecycled = true;

    /** 是否可缩放 */
    public boolean canScaled = false;

    /** 是否使用缩放动画 */
    public boolean scaleAnimation = true;

    /** 图片缩放的模式 */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /** 图片左间隔 */
    public int leftMargging = defaultMargin;

    /** 图片右间隔 */
    public int rightMargging = defaultMargin;

    /** 图片上间隔 */
    public int topMargging = 0;

    /** 图片下间隔 */
    public int bottomMargging = 0;

    /** 图片的大小 */
    public int imageSize;

    /** 滚动条控制器 */
    private Scroller scroller;

    /** 方向 */
    public int orientation = HORIZONTAL;

    /**
     * Obtained lazily on the first event in onTouchEvent and cleared after each release. recycle
     * frees it. It feeds the fling check that picks the snap target.
     */
    private VelocityTracker velocityTracker;

    /** 判定为快速滑动的速度阈值 */
    private static final int FLING_VELOCITY = 350;

    /**
     * Total length of all cells along the scroll axis, set in setImageData as cellViewSize times
     * the child count. Three cells of 110 px give 330. Drag resistance and scrollToItem's end
     * clamp are measured against it.
     */
    private int maxScrollExtent;

    /** 选中的条目在中央 */
    public boolean centerFocused = false;  //未做

    /** 单个条目占用的尺寸（含间隔） */
    public int cellViewSize = imageSize + leftMargging + rightMargging;

    /** 条目点击事件监听器 */
    ItemClickListener itemClickListener;

    /**
     * 
     * @Title:CustomGallery
     * @Description: 构造函数
     * @param context
     */
    public CustomGallery(Context context) {
        super(context);
        // The orientation field's value is applied only here, at construction. Changing the field
        // later switches the scroll axis math but not how LinearLayout stacks the children.
        setOrientation(orientation);
        scroller = new Scroller(getContext(), SCROLL_INTERPOLATOR);
        // The platform's scaled slop replaces the default of 100, so a drag starts at a distance
        // suited to the device density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 
     * @Title:CustomGallery
     * @Description: 构造函数
     * @param context
     * @param attrs
     */
    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(orientation);
        scroller = new Scroller(getContext(), SCROLL_INTERPOLATOR);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 
     * @Title:setImageData
     * @Description: 设置图片数据
     * @param list
     */
    public void setImageData(List<String> list) {
        // Views are appended without removing existing children. A second call keeps the earlier
        // views, and cellViewSize and maxScrollExtent are recomputed over all children.
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String imageName = iterator.next();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            // 自动计算图片大小
            LinearLayout.LayoutParams imageLayoutParams;
            // When imageSize is still 0 it is derived from the screen width minus two default
            // margins; for a 1080 px screen and 15 px margins that gives 1050. The first image
            // then gets full parent height. Later images find imageSize set and get square
            // imageSize by imageSize params.
            if (imageSize != 0) {
                imageLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            } else {
                imageSize = PhoneInfo.getScreenWidth() - defaultMargin * 2;
                imageLayoutParams = new LinearLayout.LayoutParams(imageSize, LayoutParams.MATCH_PARENT);
            }
            imageLayoutParams.gravity = Gravity.CENTER;
            imageLayoutParams.leftMargin = leftMargging;
            imageLayoutParams.rightMargin = rightMargging;
            imageLayoutParams.topMargin = topMargging;
            imageLayoutParams.bottomMargin = bottomMargging;
            imageView.setLayoutParams(imageLayoutParams);
            imageView.setTag(imageName);
            // Ids are the 1-based position of the path in the list. Because indexOf returns the
            // first match, a repeated path reuses the id of its first occurrence.
            imageView.setId(list.indexOf(imageName) + 1);
            loadImage(imageView, imageName);
            addView(imageView);
            imageView.setOnClickListener(new GalleryClickListener(this));
        }
        // The cell size counts only the margins on the scroll axis. For example, imageSize 100
        // with 5 px side margins gives 110, and ten children give an extent of 1100.
        if (orientation == HORIZONTAL) {
            cellViewSize = imageSize + rightMargging + leftMargging;
            maxScrollExtent = cellViewSize * getChildCount();
        } else {
            cellViewSize = imageSize + topMargging + bottomMargging;
            maxScrollExtent = cellViewSize * getChildCount();
        }
    }

    /**
     * 
     * 
     * @Title:addImageView
     * @Description: 添加一个ImageView
     */
    public void addImageView() {

    }

    /**
     * 
     * @Title:removeImageView
     * @Description: 删除一个ImageView
     */
    public void removeImageView(String fromPath) {

    }

    /**
     * Position is the child index, one less than the view id set in setImageData. The cast holds
     * for children added by setImageData.
     */
    public ImageView getChildView(int position){
        return (ImageView) getChildAt(position);
    }
    
    public int getCount(){
        return getChildCount();
    }
    /**
     * 
     * @Title:setSelectionPage
     * @Description: 跳转到一个可选择页
     * @param index
     */
    public void setSelectionPage(final int index) {
        // Jumps at once, with no animation, no clamping and no onItemSelected callback. Index 3
        // with 110 px cells sets the offset to 330.
        if (orientation == HORIZONTAL) {
            scrollTo(cellViewSize * index, 0);
        } else {
            scrollTo(0, cellViewSize * index);
        }
    }

    /**
     * 
     * @Description: <br>
     * 
     *               滑动到某一个条目
     */
    private void scrollToItem(int index) {
        int lastScroll = 0;
        // The index is clamped into 0 to childCount - 1, so -1 becomes 0 and an index past the end
        // becomes the last cell.
        int curIndex = index < 0 ? 0 : index >= getChildCount() ? getChildCount() - 1 : index;
        // lastScroll is the signed distance from the current offset to the start of the target
        // cell. At scrollX 150, moving to cell 2 of 110 px gives 220 - 150 = 70.
        if (orientation == HORIZONTAL)
            lastScroll = cellViewSize * curIndex - getScrollX();
        else
            lastScroll = cellViewSize * curIndex - getScrollY();
        if (orientation == HORIZONTAL) {
            // If the target would leave empty space past the last cell, the distance is shortened
            // so the far edge lands on maxScrollExtent. With extent 1100, width 500 and scrollX
            // 400, a target of 770 gives a distance of 370, which becomes 1100 - 500 - 400 = 200.
            if (getScrollX() + lastScroll + getWidth() >= maxScrollExtent)
                lastScroll = maxScrollExtent - getWidth() - getScrollX();
            // The duration in milliseconds equals the distance in pixels, so a 200 px snap takes
            // 200 ms.
            scroller.startScroll(getScrollX(), 0, lastScroll, 0, Math.abs(lastScroll));
        } else {
            if (getScrollY() + lastScroll + getHeight() >= maxScrollExtent)
                lastScroll = maxScrollExtent - getHeight() - getScrollY();
            scroller.startScroll(0, getScrollY(), 0, lastScroll, Math.abs(lastScroll));
        }
        // The redraw calls computeScroll, which starts stepping the Scroller.
        invalidate();
        // The listener receives the clamped index, not the requested one.
        if (itemClickListener != null)
            itemClickListener.onItemSelected(curIndex);
    }

    /**
     * 
     * @Title:loadImage
     * @Description: 加载图片
     * @param imageView
     * @param fromPath
     */
    private void loadImage(ImageView imageView, String fromPath) {
        ImageLoader.getInstance().displayImage(fromPath, imageView);
    }

    /**
     * 
     * @Description: <br>
     * 
     *               设置条目点击事件监听器
     * 
     * @param itemClickListener
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * @see android.view.View#computeScroll()
     */
    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation has ended, which stops the
        // postInvalidate loop. Only the scroll axis takes the Scroller position; the other axis is
        // set to 0.
        if (scroller.computeScrollOffset()) {
            if (this.orientation == HORIZONTAL) {
                int x = scroller.getCurrX();
                scrollTo(x, 0);
            } else {
                int y = scroller.getCurrY();
                scrollTo(0, y);
            }
            // Keep on drawing until the animation has finished.
            postInvalidate();
        }
    }

    /**
     * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // touchState 1 means a drag is under way, so every later event of the gesture goes
        // straight to onTouchEvent.
        if (touchState == 1) {
            return true;
        }
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                // A touch that lands while a snap is still animating claims the gesture at once,
                // so the user can catch a moving gallery.
                touchState = scroller.isFinished() ? 0 : 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the distance along the scroll axis is compared with the slop. Despite its
                // name, xMoved holds the vertical test when orientation is vertical.
                final int xDiff = (int) Math.abs(lastTouchX - x);
                final int yDiff = (int) Math.abs(lastTouchY - y);
                boolean xMoved = false;
                if (this.orientation == HORIZONTAL)
                    xMoved = xDiff > touchSlop;
                else
                    xMoved = yDiff > touchSlop;

                if (xMoved)
                    touchState = 1;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchState = 0;
                break;
        }
        return touchState != 0;
    }

    /**
     * @see android.view.ViewGroup#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is ignored; the return value comes from touchState alone.
        super.onTouchEvent(event);

        // Every event, ACTION_DOWN included, goes to the tracker, so the release velocity covers
        // the whole gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final float x = event.getX();
        final float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                lastTouchX = x;
                lastTouchY = y;

                // if we have an animation running, then stop it
                // so that we're smooth
                if (scroller != null && !scroller.isFinished()) {
                    // Aborting leaves the content where the animation had reached, so the new drag
                    // starts from there.
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                touchState = 1;

                // Scroll to follow the motion event
                if (CustomGallery.this.orientation == HORIZONTAL) {
                    final int oldX = getScrollX();
                    // 调整ScrollX
                    int scrollDistanceX = (int) (lastTouchX - x);

                    // Moving the finger left gives a positive distance and scrolls forward.
                    // Strictly inside 0 to maxScrollExtent - width the content follows the finger.
                    // At or beyond either end it moves a quarter as far, so a 40 px drag moves 10
                    // px.
                    final int futureX = oldX + scrollDistanceX;

                    // Free scrolling
                    if (futureX < maxScrollExtent - getWidth() && futureX > 0)
                        scrollBy(scrollDistanceX, 0);
                    else
                        scrollBy(scrollDistanceX / 4, 0);
                    // The last position is updated on every move, so each step scrolls by the
                    // increment since the previous event, not the total.
                    lastTouchX = x;
                } else {
                    final int oldY = getScrollY();

                    // 调整ScrollY
                    int scrollDistanceY = (int) (lastTouchY - y);

                    // Vertical drags follow the same rule with a sixth instead of a quarter, so a
                    // 60 px drag beyond an end moves 10 px.
                    final int futureY = oldY + scrollDistanceY;
                    // Free scrolling
                    if (futureY < maxScrollExtent - getHeight() && futureY > 0)
                        scrollBy(0, scrollDistanceY);
                    else
                        scrollBy(0, scrollDistanceY / 6);
                    lastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Check to see if we have a fling
                final VelocityTracker velocityTracker = this.velocityTracker;
                // A unit of 1000 gives pixels per second, the scale that FLING_VELOCITY is
                // compared in.
                velocityTracker.computeCurrentVelocity(1000);

                final int initialVelocity = (int) (CustomGallery.this.orientation == HORIZONTAL ? velocityTracker.getXVelocity()
                        : velocityTracker.getYVelocity());

                final float position;
                if (this.orientation == HORIZONTAL) {
                    // position is the offset in cells plus one half. With 110 px cells and scrollX
                    // 300 it is (300 + 55) / 110, about 3.23.
                    position = (getScrollX() + cellViewSize / 2f) / cellViewSize;
                } else {
                    position = (getScrollY() + cellViewSize / 2f) / cellViewSize;
                }

                float finalPosition;

                // Positive velocity means the finger moved right or down, so the snap goes to the
                // item behind the current scroll position; negative velocity goes to the one ahead.
                if (initialVelocity > FLING_VELOCITY) {
                    // floor(position - 0.5) is the cell that starts at or before the offset: 3.23
                    // gives floor(2.73) = 2.
                    finalPosition = (float) Math.floor(position - 0.5f);
                } else if (initialVelocity < -FLING_VELOCITY) {
                    // A forward fling takes the next cell: 2 + 1 = 3.
                    finalPosition = (float) Math.floor(position - 0.5f) + 1;
                } else {
                    // Without a fling the offset rounds to the nearest cell: 3.23 gives 3, since
                    // 300 is nearer 330 than 220.
                    finalPosition = (float) Math.floor(position);
                }
                scrollToItem((int) finalPosition);

                if (velocityTracker != null) {
                    // clear resets the samples for the next gesture and keeps the tracker for
                    // reuse.
                    velocityTracker.clear();
                }
                touchState = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends without a snap, so the content can rest between cells.
                touchState = 0;
                break;
        }
        return touchState != 0;
    }

    /**
     * 
     * @Title:recycle
     * @Description: 回收对象
     */
    public void recycle() {
        // After this the gallery holds no Scroller, and a later touch event obtains a fresh
        // VelocityTracker.
        scroller = null;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

	/**
	 * Callbacks for the gallery. scrollToItem fires onItemSelected with the clamped cell index
	 * after each release snap.
	 */
	public interface ItemClickListener {

		/**
		 * 
		 * @Title:onItemCliecked   
		 * @Description: 条目被点击
		 * @param v  
		 */
		public void onItemCliecked(View v);
		
		/**
		 * 
		 * @Title:onItemSelected   
		 * @Description: 条目被选中
		 * @param index  
		 */
		public void onItemSelected(int index);
	}
}
