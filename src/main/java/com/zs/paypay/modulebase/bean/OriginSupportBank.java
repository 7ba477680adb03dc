package com.zs.paypay.modulebase.bean;

import java.io.Serializable;

/**
 * Description: 支持的银行（query_bank_Info_list 的值）；只作为 NetworkApi 的泛型参数使用
 */
public class OriginSupportBank implements Serializable {
}
