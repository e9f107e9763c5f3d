/*
 * Key strings for values kept in the platform's SharedPreferences. Each constant is only a key, so
 * every key string must be unique: two constants with the same string would read and write the
 * same stored entry.
 */
package com.ms.smart.config;

/**
 * SharedPreference常量配置
 */
public interface SpConfig {

    // 已登录用户账号
    String SP_LOGIN_MOBILE = "sp_loginMobile";
    /**
     * Keys with the lower-case sp_ prefix and the upper-case unprefixed ones are mixed here; any
     * naming pattern is not enforced by code.
     */
    String SP_REPORT_STATUS = "sp_report_status";
    // 版本更新提示
    String VERSION_NOTIFY = "VERSION_NOTIFY";
    /**
     * Like most unprefixed keys, the stored string is the constant name itself.
     */
    String PHONE_NUMBER = "PHONE_NUMBER";
    // 认证状态
    String SP_AUTH_STATE = "sp_authState";
    String COMMON_USERS = "COMMON_USERS";
    String FIRST_SERVE = "FIRST_SERVE";

    String POS_TYPE = "POS_TYPE";
    // 保存购物车的数量
    String SHOP_CAR_NUM = "SHOP_CAR_NUM";
    /**
     * Stored under the lower-case key "token", unlike the upper-case keys around it.
     */
    String TOKEN = "token";
    //保存Pos密码
    String ENCRYPTED_PWD = "ENCRYPTED_PWD";
    String FIRST_USER = "FIRST_USER";

    String AIRLINES_PHONE = "AIRLINES_PHONE";

    String IS_FIRST = "IS_FIRST";

    String BLUE_ADDRESS = "BLUE_ADDRESS";
    // sp 存储实名信息
    String SP_NAME = "sp_real_name";
    /**
     * Lookups match the exact key string, so changing any value here leaves data saved under the
     * old string unreadable through the new key.
     */
    String NOTICE_ID = "NOTICE_ID";
    /**
     * sp 认证信息，基础信息
     */
    // 结算卡预留手机号
    String SP_SETTLE_RESERVED_PHONE = "sp_settle_reserved_phone";
    // 店铺名称
    String SP_SHOP_NAME = "sp_shop_name";
    // 营业执照注册号
    String SP_BUSINESS_CODE = "sp_business_code";
    // 结算卡名称
    String SP_SETTLE_BANKCARD_NAME = "sp_settle_bankcard_name";

    // 结算卡号
    String SP_SETTLE_BANKCARD_NO = "sp_settle_bankcard_no";


    // 是否需要人脸识别
    String SP_NEED_FACE = "sp_need_face";

    // 提示：请提交认证信息
    String SP_TIPS_IMPROVE_QUALIFICATION = "sp_tips_improve_qualification";

    // 提示：人脸识别
    String SP_TIPS_LIVE_FACE = "sp_tips_live_face";

    // 提示：修改结算卡
    String SP_TIPS_MODIFY_SETTLEMENT_CARD = "sp_tips_modify_settlement_card";

    // 小微切换开关
    String SP_SMALL_MICRO_SWITCH = "sp_small_micro_switch";

    // 小微OCR 百度AK
    String SP_BAIDU_OCR_AK = "sp_baidu_ocr_ak_id";

    // 小微OCR 百度SK
    String SP_BAIDU_OCR_SK = "sp_baidu_ocr_sk_id";

    // 小微营业执照解析
    String SP_BUSINESS_LICENSE_OCR = "sp_business_license_ocr";

    // 企业切换开关
    String SP_ENTERPRISE_SWITCH = "sp_enterprise_switch";

    // 营业执照上传解析开关
    String SP_BUSINESS_IMAGE_SWITCH = "sp_business_image_switch";

    // 切换门店开关
    String SP_CHANGE_STORE_SWITCH = "sp_change_store_switch";

    // 新增门店开关
    String SP_ADD_STORE_SWITCH = "sp_add_store_switch";

    // 门店列表开关
    String SP_LIST_STORE_SWITCH = "sp_list_store_switch";


}
