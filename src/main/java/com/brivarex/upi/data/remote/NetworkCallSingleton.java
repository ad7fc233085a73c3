package com.brivarex.upi.data.remote;

import android.app.Application;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brivarex.upi.common.AppConstants;
import com.brivarex.upi.common.Util;
import com.brivarex.upi.data.models.response.AccessToken;
import com.brivarex.upi.data.models.response.RefreshToken;

/**
 * Holds the module's Volley queue and CallApi, and renews the OAuth tokens the PSP calls need.
 */
public class NetworkCallSingleton {

    /**
     * Told when a token renewal has finished: the failed call may be repeated, or it fails with the
     * renewal's error code (-6: the OAuth client is unknown and the handshake must be done again).
     */
    public interface AuthListener {
        void onTokenRefreshed();

        void onTokenFailed(int errorCode);
    }

    private static NetworkCallSingleton instance;
    private final CallApi callApi;

    private NetworkCallSingleton(Application application) {
        callApi = new CallApi(Volley.newRequestQueue(application));
    }

    public static void initNetworkCallSingleton(Application application) {
        if (instance == null) {
            instance = new NetworkCallSingleton(application);
        }
    }

    public static NetworkCallSingleton getInstance() {
        return instance;
    }

    public CallApi getCallApi() {
        return callApi;
    }

    /**
     * Renews the tokens for the error code a call failed with: an invalid access token (-1) is
     * renewed with the refresh token, falling back to a new sign-in when the refresh token is
     * refused; a missing or expired sign-in (-2, -3) signs in again with the password grant. Any
     * other code is handed back as a failure.
     */
    public void getToken(final int errorCode, final AuthListener authListener) {
        if (errorCode == AppConstants.GET_ACCESS_TOKEN) {
            callApi.getAccessToken(new Response.Listener<AccessToken>() {
                @Override
                public void onResponse(AccessToken response) {
                    authListener.onTokenRefreshed();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    int code = parseVolleyError(error);
                    if (code == AppConstants.SESSION_EXPIRED) {
                        getToken(AppConstants.GET_REFRESH_TOKEN, authListener);
                    } else {
                        authListener.onTokenFailed(code);
                    }
                }
            });
        } else if (errorCode == AppConstants.GET_REFRESH_TOKEN || errorCode == AppConstants.SESSION_EXPIRED) {
            callApi.getRefreshToken(new Response.Listener<RefreshToken>() {
                @Override
                public void onResponse(RefreshToken response) {
                    authListener.onTokenRefreshed();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    authListener.onTokenFailed(parseVolleyError(error));
                }
            });
        } else {
            authListener.onTokenFailed(errorCode);
        }
    }

    /**
     * The error code of a failed PSP call (see Util.parseVolleyError); a call that got no reply at
     * all gives -7.
     */
    public static int parseVolleyError(VolleyError error) {
        if (error.networkResponse == null) {
            return -7;
        }
        return Util.parseVolleyError(error);
    }
}
