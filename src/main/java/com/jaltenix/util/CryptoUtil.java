/*
 * Looks up a singer's picture by scraping two pages through SogouSearchClient, then saves it under
 * AppConstants.picDir as "<singer>.png". fetchSingerImageUrl finds the singer page link and then
 * the first image link on that page. downloadImage streams the image bytes to disk, but only after
 * checking that the target path stays inside the picture directory.
 */
package com.jaltenix.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AppConstants;

public final class CryptoUtil
{
	/**
	 * 根据歌手名称搜索歌手图片url
	 */
	public static String fetchSingerImageUrl(String singerName)
	{
		SogouSearchClient client = new SogouSearchClient();
		String imageUrl = null;
		try
		{
			String singerUrl = client.searchSingerUrl(singerName);
			// The singer match runs on to the end of its HTML line, so it is cut at the first
			// double quote; a quote at index 0 or no quote (-1) leaves imageUrl null.
			int index = singerUrl.indexOf("\"");
			if (index > 0)
			{
				singerUrl = singerUrl.substring(0, index);
				SogouSearchClient client2 = new SogouSearchClient();
				imageUrl = client2.searchImageUrl(singerUrl);
				// Strips any quotes that the image match carried along.
				imageUrl = imageUrl.replaceAll("\"", "");
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return imageUrl;
	}

	/**
	 * 根据图片url下载图片
	 */
	public static String downloadImage(String singerName, String imageUrl)
	{
		String picPath = null;
		if (singerName == null || singerName.equals(""))
			return null;
		// The file is always named ".png" whatever format the server sends.
		String imageName = singerName + ".png";
		picPath = AppConstants.picDir + imageName;
		// 首先创建文件夹
		File picDirDir = new File(AppConstants.picDir);
		if (!picDirDir.exists())
		{
			picDirDir.mkdirs();
		}
		File file = new File(picPath);
		// Resolves both paths canonically, so a singer name containing "../" that would land
		// outside picDir returns null before any download.
		if (!isInsideDir(picDirDir, file))
			return null;
		BufferedInputStream buf = null;
		try
		{
			URL currentUrl = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) currentUrl.openConnection();
			conn.setConnectTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			buf = new BufferedInputStream(conn.getInputStream());

			OutputStream fileOut;
			fileOut = new FileOutputStream(file);
			int len = 0;
			byte[] buffer = new byte[1024];
			while (true)
			{
				len = buf.read(buffer);
				// read returns -1 at end of stream; any count that is not positive ends the loop.
				if (len > 0)
				{
					fileOut.write(buffer, 0, len);
				}
				else
				{
					break;
				}
			}
			fileOut.close();

			buf.close();
			conn.disconnect();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			picPath = null;
		}
		finally
		{
			try
			{
				// Closes buf a second time; if the failure came before buf was assigned, it is
				// null here and the NullPointerException is caught just below.
				buf.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return picPath;
	}

	private static boolean isInsideDir(File dir, File file)
	{
		try
		{
			String dirPath = dir.getAbsoluteFile().getCanonicalPath();
			// The trailing separator stops a sibling with a longer name from passing, e.g.
			// "/sd/pic" must not accept "/sd/picture/a.png".
			if (!dirPath.endsWith(File.separator))
			{
				dirPath += File.separator;
			}
			return file.getAbsoluteFile().getCanonicalPath().startsWith(dirPath);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			// If either path cannot be resolved, the file counts as outside.
			return false;
		}
	}

}
