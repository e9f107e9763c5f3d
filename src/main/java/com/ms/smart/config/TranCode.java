/*
 * Holds the app's constant table: codes and names that identify backend requests, web page
 * addresses, and small groups of int and String values in nested interfaces. Nearly every field is
 * a literal, so it is a compile-time constant copied into each class that reads it. The exceptions
 * are BaseWebUrls and BaseWebUrl, built from a string resource through UIUtils when TranCode is
 * first initialized, and the WebUrls entries derived from them or from the same resource. Those
 * values are fixed once per process. They depend on UIUtils.getString working at the moment either
 * interface is first touched.
 */
package com.ms.smart.config;

import com.ms.smart.R;
import com.ms.smart.util.UIUtils;

/**
 * 功能：交易号建表
 */
public interface TranCode {
    /**
     * 服务接口地址
     */
  String BaseWebUrls = "https://app.example:6001/" + UIUtils.getString(R.string.checkVerName);
    String BaseWebUrl = BaseWebUrls + "/index.html#/";

    /**
     * Held as a String, so it matches only the same text, not the number 199019; the other
     * digit-only codes here behave the same way.
     */
    String VALIDATE_VERCODE = "199019";//验证手机验证码

    /**
     * jumpNative类型
     */
    interface jumpNativeType {
        /**
         * The nested interface only groups these values. Its fields are public static final
         * whether or not the modifiers are written, and callers compare them as text.
         */
        public static final String CHECKOUT = "checkoutCounter";
        public static final String COUPONS = "gmyhq";//优惠券
    }

    /**
     * 公共
     */
    String URL_CHECK = "getMenuInf";//菜单
    String GET_RANDOM_SHOP_NAME = "getRandomShopName";//获取推荐店铺名
    String CHECK_VER_UPDATE = "199015";//版本升级
    @Deprecated
    String DAY_2_DAY = "199008";//委托结算限额查询（日-日）
    String BAIDU_CLOUD_KEY = "baiduCloudKey";//（百度云）获取key
    String GET_TERM_LIST = "getTermList";//查询终端列表
    String GET_PAY_CHANNEL = "getPayChannel";//查询通道费率
    String UPDATE_RATE = "updateAgentFeeRate";//修改代理商费率
    String SEARCH_BANK_BRANCH = "getSubBankInf";// 模糊搜索开户行
    String GET_RATE_LIST = "getMerTranFeeRate";//获取员工交易费率
    String QUERY_CHANNEL_RATE = "queryPayChannel";//查询支付通道
    String UPDATE_CHANNEL_RATE = "selectPayChannel";//选择支付通道
    String FAQ = "200132";//常见问题
    String QRY_CONSIGNEE="qryConsignee";//查询联系人信息
    String ADD_CONSIGNEE = "addConsignee";//新增联系人信息
    String EDIT_CONSIGNEE = "editConsignee";//修改联系人信息
    /**
     * The same text forms the path of WEB_TAKE_CASH_HELP in WebUrls, where it is followed by
     * ".tranm". The URL holds its own copy, so changing one does not change the other.
     */
    String USER_GUIDE = "getCompanionUrl";    //获取交易取现类的header

    /**
     * 新版首页地址 home_page
     */
    interface WebUrls {
        // 我的商铺右侧的模板H5
        String WEB_SELF_MERCHANTS = BaseWebUrl + "Receive?data=";
        // 我的商铺右侧的申请收款码
        String WEB_RATE = BaseWebUrl + "Quota?data=";
        // 我的商铺右侧的手续费规则H5
        String WEB_BILL_RULES = BaseWebUrl + "bill?data=";
        // 我的商铺右侧的缓刷机手续费规则H5
        String WEB_HLM_BILL_RULES = BaseWebUrl + "hlm_bill?data=";

        //第五的的积分商城
        String WEB_SHOP = BaseWebUrl + "integral?data=";
        String WEB_AUTH = BaseWebUrl + "Merchant_ca?data=";
        //第五版tab充值
        String WEB_MACHINE_SHOP = BaseWebUrl + "machineShop?data=";
        String WEB_MESSAGE = BaseWebUrl + "message?data=";
        String WEB_SHARE = BaseWebUrl + "my_profit?data=";
        String WEB_COUPON = BaseWebUrl + "Coupon?data=";
        String WEB_REQ_SERVICE = BaseWebUrl + "shenqingfw?data=";
        String WEB_SERVICE_INFO = BaseWebUrl + "userPro?data=";
        /**
         * Each entry from BaseWebUrl onward differs only in its page name. Changing the host, port
         * or resource therefore moves all of them together, unlike the entries below that spell
         * out "/app/index.html#/" or a full host.
         */
        String WEB_PENDING = BaseWebUrl + "Pending?data=";
        String WEB_REQ_DEV = BaseWebUrl + "Machine?data=";
        String WEB_NEW_BILL_RULES = BaseWebUrl + "transaction?data=";
        String WEB_HELP_CENTER = BaseWebUrl + "help_center?data=";
        //手机充值
        String PHONE_CHARGE = "https://3g.microdh.com/interface/signin/signin.jsp?agentid=YOUR_AGENT_ID";
        //现金管理
        String CASH_MANAGE = "https://m.imzhongxin.com/";
        //商户特权
        String MERCENT_PRIVILEGE = "https://t.dianping.com/";
        //商城活动
        String WEB_121_SHOP = "https://embed.121dian.com/activity/325/?partner_id=YOUR_PARTNER_ID";

        //造势规则
        String WEB_PROMOTION = "https://app.example:6001/qrcode/promotion.tran?data=";

        //机具额度
        String WEB_EQUIPMENT_AMOUNT = "https://app.example:6001/app/index.html#/mach_line?data=";

        //热点规则
        String WEB_HOT_RULES = "https://app.example:6001/app/index.html#/hotActive?data=";
        //排行榜
        String WEB_RANKING = "https://app.example:6001/app/index.html#/rinks?data=";
        //微信群
        String WEB_WEICHATGROUP = "https://app.example:6001/qrcode/weichatgroup.tran?data=";
        //造势动态
        String WEB_MARKETINGRULE = "https://app.example:6001/qrcode/marketingrule.tran?data=";
        //智慧收款
        String WEB_YLSM = "https://wallet.95516.com/s/wl/web/activity/qrcode/html/app.html?from=groupmessage&isappinstalled=0";
        //代金券协议
        String WEB_PROTOCOL = "https://app.example:6001/qrcode/protocol.tran?data=";
        //代金券创业推广海报协议
        String WEB_COPYWRITER = "https://app.example:6001/qrcode/copywriter.tran?data=";


        //代金券文案及规则
        String WEB_COPYWRITER_RULES = "https://app.example:6001/qrcode/recommend.tran?data=";
        //代金券实时分润计算
        String WEB_NETPROFIT = "https://app.example:6001/qrcode/netprofit.tran?data=";
        //微商城首页链接
        String SHOP_URL = "http://app.example:9013/#/integralHome/integralMall";

        /**
         * Ends with a slash, unlike most entries here, so a relative path can be appended with no
         * extra separator. It and SHOP_URL use plain http on ports of their own.
         */
        String SHOP_API_URL = "http://app.example:8906/";
        //渠道身份申请
        String WEB_BUSINESS_SHAREHOLDERS = "https://app.example:6001/app/index.html#/partner?data=";


        //贷款
        String WEB_LOAN = "https://dt.jiudingcapital.com/index.html#/?channel=YOUR_CHANNEL_ID";
        //保险须知
        String WEB_INSURE = "http://static.example/Insurance_notice.html";
        //微商城我的账户存款提示文案（商户版）
        String WEB_MYACCOUNT_DEPOST = "https://app.example:6001/ysf/index.html#/protocol?data=";
        //微商城我的账户存款提示文案（荣耀云）
        String WEB_MYACCOUNT_DEPOST_RYF = "https://app.example:6001/" + UIUtils.getString(R.string.checkVerName) + "/index.html#/protocol?data=";

        /**
         * Ends with "PHONENUMBER=": the reader appends the phone number of the user logged in at
         * that moment, as a field's value is fixed when WebUrls is first initialized.
         */
        String WEB_HELP = "https://app.example:9443/Mpay_mng/300134.tran?EPOSFLG=1&&PHONENUMBER=";
        /**
         * This is built from a literal only, so it is inlined at call sites and reading it does
         * not trigger the WebUrls initializers. The neighbouring fields that call UIUtils do
         * trigger them.
         */
        String WEB_FAQ = "https://app.example:9443/Mpay_mng/200132.tran?EPOSFLG=1";
        /**
         * Calls UIUtils, so this entry and the ones below that do the same are computed when
         * WebUrls is initialized. That initialization also initializes TranCode through
         * BaseWebUrl. The resource text is appended to the APPNAME query without any encoding.
         */
        String WEB_Notify = "https://app.example:9443/Mpay_mng/199023.tran?EPOSFLG=1&&APPNAME=" + UIUtils.getString(R.string.checkVerName);
        String WEB_UPGRADE = "http://static.example/" + UIUtils.getString(R.string.checkVerName) + "/upgrade.html";
        String WEB_VIEW_ABOUT = "http://static.example/" + UIUtils.getString(R.string.checkVerName) + "/aboutus.html";
        String WEB_CERTIFICATE = "http://static.example/" + UIUtils.getString(R.string.checkVerName) + "/certificate.html";
        /**
         * Unlike its neighbours, this entry has no resource segment. It is a compile-time constant
         * and is the same whatever checkVerName holds.
         */
        String WEB_PRIVATE_POLICY = "http://static.example/priagreement.html";
        String WEB_PRIVACY_PUBLIC = "http://static.example/" + UIUtils.getString(R.string.checkVerName) + "/register.html";
        String WEB_NETWORK_POLICY = "http://static.example/" + UIUtils.getString(R.string.checkVerName) + "/networkptc.html";

        //借款
        String WEB_BORROW_MONEY = "https://app.example:6001/" + UIUtils.getString(R.string.checkVerName) + "/index.html#/loan?data=";
        //授权协议
        String WEB_ZX_PROTOCAL = "https://app.example:9443/Mpay_mng/grantauth.tran?EPOSFLG=1";
        /**
         * These fixed external addresses carry no "?data=" suffix and do not depend on the
         * checkVerName resource.
         */
        String WEB_ZXCX = "https://www.51nbapi.com/h5/reg.html";
        String WEB_CREDIT_REPAY = "https://c.lattebank.com/hbmgm/r?uid=YOUR_UID&shareChannel=wechat&channel=mgm_wechat";
        /**
         * The query is already percent-encoded, so it must not be encoded again when this URL is
         * used.
         */
        String WEB_CREDIT_UPGRADE = "https://credit.u51.com/search/_m/?k=%E6%8F%90%E9%A2%9D";
        String WEB_CREDIT_APPLY = "https://www.51zhangdan.com/www_bks/v4/index.html?page_code=BK002";
        String WEB_CREDIT_APPLY_WYJR = "https://channel.haodai.com/Mobile/creditlist/bank_id/13/ref/YOUR_REF_ID";
        String WEB_LOAN_MARKET = "https://daikuan.51credit.com/";

        /**
         * 新手指引
         */
        //注册说明
        String WEB_REG_HELP = "https://app.example:9443/Mpay_mng/300133.tran?EPOSFLG=1";
        //缓刷说明
        String WEB_MS_SWIPE_HELP = "https://app.example:9443/Mpay_mng/300146.tran?EPOSFLG=1";
        //积分存款说明
        String WEB_POINT_HELP = "https://app.example:9443/Mpay_mng/300145.tran?EPOSFLG=1";
        //取现说明
        String WEB_TAKE_CASH_HELP = "https://app.example:9443/Mpay_mng/getCompanionUrl.tranm";
        //升级说明
        String WEB_UPGRADE_HELP = "https://app.example:9443/Mpay_mng/300148.tran?EPOSFLG=1";
        //小微贷款说明
        String WEB_LOAN_HELP = "https://app.example:9443/Mpay_mng/SHOWLOANHELP.tran?EPOSFLG=1";
        //升级成功页面
        String WEB_UPGRADE_SUCCESS = "https://app.example:6001/app/index.html#/Upgrades?data=";
        //实名认证说明
        String WEB_REAL_NAME = "https://app.example:6001/app/index.html#/mach_Realname?data=";

    }


    /**
     * 跳转链接信息
     */
    interface UrlID {//根据不同的URLID 跳转不同H5界面
        /**
         * Each id is matched by number. Values 1 to 9 are all used, and two aliases below share
         * values, so a switch over UrlID may list each number only once.
         */
        int URL_CREDIT_REPAY = 2;//信用卡还款
        int URL_CREDIT_APPLY = 3;//信用卡申请
        int URL_CREDIT_APPROVE = 4;//信用卡提额
        int URL_LOAN_MARKET = 5;//贷款超市
        int URL_PHONE = 6;//手机充值
        int URL_INTEGRAL = 7;//积分商城
        /**
         * An alias of URL_INTEGRAL, both 7. A switch cannot have separate cases for the two, and
         * code receiving 7 cannot tell which was meant.
         */
        int URL_FINANCIAL_SYSTEM = URL_INTEGRAL;//财务系统
        int URL_OFFSHORE_SYSTEM = 8;//境外刷系统
        int URL_OFFSHORE_LOAN = 9;//贷款系统
        /**
         * Declared last but holds the lowest value, 1. Declaration order says nothing about value
         * order.
         */
        int URL_ZXCX = 1;//征信查询
        /**
         * An alias of URL_OFFSHORE_SYSTEM, both 8, with the same effect on dispatch as
         * URL_FINANCIAL_SYSTEM.
         */
        int URL_TACTICS = URL_OFFSHORE_SYSTEM;//策略包
    }

    /**
     * 支付类型
     */
    interface DepositType {
        /**
         * Payment types are digit strings, so "1" and "01" are different values. Only "1", "2",
         * "3", "6", "7" and "8" are named in this group; "4" and "5" have no name here.
         */
        String TYPE_QUICK = "1";//快捷
        String TYPE_NORNAL = "2";//普通消费
        String TYPE_POINT = "3";//积分存款
        String TYPE_AGENT = "6";//服务费
        String TYPE_FEE = "7";//手续费
        String TYPE_FEE_RYF = "8";//荣耀手续费
    }

    /**
     * 日志查询、转账终端列表specialKey
     */
    interface DevTypeListKeys {
        /**
         * Each key's value is the same text as its constant name.
         */
        String PICTURE = "PICTURE";// 今日可转（轮播）
        String TXNCD = "TXNCD";// 支付方式：POS 扫码 一机多卡
        String TRMMODNO = "TRMMODNO";//机型：老机器
    }

    /**
     * 用户等级
     */
    interface LevelId {
        /**
         * Level ids are not contiguous (0, 1, 2, then 9). They cannot index a four-slot array
         * directly, and the number of levels cannot be taken from the highest id.
         */
        int id_normal = 0;//普通
        int id_gold = 1;//黄金
        int id_brick = 2;//砖石
        int id_company = 9;//企业
    }

    /**
     * 订单状态
     */
    interface OrderFlag {
        /**
         * Order states run from 0 to 3 without gaps, so each id can also index a four-element
         * array.
         */
        int WAIT_PAY = 0;//待支付
        int WAIT_DILIVER = 1;//待发货
        int WAIT_SIGN = 2;//待签收
        int SUCCESS = 3;//已完成
    }

    /**
     * 短信验证码类型
     */
    interface MsgType {
        /**
         * SMS code types have the same six-digit string form as the request codes but are a
         * separate set. They start at "100001" and rise by one per type.
         */
        String REGISTER = "100001";//注册
        String FORGET_PWD = "100002";//忘记密码
        String CARD_VERIFY = "100003";//银行卡验证
        String CARD_MODIFY = "100004";//银行卡修改
    }


    String NOTIFY_MSG = "notifyMsg";//系统消息
    String PUSH_MSG_PAGE = "pushMsgPage";//推送消息
    String ALERT_PUSH_MSG = "alertPushMsg";//推送消息弹窗

    String CHANGEPHONE = "modifyPhonemunber";//修改手机号
    /**
     * 账户信息
     */
    String TAKE_CASH = "199025";//提现
    String GET_Cash_Info = "199026";//提现信息
    @Deprecated
    String TAKE_CASH_RECORD = "199041";//旧提现时间
    String GET_DEPOSIT_RECORDS = "usrWithdrawQuery";//提现历史记录-提现到当前银行卡
    String QUERY_SERVICE_FEE_WITHDRAW = "withdrawQuery";//服务费、审核费提现历史
    String QUERY_SERVICE_FEE_WITHDRAW_RECORD = "withdrawRecord";//查询服务费、审核费提现金额和提现信息
    String SERVICE_FEE_WITHDRAW = "withdrawNew";//服务费、审核费提现
    String CASHBACK_RECORDS = "getCashBackDetail";//返现历史记录
    String GET_FEE = "getUsrSplitFeeInfo";//返现--累计返现
    String GET_FEE_RECORDS = "usrSplitFeeQuery";//返现--累计返现历史
    String GET_DAYBOOK = "usrReceiptQuery";//日账接口
    String POINT_RECORDS = "getPointDetail";//积分存款
    String INCOME_CASH = "getWithdrawFeeInfo";//收益提现金额相关信息
    String PASSIVE_SCAN_CODE = "passiveScanCode";//被扫二维码信息

    /**
     * 新公共
     */
    String WALLET_BALANCE = "balance";
    String TERM_ORDER_COMMIT = "termOrderCommit";
    String TERM_ORDER_PAYMENT = "termOrderPayment";
    String TERM_RECEIVE = "termReceive";
    String SWIPE_BALANCE = "199007";

    /**
     * 用户
     */
    String REGISTER = "199001";//注册
    String LOGIN = "199002";//登录
    String CHANGE_PWD = "199003";//修改密码
    String LOGINPWD = "passwordCheck";//校验登录密码
    String FORGET_PWD = "199004";//忘记密码
    String REAL_NAME_PROGRESS = "realNameProgress";//实名认证结果


    /**
     * 扫码支付
     */
    String CHECK_USER_EXIST = "199016";//检测用户是否存在
    String SEND_MSG = "199018";//获取短信验证码
    String UPLOAD_REFLECT = "199014";//上传个推个性化设置
    String UP_FEEDBACK_CONTENT = "isBossThroughTrain";//升级老板直通车问题反馈
    // 代理商模块新
    String getAgentInfoByParentid = "agent/getAgentInfoByParentid";//代理商查询
    String doOpenAgent = "doOpenAgent";//创建代理商账户
    String getPartnerInfo = "agent/getPartnerInfo";//查询代理商信息
    String UPLOAD_SERVICE_INFO = "getServicerInfo";//获取服务商信息
    String GET_DLS_LIST = "getAgentInfoByParentid";//下级代理商列表
    String GET_DLS_DEV_LIST = "agentTermInfoQry";//代理商终端查询
    String CHECK_BASIC = "createNewAgentBasicInfo";//新建代理商基本信息
    String ADD_DLS_RATE = "createNewAgentFeeRateInfo";//新建代理商费率信息


    /**
     * 荣耀云新增
     */
    String GET_INSIDER_LSF = "getUserFlag";//荣耀云内部员工

    /**
     * 绑定设备
     */
    String BIND_DEVICE = "P77026";//绑定设备
    String BANKCARD = "identityCheck";//人行卡数据服务
    String CHEK_BANK_PIC = "itExistBankCardImg";// 是否存在银行卡
    String UPLOAD_AUTH_PIC_STORE = "699001";//实名认证上传图片存储路径
    String UPLOAD_AUTH_PIC_PATH_FLOW = "realNamePic";//实名认证图片路径（流程）
    String UPLOAD_AUTH_PIC_PATH = "P77022";//实名认证图片路径（一体机）
    String upload_Auth_text_flow = "realNameMsg";//实名认证文本（流程）
    String upload_Auth_text = "P77025";//实名认证文本（一体机）
    String GET_AUTH_INFO = "P77023";//获取实名认证信息
    String GET_BANK_CARD = "getCardInfoByCardNo";//通过银行卡号获取银行卡信息
    String UNBIND_DEVICE = "unBind";//解绑设备
    String GET_UNTIE_POS = "termUnbind";//终端解绑
    String TERM_BINDBY_QRCODE = "termBindByQrcode";//扫码绑定终端
    String GET_SCANNER_BOUND = "scannerTermBound";//扫码终端绑定


    /**
     * 签到并保存中心信息
     */
    String DEV_SIGN = "199020";

    /**
     * 换机转账
     */
    String DEV_DETAIL = "terminal/termTranferLogDetailQry";//查看转账详情
    /**
     * The transfer codes contain a "terminal/" segment, so these values are slash-separated paths
     * rather than bare names or digit codes.
     */
    String DEV_LOG = "terminal/termTranferLogQry";//转账记录
    String DEV_TRANSFER = "terminal/termTranfer";//终端转账
    String GET_STIR_CONTENT = "terminal/readyTermTranfer";//转账瑞云交易参数

    /**
     * 设备转让
     */
    String GET_TERM_PROPERTY = "getTermProperty";//获取终端机具资产数据
    String REPORT_TERMINAL = "reportTerminal";//	举报终端

    String GET_DEV_LIST = "300143";//查询终端列表(优化加快版)
    String GET_TRAM = "getTeamData";//获取团队数据

    /**
     * 服务咨询
     */
    String GET_BUSINESS_CHOICE = "getBusinessChoice";// 新版园区商圈查询
    /**
     * Holds the same value as UPLOAD_CITY further down, so code that dispatches on the value
     * treats the two as one request.
     */
    String UPDATE_SCOBUS_INFO = "businessAreaUpdate";// 业务办理选择范围及业务信息设置
    String GET_BUS_LIST = "getBusinOptional";//获取商家业务可选项数据列表
    String GET_UPDATE_CHOICE = "updateBusinessChoice";//选择园区商圈业务接口

    //代理店信息
    String GET_AREA = "findAreaByProvinceCity";//根据省市获取三级区域
    String LIST_CITY = "listCity";
    String LIST_PROVINCE = "listProvince";
    String GET_ALL_PROVINCE_LIST = "findOpenProvince";//开通省份
    /**
     * 无忧贷
     */
    String CREDIT_CARD_SUBMIT_MS = "P10056";//提交信用卡信息
    String DEL_CREDIT_CARD_MS = "P10058";//删除信用卡
    String GET_CREDIT_CARD_LIST_MS = "P10057";//获取信用卡列表

    /**
     * 金额提额
     */
    String CREDIT_CARD_SUBMIT_UPGRADE = "P10059";//提交信用卡信息
    String DEL_CREDIT_CARD_UPGRADE = "P10073";//删除信用卡
    String GET_CREDIT_CARD_LIST_UPGRADE = "P10072";//获取信用卡列表

    /**
     * 意愿金
     */
    String AUTH_FLOW_CARD = "checkCreditCard";//新版意愿金（认证刷卡验证）

    /**
     * 支付方式
     */

    String GET_MERCHANT_HK_STATE = "getMerchantHkState";//获取发起支付关键字段（消费防控开关）

    /**
     * 荣耀支付宝实名
     */
    String GET_AUTH_ZFB = "getFaceRealNameUrl";//阿里实名认证
    String getStrategyReturnByTermphyno = "getStrategyReturnByTermphyno";//获取流量蝙蝠优选微信支付宝活动规则
    /**
     * A full address kept among the request codes, like WX_PAY_URL and LOAN_URL, so not every
     * top-level String here is a code.
     */
    String ZFB_PAY_URL = "http://mobilepos.yeahka.com/cgi-bin/alipay.cgi";//支付宝主体新公众号
    String WX_PAY_URL = "http://mobilepos.yeahka.com/cgi-bin/weixin_pay.cgi";//微信公众号支付
    String GET_DISTRIBUTION_LIST = "getLevelUserAmount";//荣耀缓刷机分销体系
    String GET_DISTRIBUTION_USER = "getLevelUserList";//分销体系直属用户
    String GET_DISTRIBUTION_USER_RYF = "getUserGraderrList";//荣耀分销直属用户
    String GET_NOTIFY_LIST = "pushMsgQuery";//消息列表
    String GET_DISTRIBUTION_AMOUNT_RYF = "getUserGraderAmount";//获取荣耀分销体系数据
    String GET_DISTRIBUTION_LIST_RYF = "getAutonymUserAmount";//荣耀分销体系列表
    String GET_RYFPOS_LIST = "getUserTermsList";//荣耀机具分拥列表
    /**
     * Several numeric help codes here reappear as the file part of WebUrls help pages, for example
     * "300134" in WEB_HELP and "300133" in WEB_REG_HELP. The URLs hold their own copies, so
     * editing one does not update the other.
     */
    String HELP = "300134";//帮助中心
    String REGISTER_HELP = "300133";//注册说明
    /**
     * No WebUrls entry contains "300138". WEB_TAKE_CASH_HELP is built from the getCompanionUrl
     * text instead.
     */
    String TAKE_CASH_HELP = "300138";//取现说明
    String POINT_DEPOSIT_HELP = "300145";//积分存款说明
    String UPGRADE_HELP = "300148";//升级说明
    String GET_CHARGE_RECORDS = "P10078";//充值记录
    String GET_LEVAL_PASS = "getMerFeeRateByLevel"; //通过等级查费率
    String GET_ACCOUNT_INFO = "199022";//查询收款账户
    String GET_USER_AGREEMENT_URL = "getUserAgreementUrl"; //荣耀云用户协议
    String GET_USER_COUPON = "getUserCoupon"; //荣耀云抵用券
    String SWITCH_STORE = "switchStore"; //门店切换
    String ADD_STORE = "addStore"; //新增门店
    String LIST_STORE = "listStore"; //门店列表
    String LIST_STORE_ALL = "listStoreAll"; //全部门店列表
    String GET_USER_DETAILS = "getLevelUserDetails"; //门店查看详情
    String APP_INF = "getAppInf";/**获取首页广播内容*/
    String GET_QUERY_UNREAD = "queryUnreadNo";//查询待处理工单未读数量
    String GET_QUERY_WORK_ORDER = "queryWorkOrder";//工单查询
    String CREATE_WORK_ORDER = "createWorkOrder";//创建工单

    /**
     * 三方贷款公用接口
     */
    String GET_TDCODE = "1990562";//获取同盾验证码
    /**
     * Seven digits long, like GET_TDCODE above, whereas the other digit codes have six. Logic that
     * assumes six-character codes would not handle these two.
     */
    String WXZFB_SUCCESS = "1990561";//微信支付宝支付结果
    String GET_OCR_ID_INFO = "getIdCardInfo";//身份证OCR识别
    String GET_OCR_BANK_INFO = "getBankCardInfo";//银行卡OCR识别

    /**
     * 微微贷款
     */
    String GET_WHITELIST = "loanUserVerify";//白名单用户验证
    String LOAN_QUERY = "GETTOTALAMT";//额度查询
    String LOAN_BALANCE = "GETLOANRECORD";//账户余额
    String LOAN_SUMBIT = "APPLYLOAN";//申请借款
    /**
     * The same text is the path of WEB_LOAN_HELP, which holds its own copy.
     */
    String LOAN_HELP = "SHOWLOANHELP";//小微贷款帮助说明
    String LOAN_IMPROVE = "APPLYRAISELOANLIMIT";//提升贷款额度
    String LOAN_IDENTIFY = "loanVerifyApply";//证件验证申请
    String LOAN_URL = "http://www.jiedaibao.com/phone.html";//无忧借钱跳转链接

    /**
     * 金开贷
     */
    String GET_RATE_INFO = "getFeeRateTypeByAgentid";//汇金金开贷获取客户费率

    /**
     * 紫象
     */
    String JSSK_HELP = "300146";//极速刷卡帮助说明

    /**
     * 追信（信用卡账单）
     */
    String ZX_PROTOCAL = "grantauth";//汇金授权协议
    String GET_REALNAMERESULT = "getRealNameResult";//汇金实名认证结果
    String GET_BANK_LIST = "199035";//获取银行列表
    String GET_PROVINCE_LIST = "199031";// 获取地区-省
    String GET_CITY_LIST = "199032";// 获取地区-市
    String GET_AREA_LIST = "199033";// 获取地区-县/区
    /**
     * 银行汇金优化接口
     */
    String GETAUTHENTICATIONRESULT = "getAuthenticationResult";//获取实名认证结果（活体）

    /**
     * 广告租赁
     */
    String SMALL_TICKET_DETAIL = "199036";//对应小票机detail接口
    /**
     * Holds "199037", one more than SMALL_TICKET_DETAIL, despite the identical note; the two
     * values are distinct.
     */
    String SEND_TICKET = "199037";//对应小票机detail接口

    /**
     * 请求海报地址
     */
    String GET_REQUEST = "getGeneralizerShareLink";

    /**
     * 平台模块
     */
    String GET_Rate = "199038";


    /**
     * 园区商圈
     */
    String REPLENISH_INFO = "merchant/replenishInfo";   //园区商圈业务办理补充资料接口

    /**
     * 领家
     */
    String GET_LEVAL_DETAIL = "getLevelDetail";//获取领家信息
    String UPGRADE = "upgradelevel";//升级老板

    /**
     * (荣耀云新架构)
     */
    String GET_MERCHANTS = "getMerReferInfo";//获取领家信息
    /**
     * Shares a note with GET_MERCHANTS, but the values differ: "getMerReferInfo" and
     * "getMerReferDetail".
     */
    String GET_MEMBERS = "getMerReferDetail";//获取领家信息
    String WYJR_PHONE_CHARGE = "P10076";//调用外网接口操作手机充值
    String QUERY_PHONE_CHARGE = "P10077";//查询手机充值记录


    /**
     * 荣耀推广H5
     */
    String GET_SIGNATURE = "getSignature";//大众支付宝人脸识别时签名获取接口业务id
    String GET_AUTH_FACE = "faceCheck"; //大众支付宝人脸识别鉴权
    String GET_SHARE_LINK = "getLqbUserShareLink";//获取自己的推广地址
    String GET_COPY_WRITER = "getAppLibrary";//获取推荐
    String GET_AUTONYM_USER = "getAutonymUserList";//实名商户人员
    String GET_SCOBUS_INFO = "findScobusAll";//获取指定代商的养护区域

    /**
     * 荣广
     */
    String QUERY_ORDER = "queryOrder";
    String GET_FILTER_LIST = "getScreen";    //查询筛选条件
    /**
     * Shares "paymentChannel" with stockholderUpgrade in the stockholder group, so dispatch by
     * value cannot tell the two apart.
     */
    String GET_PUBLICK_COUNTER_CHANNEL = "paymentChannel";    //公对公支付通道(机具服务费)
    String ACTIVITY_PAY = "activePay";  //公对公补款金额错误信息确认
    String GET_POLICY = "findStrategyByAgentId";//根据代理商编号查询限紧策略
    /**
     * 荣广（商户版）
     */
    String GET_SHOP = "addShopMsg";    //新增店铺信息
    String UPDATE_STORE_INFO = "updateMerchantInfo"; //编辑商户信息
    String GET_STORE_INFO = "getStoreInfo"; //获取商家店铺信息列表(只能看店铺）
    String GET_UPCOMMIT = "userUpgrade";  //商户升级
    String merIdCardModify = "merchant/merIdCardModify"; //审核列表

    /**
     * 荣广新架构大白板调用新版接口
     */
    String SIGN_THE_PICTURE = "signThePicture";// 签单接口-去云闪付
    /**
     *信用卡还款分润
     */
    String GET_SHORT_NAME = "getShortName"; //商户简称查询
    String UPDATE_SHORT_NAME = "updateShortName"; //商户简称修改
    String GET_SHOP_NAME = "getShopName";//店铺名称查询
    String UPDATE_SHOP_NAME = "updateShopName";//店铺名称修改
    String GET_TEAM_LEVEL = "getTeamLevel";//团队等级
    String GET_SOGO_INFO = "daywithdrawLimitQuery"; // 日提现限额查询
    String APP_SET_SWITCH = "appSetSwitch";// 设置开关

    /**
     * 邮储贷款
     */
    String withdrawCheck = "withdrawCheck";// 判断是否走5000取消机制
    String GET_PROMOTER = "toBeGeneralizer";// 成为推广者申请

    /**
     * 钱咖圈接口（荣广）
     */
    String GET_PICTEXTLINK = "getAdvertisementMsg"; //图文链接接口（荣广新增）

    /**
     * 新援助分享
     */
    String UPLOAD_CITY = "businessAreaUpdate";// 业务办理选择范围及业务信息设置
    String UPLOAD_REFERRER_INFO = "getReferrerInfo";// 获取推荐人信息
    String GET_LEVAL_DETAIL_YSF = "getLevelInfoList";//获取领家信息
    String GET_UPCOMMIT_YSF = "getLevelUpFee";//升级老板
    String GET_SHOPPAY_YSF = "termOpenPay";//终端开通支付

    String listReport = "listReport";
    String GET_SHOPPAY = "termPayment"; //主要用于终端开通获取支付码接口

    /**
     * 代金券接口
     */
    String GET_REQUEST_RYF = "getShareModel";// 代金券获取海报
    String updateCoordinate = "updateCoordinate";//上传经纬度
    String UPLOAD_WEIXIN_SCAN = "qrcodeUpload";// 上传二维码
    String UPLOAD_QUERY_SCAN = "qrcodeQuery";// 查询支付状态

    /**
     * 股东业务
     */
    String holder = "queryStockholderEquityInfo";                           //查询股东权益信息
    String RQST_OUT = "userCancle";            //申请注销确定
    String queryIsLive = "queryIsLive";            //查询商户信用
    String QUERY_STOCKHOLDER = "queryStockholderAssistant";            //查询合伙人助手
    String queryStockholderList = "queryStockholderList";            //查询股东列表
    /**
     * The same text as GET_PUBLICK_COUNTER_CHANNEL, so either name yields one identical value.
     */
    String stockholderUpgrade = "paymentChannel";            //股东升级支付通道
    String REPORT_MERCHANT = "reportMerchant";            //查询上报商户和终端列表
    String GET_CALLBACK = "aliCallBack";            //临时
    String CANCEL_WORK_ORDER = "cancelWorkOrder";            //取消工单
    String QUERY_FACE_INFO = "queryFaceInfo";            //人脸识别结果信息
    String QUERY_FACE_RESULT = "queryFaceResult";            //查询人脸识别结果

    /**
     * 荣广，开关接口分接口查询（ysf，yab）
     */
    String QUERY_APP_SET_SWITCH="queryAppSetSwitch";   // 其他开关

    /**
     * 借还商档
     */
    String LINK_SETTLE_CARD = "linkSettleCard"; //绑定结算卡
    String QUERY_LINK_SETTLE_CARD = "queryLinkSettleCard"; //绑定结算卡查询
    String MODIFY_BANK_CARD = "modifyBankCard";  //修改结算卡

    /**
     *对公进件
     */
    String ocrIndentity = "ocrIndentity";  //第七版家庭圈切图

    /**
     * 第九版切图
     */
    String GET_FIND = "userDiscovery";       //我的-发现(荣广)
    String GET_FOUND_ORDER = "merchantReceiptInfoQuery";//发现订单查询
    /**
     * 活动H5所需接口
     */
    String queryInviterList = "queryInviterList"; //关联邀请列表查询
    /**
     * The same value as holder in the stockholder group; both read "queryStockholderEquityInfo".
     */
    String queryStockholderEquityInfo = "queryStockholderEquityInfo"; //到期股权信息查询

    String newMicroMerAuth = "newMicroMerAuth";

    String getInnerPayAccount = "getInnerPayAccount"; //新增内部收款员二维码
    String homeInfo = "homeInfo";//首页信息
    String COMMPAY_REG = "applyEnterpriseUser";//对公支付商务申请
    String imageIdentification = "imageIdentification";//获取图片文字 识别公司名称，查对公商户
    String QUERY_ENTERPRISE_LIST = "queryEnterpriseList";//根据记录id查询对公商户列表
    String GET_OBTAINENTERPRISE= "obtainEnterPrise";//根据记录id查询对公商户信息

    /**
     * 商户进件与上报
     */
    String addMerchant = "addMerchant";//新增商户
    String changeMerchant = "changeMerchant";//变更商户
    String createMerchantId = "createMerchantId";//生成商户编号
    String merCodeReportListQry = "merchant/merCodeReportListQry";//商户码上报列表查询
    String merCodeReportQry = "merchant/merCodeReportQry";//商户码上报查询
    String userCodeReportListQry = "merchant/userCodeReportListQry";//用户码上报列表查询
    String EWM_REQ = "scanCodeAddMer";//扫码新增商户
    String SUBMIT_XW_INFO = "microMerAuth";//提交小微商户信息
    String SWIPE_CHECK = "baseInfCheck";//基本信息校验
    String SWIPE_CREDIT = "199058";
    String QUERY_CHECK_TOKEN = "queryCheckToken";
    String QUERY_OTHER_PRODUCT = "queryOtherProduct";

    /**
     * 银联快捷
     */
    String YLKJ_CARDS = "bankCardQry";//银行卡查询
    String YLKJ_CARD_ADD = "bankCardAdd";//添加银行卡
    String YLKJ_DELETE = "bankCardDel";//删除银行卡
    String YLZF_CREATE_ORDER = "noCardQuickPay";//无卡快捷支付下单
    String YLZF_CREATE_POMOTER = "wholesaleQuickPay";//批发快捷支付下单
    String YLZF_H5_ORDER = "H5QuickPay";//H5快捷支付下单

    /**
     * 芝麻信用
     */
    String ZMXY_ENCRYPT = "getZhimaAuthorizeUrl";//获取芝麻授权地址
    /**
     * Like nearly every field here, this is a literal constant inlined at compile time. Changing
     * it takes effect only in classes recompiled against the new value.
     */
    String ZMXY_GET_POINT = "getZhimaAuthInfo";//获取芝麻授权信息
}
