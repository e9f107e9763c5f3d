/*
 * Keeps in memory the data gathered while a user is verified: identity details, bank card and
 * branch, shop and business licence, and the addresses of uploaded images. One shared instance is
 * reached through getInstance(). Its fields are read and written through plain accessors that
 * store their argument unchecked, so null or empty text goes in as given. reset() points the
 * shared reference at a fresh instance instead of clearing fields, so callers must call
 * getInstance() again afterwards. authPics is the one array field and is handed out directly.
 */
package com.ms.smart.context;

/**
 *认证信息临时存储
 */
public class AuthContext {
    /**
     * Built once when the class loads; reset() is the only code that reassigns it, so between
     * resets every getInstance() call returns this same object.
     */
    private static AuthContext ourInstance = new AuthContext();
    /**
     * These are static constants, so they belong to the class rather than an instance and survive
     * reset(); neither has a setter.
     */
    public static final  String MER_ADDR = "中国";
    public static final  String MER_SCOPE = "服装";
    /**
     * Each String field from here on starts as null and stays null until its setter runs; no field
     * gets a default value or any check on what is stored.
     */
    private  String userName;
    private  String personID;
    private  String bankName;
    private  String bankCode;
    private  String bankBranchName;
    private  String bankShowName;
    private  String cardNo;
    private  String storeName;
    private  String provinceName;
    private  String cityName;
    /**
     * Province and city codes are stored apart from their names, so setting a name does not fill
     * the matching code.
     */
    private  String provinceCode;
    private  String cityCode;
    private  String bankNo;
    private  String bankBranchNo;
    private  String bindPhone;
    /**
     * urlIdFront  身份证正面 扫描件地址
     * urlIdBack   身份证背面 扫描件地址
     * urlBankCard  银行卡正面 扫描件地址
     * urlHandCard  手持身份证 图片地址
     */
    private  String urlIdFront;
    /**
     * urlIdFront, urlIdBack and urlBankCard are separate from urlIdFrontUpdate, urlIdBackUpdate
     * and urlBankCardUpdate declared further down; each set has its own accessors.
     */
    private  String urlIdBack;
    private  String urlBankCard;
    private  String urlHandCard;
    private  String recommend;
    private  String posNo;
    /**
     * Fixed at four slots, all null at first. Nothing in this class writes to it; callers fill it
     * through getAuthPics(), so valid indexes are 0 to 3 and index 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private  String[] authPics=new String[4];
    /**
     * urlBankCardFront, urlVerifyBankCardFront, urlBankCardBack and urlBankCard are four
     * independent fields; setting one leaves the others as they were.
     */
    private  String urlBankCardFront;
    private  String urlVerifyBankCardFront;
    //证书时效
    private  String timeLimit;
    //发证机关
    private  String issuingAuthority;
    /**
     * address and detailsAddress are separate fields, as are province, city and area and the
     * provinceName and cityName fields above.
     */
    private  String address;
    private  String gender;
    private  String nation;
    private  String birthDate;
    private  String urlBankCardBack;
    private  String detailsAddress;
    private  String province;
    private  String city;
    private  String area;


    private String mUrlFlowCard;
    private String mUrlFlowBankCard;

    //收银台
    private  String mUrlCashierDesk;
    //大门照片
    private  String mUrlDoor;
    //大门门头照片
    private  String mUrlDoorHeadPic;
    //门店照片
    private  String mUrlStore;
    //门店正面照
    private  String mUrlShopFrontPic;

    //营业执照
    private  String mUrlBusiness;
    /**
     * mBusiness and mUrlBusiness are distinct: setBusiness and setUrlBusiness each write only
     * their own field.
     */
    private  String mBusiness;
    private  String mBlueCard;


    private String mUrlWeixinScan;

    /**
     * Kept as a String, not a boolean, so callers compare text; null means it was never set.
     */
    private String mIsGeneralizer;
    /**
     * mShopName and mShopNames are two fields with their own setters; setShopName does not fill
     * getShopNames().
     */
    private String mShopName;
    private String mShopNames;
    private String mShopPhone;
    private String mShopLocation;
    private String mShopIntroduction;
    private String mUrlImageBest;
    private String mUrlImageAction1;
    private String mUrlImageAction2;
    private String mUrlImageAction3;

    private String urlImageEnv;
    private String emailAddress;

    /**
     * The field read here is declared below the method; Java resolves fields anywhere in the
     * class, so declaration order does not change behaviour.
     */
    public String getHrtShopImage() {
        return hrtShopImage;
    }

    public void setHrtShopImage(String hrtShopImage) {
        this.hrtShopImage = hrtShopImage;
    }

    private String hrtShopImage;

    // 单商户 就是小微
    /**
     * 身份证正面
     */
    private String xwIdFront;

    /**
     * 身份证背面
     */
    private String xwIdBack;

    /**
     * 收银台照片
     */
    private String xwCounter;

    /**
     * 门店环境照片
     */
    private String xwEnvironment;
    /**
     * 门店门头
     */
    private String xwDoorHead;

    /**
     * businessName and businessCode are separate from mBusiness and mShopName; nothing copies
     * values between them.
     */
    private String businessName;

    private String businessCode;
    // 有效期开始
    private String businesStartTime;

    // 有效期结束
    private String businesEndTime;
    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Reads mUrlDoorHeadPic, not the mUrlDoor behind getUrlDoor(); the two door images are stored
     * independently.
     */
    public String getUrlDoorHeadPic() {
        return mUrlDoorHeadPic;
    }

    /**
     * The shop front image is likewise separate from the mUrlStore returned by getUrlStore().
     */
    public String getUrlShopFrontPic() {
        return mUrlShopFrontPic;
    }

    public void setUrlShopFrontPic(String mUrlShopFrontPic) {
        this.mUrlShopFrontPic = mUrlShopFrontPic;
    }

    public void setUrlDoorHeadPic(String mUrlDoorHeadPic) {
        this.mUrlDoorHeadPic = mUrlDoorHeadPic;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Declared among the accessors; like the other fields it is null until setScobus runs.
     */
    private  String scobus;
    public String getScobus() {
        return scobus;
    }

    public void setScobus(String scobus) {
        this.scobus = scobus;
    }
    public String getUrlCashierDesk() {
        return mUrlCashierDesk;
    }

    public void setUrlCashierDesk(String mUrlCashierDesk) {
        this.mUrlCashierDesk = mUrlCashierDesk;
    }

    /**
     * bankCard, declared just below, is separate from cardNo; setCardNo does not change what this
     * returns.
     */
    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    private  String bankCard;
    public String getUrlBankCardBack() {
        return urlBankCardBack;
    }

    public void setUrlBankCardBack(String urlBankCardBack) {
        this.urlBankCardBack = urlBankCardBack;
    }


    public String getUrlBankCardFront() {
        return urlBankCardFront;
    }

    public void setUrlBankCardFront(String urlBankCardFront) {
        this.urlBankCardFront = urlBankCardFront;
    }

    public String getUrlVerifyBankCardFront() {
        return urlVerifyBankCardFront;
    }

    public void setUrlVerifyBankCardFront(String urlVerifyBankCardFront) {
        this.urlVerifyBankCardFront = urlVerifyBankCardFront;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }
    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    /**
     * Stored as free text with no date parsing or range check, so whatever format the caller
     * passes comes back unchanged.
     */
    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * As with timeLimit, this is kept as text with no format check.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    /**
     * Returns whatever instance ourInstance points to now; after reset() this is a new object, not
     * the one returned earlier.
     */
    public static AuthContext getInstance() {
        return ourInstance;
    }

    /**
     * Private, so instances come only from the field initializer and from reset() inside this
     * class.
     */
    private AuthContext() {
    }
    /**
     * Returns the stored array itself, not a copy, so getAuthPics()[0] = url changes this
     * instance. After reset() the shared instance gets a new four-slot array, and an array fetched
     * earlier no longer belongs to it.
     */
    public String[] getAuthPics() {
        return authPics;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPersonID() {
        return personID;
    }

    public void setPersonID(String personID) {
        this.personID = personID;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }



    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }
    public String getBankShowName() {
        return bankShowName;
    }

    public void setBankShowName(String bankShowName) {
        this.bankShowName = bankShowName;
    }

    /**
     * Card number text is stored as given, with no trimming or digit check.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankBranchNo() {
        return bankBranchNo;
    }

    public void setBankBranchNo(String bankBranchNo) {
        this.bankBranchNo = bankBranchNo;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    /**
     * Image addresses are held as plain strings; this class does not upload, fetch or validate
     * them.
     */
    public String getUrlIdFront() {
        return urlIdFront;
    }

    public void setUrlIdFront(String urlIdFront) {
        this.urlIdFront = urlIdFront;
    }

    public String getUrlIdBack() {
        return urlIdBack;
    }

    public void setUrlIdBack(String urlIdBack) {
        this.urlIdBack = urlIdBack;
    }

    public String getUrlBankCard() {
        return urlBankCard;
    }

    public void setUrlBankCard(String urlBankCard) {
        this.urlBankCard = urlBankCard;
    }

    public String getUrlHandCard() {
        return urlHandCard;
    }

    public void setUrlHandCard(String urlHandCard) {
        this.urlHandCard = urlHandCard;
    }

    /**
     * The Update accessors use fields declared further down and never read or write urlIdFront,
     * urlIdBack or urlBankCard.
     */
    public String getUrlIdFrontUpdate() {
        return urlIdFrontUpdate;
    }

    public void setUrlIdFrontUpdate(String urlIdFrontUpdate) {
        this.urlIdFrontUpdate = urlIdFrontUpdate;
    }

    public String getUrlIdBackUpdate() {
        return urlIdBackUpdate;
    }

    public void setUrlIdBackUpdate(String urlIdBackUpdate) {
        this.urlIdBackUpdate = urlIdBackUpdate;
    }

    public String getUrlBankCardUpdate() {
        return urlBankCardUpdate;
    }

    public void setUrlBankCardUpdate(String urlBankCardUpdate) {
        this.urlBankCardUpdate = urlBankCardUpdate;
    }

    private  String urlIdFrontUpdate;
    private  String urlIdBackUpdate;
    private  String urlBankCardUpdate;

    /**
     * recommend and posNo are plain text fields, null until set.
     */
    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getPosNo() {
        return posNo;
    }

    public void setPosNo(String posNo) {
        this.posNo = posNo;
    }


    /**
     * Replaces the shared instance rather than clearing this one. Example: a = getInstance();
     * a.setUserName("x"); a.reset(); now getInstance().getUserName() is null while a.getUserName()
     * is still "x". Calling reset() on any instance, old or current, resets the shared one.
     */
    public void reset() {
        ourInstance = new AuthContext();
    }


    public void setShopName(String shopName){
        this.mShopName = shopName;
    }
    public String getShopName(){
        return this.mShopName;
    }

    /**
     * mEtCode is declared just after this setter and starts as null like the rest.
     */
    public void setEtCode(String etcode){mEtCode=etcode;}
    private String mEtCode;
    public String getEtCode(){ return this.mEtCode;}

    public String getUrlBusiness() {
        return mUrlBusiness;
    }

    public String getUrlDoor() {
        return mUrlDoor;
    }

    public String getUrlStore() {
        return mUrlStore;
    }

    public void setUrlStore(String urlStore) {
        this.mUrlStore = urlStore;
    }

    public void setUrlDoor(String urlDoor) {
        this.mUrlDoor = urlDoor;
    }

    public void setUrlBusiness(String urlBusiness) {
        this.mUrlBusiness = urlBusiness;
    }

    public void setBusiness(String business) {
        this.mBusiness = business;
    }
    public String getBusiness() {
        return mBusiness;
    }

    public String getBlueCard() {
        return mBlueCard;
    }

    /**
     * Stores the argument in mBlueCard; the capitalised parameter name has no effect.
     */
    public void setBlueCard(String Card) {
        this.mBlueCard = Card;
    }

    public void setIsGeneralizer(String generalizer) {
        this.mIsGeneralizer = generalizer;
    }
    public String getIsGeneralizer() {
        return mIsGeneralizer;
    }

    /**
     * mUrlFlowCard and mUrlFlowBankCard are set and read independently.
     */
    public void setUrlFlowCard(String flowCard) {
        this.mUrlFlowCard = flowCard;
    }
    public String getUrlFlowCard() {
        return mUrlFlowCard;
    }

    public void setUrlFlowBankCard(String flowBankCard) {
        this.mUrlFlowBankCard = flowBankCard;
    }

    public String getUrlFlowBankCard() {
        return mUrlFlowBankCard;
    }

    public void setUrlWeixinScan(String scan){
        this.mUrlWeixinScan = scan;
    }

    public String getUrlWeixinScan(){
        return this.mUrlWeixinScan;
    }


    /**
     * The four shop setters below store text unchecked, and each getter after them returns the
     * matching field.
     */
    public void setShopNames(String names) {
        this.mShopNames = names;
    }
    public void setShopPhone(String phone) {
        this.mShopPhone = phone;
    }
    public void setShopLocation(String location) {
        this.mShopLocation = location;
    }
    public void setShopIntroduction(String introduction) {
        this.mShopIntroduction = introduction;
    }
    // 获取
    public String getShopNames(){
        return this.mShopNames;
    }
    public String getShopPhone(){
        return this.mShopPhone;
    }
    public String getShopLocation(){
        return this.mShopLocation;
    }
    public String getShopIntroduction(){
        return this.mShopIntroduction;
    }

    /**
     * Four image address fields with paired getters below; setting one leaves the other three
     * untouched.
     */
    public void setUrlImageBest(String imageBest) {
        this.mUrlImageBest = imageBest;
    }
    public void setUrlImageAction1(String imageAction1) {
        this.mUrlImageAction1 = imageAction1;
    }
    public void setUrlImageAction2(String imageAction2) {
        this.mUrlImageAction2 = imageAction2;
    }
    public void setUrlImageAction3(String imageAction3) {
        this.mUrlImageAction3 = imageAction3;
    }

    public String getUrlImageBest(){
        return this.mUrlImageBest;
    }
    public String getUrlImageAction1(){
        return this.mUrlImageAction1;
    }
    public String getUrlImageAction2(){
        return this.mUrlImageAction2;
    }
    public String getUrlImageAction3(){
        return this.mUrlImageAction3;
    }

    public void setUrlImageEnv(String imageAction3) {
        this.urlImageEnv = imageAction3;
    }

    /**
     * 单商户
     */

    public String getXwIdFront() {
        return xwIdFront;
    }

    /**
     * The xw accessors form their own group; no other setter, such as setUrlIdFront, fills these
     * fields.
     */
    public void setXwIdFront(String xwIdFront) {
        this.xwIdFront = xwIdFront;
    }

    public String getXwIdBack() {
        return xwIdBack;
    }

    public void setXwIdBack(String xwIdBack) {
        this.xwIdBack = xwIdBack;
    }

    public String getXwCounter() {
        return xwCounter;
    }

    public void setXwCounter(String xwCounter) {
        this.xwCounter = xwCounter;
    }

    public String getXwEnvironment() {
        return xwEnvironment;
    }

    public void setXwEnvironment(String xwEnvironment) {
        this.xwEnvironment = xwEnvironment;
    }

    public String getXwDoorHead() {
        return xwDoorHead;
    }

    public void setXwDoorHead(String xwDoorHead) {
        this.xwDoorHead = xwDoorHead;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    /**
     * Start and end are independent strings; nothing checks that the end comes after the start.
     */
    public String getBusinesStartTime() {
        return businesStartTime;
    }

    public void setBusinesStartTime(String businesStartTime) {
        this.businesStartTime = businesStartTime;
    }

    public String getBusinesEndTime() {
        return businesEndTime;
    }

    public void setBusinesEndTime(String businesEndTime) {
        this.businesEndTime = businesEndTime;
    }
}
