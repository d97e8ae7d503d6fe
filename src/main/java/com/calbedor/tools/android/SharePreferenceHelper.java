/*
 * Provides static wrappers that open a private SharedPreferences file by name on each call. The
 * setters write a single typed value and commit it synchronously, and the getters read a value
 * back with a fixed fallback. removeFirstMatching also deletes entries while scanning for keys
 * that start with a given prefix.
 */
package com.calbedor.tools.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

public class SharePreferenceHelper {
	public static void clearAll(Context context,String shareName)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		// Skips the commit when the file already holds nothing.
		if(!settings.getAll().isEmpty())
		{
			settings.edit().clear().commit();
		}
	}
	
	public static void setSharepreferenceInt(Context context,String shareName,String key,int value)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		settings.edit().putInt(key, value).commit();
	}
	
	public static void setSharepreferenceString(Context context,String shareName,String key,String value)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		settings.edit().putString(key, value).commit();
	}
	public static void setSharepreferenceLong(Context context,String shareName,String key,long value)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		settings.edit().putLong(key, value).commit();
	}
	
	public static int getInt(Context context,String shareName,String key)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		if(null != settings)
		{
			// A stored -1 and a missing key both return -1, so callers cannot tell them apart.
			return settings.getInt(key, -1);
		}
		return -1;
	}
	public static int getIntOrDefault(Context context,String shareName,String key)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		if(null != settings)
		{
			// Missing keys read as 200 here, which is the only difference from getInt.
			return settings.getInt(key, 200);
		}
		return 200;
	}
	public static boolean getBoolean(Context context,String shareName,String key)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		if(null != settings)
		{
			return settings.getBoolean(key, true);
		}
		return true;
	}
	public static long getLong(Context context,String shareName,String key)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		if(null != settings)
		{
			return settings.getLong(key, -1);
		}
		return -1;
	}
	public static String getString(Context context,String shareName,String key,String defaultstr)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		if(null != settings)
		{
			return settings.getString(key, defaultstr);
		}
		return defaultstr;
	}
	
	/***
	 * 移除以指定前缀开头的键，直到取到不为-1的整型值为止
	 * 
	 * @param shareName
	 * @param cmpkey
	 * @return 最后读取到的值，没有匹配时为-1
	 */
	public static int removeFirstMatching(Context context,String shareName,String cmpkey)
	{
		SharedPreferences settings = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
		int value = -1;
		// getAll returns a map whose key order is not defined, so which matching key is tried
		// first is not fixed.
		if(!settings.getAll().isEmpty())
		{
			Iterator<String> it =  settings.getAll().keySet().iterator();
			while(it.hasNext())
	        {
	        	String pathkey = it.next();
	        	if(pathkey.startsWith(cmpkey))
	    		{
	    			// Each matching key is removed even when it held -1, and the loop stops after
	    			// the first removed value other than -1. A matching key that holds a non-int
	    			// value makes getInt throw ClassCastException. Example: keys a1=-1 and a2=5
	    			// with prefix "a", visited in that order, are both removed and 5 is returned.
	    			value = settings.getInt(pathkey, -1);
		
					settings.edit().remove(pathkey).commit();
					if(-1 != value)
					{
						break;
					}
	    		}
	        }
		}
		return value;
	}

}
