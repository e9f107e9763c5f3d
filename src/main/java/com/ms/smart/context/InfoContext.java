/*
 * Holds server-supplied display content in one eagerly created object: loan and swipe texts, ad
 * picture URLs, contact details, payment titles and a list of UrlBean entries. Several text
 * setters turn each literal backslash-n pair into a real line break before storing, so later views
 * show proper line breaks. The list fields can be appended to or replaced. getUrlBean() looks
 * entries up by the numeric id constants declared at the top. reset() replaces the static
 * instance, so callers must fetch it again through getInstance().
 */
package com.ms.smart.context;

import android.text.TextUtils;

import com.ms.smart.bean.UrlBean;

import java.util.ArrayList;
import java.util.List;

public class InfoContext {
    /**
     * Built once at class load; getInstance() reads it and reset() overwrites it.
     */
    private static InfoContext ourInstance = new InfoContext();


    //show跟微联相关，用showscope做截取
    private String showscope="";
    /**
     * showscope and showarea both start as "" so callers can slice or compare them before any
     * setter runs.
     */
    private String showarea="";

    /**
     * Starts as an empty list so addAdPic() can append at once; setPicAds() replaces this list
     * object.
     */
    private List<String> picAds = new ArrayList<>();

    /**
     * Ids passed to getUrlBean(); each is compared with the integer value of a UrlBean's id
     * string.
     */
    public static final int Url_ZXCX = 3;//综合查询
    public static final int URL_CREDIT_REPAY = 4;
    public static final int URL_CREDIT_APPLY = 5;
    public static final int URL_CREDIT_UPGRADE = 6;
    public static final int URL_LOAN_MARKET = 7;
    public static final int Url_PHONE = 8;

    private String picLoanIntro;
    private String picLoanAd;
    private String textLoanFlow;
    private String textSwipeQuick;
    private String textSwipeNormal;
    private String textCredit;
    private String textPhone;
    private String textWeb;
    private String textWx;
    private String textCompName;
    private String textLoanCondition;//贷款限制说明
    private String shareRulePic;//邀请分享


    private String textWxzf;
    private String textYlzf;
    private String cashBackRule;
    private String dealAdUrl;
    /**
     * A separate copy from the profit fee field in DataContext; nothing here copies a value from
     * one to the other.
     */
    private String mProfitfee;
    public void setProfitfee(String profitfee){
        this.mProfitfee = profitfee;
    }
    public String getProfitfee() {
        return mProfitfee;
    }

    private String mUnionpayurl;
    private String mUnionpaytitle;
    public void setUnionpayurl(String unionpayurl){
        this.mUnionpayurl = unionpayurl;
    }

    public void setUnionpaytitle(String unionpaytitle){
        this.mUnionpaytitle = unionpaytitle;
    }
    public String getUnionpaytitle() {
        return mUnionpaytitle;
    }
    public String getUnionpayurl() {
        return mUnionpayurl;
    }


    //优惠券积分说明
    private String mIntegralhelp;
    public void setIntegralhelp(String integralhelp){
        this.mIntegralhelp = integralhelp;
    }
    public String getIntegralhelp(){
        return mIntegralhelp;
    }

    /**
     * Starts empty; addUrl() appends to it and setUrls() swaps in the caller's list object.
     */
    private List<UrlBean> urls = new ArrayList<>();

    public static InfoContext getInstance() {
        return ourInstance;
    }

    /**
     * Private, so instances come only from the static initializer and reset().
     */
    private InfoContext() {
    }

    public String getShowscope() {
        return showscope;
    }

    public void setShowscope(String showscope) {
        this.showscope = showscope;
    }

    public String getShowarea() {
        return showarea;
    }

    public void setShowarea(String showarea) {
        this.showarea = showarea;
    }

    public String getPicLoanIntro() {
        return picLoanIntro;
    }

    public void setPicLoanIntro(String picLoanIntro) {
        this.picLoanIntro = picLoanIntro;
    }

    public String getPicLoanAd() {
        return picLoanAd;
    }

    public void setPicLoanAd(String picLoanAd) {
        this.picLoanAd = picLoanAd;
    }

    public String getTextLoanFlow() {
        return textLoanFlow;
    }

    public void setTextLoanFlow(String textLoanFlow) {
        // TextUtils.isEmpty() is true for null and for "", and both are stored unchanged.
        // Otherwise each two-character backslash-n pair becomes a newline, so "a\\nb" (a,
        // backslash, n, b) is stored as a, newline, b.
        if (!TextUtils.isEmpty(textLoanFlow))
            textLoanFlow = textLoanFlow.replace("\\n","\n");
        this.textLoanFlow = textLoanFlow;
    }

    public String getTextSwipeQuick() {
        return textSwipeQuick;
    }

    public void setTextSwipeQuick(String textSwipeQuick) {
        // Same escaped-newline conversion as setTextLoanFlow().
        if (!TextUtils.isEmpty(textSwipeQuick))
            textSwipeQuick = textSwipeQuick.replace("\\n","\n");
        this.textSwipeQuick = textSwipeQuick;
    }

    public String getTextSwipeNormal() {
        return textSwipeNormal;
    }

    public void setTextSwipeNormal(String textSwipeNormal) {
        // Same conversion; the stored value always has real newlines where the input had
        // backslash-n.
        if (!TextUtils.isEmpty(textSwipeNormal))
            textSwipeNormal = textSwipeNormal.replace("\\n","\n");
        this.textSwipeNormal = textSwipeNormal;
    }

    public String getTextCredit() {
        return textCredit;
    }

    public void setTextCredit(String textCredit) {
        // Same conversion as the other text setters.
        if (!TextUtils.isEmpty(textCredit))
            textCredit = textCredit.replace("\\n","\n");
        this.textCredit = textCredit;
    }

    public String getTextPhone() {
        return textPhone;
    }

    public void setTextPhone(String textPhone) {
        // Stored exactly as given, with no newline conversion, unlike the loan, swipe and credit
        // texts.
        this.textPhone = textPhone;
    }

    public String getTextWeb() {
        return textWeb;
    }

    public void setTextWeb(String textWeb) {
        this.textWeb = textWeb;
    }

    public String getTextWx() {
        return textWx;
    }

    public void setTextWx(String textWx) {
        this.textWx = textWx;
    }

    public List<String> getPicAds() {
        return picAds;
    }

    /**
     * Replaces the list reference; if null is passed, a later addAdPic() throws
     * NullPointerException.
     */
    public void setPicAds(List<String> picAds) {
        this.picAds = picAds;
    }

    public String getTextCompName() {
        return textCompName;
    }

    public void setTextCompName(String textCompName) {
        this.textCompName = textCompName;
    }

    public List<UrlBean> getUrls() {
        return urls;
    }

    /**
     * Replaces the list reference; getUrlBean() and addUrl() then act on this new list.
     */
    public void setUrls(List<UrlBean> urls) {
        this.urls = urls;
    }

    public String getTextLoanCondition() {
        return textLoanCondition;
    }

    public String getShareRulePic() {
        return shareRulePic;
    }

    public void setShareRulePic(String shareRulePic) {
        this.shareRulePic = shareRulePic;
    }

    public void setTextLoanCondition(String textLoanCondition) {
        // Same escaped-newline conversion as the other text setters.
        if (!TextUtils.isEmpty(textLoanCondition))
            textLoanCondition = textLoanCondition.replace("\\n","\n");
        this.textLoanCondition = textLoanCondition;
    }

    public String getCashBackRule() {
        return cashBackRule;
    }

    public void setCashBackRule(String cashBackRule) {
        // Same escaped-newline conversion; null or empty input is stored as is.
        if (!TextUtils.isEmpty(cashBackRule))
            cashBackRule = cashBackRule.replace("\\n","\n");
        this.cashBackRule = cashBackRule;
    }

    public String getTextWxzf() {
        return textWxzf;
    }

    public void setTextWxzf(String textWxzf) {
        this.textWxzf = textWxzf;
    }

    public String getTextYlzf() {
        return textYlzf;
    }

    public void setTextYlzf(String textYlzf) {
        this.textYlzf = textYlzf;
    }

    public String getDealAdUrl() {
        return dealAdUrl;
    }

    public void setDealAdUrl(String dealAdUrl) {
        this.dealAdUrl = dealAdUrl;
    }

    @Override
    public String toString() {
        // Prints picAds and the loan, swipe, credit, phone, web, wx and company-name fields; urls,
        // show fields, payment texts and the rest are left out.
        return "InfoContext{" +
                "picAds=" + picAds +
                ", picLoanIntro='" + picLoanIntro + '\'' +
                ", picLoanAd='" + picLoanAd + '\'' +
                ", textLoanFlow='" + textLoanFlow + '\'' +
                ", textSwipeQuick='" + textSwipeQuick + '\'' +
                ", textSwipeNormal='" + textSwipeNormal + '\'' +
                ", textCredit='" + textCredit + '\'' +
                ", textPhone='" + textPhone + '\'' +
                ", textWeb='" + textWeb + '\'' +
                ", textWx='" + textWx + '\'' +
                ", textCompName='" + textCompName + '\'' +
                '}';
    }

    /**
     * Appends to whatever list is current, including one handed in through setPicAds().
     */
    public void addAdPic(String url) {
        picAds.add(url);
    }

    /**
     * Appends to the current urls list; duplicates are kept, and getUrlBean() returns the earliest
     * one with a matching id.
     */
    public void addUrl(UrlBean bean) {
        urls.add(bean);
    }

    /**
     * Scans urls in order and returns the first bean whose id parses to the given number, or null
     * if none does. For example, with ids "3" and "5", getUrlBean(URL_CREDIT_APPLY) skips "3" and
     * returns the second bean.
     */
    public UrlBean getUrlBean(int id){
        // An empty list returns null at once without entering the loop.
        if (urls.size() == 0)
            return null;
        for (int i=0;i<urls.size();i++){
            UrlBean bean = urls.get(i);
            // Integer.parseInt() throws NumberFormatException for a non-numeric or null id, so
            // such a bean stops the scan before later beans are checked.
            if (id == Integer.parseInt(bean.getId()))
                return bean;
        }
        return null;
    }

    /**
     * Only replaces the static field; the object this is called on keeps its lists and texts.
     */
    public void reset(){
        ourInstance = new InfoContext();
    }
}
