/*
 * Orders CouponInfo objects by getMoney() for CourseSignUp. A null on either side counts as equal;
 * otherwise the result is 1 when the first coupon has more money and -1 in every other case, equal
 * amounts included.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.beans.CouponInfo;

import java.util.Comparator;

class CouponComparator
    implements Comparator
{
    final CourseSignUp activity;

    CouponComparator(CourseSignUp courseSignUp)
    {
        activity = courseSignUp;
    }

    public int compare(Object obj, Object obj1)
    {
        if(obj == null || obj1 == null)
            return 0;
        CouponInfo couponinfo = (CouponInfo)obj;
        CouponInfo couponinfo1 = (CouponInfo)obj1;
        return couponinfo.getMoney() > couponinfo1.getMoney() ? 1 : -1;
    }
}
