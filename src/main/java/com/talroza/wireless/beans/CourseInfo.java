/*
 * Holds one course's detail as plain fields, each with a getter and a setter: pricing, sale and
 * booking state, refund limits, teachers and enrollees, schedule, coupons, group buys and VIP
 * choices. No method computes, checks or links fields. Each setter stores its argument as given
 * and each getter returns it, so lists and nested objects are shared by reference with the caller.
 * Flags that look related, such as saleout, saledown, hasPreSale and appointment, are set
 * separately, and nothing here keeps them consistent. The class implements Serializable, so any
 * non-null nested value must also be serializable for a whole instance to serialize.
 */
package com.talroza.wireless.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程信息model
 */
public class CourseInfo implements Serializable {

	/**
	 * Defaults to 0 until setId is called, and 0 can also be set, so the id alone cannot tell an
	 * unfilled object from a filled one.
	 */
	private int id;
	private String shareUrl;

	/**
	 * Nothing here checks that vipSeasonChoiced or vipSeasonChoicedForTry is an element of this
	 * list; they are stored apart from it.
	 */
	private List<SeasonInfo> seasons;
	private int bits;
	private String websiteUrl;// 把别人带过来
	private String teacher;
	private String teachType;// 讲课方式
	private String title;// 标题
	private String picListV420;
	private int totalCourseCount;// 课程总数
	private String picV416Small, picV416Big;
	private String place;
	private boolean cuseCoupon;// 可使用代金券
	/**
	 * Current and original prices are kept as text, so no rounding or arithmetic happens here.
	 * Showing a discount means the caller parses both, and a null or non-numeric value passes
	 * through unchanged.
	 */
	private String price;
	private String priceOrign;
	private boolean appointment;// 可预约
	/**
	 * The switch and the sale time below are set independently. appointmentSaletime keeps its
	 * value, 0 by default, whether or not appointmentBytime is on.
	 */
	private boolean appointmentBytime;//是否开启了按时售卖
	private long appointmentSaletime;//按时售卖的时间
	private int alWatchCount;// 已看视频课数量
	private String plans;
	private String liveUrl;// 直播地址
	private boolean encrollValid;// 授课老师开关
	/**
	 * countDown is a long that stays 0 until set; nothing here decrements it or derives it from
	 * openTime or timeStamp.
	 */
	private long countDown;
	/**
	 * Times come in two forms here: text (openTime, otime, startTime), kept exactly as set, and
	 * longs (countDown, timeStamp, buyTime, coffReasonDline, appointmentSaletime) that default to
	 * 0. No conversion happens between them.
	 */
	private String openTime;// 开课时间
	private int courseDuration;// 多少小时
	private long timeStamp;
	private String fits;// 适用人群描述
	private String description;// 课程简介
	private boolean ensure;
	private int questionCount;// 互动数量
	private String orderSn;
	/**
	 * Declared as ArrayList rather than List, so setPics accepts only an ArrayList, and getPics
	 * hands back that same list object.
	 */
	private ArrayList<String> pics;// 宣传图
	/**
	 * All list fields stay null until their setter runs, so a caller must check for null as well
	 * as for empty before iterating.
	 */
	private List<SectionInfo> sections;// 课程安排
	private List<User> teachers;// 其他讲师
	private User teacherInfo;// 主讲老师
	private List<User> enrolls;// 已报名人
	private List<OpenTimes> theOpenTimesV2;
	/**
	 * coffReasonDline is a long and coffCutdown is an int. Each is set on its own, and neither is
	 * derived from the other or from buyTime.
	 */
	private long coffReasonDline;
	private int coffCutdown;// 退款截止（剩余）时间
	private long buyTime;
	private String otime;
	private String coffReason;// 不支持退款原因

	private boolean ibuyed;// 已购买，
	private boolean o2o;// 线下课
	private String startTime;// 开班时间

	private boolean hasPreSale;// 是否提前售卖中
	private boolean saleout;// 是否报满
	private boolean saledown;// 是否下架
	/**
	 * Counts are stored apart from the lists they describe. Setting countEnroll to 120 leaves an
	 * enrolls list of 3 entries as it was, so countEnroll need not equal enrolls.size().
	 */
	private int countEnroll;// 报名人数
	private int countEnrollRcd;// 评价总数
	private int countPreSale;
	private String ou1;// 被种子用户抢光了

	private boolean itryCourse;// 免费试听
	private String itryCoursePrice;// VIP试听天数
	private List<CouponInfo> coupons;// 优惠券
	private boolean hasBuyedItryCourse;// VIP是否已购买过 VIP试听
	private List<GroupBuyInfo> groupBuys;// 所有团购信息
	private boolean iopenGroup;// 是否在我的发起
	/**
	 * Kept as an int, while appointmentSaletime is a long; neither value is derived from the
	 * other.
	 */
	private int preSaltime;//预约售卖时间
	private boolean withPFile;//是否有课堂资料
	/**
	 * The trial and regular refund rule objects are separate references; setting one leaves the
	 * other as it was, including null.
	 */
	private CourseCheckOffInfo checkOffForTry;
	private CourseCheckOffInfo checkOffV2;
	private String clickUrl;//跳转
	private boolean showPrice;//是否显示价格
	/**
	 * Nothing restricts type to 0–2. Any other int is stored and returned as given, and 0 is also
	 * the default before setType runs.
	 */
	private int type;//选校计划显示类型：0，显示老价格，无变化；1，现在能选上；2，预约，客服等
	private int studentToplimit;

	/**
	 * vctype is an int kept beside the text teachType; setting one never updates the other.
	 */
	private int vctype;//讲课方式
	/**
	 * The regular VIP choices and the trial choices below are separate pairs. Filling one pair
	 * leaves the other null.
	 */
	private String vipTargetCollege;//目标院校
	private SeasonInfo vipSeasonChoiced;//选择的升学季

	private String vipTargetCollegeForTry;//目标院校--试听
	private SeasonInfo vipSeasonChoicedForTry;//选择的升学季--试听

	private CourseClzInfos clzInfos;
	
	/**
	 * categoryId and categoryIdOd are independent ints that both default to 0.
	 */
	private int categoryId;
	private int categoryIdOd;
	
	public int getAlWatchCount() {
		return alWatchCount;
	}

	public long getAppointmentSaletime() {
		return appointmentSaletime;
	}

	public int getBits() {
		return bits;
	}

	public long getBuyTime() {
		return buyTime;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getCategoryIdOd() {
		return categoryIdOd;
	}

	public CourseCheckOffInfo getCheckOffForTry() {
		return checkOffForTry;
	}

	public CourseCheckOffInfo getCheckOffV2() {
		return checkOffV2;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public CourseClzInfos getClzInfos() {
		return clzInfos;
	}

	public int getCoffCutdown() {
		return coffCutdown;
	}

	public String getCoffReason() {
		return coffReason;
	}

	public long getCoffReasonDline() {
		return coffReasonDline;
	}

	public long getCountDown() {
		return countDown;
	}

	public int getCountEnroll() {
		return countEnroll;
	}

	public int getCountEnrollRcd() {
		return countEnrollRcd;
	}

	public int getCountPreSale() {
		return countPreSale;
	}

	public List<CouponInfo> getCoupons() {
		return coupons;
	}

	public int getCourseDuration() {
		return courseDuration;
	}

	public String getDescription() {
		return description;
	}

	public List<User> getEnrolls() {
		return enrolls;
	}

	public String getFits() {
		return fits;
	}

	public List<GroupBuyInfo> getGroupBuys() {
		return groupBuys;
	}

	public int getId() {
		return id;
	}

	public String getItryCoursePrice() {
		return itryCoursePrice;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getOrderSn() {
		return orderSn;
	}

	public String getOtime() {
		return otime;
	}

	public String getOu1() {
		return ou1;
	}

	public String getPicListV420() {
		return picListV420;
	}

	public String getPicV416Big() {
		return picV416Big;
	}

	public String getPicV416Small() {
		return picV416Small;
	}

	/**
	 * Returns the stored list itself, so adding or removing pictures through it changes this
	 * object.
	 */
	public ArrayList<String> getPics() {
		return pics;
	}

	public String getPlace() {
		return place;
	}

	public String getPlans() {
		return plans;
	}

	public int getPreSaltime() {
		return preSaltime;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Reads priceGroup, which is declared near the end of the class; in Java, field position does
	 * not affect access from methods.
	 */
	public String getPriceGroup() {
		return priceGroup;
	}

	public String getPriceOrign() {
		return priceOrign;
	}

	public int getQuestionCount() {
		return questionCount;
	}

	public int getQuestionCountDid() {
		return questionCountDid;
	}

	public List<SeasonInfo> getSeasons() {
		return seasons;
	}

	public List<SectionInfo> getSections() {
		return sections;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStudentToplimit() {
		return studentToplimit;
	}

	public String getTeachType() {
		return teachType;
	}

	public String getTeacher() {
		return teacher;
	}

	public User getTeacherInfo() {
		return teacherInfo;
	}

	public List<User> getTeachers() {
		return teachers;
	}

	public List<OpenTimes> getTheOpenTimesV2() {
		return theOpenTimesV2;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalCourseCount() {
		return totalCourseCount;
	}

	public int getType() {
		return type;
	}

	public int getVctype() {
		return vctype;
	}

	public SeasonInfo getVipSeasonChoiced() {
		return vipSeasonChoiced;
	}

	public SeasonInfo getVipSeasonChoicedForTry() {
		return vipSeasonChoicedForTry;
	}

	public String getVipTargetCollege() {
		return vipTargetCollege;
	}

	public String getVipTargetCollegeForTry() {
		return vipTargetCollegeForTry;
	}

	public String getWebsiteUrl() {
		return websiteUrl;
	}

	public boolean isAppointment() {
		return appointment;
	}

	public boolean isAppointmentBytime() {
		return appointmentBytime;
	}

	public boolean isCuseCoupon() {
		return cuseCoupon;
	}

	public boolean isEncrollValid() {
		return encrollValid;
	}

	public boolean isEnsure() {
		return ensure;
	}

	public boolean isHasBuyedItryCourse() {
		return hasBuyedItryCourse;
	}

	public boolean isHasPreSale() {
		return hasPreSale;
	}

	public boolean isIbuyed() {
		return ibuyed;
	}

	public boolean isIopenGroup() {
		return iopenGroup;
	}

	public boolean isItryCourse() {
		return itryCourse;
	}

	public boolean isO2o() {
		return o2o;
	}

	public boolean isSaledown() {
		return saledown;
	}

	public boolean isSaleout() {
		return saleout;
	}

	public boolean isShowPrice() {
		return showPrice;
	}

	public boolean isWithPFile() {
		return withPFile;
	}

	public void setAlWatchCount(int alWatchCount) {
		this.alWatchCount = alWatchCount;
	}

	public void setAppointment(boolean appointment) {
		this.appointment = appointment;
	}

	public void setAppointmentBytime(boolean appointmentBytime) {
		this.appointmentBytime = appointmentBytime;
	}

	public void setAppointmentSaletime(long appointmentSaletime) {
		this.appointmentSaletime = appointmentSaletime;
	}

	public void setBits(int bits) {
		this.bits = bits;
	}

	public void setBuyTime(long buyTime) {
		this.buyTime = buyTime;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryIdOd(int categoryIdOd) {
		this.categoryIdOd = categoryIdOd;
	}

	public void setCheckOffForTry(CourseCheckOffInfo checkOffForTry) {
		this.checkOffForTry = checkOffForTry;
	}

	public void setCheckOffV2(CourseCheckOffInfo checkOffV2) {
		this.checkOffV2 = checkOffV2;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setClzInfos(CourseClzInfos clzInfos) {
		this.clzInfos = clzInfos;
	}

	public void setCoffCutdown(int coffCutdown) {
		this.coffCutdown = coffCutdown;
	}

	public void setCoffReason(String coffReason) {
		this.coffReason = coffReason;
	}

	public void setCoffReasonDline(long coffReasonDline) {
		this.coffReasonDline = coffReasonDline;
	}

	public void setCountDown(long countDown) {
		this.countDown = countDown;
	}

	public void setCountEnroll(int countEnroll) {
		this.countEnroll = countEnroll;
	}

	public void setCountEnrollRcd(int countEnrollRcd) {
		this.countEnrollRcd = countEnrollRcd;
	}

	public void setCountPreSale(int countPreSale) {
		this.countPreSale = countPreSale;
	}

	/**
	 * Stores the caller's list without copying, so later changes the caller makes to that list
	 * show up through getCoupons.
	 */
	public void setCoupons(List<CouponInfo> coupons) {
		this.coupons = coupons;
	}

	public void setCourseDuration(int courseDuration) {
		this.courseDuration = courseDuration;
	}

	public void setCuseCoupon(boolean cuseCoupon) {
		this.cuseCoupon = cuseCoupon;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEncrollValid(boolean encrollValid) {
		this.encrollValid = encrollValid;
	}

	public void setEnrolls(List<User> enrolls) {
		this.enrolls = enrolls;
	}

	public void setEnsure(boolean ensure) {
		this.ensure = ensure;
	}

	public void setFits(String fits) {
		this.fits = fits;
	}

	public void setGroupBuys(List<GroupBuyInfo> groupBuys) {
		this.groupBuys = groupBuys;
	}

	public void setHasBuyedItryCourse(boolean hasBuyedItryCourse) {
		this.hasBuyedItryCourse = hasBuyedItryCourse;
	}

	public void setHasPreSale(boolean hasPreSale) {
		this.hasPreSale = hasPreSale;
	}

	public void setIbuyed(boolean ibuyed) {
		this.ibuyed = ibuyed;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIopenGroup(boolean iopenGroup) {
		this.iopenGroup = iopenGroup;
	}

	public void setItryCourse(boolean itryCourse) {
		this.itryCourse = itryCourse;
	}

	public void setItryCoursePrice(String itryCoursePrice) {
		this.itryCoursePrice = itryCoursePrice;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public void setO2o(boolean o2o) {
		this.o2o = o2o;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public void setOrderSn(String orderSn) {
		this.orderSn = orderSn;
	}

	public void setOtime(String otime) {
		this.otime = otime;
	}

	public void setOu1(String ou1) {
		this.ou1 = ou1;
	}

	public void setPicListV420(String picListV420) {
		this.picListV420 = picListV420;
	}

	public void setPicV416Big(String picV416Big) {
		this.picV416Big = picV416Big;
	}

	public void setPicV416Small(String picV416Small) {
		this.picV416Small = picV416Small;
	}

	/**
	 * Needs an ArrayList because of the field's declared type; a plain List must be wrapped by the
	 * caller first.
	 */
	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setPlans(String plans) {
		this.plans = plans;
	}

	public void setPreSaltime(int preSaltime) {
		this.preSaltime = preSaltime;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceGroup(String priceGroup) {
		this.priceGroup = priceGroup;
	}

	public void setPriceOrign(String priceOrign) {
		this.priceOrign = priceOrign;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public void setQuestionCountDid(int questionCountDid) {
		this.questionCountDid = questionCountDid;
	}

	public void setSaledown(boolean saledown) {
		this.saledown = saledown;
	}

	public void setSaleout(boolean saleout) {
		this.saleout = saleout;
	}

	public void setSeasons(List<SeasonInfo> seasons) {
		this.seasons = seasons;
	}

	public void setSections(List<SectionInfo> sections) {
		this.sections = sections;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShowPrice(boolean showPrice) {
		this.showPrice = showPrice;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStudentToplimit(int studentToplimit) {
		this.studentToplimit = studentToplimit;
	}

	public void setTeachType(String teachType) {
		this.teachType = teachType;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public void setTeacherInfo(User teacherInfo) {
		this.teacherInfo = teacherInfo;
	}

	public void setTeachers(List<User> teachers) {
		this.teachers = teachers;
	}

	public void setTheOpenTimesV2(List<OpenTimes> theOpenTimesV2) {
		this.theOpenTimesV2 = theOpenTimesV2;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalCourseCount(int totalCourseCount) {
		this.totalCourseCount = totalCourseCount;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVctype(int vctype) {
		this.vctype = vctype;
	}

	public void setVipSeasonChoiced(SeasonInfo vipSeasonChoiced) {
		this.vipSeasonChoiced = vipSeasonChoiced;
	}

	public void setVipSeasonChoicedForTry(SeasonInfo vipSeasonChoicedForTry) {
		this.vipSeasonChoicedForTry = vipSeasonChoicedForTry;
	}

	public void setVipTargetCollege(String vipTargetCollege) {
		this.vipTargetCollege = vipTargetCollege;
	}

	public void setVipTargetCollegeForTry(String vipTargetCollegeForTry) {
		this.vipTargetCollegeForTry = vipTargetCollegeForTry;
	}

	public void setWebsiteUrl(String websiteUrl) {
		this.websiteUrl = websiteUrl;
	}

	public void setWithPFile(boolean withPFile) {
		this.withPFile = withPFile;
	}

	/**
	 * Group-buy price, kept as text like price and priceOrign, and null until setPriceGroup runs.
	 */
	private String priceGroup;

	/**
	 * The explicit 0 matches the int default. Paired with questionCount: 3 here against a
	 * questionCount of 10 leaves 7, though nothing stops this value from exceeding questionCount.
	 */
	private int questionCountDid = 0;// 完成互动数

}
