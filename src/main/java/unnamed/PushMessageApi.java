/*
 * Fetches and parses push messages in one call, letting HTTP and parse errors propagate to the
 * caller.
 */
package unnamed;

import com.jaltenix.player.entity.UrlEntity;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 读取推送消息:GET baseUrl?sign=..,返回的&lt;push&gt;由SongXmlParser解析
 */
public final class PushMessageApi {

	public PushMessageApi() {
	}

	public static ArrayList<UrlEntity> fetchPushMessages(String baseUrl, String sign) throws Exception {
		// A null sign is sent as an empty parameter rather than as the text null.
		String url = baseUrl + "?sign=" + (sign == null ? "" : URLEncoder.encode(sign, "utf-8"));
		InputStream in = HttpClientUtil.openStream(url);
		try {
			return new SongXmlParser().parsePushList(in);
		} finally {
			// Closed in finally so a parse failure still releases the response stream.
			in.close();
		}
	}
}
