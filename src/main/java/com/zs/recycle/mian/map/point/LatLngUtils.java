package com.zs.recycle.mian.map.point;

import com.zs.paypay.modulebase.utils.FinanceUtil;

/**
 * 经纬度转成提交后台的字符串，保留 6 位小数（经度也用 parseLat）
 */
public class LatLngUtils {

    public static String parseLat(double value) {
        return FinanceUtil.formatWithScale(value, 6);
    }
}
