/*
 * Static HTTP helpers. Each call builds a fresh DefaultHttpClient that routes through the JVM's
 * default proxy selector, applies HttpUtility's timeouts and records redirect targets into
 * redirectUrl through UrlRedirectHandler. No client is shared between calls, and every status
 * other than 200 counts as failure.
 */
package unnamed;

import android.content.Context;
import android.webkit.URLUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProxySelector;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.calbedor.tools.android.DebugLog;
import com.jaltenix.util.NetworkChecker;

/**
 * 负责网页内容的读取,记录重定向后的地址
 * 
 * 
 */
public final class HttpClientUtil {

	/**
	 * 最后一次重定向后的地址,由UrlRedirectHandler记录
	 */
	String redirectUrl;

	private final DefaultHttpClient httpClient;

	/**
	 * The constructor is private, so instances exist only inside the static methods, one per
	 * request.
	 */
	private HttpClientUtil() {
		httpClient = new DefaultHttpClient();
		// the JVM's proxy settings apply, as they do for HttpURLConnection
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(
				httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, HttpUtility.connectTimeout);
		HttpConnectionParams.setSoTimeout(params, HttpUtility.readTimeout);
		// The handler receives this instance so it can write redirectUrl, which the caller reads
		// after execute.
		httpClient.setRedirectHandler(new UrlRedirectHandler(this));
	}

	/**
	 * 是否有可用的网络
	 */
	public static boolean isAvailable(Context context) {
		return NetworkChecker.isNetworkAvailable(context);
	}

	/**
	 * 地址是否可以访问(状态码为200)
	 */
	public static boolean isAvailable(String url) {
		try {
			// HEAD fetches headers only; any exception, including a malformed url, counts as
			// unreachable.
			HttpResponse response = new HttpClientUtil().httpClient.execute(new HttpHead(url));
			return response.getStatusLine().getStatusCode() == HttpStatus.SC_OK;
		} catch (Exception e) {
			log("isAvailable " + url + ": " + e);
			return false;
		}
	}

	/**
	 * 是否为网络路径
	 */
	public static boolean isNetworkPath(String uri) {
		return URLUtil.isNetworkUrl(uri);
	}

	/**
	 * 打开网络地址的输入流,状态码不为200时抛出IOException
	 */
	public static InputStream openStream(String url) throws ClientProtocolException, IOException {
		HttpClientUtil client = new HttpClientUtil();
		HttpResponse response = client.httpClient.execute(new HttpGet(url));
		int status = response.getStatusLine().getStatusCode();
		// A non-200 status throws before the entity is taken; for example, a 404 gives IOException
		// "http code = 404".
		if (status != HttpStatus.SC_OK) {
			throw new IOException("http code = " + status);
		}
		if (client.redirectUrl != null) {
			log("content of " + url + " comes from " + client.redirectUrl);
		}
		// The caller owns the returned stream and must close it.
		return response.getEntity().getContent();
	}

	/**
	 * 取得网页的文本内容,编码取自Content-Type,默认utf-8
	 */
	public static String getContent(String url) throws ClientProtocolException, IOException {
		HttpResponse response = new HttpClientUtil().httpClient.execute(new HttpGet(url));
		int status = response.getStatusLine().getStatusCode();
		if (status != HttpStatus.SC_OK) {
			throw new IOException("http code = " + status);
		}
		HttpEntity entity = response.getEntity();
		String encoding = "utf-8";
		Header contentType = entity.getContentType();
		if (contentType != null) {
			// The charset is whatever follows "charset=" in the lowercased Content-Type; for
			// example, "text/html; charset=GBK" gives "gbk".
			String typeStr = contentType.getValue().toLowerCase();
			int index = typeStr.indexOf("charset=");
			if (index >= 0) {
				encoding = typeStr.substring(index + 8).trim();
			}
		}
		return TextUtility.readText(entity.getContent(), encoding);
	}

	public static void log(String message) {
		DebugLog.log("HttpClientUtil", message);
	}
}
