/*
 * Declares native methods that are bound from the music-jni library, which the static block loads
 * once when the class initialises; if the library cannot be loaded, class initialisation fails.
 */
package com.jaltenix.util;

public class MusicHelper
{

	static
	{
		System.loadLibrary("music-jni");
	}

	public native int GetZipCode();

	public native String getFieldString(int offset, int len);

	public native byte[] getFieldByte(int offset, int len);

	public native String base64EncodeFrom2Native(String src);

	public native String base64DecodeFrom2Native(String src);

	public native String ZipCodeCompress(int value1, int value2, int value3, int value4,
			String text1, String text2);

}
