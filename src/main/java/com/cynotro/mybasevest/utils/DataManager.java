/*
 * Holds the most recent latitude and longitude as strings in one lazily created, process-wide
 * instance; both read "" until a setter runs.
 */
package com.cynotro.mybasevest.utils;

//最近一次定位的经纬度
public class DataManager {

    private static DataManager instance;
    private String latitude = "";
    private String longitude = "";

    /**
     * Synchronized so threads racing on first access share one instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
