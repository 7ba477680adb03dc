package com.zs.paypay.modulebase.bean;

import java.io.Serializable;

/**
 * Description: 手机号区号（query_mobile_area 的列表元素）；只作为 NetworkApi 的泛型参数使用
 */
public class CrownCode implements Serializable {
}
