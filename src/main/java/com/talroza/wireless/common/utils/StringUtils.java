/*
 * Static helpers that turn times, counts and numbers into display strings, mostly in Chinese, plus
 * a few string checks. Date formatting either builds a new SimpleDateFormat per call or takes a
 * per-thread formatter from a ThreadLocal, since SimpleDateFormat is not thread-safe. formatTime,
 * formatTimeDate and formatTimeDate2 pin the zone to GMT+8, formatTime2 to GMT+0, and simpleDate,
 * simpleTime and IsToday use the device default zone.
 */
package com.talroza.wireless.common.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class StringUtils {
	
    /**
     * Each thread gets its own formatter from these holders, so callers never share one instance.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormatHolder = new MonthDayThreadLocal();
    private static final ThreadLocal<SimpleDateFormat> timeFormatHolder = new DateThreadLocal();
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormatHolder = new DateTimeThreadLocal();
    
    
    /**
     * Compares year and day-of-year of now and fDate in the default zone; 23:59 yesterday gives a
     * different day-of-year and so false. Any exception returns false.
     */
    public static boolean IsToday(long fDate){
    	boolean isToday = true;
    	try {
	    	Calendar c = Calendar.getInstance();
	    	long now = System.currentTimeMillis();
	    	c.setTime(new Date(now));
	    	
	    	Calendar c2 = Calendar.getInstance();
	    	c2.setTime(new Date(fDate));
	        
	    	if (c2.get(Calendar.YEAR) != c.get(Calendar.YEAR)) {
	    		isToday = false;
	    	} else {
	    		int iDate = c.get(Calendar.DAY_OF_YEAR);
	    		int iFDate = c2.get(Calendar.DAY_OF_YEAR);
	    		
	    		if (iFDate - iDate != 0) {
	    			isToday = false;
	    		}
	    	}
    	} catch (Exception e) {
    		e.printStackTrace();
    		return false;
    	}
    	
    	return isToday;
    }
    
    /**
     * 精确到秒的倒计时
     * @param publicLeftTime 单位：S
     * @return 倒计时文字
     */
    public static String countDownTime(int publicLeftTime) {
    	// Splits seconds into days, hours, minutes and seconds, dropping only leading zero units:
    	// 90061 gives totalMinutes 1501, minute 1, totalHours 25, hour 1, day 1, second 1, so
    	// "1天1小时1分钟1秒"; 3600 gives "1小时0分钟0秒".
    	int day = publicLeftTime/60/60/24;
    	int second = publicLeftTime%60;
    	int totalMinutes = publicLeftTime / 60;
    	int minute = totalMinutes % 60;
    	int totalHours = totalMinutes / 60;
    	int hour = totalHours % 24;
    	
    	day = totalHours/24;
    	
    	if (day == 0 && hour == 0 && minute == 0) {
    		return second + "秒";
    	} else if(day == 0 && hour == 0) {
    		return minute+"分钟"+second + "秒";
    	} else if(day == 0) {
    		return hour +"小时"+minute+"分钟"+second + "秒";
    	}
    	return day +"天"+hour +"小时"+minute+"分钟"+second + "秒";
    }
    
    /**
     * 0 to 12 map to Chinese numerals; any other value, negatives included, comes back as its
     * decimal digits.
     */
    public static String digitToChanese(int a) {
    	String s = "";
    	
    	switch(a) {
    	case 0:
    		s = "零";
    		break;
    	case 1:
    		s = "一";
    		break;
    	case 2:
    		s = "二";
    		break;
    	case 3:
    		s = "三";
    		break;
    	case 4:
    		s = "四";
    		break;
    	case 5:
    		s = "五";
    		break;
    	case 6:
    		s = "六";
    		break;
    	case 7:
    		s = "七";
    		break;
    	case 8:
    		s = "八";
    		break;
    	case 9:
    		s = "九";
    		break;
    	case 10:
    		s = "十";
    		break;
    	case 11:
    		s = "十一";
    		break;
    	case 12:
    		s = "十二";
    		break;
    		default:
    			s = "" + a;
    			break;
    	}
    	return s;
    }
    
    /**
     * 把毫秒时间转换为yyyy-MM-dd HH:mm格式的字符串
     * @param strTime 毫秒时间
     * @return 格式化后的字符串
     */
    public static String formatTime(long strTime) {
    	// Epoch milliseconds are shown in GMT+8 whatever the device zone.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 要转换的时间格式
    	format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    	return format.format(strTime);
    }
    
    /**
     * 秒数格式转换 s=>00:00:00
     * @param s 秒数
     * @return 格式化后的字符串
     */
	public static String formatTime1(int s){
        // Hours are not wrapped: 3725 gives hour 1, minute 62 % 60 = 2, second 5, so "01:02:05",
        // and 360000 gives "100:00:00".
        final int hh=3600;
        final int mm = 60;
        int hour=s/hh;
        int minute=(s/mm)%mm;
        int second = s % 60;

        return String.format("%02d:%02d:%02d", hour,minute,second);
    }
	
	public static String formatTime2(int time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");// 要转换的时间格式
		// GMT+0 makes the clock read as a plain duration; hours wrap at 24, so 90000 seconds gives
		// "01:00:00". time * 1000 is computed in int, so time must stay at or below 2147483.
		format.setTimeZone(TimeZone.getTimeZone("GMT+0:00"));
		return format.format(time * 1000);
	}
    
    /**
     * 把毫秒时间转换为yyyy-MM-dd格式的字符串
     * @param strTime 毫秒时间
     * @return 格式化后的字符串
     */
    public static String formatTimeDate(long strTime) {
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 要转换的时间格式
    	format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    	return format.format(strTime);
    }
    public static String formatTimeDate2(long strTime) {
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 要转换的时间格式
    	format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    	return format.format(strTime);
    }
    
    //计算字数：汉字个数加上分隔后的片段数
    public static int formatWordCount(String text) {   
        // Counts each ideograph in U+4E00 to U+9FA5, then adds the number of pieces split on
        // periods, commas and whitespace, so Chinese text is counted both per character and per
        // piece: "ab cd" gives 0 + 2 = 2, "你好 world" gives 2 + 2 = 4. Null or empty gives 0.
        if (!StringUtils.isEmpty(text)) {  
            int hanzi = 0;  
            char charTemp;  
            for (int i = 0; i < text.length(); i++) {  
                charTemp = text.charAt(i);  
                String str = Character.toString(charTemp);  
                if (str.matches("^[\u4E00-\u9FA5]{1}$")) {  
                    hanzi = hanzi + 1;  
                }  
            }  
            String[] array = text.split("\\.\\s*|\\s+|,\\s*| "); //以'.'、空白或','为分割点，将英文单词分隔开来存储在array中  
            return hanzi+array.length;  
        }  
        return 0;  
    }  
    
	public static String friendly_time(long time) {
        Date date = new Date(time);

        if (date == null) {
            return "Unknown";
        }

        String ftime = "";
        Calendar cal = Calendar.getInstance();

        // 判断是否是同一天
        String curDate = timeFormatHolder.get().format(cal.getTime());
        String paramDate = timeFormatHolder.get().format(date);
        if (curDate.equals(paramDate)) {
            // Under an hour shows minutes, at least 1: 30 seconds ago gives "1分钟前", 90 minutes ago
            // gives "1小时前".
            int hour = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max((cal.getTimeInMillis() - date
                        .getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
            return ftime;
        }

        // Day difference comes from whole epoch days counted in UTC, not local midnight; 1 gives
        // "昨天", 2 "前天", 3 to 10 "n天前", more the formatted date. A future time on another day
        // matches no branch and returns "".
        long lt = date.getTime() / 86400000;
        long ct = cal.getTimeInMillis() / 86400000;
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - date.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max((cal.getTimeInMillis() - date
                        .getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days == 2) {
            ftime = "前天";
        } else if (days > 2 && days <= 10) {
            ftime = days + "天前";
        } else if (days > 10) {
            ftime = timeFormatHolder.get().format(date);
        }
        return ftime;
    }

	/**
	 * Same 31-based polynomial as String.hashCode, wrapping silently on int overflow: "ab" gives
	 * 97 * 31 + 98 = 3105. An empty key gives 0; a null key throws NullPointerException.
	 */
	public static int hashCode(String key) {
		int hash = 0;
		if (key.length() > 0) {
			for (char c : key.toCharArray()) {
				hash = hash * 31 + c;
			}
		}

		return hash;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() <= 0;
	}

	public static boolean isMobileNO(String mobiles) {
		if (StringUtils.isEmpty(mobiles))
			return false;
		// Matches exactly 11 digits: a 1, then one of 3 to 9, then nine more digits.
		return mobiles.matches("[1][3456789]\\d{9}");
	}
	
	public static String jointOrgCity(String orgCity) {
		// Prefixes a space so the result can be appended straight after other text; empty or null
		// gives "".
		return !StringUtils.isEmpty(orgCity) ? " "+orgCity : "";
	}

	public static String numberFormat(float number) {
		// Up to four decimals with trailing zeros dropped: 3.5f gives "3.5", 2.0f gives "2".
		DecimalFormat df = new DecimalFormat("###.####");
		return df.format(number);
	}

	public static String postionToTime(int p) {
		// Minutes are not wrapped at 60: 125 gives "02:05" and 3725 gives "62:05".
		int min = p / (60);
		int sec = p % (60);
		return String.format("%02d:%02d", min, sec);
	}
	
	public static String simpleDate(long date) {
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date(date));
	}
	
	public static String simpleTime(int time) {
		// time is taken as milliseconds and shown in the default zone, so 65000 gives "01:05"
		// where the zone offset is whole hours.
		return new SimpleDateFormat("mm:ss").format(new Date(time));
	}
}
