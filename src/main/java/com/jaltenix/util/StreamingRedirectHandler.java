/*
 * Redirect policy for the streaming player's HTTP client. No response is treated as a redirect to
 * follow, so 3xx answers come back to the caller unchanged.
 */
package com.jaltenix.util;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Lets the client return redirects unfollowed, so tyStreamingMediaPlayer reads the Location
 * itself.
 */
final class StreamingRedirectHandler implements RedirectHandler {
	final tyStreamingMediaPlayer streamingPlayer;

	StreamingRedirectHandler(tyStreamingMediaPlayer streamingPlayer) {
		this.streamingPlayer = streamingPlayer;
	}

	public final boolean isRedirectRequested(HttpResponse response, HttpContext context) {
		return false;
	}

	/**
	 * Builds the target from the last Location header. A missing header, or a value that is not a
	 * valid URI, becomes a ProtocolException, with the parse error kept as its cause.
	 */
	public final URI getLocationURI(HttpResponse response, HttpContext context)
			throws ProtocolException {
		Header location = response.getLastHeader("Location");
		if (location == null) {
			throw new ProtocolException("no Location header");
		}
		try {
			return new URI(location.getValue());
		} catch (URISyntaxException e) {
			throw new ProtocolException("invalid Location " + location.getValue(), e);
		}
	}

}
