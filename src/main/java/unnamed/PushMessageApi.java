package unnamed;

import com.jaltenix.player.entity.UrlEntity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 读取推送消息:GET baseUrl?sign=..,返回的&lt;push&gt;由SongXmlParser解析
 */
public final class PushMessageApi {

	public PushMessageApi() {
	}

	public static ArrayList<UrlEntity> fetchPushMessages(String baseUrl, String sign) throws Exception {
		String url = baseUrl + "?sign=" + (sign == null ? "" : URLEncoder.encode(sign, "utf-8"));
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(HttpUtility.connectTimeout);
		connection.setReadTimeout(HttpUtility.readTimeout);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("http code = " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			try {
				return new SongXmlParser().parseChartList(in);
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
