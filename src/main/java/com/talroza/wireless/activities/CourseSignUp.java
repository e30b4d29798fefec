/*
 * Runs the course sign-up and checkout screen: it reads the course from the launching intent,
 * fills in price, coupon and contact views, and builds a multipart order request for the chosen
 * payment channel. The price the user sees is kept in payPrice by refreshPrice, which runs again
 * whenever the coupon or discount-code state changes. Coupons and discount codes are mutually
 * exclusive, and the checks for this sit in onClick and onConfirmClick. Network replies come back
 * through listener and task objects that are given this activity. When a reply shows the course is
 * already bought, finishPurchase is called, which broadcasts a refresh and closes the screen.
 */
package com.talroza.wireless.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.CouponInfo;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.Arith;
import com.talroza.wireless.utils.ChooseCouponDialog;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.ProvinceCityDialog;
import com.talroza.wireless.utils.ProvinceCityDialog.OnCitySeletedListener;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.SmoothCheckBox;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程报名界面
 */
@SuppressLint("NewApi")
public class CourseSignUp extends BaseActivity implements ChooseCouponDialog.OnConfirmClickListener, OnCitySeletedListener{
   
    /**
     * Registered in initView only when a course was supplied, and unregistered in onDestroy.
     */
    private PaySuccessReceiver wxPayReceiver;
    private TextView titleView, priceView, couponStatusView, couponValueView, cityView, payPriceView, originalPriceView;
	private EditText phoneEdit, nameEdit, addressEdit;
    private Button payButton;
    private TextView weixinLabel, alipayLabel, fenqileLabel;
	private View couponEntryView, couponRow, fenqileTip, fenqileLayout, weixinLayout, alipayTip, pFileLayout;
	private SmoothCheckBox weixinCheckBox, alipayCheckBox, fenqileCheckBox;
	
    /**
     * courseId is String.valueOf(course.getId()), so it is always numeric once set; priceText is
     * the group price or the normal price and is the base for every refreshPrice.
     */
    private String courseId, priceText, groupId, openTimeId;
    /**
     * Amount to charge after coupon or discount; onClick treats exactly 0 as a free order.
     */
    private float payPrice = 0;
    /**
     * Both are read from intent extras and compared against 1; any other value means off.
     */
    private int isAudition = 0, isGroupBuy = 0;

    /**
     * Read by refreshPrice and startPay; the discount button's second press resets it to false.
     */
    boolean discountApplied = false;

    TextView useDiscountButton, discountInvalidView;
    EditText discountCodeEdit;
    
    
    /**
     * Multiplier applied to the price in refreshPrice while discountApplied is true.
     */
    float discountRate = 0;
    private int unusedCounter = 0;
     // 1微信, 2支付宝 3分期乐
	private int payMethod = 1;
	private CourseInfo course;
	private User user;
    /**
     * After initView, a non-empty list ends with an extra blank CouponInfo, so the dialog's last
     * row means "no coupon".
     */
    private List<CouponInfo> coupons;
    /**
     * -1 means no coupon chosen; startPay adds "couponid" only when this differs from -1.
     */
    private int couponId = -1;
    /**
     * Position of the chosen coupon in coupons, kept in step with couponId so refreshPrice can
     * look up its amount.
     */
    private int couponIndex = -1;
    private ChooseCouponDialog couponDialog;
    private ProvinceCityDialog cityDialog;
    Handler payHandler = new PayResultHandler(this);


    // 选择地址
    private void showCityDialog(){
    	// Builds the dialog once and reuses it, so a later opening starts from the same dialog
    	// object.
    	if (cityDialog == null) {
    		cityDialog = new ProvinceCityDialog(this);
    		cityDialog.setOnCitySeletedListener(this);
		}
    	cityDialog.show();
    }
    
    
  
    /*
     * 检测优惠码
     */
    private void checkDiscountCode(String code){
        // The progress dialog stays up until CouponCheckListener responds; caching is turned off
        // so every code is checked again on the server.
        ShowProgressDialog("检测中...");  
        HttpUtil utils = new HttpUtil();
        utils.cacheInMemory(false);
        utils.cacheOnDisc(false);
        BkzRequestParams requestParams = new BkzRequestParams();
    	requestParams.addQueryStringParameter("discode", code);
		utils.send(HttpMethod.GET, AppConfig.URL_CHECK_DISCODE,requestParams,new CouponCheckListener(CourseSignUp.this));
    }
    
    /**
     *  标记课程已购买，发送刷新广播并关闭当前页
     */
    final void finishPurchase() {
        // Marks the cached user as having bought a VIP course and writes it back as JSON, so other
        // screens read the new state.
        User user = UserAccount.getInstance().getUser();
        user.setVipCourseBuyed(true);
        saveUserInfo(JSON.toJSONString(user));
        // 关闭合同页
        AppManager.getAppManager().finishActivity(SignContract.class);
        
        Intent intent = new Intent();
        // A group purchase sends the group-buy refresh action and closes GroupBuyActivity; any
        // other purchase sends the teacher-course refresh and asks for the "bought" dialog.
        if (isGroupBuy == 1) {
        	intent.setAction("com.talroza.ielts.refresh_group_buy");
        	AppManager.getAppManager().finishActivity(GroupBuyActivity.class);
		}else {
			intent.putExtra("KEY_COURSE_BUYED_DIALOG", true);
	        intent.setAction("com.talroza.ielts.refresh_teacher_course");
		}
		// courseId was built from an int in initView, so parseInt gets it back unchanged.
		intent.putExtra("KEY_COURSE_ID", Integer.parseInt(courseId));
		sendBroadcast(intent);
		finish();
    }

    @Override
    public void OnCitySeleted(String province) {
		cityView.setText(province);
	}
    
    private void startPay(final String payMethodName) {
    	final String mobile = phoneEdit.getText().toString();
    	// Returns before any request is sent, so no progress dialog is shown when the number fails
    	// the format check.
    	if (!StringUtils.isMobileNO(mobile)) {
			showToast("你输入的手机号格式有误，请重新输入");
			return;
		}
    	// The city picked in the dialog and the street text are joined without a separator; the
    	// part is skipped only when both are empty.
    	final String addressContent = cityView.getText().toString() + addressEdit.getText().toString();
    	final String userName = nameEdit.getText().toString();
        ShowProgressDialog("支付中，请稍等...");
        HttpUtil utils = new HttpUtil();
        utils.cacheInMemory(false);
        utils.cacheOnDisc(false);
        BkzRequestParams requestParams = new BkzRequestParams();
        MultipartEntity multipartEntity = new MultipartEntity();
        try {
        	// "type" is always "1"; optional parts below are added only when the matching state is
        	// set, so the server sees only the fields that apply.
        	multipartEntity.addPart("type", new StringBody("1"));
			// A null name comes from the free-order path in onClick, and the order is then sent
			// with "alipay".
			if (!StringUtils.isEmpty(payMethodName)) {
				multipartEntity.addPart("pay", new StringBody(payMethodName));
			}else {
				multipartEntity.addPart("pay", new StringBody("alipay"));
			}
			multipartEntity.addPart("id", new StringBody(courseId));
			if (isAudition == 1) {
				multipartEntity.addPart("itry", new StringBody(isAudition+""));
			}
			if (!StringUtils.isEmpty(openTimeId)) {
				multipartEntity.addPart("opentimeid", new StringBody(openTimeId));
			}
			if (isGroupBuy == 1) {
				multipartEntity.addPart("group", new StringBody(isGroupBuy+""));
				if (!StringUtils.isEmpty(groupId)) {
					multipartEntity.addPart("groupid", new StringBody(groupId));
				}
			}
			if (couponId != -1) {
				multipartEntity.addPart("couponid", new StringBody(""+couponId));
			}
			// Uses whatever text is in the code box; the box is editable again only after the
			// discount is removed.
			if (discountApplied) {
	            String discodeContent = discountCodeEdit.getText().toString();
	            multipartEntity.addPart("discode", new StringBody(discodeContent));
			}
			if (!StringUtils.isEmpty(mobile)) {
				multipartEntity.addPart("mobile", new StringBody(mobile));
			}
			if (!StringUtils.isEmpty(addressContent)) {
				multipartEntity.addPart("address", new StringBody(addressContent));
			}
			if (!StringUtils.isEmpty(userName)) {
				multipartEntity.addPart("name", new StringBody(userName));
			}
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        // If StringBody threw, the request still goes out, carrying only the parts added before
        // the exception.
        requestParams.setBodyEntity(multipartEntity);
        // PayOrderListener gets the channel name so it can handle the reply for that channel.
        utils.send(HttpMethod.POST, AppConfig.URL_ALIPAY_ORDER, requestParams, new PayOrderListener(CourseSignUp.this, payMethodName));
    }
    

    final void refreshPrice() {
    	// Starts from the list price each time, so calling this repeatedly never stacks discounts.
    	payPrice = Float.parseFloat(priceText);
    	if (couponId != -1 && couponIndex != -1) {
			// Example: priceText "100" and a chosen coupon worth 20 give payPrice 80.
			payPrice -= coupons.get(couponIndex).getMoney();
		}
		if (discountApplied) {
			// Example: price 100 with discountRate 0.8 and no coupon gives 80; both adjustments
			// together are blocked by the UI checks.
			payPrice *= discountRate;
		}
		payPriceView.setText("￥"  + Arith.FloatRound(payPrice));
    	payButton.setText("立即支付￥" + Arith.FloatRound(payPrice));
    	// The struck-through original price is shown only when the charge is below the list price.
    	if (payPrice < Float.parseFloat(priceText)) {
			originalPriceView.setVisibility(View.VISIBLE);
		}else {
			originalPriceView.setVisibility(View.GONE);
		}
    }
    
    final void queryPayStatus(String orderNo) {
        // AlipayTask runs on a plain background thread, so its result has to reach the UI through
        // another path, such as payHandler.
        AlipayTask task = new AlipayTask(CourseSignUp.this, orderNo);
        new Thread(task).start();
    }
    
    /*
     * 获取课程详情
     */
    private void loadCourseDetail(){
        ShowProgressDialog("数据加载中...");
        HttpUtil utils = new HttpUtil();
        utils.cacheInMemory(false);
        utils.cacheOnDisc(false);
        BkzRequestParams requestParams = new BkzRequestParams();
        requestParams.addQueryStringParameter("id", courseId);
        // Called from onActivityResult; SignUpLoadListener passes the reply back to
        // handleCourseDetail.
        utils.send(HttpMethod.GET, AppConfig.URL_COURSE_DETAIL2, requestParams, new SignUpLoadListener(this));
    }
    
    /*
     * 处理课程详情返回
     */
    final void handleCourseDetail(String responseObject){
        // Skips the reply if the body is empty or the activity is already closing, so views of a
        // dead screen are not touched.
        if(StringUtils.isEmpty(responseObject) || isFinishing() || isDestroyed())
            return;
        LogUtils.d(responseObject);
        try {
            JSONObject result = new JSONObject(responseObject);
            boolean success = result.getBoolean("success");
            if(success) {
                course = JSON.parseObject(result.getString("data"), CourseInfo.class);
                // 已购买或已开团时完成购买流程
				if (course.isIbuyed() || (isGroupBuy == 1 && course.isIopenGroup())) {
					// A course that is already bought, or a group already opened in group-buy
					// mode, takes the finishing path instead of staying on the payment form.
					finishPurchase();
				}
            } else {
                showToast(result.getString("messages"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    protected void initView() {
    	setActivityTitle("立即报名");
    	// All launch extras are read before the course check, so isAudition and isGroupBuy are set
    	// even when no course was passed.
    	isAudition = getIntent().getIntExtra("KEY_IS_audition", 0);
    	isGroupBuy = getIntent().getIntExtra("KEY_IS_GROUP_BUY", 0);
    	groupId = getIntent().getStringExtra("groupid");
    	openTimeId = getIntent().getStringExtra("opentimeid");
    	course = (CourseInfo) getIntent().getSerializableExtra("KEY_COURSE");
    	if (course != null) {
    		courseId = String.valueOf(course.getId());
    		if (isGroupBuy == 1) {
    			// Group-buy mode charges the group price, and startPay then also sends "group".
    			priceText = course.getPriceGroup();
    		}else {
    			priceText = course.getPrice();
    		}
    		// Float.parseFloat expects the price string to be numeric.
    		payPrice = Float.parseFloat(priceText);
    		phoneEdit = (EditText) getViewById(R.id.phone_edit);
    		couponStatusView = (TextView) getViewById(R.id.tv_use_coupon);
    		couponValueView = (TextView) getViewById(R.id.tv_how_get_coupon);
    		couponEntryView = getViewById(R.id.coupon_layout, true);
    		getViewById(R.id.alipay_layout, true);
    		fenqileLayout = getViewById(R.id.fenqile_layout, true);
    		fenqileTip = getViewById(R.id.fenqile_tip);
    		weixinLayout = getViewById(R.id.weixin_layout, true);
    		alipayTip = getViewById(R.id.line_weixin);
    		alipayCheckBox = (SmoothCheckBox) getViewById(R.id.alipay_checkbox, true);
    		weixinCheckBox = (SmoothCheckBox) getViewById(R.id.weixin_checkbox, true);
    		fenqileCheckBox = (SmoothCheckBox) getViewById(R.id.fenqile_checkbox, true);
    		alipayLabel = (TextView) getViewById(R.id.alipay_label1);
    		fenqileLabel = (TextView) getViewById(R.id.fenqile_label1);
    		weixinLabel = (TextView) getViewById(R.id.weixin_label1);
    		titleView = (TextView) getViewById(R.id.title_textview);
    		priceView = (TextView) getViewById(R.id.price_textview);
    		couponRow = getViewById(R.id.row3);
    		payPriceView = (TextView) getViewById(R.id.pay_textview);
    		originalPriceView = (TextView) getViewById(R.id.origin_textview);
    		payButton = (Button) getViewById(R.id.pay_button, true);
    		// The installment option stays hidden unless the stored "fenqileOpen" flag is true.
    		if (!PersistentUtil.getGlobalValue("fenqileOpen", false)) {
    			fenqileLayout.setVisibility(View.GONE);
    			fenqileTip.setVisibility(View.GONE);
    		}
    		// WeChat is checked at start to match payMethod's initial value of 1.
    		weixinCheckBox.setChecked(true, true);
            discountCodeEdit = (EditText) getViewById(R.id.discode_edit);
            useDiscountButton = (TextView) getViewById(R.id.discount_button, true);
            discountInvalidView = (TextView) getViewById(R.id.invalid_textview);
            discountInvalidView.setVisibility(View.GONE);
            pFileLayout = getViewById(R.id.pfile_layout);
            nameEdit = (EditText) getViewById(R.id.name_edit);
            cityView = (TextView) getViewById(R.id.city_textview, true);
            addressEdit = (EditText) getViewById(R.id.address_edit);
            // The receiver listens for the WeChat pay-success action broadcast elsewhere in the
            // app.
            wxPayReceiver = new PaySuccessReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.talroza.ielts.wxpaysuccess");
            registerReceiver(wxPayReceiver, filter);
            user = UserAccount.getInstance().getUser();
            if (!StringUtils.isEmpty(user.getMobile())) {
            	phoneEdit.setText(user.getMobile());
			}
            // 课程不带 PFile 时隐藏收件信息区域
            if (!course.isWithPFile()) {
            	pFileLayout.setVisibility(View.GONE);
			}
            //是否可以使用代金券
            if (!course.isCuseCoupon()) {
				couponEntryView.setVisibility(View.GONE);
				couponRow.setVisibility(View.GONE);
			}
    		titleView.setText(course.getTitle());
    		priceView.setText("￥ " + priceText);
    		originalPriceView.setText("￥ " + priceText);
    		originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    		coupons = course.getCoupons();
    		CouponComparator comparator = new CouponComparator(this);
    		// Sorting happens before the first coupon is preselected, so the comparator decides
    		// which coupon is applied by default.
    		if (coupons != null && coupons.size() > 1) {
				Collections.sort(coupons, comparator);
			}
    		if (coupons == null || coupons.size() == 0) {
    			couponStatusView.setText("无可用代金券");
    			couponValueView.setText("如何获取");
			}else {
				couponStatusView.setText("已使用代金券");
				couponValueView.setText(coupons.get(0).getMoney()+"元");
				couponValueView.setTextSize(18);
				// Preselecting a coupon sets couponId, so the discount-code button refuses until
				// the user picks "no coupon".
				couponId = coupons.get(0).getId();
				couponIndex = 0;
				// The blank trailing entry is the "no coupon" choice that onConfirmClick detects
				// by position.
				coupons.add(new CouponInfo());
			}
        	refreshPrice();
		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Reloads the course after a successful result from a screen this activity started, which
    	// may lead to finishPurchase.
    	if (resultCode == RESULT_OK) {
    		loadCourseDetail();
		}
    }
    
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
        case R.id.pay_button:{
            if (StringUtils.isEmpty(phoneEdit.getText().toString())) {
            	showToast("手机号不能为空");
            }else {
            	// A zero price after coupon or discount skips the channel choice and calls
            	// startPay with null.
            	if (payPrice == 0) {
            		startPay(null);
				}else{
					if (payMethod == 2) {
						// 阿里支付
						startPay("alipay");
					}else if (payMethod == 1) {
						// 微信支付
						startPay("weixin");
					}else if (payMethod == 3) {
						// 分期乐支付
						startPay("fenqile");
					}
				}
			}
            break;
        }
        case R.id.alipay_checkbox:
        case R.id.alipay_layout:{
        	// Each payment case unchecks whichever option payMethod currently names, so exactly
        	// one box stays checked; choosing the current option just checks it again.
        	if (payMethod == 1) {
        		weixinLabel.setTextColor(getResources().getColor(R.color.text_default_color));
        		weixinCheckBox.setChecked(false, true);
			}else if (payMethod == 3) {
				fenqileLabel.setTextColor(getResources().getColor(R.color.text_default_color));
				fenqileCheckBox.setChecked(false, true);
			}
        	// 阿里支付
        	alipayLabel.setTextColor(getResources().getColor(R.color.text_focused_color));
        	alipayCheckBox.setChecked(true, true);
        	payMethod = 2;
        	break;
		}
    	case R.id.fenqile_checkbox:
        case R.id.fenqile_layout:{
        	if (payMethod == 1) {
        		weixinLabel.setTextColor(getResources().getColor(R.color.text_default_color));
        		weixinCheckBox.setChecked(false, true);
			}else if (payMethod == 2) {
				alipayLabel.setTextColor(getResources().getColor(R.color.text_default_color));
				alipayCheckBox.setChecked(false, true);
			}
        	fenqileLabel.setTextColor(getResources().getColor(R.color.text_focused_color));
        	fenqileCheckBox.setChecked(true, true);
        	payMethod = 3;
        	break;
		}
    	case R.id.weixin_checkbox:
		case R.id.weixin_layout:{
			if (payMethod == 2) {
				alipayLabel.setTextColor(getResources().getColor(R.color.text_default_color));
				alipayCheckBox.setChecked(false, true);
			}else if (payMethod == 3) {
				fenqileLabel.setTextColor(getResources().getColor(R.color.text_default_color));
				fenqileCheckBox.setChecked(false, true);
			}
			// 微信支付
			weixinLabel.setTextColor(getResources().getColor(R.color.text_focused_color));
        	weixinCheckBox.setChecked(true, true);
        	payMethod = 1;
        	break;
		}
        case R.id.coupon_layout:
        	// With no coupons, the row opens the stored help URL instead, and the literal text
        	// "null" is treated as missing.
        	if (coupons == null || coupons.size() == 0) {
        		String urlCoupon = PersistentUtil.getGlobalValue("urlCoupon");
            	// Shows a toast instead of opening a page when no usable URL is stored.
            	if (!StringUtils.isEmpty(urlCoupon) && !urlCoupon.equals("null")) {
        			bundle = new Bundle();
        			bundle.putString("URL", urlCoupon);
                	openActivity(WebViewActivity.class, bundle);
    			}else {
					showToast("无说明url");
				}
			}else {
	    		// The dialog is built once with the list and the current index, and later openings
	    		// reuse it.
	    		if (couponDialog == null) {
					couponDialog = new ChooseCouponDialog(this, coupons, couponIndex);
					couponDialog.setOnConfirmClickListener(this);
				}else {
					couponDialog.setInitPosition(1);
				}
				couponDialog.show();
			}
			break;
        case R.id.city_textview:
        	// 选择地址
        	showCityDialog();
        	break;
        case R.id.discount_button:
            String code = discountCodeEdit.getText().toString();
            // The first press validates the code with the server, and a press while a discount is
            // active removes it.
            if (!discountApplied) {
            	// A coupon in use blocks the code; the user must first choose the "no coupon"
            	// entry.
            	if (couponId != -1) {
    				showToast("优惠码和代金券不能同时使用哦");
    			}else {
    				if (StringUtils.isEmpty(code)) {
    					showToast("请先输入优惠码");
    				}else {
    					checkDiscountCode(code);
    				}
    			}
			}else {
				// Undoes the applied discount: the button and input are restored, and the price is
				// recalculated without discountRate.
				useDiscountButton.setBackgroundResource(R.drawable.button_use_coupon_bg);
            	useDiscountButton.setText("使用");
            	discountCodeEdit.setEnabled(true);
    			discountInvalidView.setVisibility(View.INVISIBLE);
    			discountApplied = false;
    			refreshPrice();
			}
        	break;
        }
    }
    
	@Override
	public void onConfirmClick(int position) {
		// Every position except the last names a real coupon, because the last entry is the blank
		// one added in initView.
		if (position < coupons.size() -1) {
			if (discountApplied) {
				showToast("优惠码和代金券不能同时使用哦");
				return;
			}else {
				couponId = coupons.get(position).getId();
				couponIndex = position;
				couponStatusView.setText("已使用代金券");
				couponValueView.setText(coupons.get(position).getMoney()+"元");
			}
		} else {
			// Clearing both fields together keeps refreshPrice from applying a stale coupon.
			couponId = -1;
			couponIndex = -1;
			couponStatusView.setText("不使用代金券");
			couponValueView.setText("");
		}
		refreshPrice();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, which looks up every view by id.
		setContentView(R.layout.activity_course_sign);
		ThemeManager.getInstance().apply(this);
		initView();
	}
	
	@Override
	protected void onDestroy() {
		// The null check covers launches without a course, where the receiver was never
		// registered.
		if (wxPayReceiver != null) {
			unregisterReceiver(wxPayReceiver);
		}
		super.onDestroy();
	}
}
