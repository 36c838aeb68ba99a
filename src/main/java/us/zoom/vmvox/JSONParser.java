/*
 * Builds a form-encoded body from name/value pairs, sends it with HttpURLConnection and reads the
 * whole reply as one JSON object. Every I/O or parse failure is logged and turns into an empty
 * object, so callers read fields with opt methods and fall back to defaults.
 */
package us.zoom.vmvox;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	/**
	 * Sends the pairs form-encoded, in the body for "POST" and as the query otherwise, and returns the reply
	 * as JSON. A failed request or a reply that is not JSON gives an empty object.
	 */
	public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			// Pairs are joined with '&' in list order, and URLEncoder turns spaces into '+'. For
			// example, name=Ann plus old="a b" gives "name=Ann&old=a+b".
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				// A pair without a value is sent as its name alone.
				form.append(URLEncoder.encode(pair.getName(), "UTF-8"));
				if (pair.getValue() != null) {
					form.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection connection;
			// The match is exact and case-sensitive, so "post" or "GET" takes the query branch and
			// goes out with HttpURLConnection's default method, GET.
			if (method.equals("POST")) {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			} else {
				// An empty list still appends a bare '?' to the URL.
				connection = (HttpURLConnection) new URL(url + "?" + form).openConnection();
			}
			// An error reply still carries JSON, such as the server's message.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token. An empty body gives "", which JSONObject rejects, so the catch
			// below returns an empty object.
			Scanner reply = new Scanner(in, "UTF-8").useDelimiter("\\A");
			return new JSONObject(reply.hasNext() ? reply.next() : "");
		} catch (IOException | JSONException e) {
			Log.e("JSONParser", method + " " + url + " failed: " + e);
			return new JSONObject();
		}
	}
}
