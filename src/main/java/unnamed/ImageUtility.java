/*
 * Loads a Drawable from a network address or local path with an optional disk cache: a decodable
 * cached file is returned at once, otherwise the source stream is written over the cache file and
 * decoded from it, or decoded directly when no cache path is given.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.ClientProtocolException;

import com.calbedor.tools.android.DebugLog;

public final class ImageUtility {

	/**
	 * 从网络或本地路径获取图片,带硬盘cache功能
	 * @param uri 网络地址或本地路径
	 * @param cacheFileName  缓存文件的保存路径
	 */
	public static Drawable getDrawable(String uri, String cacheFileName) 
	{
		DebugLog.log("ImageUtility","getDrawableFromUrl uri=" + uri+ "--cachFileName="+cacheFileName);
		
		Drawable ret;
		//如果文件存在则直接从硬盘读取,cacheFileName 为null则跳过
		boolean exist = cacheFileName!=null && new File(cacheFileName).exists();
		if(exist){
			try{
				ret = Drawable.createFromPath(cacheFileName);
			    if(ret!=null){
			    	return ret;
			    }else{
			    	// An undecodable cache file is deleted so the source is fetched again below.
			    	FileUtility.deleteFile(cacheFileName);
			    }
		    }
		    catch(Exception e)
		    {
		    	e.printStackTrace();
		    }
		}
		
		InputStream is = null;
		
		//判斷是否爲网络路径或者本地路径
		if(HttpClientUtil.isNetworkPath(uri)) {
					
			//网络图片
			try
			{				
				is = HttpClientUtil.openStream(uri);
			} catch (ClientProtocolException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			
		}
		else {
			//本地图片
			if(uri.length()>0){
				// An empty local path leaves is null, so null is returned.
				is=FileUtility.openFile(uri);
			}
		}
		
		if(is != null)
		{
			if(cacheFileName !=null){
				try {
					FileUtility.deleteFile(cacheFileName);
					FileUtility.writeStream(is, cacheFileName);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// writeStream has closed is; if writing failed, this decodes whatever the cache
				// file holds, possibly returning null.
				ret = Drawable.createFromPath(cacheFileName);
			}else{
				try {
					ret = Drawable.createFromStream(is, "src");
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		else {
			ret = null;
		}
		return ret;
	}
}
