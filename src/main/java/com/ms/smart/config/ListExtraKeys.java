/*
 * Each array names the response fields to keep for one request. Several names, such as GET_LEVELS,
 * GET_SINGLE_PEN and PUBLICK_COUNTER_LIST, also exist in ListKeys with other contents. A class
 * that implements both interfaces must qualify them, or the reference is ambiguous.
 */
package com.ms.smart.config;

/**
 * Description: Json数据 需要保存的Map的Key值
 */
public interface ListExtraKeys {

    String[] GET_LEVELS = {"MERSTAR", "ENTERPRISESTATUS"};


    String[] GET_LOAN_BALANCE = {"LOANATOTALMOUNT"};

    String[] GET_APP_INFO = {"CREDITPIC1", "CREDITPIC1", "CREDITTEXT", "FASTPAYTEXT", "ORDINARYPAY", "VERIFCARDINF",
            "COMPANYNAME", "COMPANYPHONE", "COMPANYSITE", "COMPANYWECHAT", "LOANCONDITION", "CASHBACKRULEINF",
            "WEIXININFO", "KUAIJIEINFO", "TRANSUCESSADPIC", "PROFITFEE", "UNIONPAYURL", "UNIONPAYTITLE", "COMPANYSITE",
            "INTEGRALHELP", "SHOWSCOPE", "SHOWAREA"};

    String[] GET_MERCHANTS = {"TOTALTXNAMT", "TOTALMERCOUNT"};

    String[] GET_DAYBOOK = {"RECEIPTAMTSUM"};

    /**
     * QUERYTYPEAMOUNT is also a key of ListKeys.GET_DISTRIBUTION_LIST_RYF.
     */
    String[] GET_QUERYTYPEAMOUNT = {"QUERYTYPEAMOUNT", "AMOUNT"};

    String[] GET_DEPOSITS = {"WITHDRAWAMTSUM"};

    String[] GET_FEE_RECORDS = {"SPLITFEEAMTSUM"};

    String[] GET_FEE_RECORDS_RYFZS = {"PROFITTOTAL", "TRANDPROFIT", "ACTIVEPROFIT", "TRANDNUM", "TRANDAMOUNTTOTAL", "ACTIVENUM", "EACHPROFIT"};

    String[] GET_COMMIT = {"ORDERNO", "TRANCASH"};

    String[] GET_FEE_CACHS = {"receiptsum"};

    String[] GET_DAYSEARCH = {"tradesum", "RSPCODE", "TRADECOUNT"};

    /**
     * Lower-case mercsum sits among upper-case keys. Map keys compare case-sensitively, so each
     * spelling must match the response field exactly.
     */
    String[] GET_MYTENANT = {"TOTAL", "BINDTERM", "ACTIVETERM", "mercsum", "CERTIFIED", "UNCERTIFIED"};


    String[] GET_SINGLE_PEN = {"mercsum"};

    String[] GET_BUSINESS_LIST = {"mercsum"};

    String[] QUERY_CHANNEL_EXTRA = {"ISSHOW"};

    String[] PUBLICK_COUNTER_LIST = {"ORDERNO", "TRANCASH", "RESULTPARAM"};
}
