/*
 * Request path constants for each server call. Some end in "?" so query parameters can follow
 * directly, while others such as GET_MYTERMINAL_SEARCH and GET_ORDERS do not, so a caller that
 * appends parameters cannot assume the separator is already there.
 */
package com.ms.smart.ryfzs.viewinterface;

/**
 * 用于存放接口数据请求的常量
 */

public interface Trancodes {
    String LOGIN = "agent/agentLoginById?";//登录请求
    String GET_ACCOUNT ="agent/getAgentAccount?";//查询代理商账户信息
    String GET_HISTORICAL_SEARCH ="trade/agentHistoryTradeQry?";//历史查询
    String GET_DAY_SEARCH ="trade/agentDayTradeQry?";//当日查询
    String GET_MYTERMINAL_SEARCH ="terminal/agentTermInfoQry";//我的终端
    String GET_MYTENANT_SEARCH ="merchant/agentMerchantQry?";//我的租户
    String GET_INCOME_RECORDS = "agent/agentReceiptQuery";//收益记录新
    String GET_DEPOSIT_RECORDS = "agent/agentWithdrawQuery";//提现记录新
    String GET_SINGLE_PEN = "order/agentSingleInfoQry";//单笔交易
    String DEPOSIT ="agent/agentWithdraw?";//提现接口
    String GET_FEE_RECORDS ="order/agentTreadInfoQry";//手续费记录
    /**
     * Ends in the same agentReceiptQuery segment as GET_INCOME_RECORDS, but under order/ rather
     * than agent/, so the two paths differ.
     */
    String GET_FEE_RECORDS_PROC ="order/agentReceiptQuery?";//手续费记录
    String AGENTCASH ="withdraw";//会员余额提现

    String GET_MY_BUSINESS ="merchant/merchantActiveType";//我的商家激活激活类型查询，
    String GET_BUSINESS_LIST ="merchant/agentMerInfoQry";//我的商家列表查询
    /**
     * Unlike most entries, this path has no directory segment in front of its name.
     */
    String URL_CHECK ="getMenuInf";//前端界面渲染
    String CHECK_VERSION ="agentApp/appVersionUpdate?";//版本更新
    String UP_FEE_RECORDS = "splitfee/userUpgradeSplitfeeQry?";//会员结算

    String GET_HELPER_HOME ="agent/agentHelperHomeQuery";//我的助手首页
    String DELIVER ="order/orderShipment";//订单发货
    String GET_ORDERS = "order/getOrderInfo";
    String GET_ORDER_DETAIL = "order/getDetailOrderInfo";

    String getMyTeamData = "agent/getMyTeamData";
    String getMerchantTypes = "getMerchantTypes";
    /**
     * Same last segment as GET_MY_BUSINESS, but without its merchant/ prefix.
     */
    String merchantActiveType = "merchantActiveType";
}
