/*
 * Sends HTTP GET and JSON POST requests and returns each response body as one string. Each call
 * builds a fresh client from HTTPUtils.getNewHttpClient, passing true when the URL starts with
 * "https". The body is read through convertStreamToString. Failures inside each method's try block
 * are caught, so callers get an empty string instead of an exception. sendPostReq also logs the
 * status code and body.
 */
package com.cynetia.util.https;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONStringer;

public class RestClient {

	private static final String HTTPS_STRING = "https";
	
	/**
	 * Created lazily on the first getInstance call and shared afterwards.
	 */
	private static RestClient instance = null;
	
	public static RestClient getInstance() {
		if (instance == null) {
			instance = new RestClient();
		}
		return instance;
	}
	
	public String postRequestToServer(String url, JSONStringer jsonStringer) {
		
		String responseString = "";
		
		
		// The check is case-sensitive, so a URL beginning "HTTPS" passes false.
		HttpClient httpClient = HTTPUtils.getNewHttpClient(url.startsWith(HTTPS_STRING));
		
		// URI.create sits outside the try, so a malformed URL throws IllegalArgumentException to
		// the caller.
		URI newURI = URI.create(url);
		HttpPost postMethod = new HttpPost(newURI);

		try {
			postMethod.setEntity(new StringEntity(jsonStringer.toString(),
					"UTF-8"));
			postMethod.setHeader("Content-Type", "application/json");

			HttpResponse response = httpClient.execute(postMethod);
			InputStream in = response.getEntity().getContent();
			responseString = convertStreamToString(in);

		} catch (Exception e) {
			
			e.printStackTrace();
		}
		// An empty result cannot be told apart from a server that sent an empty body.
		return responseString;

	}
	public String sendPostReq(String url, JSONStringer jsonStringer) {
		
		String responseString = "";
		HttpClient httpClient = HTTPUtils.getNewHttpClient(url.startsWith(HTTPS_STRING));
		HttpResponse response = null;
		URI newURI = URI.create(url);
		HttpPost postMethod = new HttpPost(newURI);
		
		try {			
			postMethod.setEntity(new StringEntity(jsonStringer.toString(),"UTF-8"));
			postMethod.setHeader("Content-Type", "application/json");			
			response = httpClient.execute(postMethod);			
			InputStream in = response.getEntity().getContent();
			responseString = convertStreamToString(in);
		}catch (Exception e) {
			e.printStackTrace();
		}
		// The response is set once execute succeeds, so the status is logged even if reading the
		// body failed.
		if (response != null) {
			Log.e("Code:-"+response.getStatusLine().getStatusCode(),"Response:-"+ responseString);
		}
		return responseString;
	}
	
	/**
	 * readLine drops line endings, so lines are joined with no separator: "a\nb" returns "ab".
	 * Bytes are decoded with the platform default charset, and the stream is closed only when
	 * reading succeeds.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    while ((line = reader.readLine()) != null) {
	      sb.append(line);
	    }
	    is.close();
	    return sb.toString();
	}
	
	public String getRequestToServer(String url) {
		
		String responseString = "";
		
		HttpClient httpClient = HTTPUtils.getNewHttpClient(url.startsWith(HTTPS_STRING));
		URI newURI = URI.create(url);
		HttpGet getMethod = new HttpGet(newURI);

		try {
			// Unlike the POST methods, failures here are not printed, and the method simply
			// returns an empty string.
			HttpResponse response = httpClient.execute(getMethod);
			InputStream in = response.getEntity().getContent();
			responseString = convertStreamToString(in);

		} catch (Exception e) {
		}
		return responseString;

	}
}
