/*
 * Sets up process-wide configuration for the library once: getInstance builds the single instance,
 * whose constructor picks endpoint URLs, keys and codes by access mode and writes them to static
 * fields. It then initialises the preference helper, the network singleton and the middleware in
 * that order. Device details are initialised last, and only when SEND_SMS and READ_PHONE_STATE are
 * both already granted. Because everything lives in statics, other classes such as LogUtil read
 * whatever the first call stored.
 */
package com.brivarex.upi;

import android.Manifest;
import android.app.Application;

import androidx.core.content.ContextCompat;

import com.brivarex.upi.common.DeviceDetailsSingleton;
import com.brivarex.upi.common.HSBCMiddleWare;
import com.brivarex.upi.data.local.preferences.SharedPreferenceHelper;
import com.brivarex.upi.data.remote.NetworkCallSingleton;

import java.util.ArrayList;
import java.util.List;

public class HSBCModule {

    public HSBCMiddleWare HSBCMiddleWare;
    /**
     * Cached instance; null until the first getInstance call.
     */
    static HSBCModule HSBCMODULE;
    public static Application application;

    /**
     * Only 1 and 2 set the URL and key fields; any other value, including AppConstants.MODE_DEV,
     * leaves them null.
     */
    public static int ACCESS_MODE;

    /**
     * Gates all LogUtil output; stays false unless the access mode is 1 or 2 and the caller passes
     * true.
     */
    public static boolean isDebug = false;

    public static String BASE_URL;

    public static String API_URL;

    public static String OAUTH_URL;

    public static String SYMMATRIC_KEY;

    public static String SECRET_KEY;

    public static String OAUTH_PASS;

    public static String PSP_CODE;

    public static String pgmerchantId;

    public static String pgMerchantKey;

    /**
     * Starts empty and changes only through setFcmToken, which works whether or not getInstance
     * has run.
     */
    public static String fcmToken = "";


    private HSBCModule() {

    }

    private HSBCModule(Application application,int accessMode,String secretKey,String pspCode, String pgmerchantId,String pgMerchantKey,String pspPass,boolean isDebug) {

        this.application=application;

        String[] permissions = {Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE};

        this.application=application;
        ACCESS_MODE = accessMode;

        if(ACCESS_MODE == 1)//staging
        {

            // The host comes from the galmerel.pspUrl system property when it is set, and the
            // OAuth URL uses the same host, so with host H the fields become H/upi/, H/upi/api/v1/
            // and H/oauth/token?.
            BASE_URL = System.getProperty("galmerel.pspUrl", "https://uat.payments.example") + "/upi/";
            API_URL = BASE_URL + "api/v1/";
            SECRET_KEY = secretKey;
            OAUTH_URL = System.getProperty("galmerel.pspUrl", "https://uat.payments.example") + "/oauth/token?";
            SYMMATRIC_KEY = secretKey;
            PSP_CODE = pspCode;
            this.pgmerchantId=pgmerchantId;
            this.pgMerchantKey=pgMerchantKey;
            this.isDebug=isDebug;
            OAUTH_PASS=pspPass;

        }
        if(ACCESS_MODE == 2)//production
        {
            BASE_URL = System.getProperty("galmerel.pspUrl", "https://payments.example") + "/upi/";
            API_URL = BASE_URL + "api/v1/";
            SECRET_KEY = secretKey;
            OAUTH_URL = System.getProperty("galmerel.pspUrl", "https://payments.example") + "/oauth/token?";
            SYMMATRIC_KEY = secretKey;
            PSP_CODE = pspCode;
            this.pgmerchantId=pgmerchantId;
            this.pgMerchantKey=pgMerchantKey;
            this.isDebug=isDebug;
            OAUTH_PASS= pspPass;
        }

        // These three run for every access mode, even when no URLs were set above.
        SharedPreferenceHelper.initSharedPreferenceHelper(application);
        NetworkCallSingleton.initNetworkCallSingleton(application);
        HSBCMiddleWare = HSBCMiddleWare.getHSBCMiddleWareInstance();
        // Returning here skips only DeviceDetailsSingleton.init; the instance is still cached and
        // getInstance never rebuilds it, so granting permissions later does not start device
        // initialisation through this class.
        if (!hasPermissions(permissions))
            return;
        DeviceDetailsSingleton.init(application);

    }


    /**
     * Arguments matter only on the first call; later calls return the cached instance unchanged.
     */
    public static HSBCModule getInstance(Application application, int accessMode,String secretKey,String pspCode, String pgmerchantId,String pgMerchantKey,String pspPass,boolean isDebug) {
        if (HSBCMODULE == null)
            HSBCMODULE = new HSBCModule(application,accessMode,secretKey,pspCode,pgmerchantId,pgMerchantKey,pspPass,isDebug);

        return HSBCMODULE;
    }


    /**
     * True only when every listed permission is granted (checkSelfPermission returns 0); an empty
     * array yields true.
     */
    protected boolean hasPermissions(String[] permission)
    {

        List<String> permissionsNeeded = new ArrayList<String>();

        for( String permissions: permission){
            if((ContextCompat.checkSelfPermission(application,permissions))!=0){

                permissionsNeeded.add(permissions);
            }
        }

        if (!permissionsNeeded.isEmpty()) {
            return false;
        } else {

            return true;
        }

    }

    public static void setFcmToken(String token){

        fcmToken = token;
    }


}
