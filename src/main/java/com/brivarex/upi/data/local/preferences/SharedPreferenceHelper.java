/*
 * Stores app values (passcode, tokens, mobile number, SIM and id data, challenge type and two
 * flags) in a private SharedPreferences file named "CoreData" through one process-wide instance.
 * initSharedPreferenceHelper must run with the Application before getInstance is used, since until
 * then getInstance returns null. Each setter puts one key through the shared editor and commits it
 * synchronously. Each getter reads that key back and returns a fixed default when nothing is
 * stored.
 */
package com.brivarex.upi.data.local.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {

    /**
     * Assigned only by initSharedPreferenceHelper, and a second call replaces the instance already
     * held here.
     */
    public static SharedPreferenceHelper SHARED_PREFERENCE_INSTANCE;

    SharedPreferences sharedPreferences;
    /**
     * Obtained once in the constructor and reused by every setter, so a write never needs a fresh
     * editor.
     */
    SharedPreferences.Editor editor;

    private SharedPreferenceHelper(Context context){
        sharedPreferences = context.getSharedPreferences("CoreData",Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public static SharedPreferenceHelper getInstance(){
        return SHARED_PREFERENCE_INSTANCE;
    }

    /**
     * An Application is taken so the preferences are opened from the app-wide context rather than
     * an activity.
     */
    public static void initSharedPreferenceHelper(Application context){
         SHARED_PREFERENCE_INSTANCE = new SharedPreferenceHelper(context);
    }

    public void setAppPassCode(String appPassCode){
        editor.putString("app_pass_code",appPassCode);
        // commit() writes to disk on the calling thread and blocks until done; its boolean result
        // is not checked here.
        editor.commit();
    }

    public String getAppPassCode(){
        // An empty string means no passcode has been stored yet.
        return sharedPreferences.getString("app_pass_code","");
    }

    public void setListKeyToken(String token){
        editor.putString("list_token",token);
        editor.commit();
    }

    public String getListKeyToken(){
        return sharedPreferences.getString("list_token","");
    }

    public void setClientSecret(String token){
        editor.putString("client_secret",token);
        editor.commit();
    }

    public String getClientSecret(){
        return sharedPreferences.getString("client_secret","");
    }

    public void setRefreshToken(String refreshToken){
        editor.putString("refresh_token",refreshToken);
        editor.commit();
    }

    public String getRefreshToken(){
        return sharedPreferences.getString("refresh_token","");
    }

    public void setAccessToken(String accessToken){
        editor.putString("access_token",accessToken);
        editor.commit();
    }

    public String getAccessToken(){
        return sharedPreferences.getString("access_token","");
    }

    public void setHandShake(boolean handShake){
        editor.putBoolean("hand_shake",handShake);
        editor.commit();
    }

    public boolean hasEstablishedHandShake(){
        // Reads false until setHandShake(true) has been committed.
        return sharedPreferences.getBoolean("hand_shake",false);
    }

    public void setMobileNumber(String mobileNumber){
        editor.putString("mobileNo",mobileNumber);
        editor.commit();
    }

    public String getMobileNumber(){
        return sharedPreferences.getString("mobileNo","");
    }

    public void setSimStatePair(String simStatePair){
        editor.putString("sim_state_pair",simStatePair);
        editor.commit();
    }

    public String getSimStatePair(){
        return sharedPreferences.getString("sim_state_pair","");
    }

    public void setAppGenId(String appGenId){
        editor.putString("app_gen_id",appGenId);
        editor.commit();
    }
    public String getAppGenId(){
        return sharedPreferences.getString("app_gen_id","");
    }


    public void setServerGenIdStatus(boolean serverGenId){
        editor.putBoolean("server_gen_id",serverGenId);
        editor.commit();
    }

    public boolean isServerGenIdCreated(){
        // Reads false until setServerGenIdStatus(true) has been committed.
        return sharedPreferences.getBoolean("server_gen_id",false);
    }

    public void setOauthPassword(String password){
        editor.putString("oauth_password",password);
        editor.commit();
    }
    public String getOAuthPassword(){
        return sharedPreferences.getString("oauth_password","");
    }

    public void setChallangeType(String challangeType){
        editor.putString("challange_type",challangeType);
        editor.commit();
    }

    public String getChallangeType(){
        // When nothing is stored this returns "INITIAL", while the subtype getter below defaults
        // to lowercase "initial".
        return sharedPreferences.getString("challange_type","INITIAL");
    }

    public void setChallangeSubtype(String challangeSubtype){
        editor.putString("challange_subtype",challangeSubtype);
        editor.commit();
    }

    public String getChallangeSubtype(){
        return sharedPreferences.getString("challange_subtype","initial");
    }

    // Stores the SIM serial number length
    public void setSimStatePair(int simSerialNoLength){
        // This shares its name with the String overload, so Java picks it for an int argument, and
        // it writes key "sim_serial_no" rather than "sim_state_pair".
        editor.putInt("sim_serial_no",simSerialNoLength);
        editor.commit();
    }

    public int getSimSerialNoLength(){
        // Returns 19 when no length has been stored.
        return sharedPreferences.getInt("sim_serial_no",19);
    }

}
