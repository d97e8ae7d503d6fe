/*
 * Redirect handler that logs each redirect as DefaultRedirectHandler resolves it and records the
 * target in the owning HttpClientUtil's redirectUrl field.
 */
package unnamed;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

public final class UrlRedirectHandler extends DefaultRedirectHandler {

	public UrlRedirectHandler(HttpClientUtil httpClientUtil) {
		this.owner = httpClientUtil;
	}



	final HttpClientUtil owner;
	@Override
	public final URI getLocationURI(HttpResponse response,HttpContext context) throws ProtocolException {
		
		URI location = super.getLocationURI(response, context);
		HttpClientUtil.log("Redirect response status: " + response.getStatusLine());
		HttpClientUtil.log("Redirect: " + location.toString());
		// 记录重定向后的地址
		owner.redirectUrl = location.toString();
		
		 
		return location;
	}
	
}
