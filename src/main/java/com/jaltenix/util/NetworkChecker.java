/*
 * Reports connectivity state and HTTP status codes. The static checks query ConnectivityManager.
 * getNetworkType and getCurrentNetworkType share one classification: 0 for no available network, 2
 * for a mobile network whose APN name contains "wap", and 1 for everything else. Both also write
 * that result to the shared static networkType. requestHeadCode sends a HEAD request with
 * caller-supplied headers, and getStatusCode2 runs a GET for the request field through the Apache
 * HTTP client.
 */
package com.jaltenix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class NetworkChecker
{
	/**
	 * Package-private and not assigned by this class; fetchStatusCode executes whatever it holds.
	 */
	HttpGet request;
	Context context;
	/**
	 * Static and shared by all instances; -1 until either type method has run, then it holds the
	 * last result.
	 */
	public static int networkType = -1;

	public NetworkChecker(Context context)
	{
		this.context = context;
	}

	private int fetchStatusCode()
	{
		BasicHttpParams httpParams = new BasicHttpParams();
		// 30 seconds to connect, and 10 seconds allowed between received packets.
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpResponse response = null;
		try
		{
			response = httpClient.execute(this.request);
		}
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// -1 when the request failed, matching requestHeadCode.
		return response == null ? -1 : response.getStatusLine().getStatusCode();
	}

	/**
	 * 检查当前是否有可用网络
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A null active network info means there is no default network.
		return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
	}

	/**
	 * 是否使用移动网络上网
	 * 
	 * @return true:移动网络
	 */
	public static boolean isMobileNetwork(Context context)
	{
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only a type name equal to "mobile", in any case, counts; Wi-Fi or no network leaves
		// result false.
		if (isNetworkAvailable(context))
		{
			NetworkInfo info = cm.getActiveNetworkInfo();
			String type = info.getTypeName();
			if (type.toLowerCase().equals("mobile"))
				return true;
		}
		return result;
	}

	/**
	 * 检查当前网络类型
	 * 
	 * @return 0无网络,1wifi网络,2wap网络
	 */
	public static int getNetworkType(Context context)
	{
		// Starts at 1, so Wi-Fi, unknown type names, a null info and a null APN all end as 1.
		networkType = 1;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (isNetworkAvailable(context))
		{
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo == null)
			{
				networkType = 1;
			}
			else
			{
				String type = mNetworkInfo.getTypeName();
				if (type == null)
				{
					networkType = 1;
				}
				else
				{
					if (type.toLowerCase().equals("wifi"))
					{
						networkType = 1;
					}
					else if (type.toLowerCase().equals("mobile"))
					{
						// Reads the APN from the mobile network entry; contains("wap") already
						// covers the three exact names, so "cmwap" gives 2 and "cmnet" gives 1.
						NetworkInfo mobNetInfoActivity = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						String netTypeInfo = mobNetInfoActivity.getExtraInfo();
						LogUtil.debug("CheckNetworkType", "netTypeInfo==>" + netTypeInfo);
						if (netTypeInfo != null)
						{
							if (netTypeInfo.toLowerCase().equals("cmwap") || netTypeInfo.toLowerCase().equals("uniwap")
									|| netTypeInfo.toLowerCase().equals("3gwap") || netTypeInfo.toLowerCase().contains("wap"))
							{
								networkType = 2;
							}
							else
							{
								networkType = 1;
							}
						}
						else
						{
							networkType = 1;
						}
					}
				}
			}

		}
		else
		{
			// No available network gives 0.
			networkType = 0;
		}

		return networkType;
	}

	/**
	 * 获取网络状态码
	 */
	public static int requestHeadCode(String url, HashMap headers)
	{
		int code;
		HttpURLConnection urlConnection;
		urlConnection = null;
		code = -1;
		try
		{
			URL uri = new URL(url);
			urlConnection = (HttpURLConnection) uri.openConnection();
			// Keys and values are cast to String; a non-String entry or a null map throws, is
			// caught below and leaves -1.
			for (String key : (Set<String>) headers.keySet())
			{
				urlConnection.setRequestProperty(key, (String) headers.get(key));
			}
			// HEAD fetches only the status line and headers; getResponseCode sends the request.
			urlConnection.setRequestMethod("HEAD");
			code = urlConnection.getResponseCode();
		}

		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (urlConnection != null)
			{
				// Releases the connection on both success and failure.
				urlConnection.disconnect();
			}
		}
		return code;
	}

	/** 获取当前网络类型 **/
	public final int getCurrentNetworkType()
	{
		// Same classification as getNetworkType, using this instance's context, but without
		// logging the APN.
		networkType = 1;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (isNetworkAvailable(context))
		{
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo == null)
			{
				networkType = 1;
			}
			else
			{
				String _type = mNetworkInfo.getTypeName();
				if (_type == null)
				{
					networkType = 1;
				}
				else
				{
					if (_type.toLowerCase().equals("wifi"))
					{
						networkType = 1;
					}
					else if (_type.toLowerCase().equals("mobile"))
					{
						NetworkInfo mobNetInfoActivity = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						String netTypeInfo = mobNetInfoActivity.getExtraInfo();
						if (netTypeInfo != null)
						{
							if (netTypeInfo.toLowerCase().equals("cmwap") || netTypeInfo.toLowerCase().equals("uniwap")
									|| netTypeInfo.toLowerCase().equals("3gwap") || netTypeInfo.toLowerCase().contains("wap"))
							{
								networkType = 2;
							}
							else
							{
								networkType = 1;
							}
						}
						else
						{
							networkType = 1;
						}
					}
				}
			}
		}
		else
		{
			networkType = 0;
		}
		return networkType;
	}

	/**
	 * 获取网络状态码
	 */
	public final int getStatusCode2()
	{
		HttpGet request = this.request;
		// Delegates to fetchStatusCode, which executes the request field.
		return fetchStatusCode();
	}

}
