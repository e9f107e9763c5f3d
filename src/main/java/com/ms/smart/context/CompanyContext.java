/*
 * Holds image addresses for a company in one shared instance: five named URL fields plus a
 * five-slot array. getInstance() returns the current instance, and reset() replaces it with an
 * empty one, so references taken before a reset keep the old values.
 */
package com.ms.smart.context;

public class CompanyContext {
    private static CompanyContext ourInstance = new CompanyContext();
    private String url_license;
    private String url_fr_front;
    private String url_fr_back;
    private String url_door_head;
    private String url_shop_face;
    /**
     * Five slots, null at first, with indexes 0 to 4. getCompPics() returns this array itself, so
     * callers fill it in place, and it is kept separate from the five URL fields.
     */
    private String[] CompPics=new String[5];
    public static CompanyContext getInstance() {
        return ourInstance;
    }

    private CompanyContext() {
    }

    public String getUrl_license() {
        return url_license;
    }

    public void setUrl_license(String url_license) {
        this.url_license = url_license;
    }

    public String getUrl_fr_front() {
        return url_fr_front;
    }

    public void setUrl_fr_front(String url_fr_front) {
        this.url_fr_front = url_fr_front;
    }

    public String getUrl_fr_back() {
        return url_fr_back;
    }

    public void setUrl_fr_back(String url_fr_back) {
        this.url_fr_back = url_fr_back;
    }

    public String getUrl_door_head() {
        return url_door_head;
    }

    public void setUrl_door_head(String url_door_head) {
        this.url_door_head = url_door_head;
    }

    public String getUrl_shop_face() {
        return url_shop_face;
    }

    public void setUrl_shop_face(String url_shop_face) {
        this.url_shop_face = url_shop_face;
    }

    public String[] getCompPics() {
        return CompPics;
    }

    public void reset() {
        ourInstance = new CompanyContext();

    }
}
