/*
 * Keeps app-wide session values in one eagerly created object reached through getInstance(). The
 * values include the app token, server address, bank card details, location, device flags, loan
 * and credit links and withdrawal figures. Each value sits in its own field behind a plain getter
 * and setter that does no checking or conversion, so later readers get exactly what a caller
 * stored. Most fields start at Java's defaults (null, false, 0); the rest get the fixed defaults
 * written at their declarations. reset() swaps the static instance for a brand-new one, so code
 * must call getInstance() again afterwards to see those defaults.
 */
package com.ms.smart.context;

import java.util.List;
import java.util.Map;

public class DataContext {
    /**
     * Created once when the class loads; getInstance() returns whatever this field holds at the
     * moment, and reset() is the one place that reassigns it.
     */
    private static DataContext ourInstance = new DataContext();
    /**
     * Starts as the literal "初始化" instead of null, so getAppToken() returns a non-null string
     * before any login code calls setAppToken(); reset() brings this literal back.
     */
    private String mAppToken = "初始化";
    /**
     * Same pattern as the token: getChannelsettletype() yields "初始化" until setChannelsettletype()
     * overwrites it.
     */
    private String mChannelsettletype = "初始化";
    private String mPort;
    private String mIp;
    private String mEdtBusiness;
    private String mProfitfee;
    private String mPosTxnpoint;
    /**
     * Empty string rather than null, so callers can compare or call String methods on it before
     * setAllotFlag() runs, as long as nobody later passes null.
     */
    private String allotFlag = "";	//交易活动标签

    private String qrCode;


    /**
     * Also starts as "" so an unset policy list reads as empty text, not null.
     */
    private String policyList = "";
    private String mUploadImageUrl;
    private String mVerifyUserUrl;
    private String mJpushInfo;

    private String mBalance;
    /**
     * setSplashView() stores the caller's list object itself and getSplashView() hands back that
     * same object, so edits made through either reference are visible to the other.
     */
    private List<Map<String, String>> mSplashView;


    private String devFilterList;
    private String scobus;

    public String getAgtlevlelogo() {
        return agtlevlelogo;
    }

    public void setAgtlevlelogo(String agtlevlelogo) {
        this.agtlevlelogo = agtlevlelogo;
    }

    /**
     * Declared below its accessors; Java resolves instance fields regardless of position, so this
     * ordering has no effect.
     */
    private String agtlevlelogo;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getPolicyList() {
        return policyList;
    }

    public void setPolicyList(String policyList) {
        this.policyList = policyList;
    }

    //交易活动标签
    public String getAllotFlag() {
        return allotFlag;
    }
    public void setAllotFlag(String allotFlag) {
        this.allotFlag = allotFlag;
    }

    /**
     * Callers should fetch the instance again after reset() instead of caching it, because a held
     * reference keeps pointing at the replaced object.
     */
    public static DataContext getInstance() {
        return ourInstance;
    }

    public String getDevFilterList() {
        return devFilterList;
    }

    public void setDevFilterList(String devFilterList) {
        this.devFilterList = devFilterList;
    }

    public String getScobus() {
        return scobus;
    }

    public void setScobus(String scobus) {
        this.scobus = scobus;
    }

    /**
     * Private, so new instances come only from the static initializer and from reset().
     */
    private DataContext() {
    }

    //实名认证使用，身份证信息
    private String idCode;
    /**
     * Explicitly false; isPushState() reports false until setPushState(true) is called.
     */
    private boolean isPushState = false;

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }





    public boolean isPushState() {
        return isPushState;
    }

    public void setPushState(boolean pushState) {
        isPushState = pushState;
    }

    //贷款图片
    private String[] loanPics = new String[4];

    /**
     * There is no setter: callers fill the four slots (indexes 0 to 3) of this returned array in
     * place, each starting null, and index 4 or above throws ArrayIndexOutOfBoundsException;
     * reset() yields a fresh empty array.
     */
    public String[] getLoanPics() {
        return loanPics;
    }




    //银行卡相关信息
    private String accountName;
    private String cardNo ;
    private String bankName;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }



    /**
     * Held as text starting at "0.0", unlike the double latitude and longitude further down;
     * nothing in this class converts between the two pairs.
     */
    private String checkX = "0.0";
    private String checkY = "0.0";
    public String getCheckX() {
        return checkX;
    }

    public void setCheckX(String checkX) {
        this.checkX = checkX;
    }

    public String getCheckY() {
        return checkY;
    }

    public void setCheckY(String checkY) {
        this.checkY = checkY;
    }

    //2，3，4,审核通过，审核不通过，待审核
    private String authStatus = "";

    /**
     * Returns "" until setAuthStatus() runs, so an unset status never matches any of the codes
     * named above.
     */
    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    private String supStatus;

    public String getSupStatus() {
        return supStatus;
    }

    public void setSupStatus(String supStatus) {
        this.supStatus = supStatus;
    }



    private String rateId;

    public String getRateId() {
        return rateId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }


    private boolean isDevBound;

    /**
     * Getter is isDevBound() but the setter is setIsDevBound(); both act on the same field, which
     * starts false.
     */
    public boolean isDevBound() {
        return isDevBound;
    }

    public void setIsDevBound(boolean devBound) {
        isDevBound = devBound;
    }

    private boolean isAuthEditable;

    public boolean isAuthEditable() {
        return isAuthEditable;
    }

    public void setIsAuthEditable(boolean authEditable) {
        isAuthEditable = authEditable;
    }


    //定位经纬度
    private double latitude;
    private double longitude;

    /**
     * Returns 0.0 before setLatitude() runs, which cannot be told apart from a stored reading of
     * exactly 0.0.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }







    //进件-实名认证、储蓄卡、营业执照信息是否展示
    private boolean isAuthInfoShow;

    public boolean isAuthInfoShow() {
        return isAuthInfoShow;
    }

    public void setIsAuthInfoShow(boolean identify) {
        isAuthInfoShow = identify;
    }


    //监听是MPOS-d180还是Mpos-MA8
    private int posType;

    /**
     * An int defaulting to 0 until setPosType() is called; the values that mean each reader model
     * are set elsewhere.
     */
    public int getPosType() {
        return posType;
    }

    public void setPosType(int posType) {
        this.posType = posType;
    }

    //是否绑定pint
    private boolean isPint;

    public boolean isPint() {
        return isPint;
    }

    public void setIsPint(boolean pint) {
        isPint = pint;
    }

    //记录蓝牙通讯地址
    private String blueAddr;

    public String getBlueAddr() {
        return blueAddr;
    }

    public void setBlueAddr(String blueAddr) {
        this.blueAddr = blueAddr;
    }



    //信用卡申请-授权书地址
    private String creditPath;
    private String creditUrl;

    public String getCreditPath() {
        return creditPath;
    }

    public void setCreditPath(String creditPath) {
        this.creditPath = creditPath;
    }

    public String getCreditUrl() {
        return creditUrl;
    }

    public void setCreditUrl(String creditUrl) {
        this.creditUrl = creditUrl;
    }

    //低费率刷卡标志
    private String lowFeeFlag;

    public String getLowFeeFlag() {
        return lowFeeFlag;
    }

    public void setLowFeeFlag(String lowFeeFlag) {
        this.lowFeeFlag = lowFeeFlag;
    }

    //身份证信息
    private String personID;

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    //申请信用卡-额度申请
    private String loanLimit;
    private String swipeSum;

    public String getLoanLimit() {
        return loanLimit;
    }

    public void setLoanLimit(String loanLimit) {
        this.loanLimit = loanLimit;
    }

    public String getSwipeSum() {
        return swipeSum;
    }

    public void setSwipeSum(String swipeSum) {
        this.swipeSum = swipeSum;
    }

    //贷款跳转url
    private String urlLoanDrive;
    private String urlLoanHouse;
    private String urlLoanExtra;

    public String getUrlLoanDrive() {
        return urlLoanDrive;
    }

    public void setUrlLoanDrive(String urlLoanDrive) {
        this.urlLoanDrive = urlLoanDrive;
    }

    public String getUrlLoanHouse() {
        return urlLoanHouse;
    }

    public void setUrlLoanHouse(String urlLoanHouse) {
        this.urlLoanHouse = urlLoanHouse;
    }

    public String getUrlLoanExtra() {
        return urlLoanExtra;
    }

    public void setUrlLoanExtra(String urlLoanExtra) {
        this.urlLoanExtra = urlLoanExtra;
    }

    //贷款信息页面获取到的贷款承诺金额
    private double loanSum;

    public double getLoanSum() {
        return loanSum;
    }

    public void setLoanSum(double loanSum) {
        this.loanSum = loanSum;
    }

    //代理商进件，业务员级别
    private int leval;

    public int getLeval() {
        return leval;
    }

    public void setLeval(int leval) {
        this.leval = leval;
    }

    //分享的链接地址
    private String shareLink;

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Starts at -1, not 0, so a value written by setCompanyStatus() can be told apart from the
     * initial state.
     */
    private int companyStatus = -1;

    public int getCompanyStatus() {
        return companyStatus;
    }

    public void setCompanyStatus(int companyStatus) {
        this.companyStatus = companyStatus;
    }
    //分享的内容
    private String shareText;

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * Only reassigns the static field; the object reset() is called on keeps its data. For
     * example, after DataContext a = getInstance(); a.reset(); a.getAppToken() still returns the
     * old token, while getInstance().getAppToken() returns "初始化".
     */
    public void reset(){
        ourInstance = new DataContext();
    }

    public void setPosTxnpoint(String mPosTxnpoint) {
        this.mPosTxnpoint = mPosTxnpoint;
    }
    public String getPosTxnpoint() {
        return mPosTxnpoint;
    }

    /**  商户全称  */
    public void setEdtBusiness(String mEdtBusiness) {
        this.mEdtBusiness = mEdtBusiness;
    }
    /**
     * Reads the value written by setEdtBusiness() above; the getter and setter names differ but
     * share the one field mEdtBusiness.
     */
    public String getBusiness() {
        return mEdtBusiness;
    }
    /**
     * Port and IP are kept as raw strings with no parsing or range check; getPort() and getIp()
     * return them unchanged.
     */
    public void setPort(String mPort) {
        this.mPort = mPort;
    }
    public void setIp(String mIp) {
        this.mIp = mIp;
    }

    public String getIp() {
        return mIp;
    }
    public String getPort() {
        return mPort;
    }



    public void setProfitfee(String profitfee){
        this.mProfitfee = profitfee;
    }
    public String getProfitfee(){
        return mProfitfee;
    }


    /**
     * Replaces the initial literal; passing null here makes getAppToken() return null from then
     * on.
     */
    public void setAppToken(String appToken){
        this.mAppToken = appToken;
    }
    public String getAppToken(){
        return mAppToken;
    }


    public void setUploadImageUrl(String uploadImageUrl){
        this.mUploadImageUrl = uploadImageUrl;
    }

    public void setVerifyUserUrl(String verifyUserUrl){
        this.mVerifyUserUrl = verifyUserUrl;
    }
    public String getUploadImageUrl(){
        return mUploadImageUrl;
    }

    public String getVerifyUserUrl(){
        return mVerifyUserUrl;
    }
    public void setBalance(String balance){
        this.mBalance = balance;
    }
    public String getBalance(){
        return  mBalance;
    }

    private String mWalletMsg;
    /**
     * The parameter is named balance, but the value goes into mWalletMsg, not mBalance, so
     * getBalance() is unaffected.
     */
    public void setWalletMsg(String balance){
        this.mWalletMsg = balance;
    }
    public String getWalletMsg() {
        return mWalletMsg;
    }

    /**  微米进件地址  */
    private String mAppWeimiType;
    public void setAppWeimiType(String mAppWeimiType) {
        this.mAppWeimiType = mAppWeimiType;
    }
    public String getAppWeimiType() {
        return mAppWeimiType;
    }



    private String mCreditpic;
    public void setCreditpic(String mCreditpic) {
        this.mCreditpic = mCreditpic;
    }
    public String getCreditpic() {
        return mCreditpic;
    }

    private String mAppVerson;
    public void setAppVerson(String mAppVerson) {
        this.mAppVerson = mAppVerson;
    }
    public String getAppVerson() {
        return mAppVerson;
    }

    private String mRyfScanPisition;
    public void setRyfScanPisition(String mRyfScanPisition) {
        this.mRyfScanPisition = mRyfScanPisition;
    }
    public String getRyfScanPisition() {
        return mRyfScanPisition;
    }

    private String mOldPhoneNo;
    public void setOldPhoneNo(String mOldPhoneNo) {
            this.mOldPhoneNo = mOldPhoneNo;
    }
    public String getOldPhoneNo() {
            return mOldPhoneNo;
    }

    //判断是否为代理商1，普通0
    private String isAgent;
    public String getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(String isAgent) {
        this.isAgent = isAgent;
    }

    // T1可提现金额,余额
    private String mCashAcBal;
    /**
     * Held as text; any arithmetic on the cash balance has to parse it at the call site.
     */
    public void setCashAcBal(String mCashAcBal) {
        this.mCashAcBal = mCashAcBal;
    }
    public String getCashAcBal() {
        return mCashAcBal;
    }


    // 单笔最大提现金额
    private String withdrawmaxval;
    public void setWithdrawmaxval(String withdrawmaxval) {
        this.withdrawmaxval = withdrawmaxval;
    }

    public String getWithdrawmaxval() {
        return withdrawmaxval;
    }

    //提现费率
    private String mTaxpoint;
    public void setTaxpoint(String mTaxpoint){
        this.mTaxpoint=mTaxpoint;
    }
    public String getTaxpoint(){
        return mTaxpoint;
    }

    //信用卡还款银行卡号
    private String receiptCardNo;
    public String getReceiptCardNo() {
        return receiptCardNo;
    }
    public void setReceiptCardNo(String receiptCardNo) {
        this.receiptCardNo = receiptCardNo;
    }

    private String mMoreName;
    public void setMoreName(String mMoreName){
        this.mMoreName=mMoreName;
    }
    public String getMoreName(){
        return mMoreName;
    }



    //商户通道类型（T1，T0）
    public void setChannelsettletype(String mChannelsettletype) {
        this.mChannelsettletype = mChannelsettletype;
    }
    /**
     * Returns "初始化" until setChannelsettletype() runs, and again after reset().
     */
    public String getChannelsettletype() {
        return mChannelsettletype;
    }

    //欢迎界面
    public void setSplashView(List<Map<String,String>> mSplashView) {
        this.mSplashView = mSplashView;
    }
    public List<Map<String,String>> getSplashView() {
        return mSplashView;
    }

    /**
     * Two independent fields in one declaration, both null at first; nothing here checks that the
     * start comes before the end.
     */
    private String startTime,endTime;
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getStartTime() {
        return startTime;
    }
    public String getEndTime() {
        return endTime;
    }
    //极光推送信息
    public void setJpushInfo(String mJpushInfo) {
        this.mJpushInfo = mJpushInfo;
    }
    /**
     * Null until setJpushInfo() stores a value; like the other setters it keeps the string exactly
     * as given.
     */
    public String getJpushInfo(){
        return  mJpushInfo;
    }


}
