/*
 * Splits an order address string on OrderConstant.order_address_splicing into a name part and a
 * detail part. The three methods return a formatted two-line text, just the name, or just the
 * detail; each returns an empty string for null or empty input.
 */
package com.zs.recycle.mian.utils

import android.graphics.Color
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.App
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.recycle.mian.order.OrderConstant

object AddressUtils {

    /**
     * Stays black if no app context exists when this object is first used.
     */
    private var addressColor = Color.BLACK

    init {
        App.getAppContext()?.let {
            addressColor = ContextCompat.getColor(it, R.color.text_999)
        }
    }

    /**
     * 格式化地址
     */
    fun getData(data: String?): CharSequence {
        if (TextUtils.isEmpty(data)) {
            return ""
        }

        val split = data?.split(OrderConstant.order_address_splicing)

        // Without a separator the input is returned unchanged; any parts after the second are
        // ignored.
        if (split == null || split.size <= 1) {
            return data!!
        }
        val name = split[0]
        // A blank or literal "null" name is shown as "-"; the detail goes on a new line, and
        // addressColor is passed along.
        return StrUtil.mergeTextWithColor(
            if (TextUtils.isEmpty(name) || "null" == name) {
                "-"
            } else {
                split[0]
            }, "\n" + split[1],
            addressColor
        )
    }

    fun getAddressName(data: String?): CharSequence {
        if (TextUtils.isEmpty(data)) {
            return ""
        }

        val split = data?.split(OrderConstant.order_address_splicing)
        // Unlike getData, a missing separator or a "null" name yields an empty string.
        return if (split == null || split.size <= 1) {
            ""
        } else {
            val name = split[0]
            if (TextUtils.isEmpty(name) || "null" == name) {
                ""
            } else {
                split[0]
            }
        }
    }

    fun getAddressDetail(data: String?): CharSequence {
        if (TextUtils.isEmpty(data)) {
            return ""
        }

        val split = data?.split(OrderConstant.order_address_splicing)
        return if (split == null || split.size <= 1) {
            data!!
        } else {
            val detail = split[1]
            // A blank or "null" detail falls back to the whole raw string, separator included.
            if (TextUtils.isEmpty(detail) || "null" == detail) {
                data!!
            } else {
                split[1]
            }
        }
    }
}
