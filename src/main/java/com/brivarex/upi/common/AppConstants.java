/*
 * Central pool of constants shared across the library: preference key names, remote operation
 * names, short server status codes, integer result codes, device and location defaults, and
 * access-mode values that match the 1 and 2 tests in HSBCModule. Some entries are final and some
 * are plain static fields, so any class can reassign the non-final ones at runtime.
 */
package com.brivarex.upi.common;

import android.os.Build;

public class AppConstants {


    public static final String DATA_SHARED_PREFERENCE = "CoreData";

    public static final int ANDROID_FLAG = 2;

    public static final String APP_PASS_CODE = "app_pass_code";
    public static final String APP_GEN_ID = "app_gen_id";

    /**
     * SIM_SERIALNO_LENGTH holds a key string, not a number; the numeric value is
     * SIM_SERIALNO_LENGTH_NEW further down.
     */
    public static final String SIM_SERIALNO_LENGTH = "sim_serial_no";
    public static final String SIM_STATE_PAIR = "sim_state_pair";

    public static final String SERVER_GEN_ID = "server_gen_id";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String GET_TOKEN = "GET_TOKEN";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String CHALLANGE_TYPE="challange_type";
    public static final String CHALLANGE_SUB_TYPE="challange_subtype";

    public static final String CHECK_DEVICE = "checkDeviceIdWeb";
    public static final String BLOCKED_VPA_LIST = "getSpamVPAListWeb";
    public static final String UNBLOCK_VPA = "unblockVPAWeb";
    public static final String CREATE_NEW_VPA = "createNewVpaWeb";
    public static final String UPDATE_VPA = "updateRemoveVpaWeb";
    public static final String PAY_INITIATE = "payTranInitiateWeb";
    public static final String PAY_SUBMIT = "payTranConfWeb";
    public static final String SUBMIT_REGISTER = "registerExplicitVpaWeb";

    /**
     * Short status codes in pairs, registered versus not and serial matched versus not;
     * SUCCESS_RESPONSE is the single letter S.
     */
    public static final String DEVICE_REGISTER = "DR";
    public static final String DEVICE_NOT_REGISTER = "DN";
    public static final String SIM_SERIALNO_MATCHED = "SNM";
    public static final String SIM_SERIALNO_NOT_MATCHED = "SNN";
    public static final String INVALID_TOKEN = "invalid_token";

    public static final String SUCCESS_RESPONSE = "S";

    public static final String INVALID_GRANT = "invalid_grant";

    public static final String INVALID_CLIENT = "invalid_client";

    public static final String CLIENT_SECRET = "client_secret";

    public static final String LIST_KEYS_URL = "listKeysService";

    public static final String OAUTH_PASSWORD = "oauth_password";

    public static final String LIST_KEY_TOKEN = "list_token";

    public static final String MOBILE_NUMBER = "mobileNo";

    public static final String CRED_DATA_KI = "20150822";

    public static final String NPCI = "NPCI";

    public static final String YES_FLAG = "Y";

    public static final String  NO_APPGEN_ID = "AG0";

    public static final String ACCOUNT_LIST_REGISTERATION = "getBankAccountListWeb";
    public static final String ADD_NEW_ACCOUNT="addExplicitAccountWeb";
    public static final String VERIFY_CUST_CREDENTIALS="verify_cust_credentials";
    public static final String REFRESH_DATA="getCustomerProfileInfoWeb";
    public static final String SELECTED_SECURITY_QUESTION="getCustomerSecretDetailsWeb";

    public static final String UPDATE_ACCOUNT="setDefOrRemAccountWeb";
    /**
     * Typed as Object, so it cannot serve as a String switch label and must be compared with
     * equals; equals against the string unauthorized still succeeds.
     */
    public static final Object UN_AUTHORIZED = "unauthorized";

    public static final String UPDATE_PROFILE = "updateProfileInfoWeb";
    public static final String DISPUTE_TYPE_LIST = "getDisputeTypeListWeb";
    public static final String RAISE_DISPUTE_REQUEST = "raiseDisputeWeb";
    public static final String BUSINESS_TYPES = "getMccListWeb";
    public static final String SMS_SEND = "SS";
    public static final String CHECK_VPA = "checkVpaWeb";
    public static final String COLLECT_LIST = "getCollectListWeb";
    public static final String COLLECT_INITIATE = "collectInitiateWeb";
    public static final String COLLECT_APPROVE_INITIATE = "collectApproveWeb";
    public static final String COLLECT_APPROVE_SUBMIT = "collectApproveConfWeb";
    public static final String RAISE_DISPUTE_LIST = "getDisputeListWeb";
    public static final String SETMPIN_INIT = "setMpinInitiateWeb";
    public static final String SETMPIN_SUBMIT = "setMpinConfWeb";
    public static final String CHANGEMPIN_SUBMIT = "changeMpinConfWeb";
    public static final String HANDSHAKE_OAUTH = "oauth2ClientHandshake";
    public static final String HANDSHAKE_WITH_SERVER = "hand_shake";
    public static final String BALANCEENQUIRY_SUBMIT = "getAccBalConfWeb";
    public static final String BALANCEENQUIRY_INIT = "getAccBalInitiateWeb";
    public static final String CHANGEMPIN_INIT = "changeMpinInitiateWeb";
    public static final String BANK_LIST = "getBankList";
    public static final String KILL_SESSION = "revokeSession";
    public static final String RESET_APP_PIN = "resetAppPinWeb";
    public static final String APP_PIN_AUTH = "verifyAppPinWeb";
    public static final String DEREGISTER = "deRegisterWeb";
    public static final String SECRET_QUESTION_LIST = "getSecretQuestionList";
    public static final String UPDATE_DEVICE = "updateDeviceSimWeb";
    public static final String GET_BENEFICIARY_LIST = "fetchBeneficiaryListWeb";
    public static final String UPDATE_BENEFICIARY = "addOrRemoveFavBeniWeb";
    public static final String TRANSACTION_HISTORY = "tranHistWeb";


    /**
     * Integer result codes: 0, 1 and 2 for failure, success and pending; negatives for token,
     * session, pinning, handshake and server failures; and 4 and 7 for user abort and general
     * failure. The values must stay distinct for callers that branch on them.
     */
    public static final int SUCCESS = 1;
    public static final int FAILURE = 0;
    public static final int PENDING = 2;
    public static final int GET_ACCESS_TOKEN = -1;
    public static final int GET_REFRESH_TOKEN = -2;
    public static final int TOKEN_FAILED = -4;
    public static final int SESSION_EXPIRED = -3;
    public static final int REFRESH_TOKEN_FAILED = -100;
    public static final int SSL_PINNING_FALIED = -5;
    public static final int PSP_HANDSHAKE_FAILED = -6;
    public static final int SERVER_DOWN = -7;

    public static final int USER_ABORTED = 4;

    public static final int SOMETHING_WENT_WRONG = 7;

    /**
     * Not final, so these defaults can be overwritten at runtime; GEOCODE1 and LOCATION1 start
     * with the same values but are separate fields, so changing one pair leaves the other as it
     * is.
     */
    public static String GEOCODE = "19.0911 ,72.9208";
    public static String LOCATION = "Mumbai";

    public static String TYPE = "MOB";
    /**
     * Built once when the class loads, with no separator: a release of 13 gives Android13.
     */
    public static String OS = "Android" + Build.VERSION.RELEASE;
    public static String CAPABILITY = "5200000200010004000639292929292";
    /**
     * Empty until some code assigns it.
     */
    public static String MOBILE = "";
    public static String REGID = "NA";
    public static String PSP_HANDLER_CODE = "HSBC";
    /**
     * The lower and upper case spellings are separate mutable fields; the two-letter LIST_KEY
     * codes below are final.
     */
    public static String initial = "initial";

    public static String RESET = "RESET";
    public static String rotate = "rotate";
    public static String ROTATE = "ROTATE";
    public static String INITIAL = "INITIAL";

    public static final String LIST_KEY_INIT = "IN";
    public static final String LIST_KEY_RESET = "RS";
    public static final String LIST_KEY_ROTATE = "RT";

    public static final String D1_S1 = "D1S1";
    public static final String D2_S2 = "D2S2";

    public static String GEOCODE1 = "19.0911 ,72.9208";
    public static String LOCATION1 = "Mumbai";
    public static final int SIM_SERIALNO_LENGTH_NEW = 19;
    /**
     * Amount pattern for String.matches: up to six digits and then an optional point with up to
     * two digits, or an empty string, or a lone point. Tracing it, 999999.99, 12. and an empty
     * string match, while 1000000 fails on its seventh digit and 0.123 fails on its third decimal.
     */
    public static final String AMOUNT_FORMAT = "[0-9]{0,6}+((\\.[0-9]{0,2})?)||(\\.)?";

    /**
     * Standard HTTP status codes, kept as mutable ints.
     */
    public static int AUTHENTICATION_ERROR = 401;
    public static int SERVICE_UNAVAILABLE = 503;
    public static int PAGE_NOT_FOUND = 404;

    public static final String CHALLENGE = "CHALLENGE";
    public static final String SUCCESS_FLAG = "SUCCESS";

    public static final String AEROPLANE_MODE = "AM01";

    //Mode of Access(0-development, 1-staging, 2-production)
    public static final int MODE_DEV = 0;
    /**
     * HSBCModule configures endpoints only for MODE_UAT and MODE_PROD; passing MODE_DEV leaves
     * URLs and keys null.
     */
    public static final int MODE_UAT = 1;
    public static final int MODE_PROD = 2;
}
