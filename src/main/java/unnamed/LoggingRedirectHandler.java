/*
 * Redirect handler that resolves the target like DefaultRedirectHandler, logs the response status
 * and target through HttpClientUtil.log, and returns the target unchanged.
 */
package unnamed;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

public final class LoggingRedirectHandler extends DefaultRedirectHandler {
	@Override
	public final URI getLocationURI(HttpResponse httpresponse,HttpContext context) throws ProtocolException {
		// Resolved before logging, so a resolution failure throws and logs nothing.
		URI location = super.getLocationURI(httpresponse, context);
		HttpClientUtil.log("Redirect response status: " + httpresponse.getStatusLine());
		  HttpClientUtil.log("Redirect: " + location.toString());
		  return location;
	}
	
}
