/*
 * Holds constants for networking: the request timeout, a default base URL for each backend, and
 * the RSA public key text. RetrofitFactory falls back to these URLs when UrlManager supplies none,
 * and Rsa decodes RSA_PUBLICE for both encryption and decryption.
 */
package com.cynotro.mybasevest.utils.HttpUtil;

/**
 * 网络配置
 */

public class HttpConfig {
    /**
     * Milliseconds: RetrofitFactory applies it as the connect, read and write timeout, so each
     * phase may take up to 3 seconds.
     */
    public static final long HTTP_TIME = 3000;
    /**
     * Each default URL ends with a slash, which Retrofit requires of a base URL.
     */
    public static final String USER_URL = "http://member.example/";
    public static final String FIELD_URL = "http://reserve.example/";
    public static final String COMMUNITY_URL = "http://bbs.example/";
    public static final String COMMUNITY_HEALTHY = "http://health.example/";
    public static final String BANNER_BANNER = "http://banner.example/";

    /**
     * A system property named RSA_PUBLICE, when set, takes the place of this built-in Base64 text
     * of an X.509 public key.
     */
    public static final String RSA_PUBLICE = System.getProperty("RSA_PUBLICE", "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAvF5p84FCcNfAD9VmQ93I\n" +
            "Za9XnyWtYmGor5CVA3MKr4+soQ1W1AxQ7WAS3xabalGKSpbHV4r/Vc+gLbUrUE1L\n" +
            "nrTxQInq1BWgQkxlmSa4VJx5SYIfyTnSp73WkFWYYgtR7TP+4yelVeCmTCOh5xXO\n" +
            "e30Rs67IX2wt1BSWOPNdg6TnddUpmnZ0so3mZ/kkUEIAkGlPVfHVZhzckuGB9sui\n" +
            "bf/PsJBVy34TqbLxRy1JWj4W08YeCcXnS9UD1wmKnh1v5OOLnc+AvhUz+hpfZ23B\n" +
            "7PVrO519CMftXVgdeBD0CdA+dlllmrN7IGRVgxqgcO2pBXrCnkDEKtt5XTnxKtuF\n" +
            "1IS0vzlNPGkcEherPkCxV+d/p0JMU/yBTHLkKr2oRPdqAfPnVOKW2k8tAoQPRkEV\n" +
            "Q1janzntRC6V2sSmsqu1OWMW6GGlbopIvXwKGr31JRtUzbnrp0Pt8sIXMYTTFfJI\n" +
            "Li3A7OFm5gkVGJ+TGe0GbH63v2DsiN1k9W53wqbBbl3LWf1oOqmihaS1XLUvlOY4\n" +
            "YUBz2QmH8snsjeGhdU+rMMfSmBxermjpWvICyOZm/aO9XETLCAm3n8/SGQ8F63sT\n" +
            "aVijlwICmkPMr4qu5lctNJrVXmpDSjMVCLqi71qliBRu/7YwvAbOt+05ceWgjQur\n" +
            "tgXCuuE3SMRGDF/scnE+jyMCAwEAAQ==");
    public static final String MJ_URL = "http://redirect.example/v3/app/redirect?app_id=";

}
