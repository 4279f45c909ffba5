package com.cynetia.util.https;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Builds the HttpClient that RestClient uses for each request.
 */
public class HTTPUtils {

	/**
	 * DefaultHttpClient's scheme registry serves both http and https (with the platform's
	 * certificate checks), so the same client answers either kind of URL.
	 */
	public static HttpClient getNewHttpClient(boolean https) {
		// A new client on each call, so no connections or cookies carry over between requests.
		return new DefaultHttpClient();
	}
}
