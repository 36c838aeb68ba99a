// Stand-in for the app's channel server (http://channels.example/, which can't be had here), JDK only.
// POST /<n> answers {"id": <the user that carries channel n>}; POST /password with name, old and new changes
// a password. Its data is a properties file (channels.properties beside this file). Run on its own with
// java channelserver.ChannelServer <port> <data file>, and point the app at it with http.proxyHost/Port.
package channelserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ChannelServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static HttpServer start(int port, String dataFile) throws IOException {
		final Properties data = new Properties();
		try (InputStream in = new FileInputStream(dataFile)) {
			data.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath().substring(1);
				Map<String, String> form = new HashMap<String, String>();
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for (String pair : body.split("&")) {
					String[] nameValue = pair.split("=", 2);
					form.put(URLDecoder.decode(nameValue[0], "UTF-8"),
							nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : null);
				}
				int code = 200;
				String reply;
				synchronized (data) {
					if (path.equals("password")) {
						String passwordKey = "password." + form.get("name");
						if (form.get("old") != null && form.get("old").equals(data.getProperty(passwordKey))
								&& form.get("new") != null) {
							data.setProperty(passwordKey, form.get("new"));
							reply = "{\"success\": true, \"message\": \"Your password has been changed.\"}";
						} else {
							code = 403;
							reply = "{\"success\": false, \"message\": \"Wrong name or password.\"}";
						}
					} else if (data.getProperty("channel." + path) != null) {
						reply = "{\"id\": " + data.getProperty("channel." + path) + "}";
					} else {
						code = 404;
						reply = "{\"error\": \"No such channel.\"}";
					}
				}
				System.out.println("channel server: " + exchange.getRequestMethod() + " /" + path + " -> " + code + " " + reply);
				byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(code, bytes.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(bytes);
				}
			}
		});
		server.start();
		return server;
	}
}
