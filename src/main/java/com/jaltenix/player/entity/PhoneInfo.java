/*
 * Holds seven device strings that can only be set, since this class has no getters to read them
 * back.
 */
package com.jaltenix.player.entity;

/**
 * Device details gathered by PhoneInfoCollector and MainView.registerUser.
 */
public class PhoneInfo {
	private String phoneName;
	private String phoneRelease;
	private String phoneSDK;
	private String manufacture;
	/**
	 * The setters store whatever they are given, null included.
	 */
	private String IMEI;
	private String IMEI_ver;
	private String screenInfo;

	public void setPhoneName(String phoneName) {
		this.phoneName = phoneName;
	}

	public void setPhoneRelease(String phoneRelease) {
		this.phoneRelease = phoneRelease;
	}

	public void setPhoneSDK(String phoneSDK) {
		this.phoneSDK = phoneSDK;
	}

	public void setManufacture(String manufacture) {
		this.manufacture = manufacture;
	}

	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

	public void setIMEI_ver(String IMEI_ver) {
		this.IMEI_ver = IMEI_ver;
	}

	public void setScreenInfo(String screenInfo) {
		this.screenInfo = screenInfo;
	}
}
