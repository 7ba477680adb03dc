package com.zs.paypay.modulebase.bean;

import java.io.Serializable;

/**
 * Description: 一条应用配置项（query_app_properties 的列表元素）；只作为 NetworkApi 的泛型参数使用
 */
public class AppProperties implements Serializable {
}
