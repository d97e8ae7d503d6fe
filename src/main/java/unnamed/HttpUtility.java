/*
 * Performs HTTP GET and form POST requests with Apache HttpClient, each call building a fresh
 * client with the shared static timeouts and the JVM default proxy selector. Both paths accept
 * only status 200 and unwrap gzip bodies through isGzipped. The GET hands back the raw body
 * stream, while the POST decodes the body into a string using a charset taken from Content-Type.
 * IOExceptions leave both methods unchanged through sneakyThrow, so openGetStream can throw them
 * without declaring them.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProxySelector;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 负责http相关的所有操作
 * 
 * 
 */
public final class HttpUtility {

	/**
	 * Milliseconds; read on every request, so a change affects only later calls, in all threads.
	 */
	public static int connectTimeout = 5000;
	public static int readTimeout = 5000;

	public static InputStream openGetStream(String url) {
		
		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters,connectTimeout);

		HttpConnectionParams.setSoTimeout(httpParameters, readTimeout);
		
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		// Route planning follows ProxySelector.getDefault, so system proxy settings apply to the
		// request.
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));

		HttpGet httpGet = new HttpGet(url);

		HttpResponse response = null;
		try
		{
			response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			if(status == HttpStatus.SC_OK)
			{
				HttpEntity entity = response.getEntity();
				if(isGzipped(response))
				{
					return new GZIPInputStream(entity.getContent());
				}
				
				return entity.getContent();
			}
			else
			{
				// A non-200 status becomes an IOException, e.g. 404 gives the message "http code =
				// 404"; the catch below rethrows it.
				throw new IOException("http code = "+status);
			}
			
			
		}
		catch (IOException e)
		{
			// sneakyThrow throws e itself, so callers receive the original IOException unchecked;
			// the throw keyword only satisfies flow analysis.
			throw sneakyThrow(e);
		}

	}

	/**
	 * 发送post请求，并取得返回文本内容
	 * @param url		地址
	 * @param urlParams	参数列表
	 * @param charSet	编码
	 * @return 返回的文本内容,状态码不为200时返回空字符串
	 */
	public static String post(String url,List<NameValuePair> urlParams, String charSet) throws IOException {
		
		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout(httpParameters,connectTimeout);

		HttpConnectionParams.setSoTimeout(httpParameters, readTimeout);
		
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));

		HttpPost httpPost = new HttpPost(url);

		UrlEncodedFormEntity entity = null;
		
		if (urlParams != null) 
		{
			String enc = "utf-8";
			// Form encoding defaults to utf-8 when charSet is null or empty.
			if(!(charSet == null||charSet.length() == 0))
			{
				enc = charSet;
			}
			try {
				entity = new UrlEncodedFormEntity(urlParams,enc);
			}
			catch (IOException e)
			{
				throw sneakyThrow(e);
			}
		}

		if (entity != null) 
		{
			httpPost.setEntity(entity);
		}

		HttpResponse response;

		try 
		{
			response = httpClient.execute(httpPost);
			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK)
			{
				// Non-200 responses return an empty string without reading the body.
				return "";
			}
			else
			{
				
				HttpEntity entityIs = response.getEntity();
				
				// Fallback when Content-Type is absent or names another charset; checks run utf-8
				// first, then gbk, then gb2312, case-insensitively, e.g. "text/html;
				// charset=UTF-8" selects utf-8.
				String ecoding = "ISO_8859-1";
				
				Header contentType = response.getEntity().getContentType();
				if(contentType != null)
				{
					final String typeStr = contentType.getValue();
					if(TextUtility.matches(typeStr, "(charset)\\s?=\\s?(utf-?8)"))
					{
						ecoding = "utf-8";
					}
					else if(TextUtility.matches(typeStr, "(charset)\\s?=\\s?(gbk)"))
					{
						ecoding = "gbk";
					}
					else if(TextUtility.matches(typeStr, "(charset)\\s?=\\s?(gb2312)"))
					{
						ecoding = "gb2312";
					}
				}
				InputStream is=null;
				if(isGzipped(response))
				{
					 is =new GZIPInputStream(entityIs.getContent());
				}else{
					 is =entityIs.getContent();
				}
				return  TextUtility.readText(is,ecoding);
				
			}
		} catch (IOException e) {
			throw sneakyThrow(e);
		}
	}
	
	
	/**
	 * 是否是gzip压缩的
	 */
	private static boolean isGzipped(HttpResponse response)
	{
		boolean isGzip = false;		
		Header contentEncoding = response.getEntity().getContentEncoding();
		if(contentEncoding!=null)
		{
			HeaderElement[] codecs = contentEncoding.getElements();
			for(int i=0;i<codecs.length;i++)
			{
				// Any Content-Encoding element named gzip, in any letter case, marks the body as
				// gzipped; a missing header means plain.
				if(codecs[i].getName().equalsIgnoreCase("gzip"))
				{
					isGzip = true;
					break;
				}
			}
		}
		return isGzip;
	}

	/**
	 * 不声明受检异常,原样抛出
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at call sites, so a checked exception escapes
		// undeclared; the method never returns normally.
		throw (T) thrown;
	}
}
