/*
 * Extends a list with a pull-down header that refreshes and an optional footer that loads more
 * items. Touch moves drive a header state machine (DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH,
 * REFRESHING) whose top padding follows a third of the finger's drag. Releasing past the header
 * height calls OnRefreshListener, and the caller must call onRefreshComplete to collapse the
 * header again. Scroll callbacks track the last visible row; when scrolling stops at the end, the
 * footer either calls OnLoadMoreListener in auto mode or shows a click prompt, and
 * onLoadMoreComplete resets it. Both features stay off until enabled by their setters or by
 * registering listeners.
 */
package com.talroza.wireless.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talroza.wireless.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RefreshListView extends MyFixedListView implements AbsListView.OnScrollListener  {
	
	// 刷新状态
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	/**
	 * The header starts collapsed, as after a finished refresh.
	 */
	private static final int DEFAULT_STATE = DONE;
	
	// 加载更多状态
	private static final int LOADING_MORE = 1;
	private static final int CLICK_TO_LOAD_MORE = 2;
	private static final int NO_MORE = 3;
	
	/**
	 * headerState holds a header constant and footerState a footer constant; the two sets reuse
	 * the values 1 and 3, so the fields must never be compared with each other's constants.
	 */
	int headerState;
	int footerState;
	
	private LayoutInflater inflater;

	private LinearLayout headerView;
	private View footerView;

	private TextView lastUpdateText;
	private ImageView arrowImage;
	private ProgressBar headerProgress;
	private TextView headerTipText;
	private ProgressBar footerProgress;
	private TextView footerText;

	/**
	 * Y coordinate where the current drag was recorded; the drag distance is the current y minus
	 * startY.
	 */
	private int startY;
	/**
	 * These three are filled in by onScroll, and the last two exclude the header and footer rows.
	 */
	private int firstVisibleItem;
	private int lastVisibleItem;
	private int totalCount;
	private boolean isScrollable;// 是否可以滑动
	
	boolean canLoadMore = false; // 是否启用加载更多功能
	boolean canRefresh = false; // 是否启用下拉刷新功能
	private boolean autoLoadMore = false; // 是否自动加载更多
	private boolean moveToFirstItemAfterRefresh = false; // 下拉刷新完成后，是否自动回顶
	private boolean doRefreshOnUIChanged = false;

	/**
	 * True once startY has been captured for the current gesture while the list is at its top;
	 * cleared on ACTION_UP.
	 */
	private boolean recorded;
	
	private RotateAnimation rotateUpAnim;
	private RotateAnimation rotateDownAnim;

	private int headerWidth; 
	/**
	 * Measured once in initHeaderView; a top padding of minus this value hides the header above
	 * the list.
	 */
	private int headerHeight;
	
	private String label;
	/**
	 * Set when entering RELEASE_TO_REFRESH, so that a move back to PULL_TO_REFRESH plays the
	 * downward arrow rotation.
	 */
	private boolean isBack;
	
	// 下拉刷新
	private OnRefreshListener onRefreshListener;
	// 加载更多
	private OnLoadMoreListener onLoadMoreListener;

	public RefreshListView(Context context) {
		super(context);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private static final String DATE_FORMAT = "yyyy年MM月dd日 HH:mm:ss";
	/**
	 * 初始化头部
	 */
	private void initHeaderView() {
		// Inflated with no parent, so it has no layout params and measureView falls back to
		// MATCH_PARENT width and WRAP_CONTENT height.
		headerView = (LinearLayout) inflater.inflate(R.layout.refresh_header,null);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.header_progressbar);
		headerTipText = (TextView) headerView.findViewById(R.id.tip);
		lastUpdateText = (TextView) headerView.findViewById(R.id.lastUpdate);

		// The header is measured before any layout pass so its height is known now; for example, a
		// height of 80 gives a top padding of -80, which fully hides it.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);

		// The header is not selectable. init runs from the constructors, so it is added before any
		// adapter is set.
		addHeaderView(headerView, null, false);
		headerState = DEFAULT_STATE;
		// This runs before initAnimation creates the rotations; it works only because the DONE
		// case starts no animation.
		updateHeaderState();
	}

	/**
	 * 初始化动画效果 
	 * @param animDuration
	 */
	private void initAnimation(int animDuration) {
		// Zero or negative falls back to 250 ms; init passes 0, so 250 ms is what is used.
		if (animDuration <= 0) {
			animDuration = 250;
		}
		LinearInterpolator interpolator = new LinearInterpolator();
		
		// Flips the arrow around its own center; fillAfter keeps it flipped once the animation
		// ends.
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		rotateUpAnim.setInterpolator(interpolator);
		rotateUpAnim.setDuration(animDuration);
		rotateUpAnim.setFillAfter(true);
		
		// The reverse flip, from -180 back to 0, used when the drag falls back below the
		// threshold.
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		rotateDownAnim.setInterpolator(interpolator);
		rotateDownAnim.setDuration(animDuration);
		rotateDownAnim.setFillAfter(true);
	}
	
	/**
	 * 初始化
	 * @param context
	 */
	private void init(Context context) {
		setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		setOnLongClickListener(null);
		
		inflater = LayoutInflater.from(context);

		initHeaderView();
		setOnScrollListener(this);
		initAnimation(0);
	}

	private void measureView(View childView) {
		ViewGroup.LayoutParams p = childView.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A zero parent spec is UNSPECIFIED, so the width is measured without a limit.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a positive fixed height is measured exactly; MATCH_PARENT and WRAP_CONTENT are
		// negative, so the view reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
		}
		childView.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * 初始化脚部
	 */
	private void initFooterView() {
		footerView = inflater.inflate(R.layout.list_footer, null);
		footerView.setVisibility(View.VISIBLE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progressbar);
		footerText = (TextView) footerView.findViewById(R.id.footer_txt);
		
		footerView.setOnClickListener(new RefreshListViewClickListener(this));
		addFooterView(footerView);
		// The initial state is NO_MORE in auto mode and CLICK_TO_LOAD_MORE otherwise.
		// updateFooterState is not called here, so the footer text stays as inflated until a later
		// update.
		if(autoLoadMore){
			footerState = NO_MORE;
		}else {
			footerState = CLICK_TO_LOAD_MORE;
		}
	}

	private void updateFooterState() {
		// Does nothing while load-more is disabled, whatever footerState holds.
		if (canLoadMore) {
			switch (footerState) {
				case CLICK_TO_LOAD_MORE:
					footerText.setText(R.string.click_to_load_more);
					footerText.setVisibility(View.VISIBLE);
					footerProgress.setVisibility(View.GONE);
					footerView.setVisibility(View.VISIBLE);
					break;
				case LOADING_MORE:
					if(!footerText.getText().equals(R.string.loading)){
						footerText.setText(R.string.loading);
						footerText.setVisibility(View.VISIBLE);
						footerProgress.setVisibility(View.VISIBLE);
					}
					break;
				case NO_MORE:
					footerText.setText(R.string.no_more);
					footerText.setVisibility(View.VISIBLE);
					footerProgress.setVisibility(View.GONE);
					footerView.setVisibility(View.VISIBLE);
					break;
			}
		}
	}
	
	/**
	 * 更新头部ui
	 */
	private void updateHeaderState() {
		switch (headerState) {
			// 松开刷新
			case RELEASE_TO_REFRESH:
				arrowImage.setVisibility(View.VISIBLE);
				headerProgress.setVisibility(View.GONE);
				headerTipText.setVisibility(View.VISIBLE);
				lastUpdateText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUpAnim);
				headerTipText.setText(R.string.release_to_refresh);
				break;
			// 下拉刷新
			case PULL_TO_REFRESH:
				headerProgress.setVisibility(View.GONE);
				headerTipText.setVisibility(View.VISIBLE);
				lastUpdateText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);
				// The arrow rotates back only when returning from RELEASE_TO_REFRESH; a fresh pull
				// from DONE leaves it unrotated.
				if (isBack) { // 从松开刷新退回
					isBack = false;
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateDownAnim);
					headerTipText.setText(R.string.pull_to_refresh);
				} else {
					headerTipText.setText(R.string.pull_to_refresh);
				}
				break;
			// 正在刷新
			case REFRESHING:
				setHeaderRefreshing();
				break;
			// 刷新完成
			case DONE:
				// Collapsing restores the negative padding and resets the arrow image that the
				// refreshing state hid.
				headerView.setPadding(0, -1 * headerHeight,0,0);
				headerProgress.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setImageResource(R.drawable.header_arrow);
				headerTipText.setText(R.string.pull_to_refresh);
				lastUpdateText.setVisibility(View.VISIBLE);
				break;
		}
	}
	
	private void setHeaderRefreshing(){
		// Zero padding shows the whole header for as long as the refresh runs.
		headerView.setPadding(0, 0,0,0);
		headerProgress.setVisibility(View.VISIBLE);
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.GONE);
		headerTipText.setText(R.string.refreshing);
		lastUpdateText.setVisibility(View.VISIBLE);
	}

	private void notifyRefreshListener() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	/**
	 * Shows the loading text and spinner before calling onLoadMore; nothing happens if no listener
	 * is set.
	 */
	final void notifyLoadMoreListener() {
		if(onLoadMoreListener!=null){
			footerText.setText(R.string.loading);
			footerText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
			onLoadMoreListener.onLoadMore();
		}
	}

	public String getLabel() {
		return label;
	}

	public boolean isAutoLoadMore() {
		return autoLoadMore;
	}

	public boolean isCanLoadMore() {
		return canLoadMore;
	}

	public boolean isCanRefresh() {
		return canRefresh;
	}

	public boolean isDoRefreshOnUIChanged() {
		return doRefreshOnUIChanged;
	}

	public boolean isMoveToFirstItemAfterRefresh() {
		return moveToFirstItemAfterRefresh;
	}

	/**
	 * 加载完成，必须调用
	 */
	public void onLoadMoreComplete() {
		// Auto mode lands on NO_MORE and manual mode on CLICK_TO_LOAD_MORE, the same choice made
		// in initFooterView.
		if(autoLoadMore){
			footerState = NO_MORE;
		}else {
			footerState = CLICK_TO_LOAD_MORE;
		}
		updateFooterState();
	}
	
	/**
	 * 设置为正在加载更多
	 */
	public void onLoadMoreState() {
		// Changes only the footer views; footerState stays as it was.
		if(onLoadMoreListener!=null){
			footerText.setText(R.string.loading);
			footerText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 刷新完成，必须调用
	 */
	
	public void onRefreshComplete() {
		headerState = DONE;
		lastUpdateText.setText(getResources().getString(R.string.last_update_at) + (new SimpleDateFormat(DATE_FORMAT,Locale.CHINA)).format(new Date()));
		updateHeaderState();
		if (moveToFirstItemAfterRefresh) {
			// Resetting firstVisibleItem lets the next touch record a drag start without waiting
			// for onScroll.
			firstVisibleItem=0;
			this.setSelection(0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// Subtracting 2 from both values drops the header and footer. For example, header plus 5
		// rows plus footer gives 7 items; with all 7 visible from position 0, lastVisibleItem =
		// 0+7-2 = 5 and totalCount = 7-2 = 5, so equality means the end is shown.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 2;//不把footer_view好和header_view算长度。
		this.totalCount = totalItemCount - 2;
		if (totalItemCount > visibleItemCount) {
			isScrollable = true;
		} else {
			isScrollable = false;
		}
	}

	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (canLoadMore) {
			// The end of the list is checked only once scrolling has come to rest.
			if ((lastVisibleItem == totalCount) && (scrollState == SCROLL_STATE_IDLE)) {
				// A second load is not started while one is still running.
				if (footerState != LOADING_MORE) {
					if(autoLoadMore){//自动加载更多
						// When pull-to-refresh is also enabled, auto loading is skipped while the
						// header is refreshing.
						if(canRefresh){//同时也允许刷新
							if(headerState != REFRESHING){
								footerState = LOADING_MORE;
								notifyLoadMoreListener();
								updateFooterState();
							}
						}else{
							footerState = LOADING_MORE;
							notifyLoadMoreListener();
							updateFooterState();
						}
					}else{
						// Manual mode only shows the click prompt at the end of the list.
						footerState = CLICK_TO_LOAD_MORE;
						updateFooterState();
					}
				}
			}
		} else {
			// With load-more disabled, a visible footer is hidden and removed; the visibility
			// check keeps this from repeating.
			if(footerView!=null && footerView.getVisibility() == View.VISIBLE){
				System.out.println("this.removeFooterView(endRootView);...");
				footerView.setVisibility(View.GONE);
				removeFooterView(footerView);
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (canRefresh) {
			// While more items are loading, pull gestures are ignored and the event goes straight
			// to the list.
			if (canLoadMore && footerState == LOADING_MORE) {
				return super.onTouchEvent(event);
			}
			switch (event.getAction()) {
				// 按下
				case MotionEvent.ACTION_DOWN:
					// A drag start is recorded only when the header row is the first visible item.
					if (firstVisibleItem == 0 && !recorded) {
						recorded = true;
						startY = (int) event.getY();
					} else if(firstVisibleItem == 0 && recorded){
						startY = (int) event.getY();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					int tempY = (int) event.getY();
					// A gesture that began lower down and scrolled to the top is recorded at its
					// first move there.
					if (!recorded && firstVisibleItem == 0) {
						recorded = true;
						startY = tempY;
					}
					if (headerState != REFRESHING && recorded) {
						if (headerState == RELEASE_TO_REFRESH) {
							// setSelection(0) keeps the list pinned to the top while dragging.
							this.setSelection(0);
							if (((tempY - startY) / 3 < headerHeight)&& (tempY - startY) > 0) {
								headerState = PULL_TO_REFRESH;
								updateHeaderState();
							} else if (tempY - startY <= 0) {
								headerState = DONE;
								updateHeaderState();
							}
						}
						if (headerState == PULL_TO_REFRESH) {
							this.setSelection(0);
							// The threshold is three times the header height; with a height of 80
							// the finger must travel 240 pixels.
							if (((tempY - startY) / 3 ) >= headerHeight) {// 下拉距离已足够，松开即可刷新
								headerState = RELEASE_TO_REFRESH;
								isBack = true;
								updateHeaderState();
							} else if (tempY - startY <= 0) {// 一下子推到顶了
								headerState = DONE;
								updateHeaderState();
							}
						}
						// A downward drag from the collapsed state starts pulling.
						if (headerState == DONE) {
							if (tempY - startY > 0) {
								headerState = PULL_TO_REFRESH;
								updateHeaderState();
							}
						}
						if (headerState == PULL_TO_REFRESH) {
							// The padding follows a third of the drag: with a height of 80 and a
							// 120-pixel drag, padding = -80 + 40 = -40, so half the header shows.
							headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / 3, 0, 0);
						}
						if (headerState == RELEASE_TO_REFRESH) {
							// This is the same formula; past the threshold the padding turns
							// positive and the header stretches beyond its height.
							headerView.setPadding(0, ((tempY - startY) / 3 ) - headerHeight, 0, 0);
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					if (headerState != REFRESHING) {
						if (headerState == DONE){}
						// Letting go before the threshold collapses the header; letting go past it
						// starts the refresh and notifies the listener.
						if (headerState == PULL_TO_REFRESH) {
							headerState = DONE;
							updateHeaderState();
						}
						if (headerState == RELEASE_TO_REFRESH) {
							headerState = REFRESHING;
							updateHeaderState();
							notifyRefreshListener();
						}
					}
					// Reset after every gesture so the next touch records a fresh start.
					recorded = false;
					isBack = false;
					break;
			}
		}
		// The list always receives the event as well, so it keeps scrolling and handling clicks.
		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// When enabled, a refresh starts every time the window gains focus.
		if (doRefreshOnUIChanged && hasFocus) {
			pull2RefreshManually();
		}
	}
	
	/**
	 * 开启下拉刷新
	 */
	public void pull2RefreshManually() {
		// Shows the refreshing header and notifies the listener even when canRefresh is false.
		headerState = REFRESHING;
		updateHeaderState();
		notifyRefreshListener();
		recorded = false;
		isBack = false;
	}
	
	public void removeFootView(){
		if(footerView != null){
			footerView.setVisibility(View.GONE);
			removeFooterView(footerView);
		}
	}
	
	/**
	 * 更新最后刷新时间并设置适配器
	 */
	public void setAdapter(BaseAdapter adapter) {
		// Stamps the last-update time before the adapter is attached.
		lastUpdateText.setText(getResources().getString(R.string.last_update_at) + (new SimpleDateFormat(DATE_FORMAT, Locale.CHINA)).format(new Date()));
		super.setAdapter(adapter);
	}

	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	/**
	 * 设置开启初始订载更多功能
	 * @param canLoadMore
	 */
	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		// A footer is created only when the list has none; disabling the feature removes it.
		if(this.canLoadMore && getFooterViewsCount() == 0){
			initFooterView();
		}else if(!this.canLoadMore){
			removeFootView();
		}
	}

	/**
	 * 设置开启初始化下拉刷新功能
	 * @param canRefresh
	 */
	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setDoRefreshOnUIChanged(boolean doRefreshOnUIChanged) {
		this.doRefreshOnUIChanged = doRefreshOnUIChanged;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
		this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
	}
	
	/**
	 * 设置下拉加载更多listener
	 * @param onLoadMoreListener
	 */
	public void setOnLoadListener(OnLoadMoreListener onLoadMoreListener) {
		// Null is ignored, so passing it neither clears the listener nor disables loading; a
		// non-null listener turns load-more on and creates the footer.
		if(onLoadMoreListener != null){
			this.onLoadMoreListener = onLoadMoreListener;
			canLoadMore = true;
			if(this.canLoadMore && getFooterViewsCount() == 0){
				initFooterView();
			}
		}
	}

	/**
	 * 设置下拉刷新Listener
	 * @param onRefreshListener
	 */
	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		// Null is ignored here too; a non-null listener turns pull-to-refresh on.
		if(onRefreshListener != null){
			this.onRefreshListener = onRefreshListener;
			canRefresh = true;
		}
	}
	

	/**
	 * 加载更多事件监听器
	 *
	 */
	public interface OnLoadMoreListener {
		/**
		 * 加载更多事件
		 */
		void onLoadMore();
	}

	/**
	 * 下拉刷新事件监听器
	 *
	 */
	public interface OnRefreshListener {
		/**
		 * 下拉刷新事件
		 */
		void onRefresh();
	}
}
