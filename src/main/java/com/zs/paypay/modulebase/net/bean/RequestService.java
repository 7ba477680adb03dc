/*
 * The contract for request payload classes, plus a catalogue of service name strings. getService
 * names the service that a payload is sent to, and createBody wraps the payload in a BaseBody of
 * the same type. The constants are grouped by region comments for registration, passwords, login,
 * operator roles, certification, orders, drivers, contracts, invoices, system calls, tax and
 * depository. As interface fields they are implicitly public static final, so implementing classes
 * can use them without qualification. Other callers name them directly, as in
 * BaseBody.getRequestBody(RequestService.login_out).
 */
package com.zs.paypay.modulebase.net.bean;

/**
 * Description: 接口与参数的对应关系
 */

public interface RequestService<T> {
    String QUERY_APP_PROPERTIES = "";

    /**
     * BaseBody.setBizContent copies this value into the envelope's service field whenever the
     * payload implements this interface. A payload that does not implement it needs setService
     * called on the body instead.
     */
    String getService();

    /**
     * The shared T ties the envelope's payload type to the payload class that creates it.
     */
    BaseBody<T> createBody();

    //region 注册

    String CHECK_REGISTER_CODE = "check_register_code";
    /**
     * Like CHECK_REGISTER_CODE, these uppercase constants hold their own names in lowercase as the
     * service string.
     */
    String REGISTER_APPLY = "register_apply";
    String REGISTER_ADVANCE = "register_advance";
    //endregion


    //region 找回密码
    String retrieve_login_password_apply = "retrieve_login_password_apply";

    //endregion

    //region 重置密码
    String send_login_auth_code = "send_login_auth_code"; // send_login_auth_code

    /*** reset_login_password_simple **/
    String reset_login_password_simple = "reset_login_password_simple";

    /**
     * The region comments only group the constants for reading; only the string value is written
     * into a request body.
     */
    String retrieve_login_password_advance = "retrieve_login_password_advance";

    /*****
     * check_retrieve_auth_code
     * **/
    String check_retrieve_auth_code = "check_retrieve_auth_code";

    //endregion

    //region 登录相关

    //用户密码登录
    String password_login = "password_login";

    //验证码校验成功，接口名
    String auth_code_login_advance = "auth_code_login_advance";

    //设置用户推送token
    String update_user_push_token = "update_user_push_token";

    //配置查询加载所有资源、权限
    String query_all_resource = "query_all_resource";

    //分角色、资源
    String query_operator_resources = "query_operator_resources";
    //用户退出
    String login_out = "login_out";

    //获取公共配置
    String query_common_config = "query_common_config";

    //操作员角色查询
    String query_operator_role_list = "query_operator_role_list";
    //查询操作员与角色关系列表str
    String query_operator_user_and_role_list = "query_operator_user_and_role_list";


    //endregion

    //region 用户注销

    String log_off = "log_off";

    //endregion

    //region 配置操作员角色

    /**
     * 配置操作员所属角色。
     *
     */
    String config_operator_with_role = "config_operator_with_role";

    /**
     * 操作员与角色废除
     */
    String remove_operator_role = "remove_operator_role";

    /**
     * 配置角色拥有的资源。
     */
    String config_operator_role_resource = "config_operator_role_resource";
    //endregion

    //region 操作员管理
    String list_member_operators = "list_member_operators";
    //endregion

    //region 联系人相关接口

    String query_goods_category_list = "query_goods_category_list";

    /**
     * 查询认证信息
     */
    String query_cert_info = "query_cert_info";

    /**
     * 公司认证接口
     */
    String company_info_cert_apply = "company_info_cert_apply";
    /**
     * 业务认证信息提交
     */
    String business_info_cert_apply = "business_info_cert_apply";
    /**
     * 个人信息认证接口
     */
    String person_info_cert_apply = "person_info_cert_apply";
    /**
     * 合同信息列表（新）
     *
     */
    String query_contract_list = "query_contract_list";
    /**
     * 查看附近货源
     */
    String query_order_list_receive = "query_order_list_receive";

    /**
     * 查看附近货源, 接单参数是未转发的参数
     */
    String query_order_list_receive_unForwarding = "query_order_list_receive_unForwarding";

    /**
     * 发单列表（物流端），全部
     */
    String query_order_list_send = "query_order_list_send";
    /**
     * 发单列表（物流端），待接单
     */
    String query_order_list_send_unReceive = "query_order_list_send_unReceive";

    /**
     * 发单列表（物流端），待付款
     */
    String query_order_list_send_unPay = "query_order_list_send_unPay";


    /**
     * 接单列表
     */
    String query_order_list = "query_order_list";

    /**
     * 单据详情
     */
    String query_order_detail = "query_order_detail";

    /**
     * 更新单据
     */
    String update_order = "update_order";

    /**
     * 单据编辑记录回显
     *
     */
    String query_order_update_record_detail = "query_order_update_record_detail";

    /**
     * 单据编辑记录列表查询
     */
    String query_order_update_record_list = "query_order_update_record_list";

    /****
     * 上传电子回单
     */
    String upload_tax = "upload_tax";

    /****
     * 删除电子回单
     */
    String delete_tax = "delete_tax";

    //endregion

    //region 司机
    /**
     * 我的司机列表
     */
    String query_my_driver_list = "query_my_driver_list";
    //endregion

    //region 合同
    /**
     * 获取合同的合同单号docNo
     */
    String get_sys_contract_no = "get_sys_contract_no";
    /**
     * 新增合同
     */
    String add_contract = "add_contract";
    /**
     * 合同列表
     */
    String query_contract_order_list = "query_contract_order_list";
    /**
     * 合同关联订单
     */
    String relate_contract = "relate_contract";
    //endregion

    //region 发票
    /**
     * 新增发票
     */
    String add_invoice = "add_invoice";

    /**
     * 关联发票
     */
    String relate_invoice = "relate_invoice";

    /**
     * 发票关联的订单列表
     */
    String query_invoice_order_list = "query_invoice_order_list";

    /**
     * 发票列表
     */
    String query_invoice_list = "query_invoice_list";

    /**
     * 接收的发票列表, 除作废
     */
    String query_invoice_list_receive = "query_invoice_list_receive";

    /**
     * 发票作废
     */
    String modify_invoice_status = "modify_invoice_status";
    //endregion

    //region sys
    /**
     * 获取更新策略
     */
    String get_update_strategy = "get_update_strategy";

    //文件获取接口
    String getFile = "getFile";

    //运单状态列表
    String query_driver_transport_order = "query_driver_transport_order";

    /***
     * 获取顶部通知列表
     */
    String get_banner_list = "get_banner_list";

    //解密
    String parseToken = "parseToken";

    //根据车船号（银行返回的车船号）查询注册用户信息（网货）
    String query_customer_list = "query_customer_list";

    //根据车船号（银行返回的车船号）查询注册用户信息（网货）
    String query_my_customer_list = "query_my_customer_list";

    //银行转账退款
    String process_order = "process_order";

    //添加车船号
    String add_my_customer = "add_my_customer";

    ////获取承运用户未完成的运单详情
    String query_un_finish_order = "query_un_finish_order";
    //endregion

    //获取发票列表
    String query_tax_summary_list = "query_tax_summary_list";
    /**
     * From here on the lowercase constants hold exactly their own names, so searching for the
     * constant also finds the wire value.
     */
    String query_tax_payment_prove_list = "query_tax_payment_prove_list";
    /**
     * This value differs from the one above only by the _evidence suffix; the two name separate
     * services and cannot be swapped for each other.
     */
    String query_tax_payment_prove_list_evidence = "query_tax_payment_prove_list_evidence";
    //查询短信内容列表
    String query_message_list = "query_message_list";

    //查询存证列表
    String query_evidence_list = "query_evidence_list";

    //查询注册用户的经纪人
    String query_my_depository_list = "query_my_depository_list";

    //添加经纪人
    String add_my_depository = "add_my_depository";
    //删除经纪人关系
    String del_my_depository = "del_my_depository";

    //更新经纪人关系
    String update_my_depository = "update_my_depository";

    //通过车船号查询银行地区码
    String query_region_list = "query_region_list";

}
