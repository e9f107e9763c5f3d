/*
 * Each array lists the field names to read from every record of one list response. The arrays are
 * public constants shared by all readers, and final fixes only the reference, so changing an
 * element changes it for everyone. Key case varies between arrays (upper, lower and camel). Each
 * key must match the response exactly, because map keys compare case-sensitively.
 */
package com.ms.smart.config;

/**
 * Description: Json数据存到LIstModel List中的Map的Key值
 */
public interface ListKeys {

    String[] GET_LEVELS = {"LEVELID", "LEVELFEE", "FREELIMIT", "GUIDE", "GUIDE2", "FUNCTION", "LOGO", "LEVELNAME"
            , "FUNCTION2", "FUNCTION3", "LOG2"};//注意别的商家会字段顺序乱了！！！！

    /**
     * Reuses seven of the eleven GET_LEVELS keys (LEVELID, GUIDE, LOGO, LEVELNAME, FUNCTION2,
     * LOG2, LEVELFEE) in another order, and adds SHARESTANDARD.
     */
    String[] GET_LEVELS_YSF = {"LEVELID", "GUIDE", "LOGO", "LEVELNAME", "FUNCTION2", "LOG2", "SHARESTANDARD", "LEVELFEE"};

    String[] GET_LEVELS_PASS = {"TRADEIDFID", "CHANNELNAME", "PAYCHANNELPIC", "LEVELID", "FEERAT", "FEEEACH", "TRANLIMIT"};

    String[] GET_CREDIT_CARDS = {"CREDITACTNO", "CREDITPIC", "CREDITSTATUS", "ISSNAM", "CRDNAM", "DCFLAG", "CRDBGCOLOR"};

    String[] GET_DEV_TYPES = {"TRMMODNO", "TXNCD", "PICTURE", "TRMTYP"};
    String[] GET_BUS_TYPES = {"TMERCID", "TMERCNAM", "STATUS", "AGTORG"};
    String[] GET_FILTER_TYPES = {"SCREENID", "SCREENNAM"};
    String[] GET_BANK_LIST = {"BANKCOD", "BANKNAM", "BANKNO", "SHOWBANKNAME", "CRDLOG"};
    /**
     * GET_PROVINCES and GET_AREA hold the same two keys, AREACOD and AREANAM.
     */
    String[] GET_PROVINCES = {"AREACOD", "AREANAM"};
    String[] GET_AREA = {"AREACOD", "AREANAM"};
    String[] GET_RATES = {"IDFCHANNEL", "IDFID"};
    String[] GET_DAYBOOK = {"TXNAMT", "SYSDAT", "MERNAM",
            "LOGDAT", "FEE", "LOGNO", "CRDNO", "TXNCD", "TXNSTS",
            "GETFLAG", "LOGIMG", "PAYCHANNELPIC", "PAYCHANNEL"
            , "TRANTYPE"};//交易记录
    String[] GET_DEPOSITS = {"CREATEDATETIME", "PAYAMT", "PAYTYPE",
            "FEEAMT", "LOGNO", "ACTNAME", "ACTNO", "PAYDATE", "PAYTIME",
            "WITHDRAWTYPE"};//提现记录

    String[] GET_PHONE_CHARGES = {"PAYDATE", "PAYTIME", "PAYPHONENUMBER", "PAYMOUNT", "PAYLOGNO", "STATUS"};
    String[] GET_LOAN_RECORDS = {"LOANNO", "LOANAMOUNT", "LOANDATE", "LOANTIME", "LOANSTATUS"};
    String[] GET_BRANCHES = {"SUBBANKNO", "SUBBANKCOD", "SUBBANKNAM"};
    String[] GET_SHOP_PRODUCTS = {"PRICE", "TERMCODE", "TERMTYPE", "TERMDES", "SMALLIMAGEURL"
            , "BIGIMAGEURL", "TERMDESIMG", "TERMNAME"};
    String[] GET_ORDERS = {"AGENTID", "ORDERAMT", "ORDERNO", "ORDERCREATETIME", "STATUS", "PRICE", "TERMCODE", "TERMDESIMG",
            "TERMNUMBER", "TERMDES", "TERMNAME", "SMALLIMAGEURL", "TRANSFERINFO"};

    /**
     * Covers order fields like GET_ORDERS but spells them in camel case, such as orderNo against
     * ORDERNO. It also adds consigneeName, tel and consignAddress. The two spellings do not match
     * as map keys.
     */
    String[] GET_ORDERS_RYFZS = {"agentID", "logno", "mercid", "orderAmt", "orderCreatTime",
            "orderNo", "paymentDateTime", "paymentchannelid", "phoneNumber", "status", "transferInfo",
            "consigneeName", "tel", "consignAddress"};

    String[] GET_CASHBACK_RECORDS = {"LOGDATE", "TOTALPOINTBACK"};
    String[] GET_POINT_RECORDS = {"POINTCHANGE", "LOGDATE", "MERCID"};//积分系统

    String[] GET_APP_INFO = {"ADPIC"};

    String[] GET_FEE_RECORDS = {"ORDERNO", "LOGNO", "TXNAMT", "LOGDAT", "TXNTM", "SPLITFEETXNAMT", "SPLITLEVEL"
            , "ORGPHONENUMBER", "PAYCHANNELPIC", "ACTNAM", "MERPHONENUMBER", "TRANTYPE", "MERSTAR", "REFERRERPHONENO", "MERFEE"};

    /**
     * Keeps ORDERNO and LOGDAT from GET_FEE_RECORDS and uses TRANDAMOUNT and PROFITAMOUNT for the
     * amounts.
     */
    String[] GET_FEE_RECORDS_RYFZS = {"ORDERNO", "LOGDAT", "ICON", "TRANDAMOUNT", "PROFITAMOUNT"};

    String[] GET_MERCHANTS = {"LEVELID", "MERCOUNT", "DIRECTFLAG"};

    String[] GET_MEMBERS = {"MERNAME", "MERPHONENUMBER", "APPLYDATE", "STATUS", "DIRECTFLAG"};

    String[] GET_NOTIFIE_LIST = {"REFINFO", "MERPHONENUMBER", "REFDATE", "REFID", "REFTYPE", "REFBAK"};

    String[] GET_PICTEXTLINK_LIST = {"androidopenaddress", "iosopenaddress", "appname", "contenttype", "expirydate", "imageurl", "opentype", "refinfo", "refreshdate", "remark",
            "status", "title", "trancod", "expand"};

    String[] GET_USERAMOUNT_LIST = {"levelid", "logo", "levelname", "amount", "autonymstatus", "autonymname"};

    String[] GET_USERAMOUNT_LIST_RYF = {"LEVELID", "LOGO", "DIRECTAMOUNT", "INDIRECTAMOUNT", "LEVELNAME", "UPGRADETAG"};

    /**
     * Uses lower-case keys, while the RYF array on the next line uses upper-case ones (actnam
     * against ACTNAM), so the two cannot stand in for each other.
     */
    String[] GET_DISTRIBUTION_LIST = {"merphonenumber", "levelid", "actnam", "levelname", "logo", "status", "applydat", "mercid"};//首页
    String[] GET_DISTRIBUTION_LIST_RYF = {"QUERYTYPEAMOUNT", "ACTNAM", "MERPHONENUMBER", "APPLYDAT", "MERCID"};//首页 瑞银付消息

    String[] GET_CONSULTING_LIST = {"LOGNO", "STATUS", "PAYCHANNELPIC", "PAYCHANNEL", "AMOUNT", "TRADETIME", "WORKID", "PARTICULARS"};

    String[] GET_FOUND_ORDER_LIST = {"LOGNO", "SYSDAT", "TXNAMT", "PAYCHANNELPIC", "PAYCHANNEL", "IDFID"};

    String[] GET_USERDETAILS_LIST = {"LEVELID", "levelname", "logo", "actnam", "applydat", "status", "referrerphoneno"
            , "monthtxnamt", "monthsplitfeeamount", "submeramount"};//用户详情

    /**
     * GET_PROMOTER_LIST repeats these six keys exactly. PUBLICK_COUNTER_LIST holds the same six
     * plus appname, recommend and status.
     */
    String[] GET_COMMIT_LIST = {"channelname", "paychannelpic", "trancod", "channelid", "quickpaytype", "content"};

    String[] GET_COUPON_LIST = {"ref_id", "name", "type", "mercid", "amount", "active_time", "expire_time", "create_time",
            "quantity", "quantity_used", "quantity_remaining", "status", "coupon_id", "remark"};

    String[] GET_PROMOTER_LIST = {"channelname", "paychannelpic", "trancod", "channelid", "quickpaytype", "content"};

    /**
     * Its first ten keys are exactly GET_RATE_LIST. The other eight add paytype, quickpaytype and
     * six upper-case CHANNEL fields.
     */
    String[] GET_CHANNELS_LIST = {"eachFee", "feerat", "idfid", "interfacetype", "paychannelpic", "paychanneltext",
            "paychanneltitle", "trancod", "tranhighlimit", "tranlowlimit", "paytype", "quickpaytype", "CHANNELNAME",
            "CHANNELAMOUNTLIMIT", "CHANNELSETTLETYPE", "CHANNELTIMELIMIT", "CHANNELRATE", "CHANNELNOTE"};

    //通道、费率 一样的 数据处理 在一块了
    String[] GET_RATE_LIST = {"eachFee", "feerat", "idfid", "interfacetype", "paychannelpic", "paychanneltext",
            "paychanneltitle", "trancod", "tranhighlimit", "tranlowlimit"};


    /**
     * Lower-cases six of the GET_CREDIT_CARDS keys, leaves out CREDITSTATUS and adds creditphone.
     */
    String[] GET_YLKJ_CARDS = {"creditactno", "creditpic", "issnam", "crdnam", "crdbgcolor", "creditphone", "dcflag"};

    String[] GET_COPY_WRITER_LIST = {"EVERYMINUTE", "LIBRARYCONTENT", "LIBRARYPICTURE", "SUBMITTIME", "TITLE"};

    String[] GET_REQUEST_RYF_LIST = {"GENERALIZERSHAREBGPIC", "GENERALIZERSHARELINK", "GENERALIZERSHARETXT", "QRCODEPOSANDRIOD"};

    /**
     * The similarly named GET_FEE_CACHS in ListExtraKeys holds only the single key receiptsum.
     */
    String[] GET_FEE_CACH = {"orderno", "receiptdate", "receipttime", "receiptamt", "receipttype"};

    String[] GET_DEPOSIT_RECORDS = {"payAmt", "payDate", "payTime", "createDatetime", "taxrevenue"};

    String[] GET_DAY_SEARCH = {"mercnam", "mercid", "termphyno", "tradetime", "logno", "crdno", "tradecash", "feerat", "fee", "ioc", "idfnam"};

    String[] GET_MYTENANT_SEARCH = {"mercnam", "mercid", "mertyp", "status", "merphonenumber",
            "applydat", "address", "actnam", "opnbnk", "actno", "legalperson", "corporateidentity", "agentid", "indregbam"};

    /**
     * GET_DLS_DEV_LIST repeats these first eight keys, after its own TOTAL, BINDTERM, ACTIVETERM
     * and TRANDETAILS.
     */
    String[] GET_MYTERMINAL_SEARCH = {"TERMPHYNO", "STATUS", "PHONENUMBER", "ACTNAM", "MODLE", "BINDSTATUS", "ACTIVESTATUS", "RATE"
            , "PREFERREDRATE", "ISBIND", "MERCID", "STRATEGY_NAME", "LEVEL_NAME", "EXPIREDATE", "ISTRANSFER"};

    String[] GET_RYFPOS_LIST = {"CUSTOMERID", "BUSINESSSCOPE", "SHOPNAME", "TERMPHYNO", "TERMNAME", "SMALLIMAGEURL", "TERMTYPE",
            "BLUETOOTHNAME", "TRMMODNO", "ACTIVEFLAG", "TYPEICONURL", "MCCCODE", "PROVINCE", "CITY", "AREA", "SHORTNAME"};

    String[] GET_UP_RECORDS_RYFZS = {"agtSplitfee", "logdat", "logno", "logtime"};

    String[] GET_MY_BUSINESS = {"type", "name", "discribe", "image"};


    /**
     * The longest array here, with 24 keys mixing lower and camel case, such as agtTel and
     * bigBankNam.
     */
    String[] GET_DLS_LIST = {"agentid", "status", "agtnam", "agtTel", "indregnam", "actNam", "opnbnk", "opnbnkcod", "actno", "singleMaxLim", "dayMaxLim", "monthMaxLim", "bigBankNam", "bigBankNo", "bigBankCod", "binkArea", "mercid", "appname", "taxpoint", "withdrawrate", "merphonenumber", "applyDat", "email", "address"};
    String[] GET_RATE_INFO = {"agentid", "feeeachamt", "idfid", "pmdate", "pmrate", "pmrid", "nickname", "pmfeename", "type_service", "strategy_name", "pmroof", "strategy_id", "type_name"};

    String[] GET_DLS_DEV_LIST = {"TOTAL", "BINDTERM", "ACTIVETERM", "TRANDETAILS", "TERMPHYNO", "STATUS", "PHONENUMBER", "ACTNAM", "MODLE", "BINDSTATUS", "ACTIVESTATUS", "RATE"};

    String[] GET_LOG_LIST = {"logno", "fromsubagentid", "tosubagentid", "operatorid", "logdatetime", "subtotal", "toindregnam", "tomerphonenumber"};

    String[] GET_STIR_DETAIL = {"logno", "detailid", "termphyno", "logdatetime"};

    /**
     * Shares its name with ListExtraKeys.GET_SINGLE_PEN, which holds only mercsum.
     */
    String[] GET_SINGLE_PEN = {"agentid", "mercid", "idfid", "logdat", "logtime", "iscurragent", "logno", "eachsplitfee", "agentidpar", "icon"};

    String[] SCOBUS_INFO = {"MERTYP", "SCOBUS"};

    String[] QUERY_CHANNEL = {"CHANNEL_NAME", "STATUS", "IDFID"};

    String[] POLICY = {"STRATEGYID", "STRATEGYNAME"};

    String[] PUBLICK_COUNTER_LIST = {"appname", "channelname", "paychannelpic", "trancod", "channelid", "quickpaytype", "content", "recommend", "status"};

    String[] LEVEL = {"levelid", "levelname"};

    String[] PMSTOCKHOLERRECORDS = {"LOGNO", "MERCID", "RECEIPTAMT", "RECEIPTDATE", "RECEIPTTIME", "RECEIPTTYPE", "RECEIPTMONTH", "INVITERPHONENUMBER", "INVITERNAME"};
    String[] INVITERINFOS = {"MERCID", "ACTNAM", "MERPHONENUMBER", "APPLYDAT", "MERSTAR"};


    /**
     * Unlike the other constants, this one has a lower-camel name. Its keys use the BLANCE
     * spelling, which lookups must reproduce as written.
     */
    String[] getAgentAccountBlance = {"SUB_ACCOUNT_BLANCE", "ACCOUNT_BLANCE", "SETTLE_BLANCE", "FROZEN_BLANCE", "ACCOUNT_TYPE"};

    /**
     * Holds 15 enterprise fields in camel and lower case.
     */
    String[] GET_ENTERPRISE = {"address", "creditCode", "keyNo", "name", "no", "operName", "startDate", "endDate", "status", "areaCode", "areaName",
            "cityCode", "cityName", "provinceCode", "provinceName"};
}
