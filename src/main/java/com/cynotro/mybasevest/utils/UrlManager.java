/*
 * Holds five module base URLs in one lazily created, process-wide instance; each starts as "" and
 * changes only through its setter.
 */
package com.cynotro.mybasevest.utils;

//各模块的域名，为空时使用HttpConfig的默认值
public class UrlManager {

    private static UrlManager instance;
    private String USER_URL = "";
    private String FIELD_URL = "";
    private String COMMUNITY_URL = "";
    private String COMMUNITY_HEALTH = "";
    private String COMMUNITY_BANNER = "";

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized UrlManager getInstance() {
        if (instance == null) {
            instance = new UrlManager();
        }
        return instance;
    }

    public String getUSER_URL() {
        return USER_URL;
    }

    /**
     * Any string, null included, is stored as given.
     */
    public void setUSER_URL(String USER_URL) {
        this.USER_URL = USER_URL;
    }

    public String getFIELD_URL() {
        return FIELD_URL;
    }

    public void setFIELD_URL(String FIELD_URL) {
        this.FIELD_URL = FIELD_URL;
    }

    public String getCOMMUNITY_URL() {
        return COMMUNITY_URL;
    }

    public void setCOMMUNITY_URL(String COMMUNITY_URL) {
        this.COMMUNITY_URL = COMMUNITY_URL;
    }

    public String getCOMMUNITY_HEALTH() {
        return COMMUNITY_HEALTH;
    }

    public void setCOMMUNITY_HEALTH(String COMMUNITY_HEALTH) {
        this.COMMUNITY_HEALTH = COMMUNITY_HEALTH;
    }

    public String getCOMMUNITY_BANNER() {
        return COMMUNITY_BANNER;
    }

    public void setCOMMUNITY_BANNER(String COMMUNITY_BANNER) {
        this.COMMUNITY_BANNER = COMMUNITY_BANNER;
    }
}
