/*
 * Reads the app's settings from the "com.jaltenix.player_preferences" SharedPreferences file when
 * an instance is constructed, and falls back to a default for each missing key. getInstance stores
 * the given Context in a static field and returns SettingValueHolder.instance. The constructor
 * reads preferences through that static field, so a Context must be stored before construction, or
 * it throws NullPointerException. The setters change only the fields and never write back to
 * preferences.
 */
package com.jaltenix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingValueUtil
{
    /**
     * Shared by every instance and replaced on each getInstance call; in this class only the
     * constructor reads it.
     */
    static Context context;

    private boolean startUpBroadcast;

    private boolean exitMemoryBroadcast;

    private boolean settingLamp;

    private boolean songSensor;

    /**
     * Kept as the stored string and never parsed here.
     */
    private String callAction;

    private boolean downloadLyrics;

    private boolean downloadPictures;

    private String fontSize;

    private String colorLyrics;

    private boolean allowRemoteControl;
    
    /**
     * Backed by the preference key "Algprs".
     */
    private boolean allowGPRS;
    
    public final boolean isAllowGPRS()
    {
        return allowGPRS;
    }

    public void setAllowGPRS(boolean allowgprs)
    {
        // Changes only this object; the stored preference keeps its old value.
        this.allowGPRS = allowgprs;
    }

    private boolean headphonesPause;

    private String sleepMode;

    private String sensitivity;

    private boolean hotSongKey;

    /**
     * Every boolean defaults to true except SongSensor, which defaults to false; the string
     * settings default to "1", except SetFontSize, which defaults to "2".
     */
    public SettingValueUtil(){
      SharedPreferences sharedPreferences=context
                .getSharedPreferences(
                        "com.jaltenix.player_preferences",
                        Context.MODE_PRIVATE);
        startUpBroadcast = sharedPreferences.getBoolean("StartUpBroadcast",
                true);
        exitMemoryBroadcast = sharedPreferences.getBoolean(
                "ExitMemoryBroadcast", true);
        settingLamp = sharedPreferences.getBoolean("SettingLamp", true);
        songSensor = sharedPreferences.getBoolean("SongSensor", false);
        callAction = sharedPreferences.getString("CallAction", "1");
        downloadLyrics = sharedPreferences.getBoolean("DownloadLyrics", true);
        downloadPictures = sharedPreferences.getBoolean("DownloadPictures",
                true);
        // The key is "SetFontSize", which matches the setter name setSetFontSize.
        fontSize = sharedPreferences.getString("SetFontSize", "2");
        colorLyrics = sharedPreferences.getString("ColorLyrics", "1");
        allowRemoteControl = sharedPreferences.getBoolean("AllowRemoteControl",
                true);
        headphonesPause = sharedPreferences.getBoolean("HeadphonesPause", true);
        sleepMode = sharedPreferences.getString("SleepMode", "1");
        sensitivity = sharedPreferences.getString("Sensitivity", "1");
        allowGPRS = sharedPreferences.getBoolean("Algprs", true);
        hotSongKey = sharedPreferences.getBoolean("HotSongKey", true);


    }

    /**
     * The static context is replaced even after the instance exists, but the returned object keeps
     * the values read when it was built.
     */
    public static SettingValueUtil getInstance(Context context){
        SettingValueUtil.context=context;
        return SettingValueHolder.instance;
    }


   
    public final boolean isSettingLamp() {
        return settingLamp;
    }

   
    public final boolean isSongSensor() {
        return songSensor;
    }

 
    /**
     * Returned as stored; callers must interpret the string themselves.
     */
    public final String getCallAction() {
        return callAction;
    }

   
    public final boolean isDownloadLyrics() {
        return downloadLyrics;
    }

  
    public final boolean isDownloadPictures() {
        return downloadPictures;
    }

   
    /**
     * The value comes from the key "SetFontSize", as a string, not a number.
     */
    public final String getFontSize() {
        return fontSize;
    }

  
    public final String getColorLyrics() {
        return colorLyrics;
    }

   
    public final boolean isAllowRemoteControl() {
        return allowRemoteControl;
    }

   
    public final boolean isHeadphonesPause() {
        return headphonesPause;
    }

  
    public final String getSleepMode() {
        return sleepMode;
    }

  
    public final String getSensitivity() {
        return sensitivity;
    }

    public void setAllowRemoteControl(boolean allowRemoteControl)
    {
        // Like the other setters, this changes only the field and does not persist the value.
        this.allowRemoteControl = allowRemoteControl;
    }

    public void setCallAction(String callAction)
    {
        this.callAction = callAction;
    }

    public void setColorLyrics(String colorLyrics)
    {
        this.colorLyrics = colorLyrics;
    }

    public void setDownloadLyrics(boolean downloadLyrics)
    {
        this.downloadLyrics = downloadLyrics;
    }

    public void setDownloadPictures(boolean downloadPictures)
    {
        this.downloadPictures = downloadPictures;
    }

    public void setHeadphonesPause(boolean headphonesPause)
    {
        this.headphonesPause = headphonesPause;
    }

    public void setSensitivity(String sensitivity)
    {
        this.sensitivity = sensitivity;
    }

    /**
     * Writes the fontSize field that getFontSize returns.
     */
    public void setSetFontSize(String setFontSize)
    {
        this.fontSize = setFontSize;
    }

    public void setSettingLamp(boolean settingLamp)
    {
        this.settingLamp = settingLamp;
    }

    public void setSleepMode(String sleepMode)
    {
        this.sleepMode = sleepMode;
    }

    public void setSongSensor(boolean songSensor)
    {
        this.songSensor = songSensor;
    }

}
