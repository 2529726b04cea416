/*
 * Stand-in for the game's server, which is not rebuilt: the online config and the redeem codes on
 * 127.0.0.1:80, which stubs/hosts names config.example and redeem.example. The config comes from
 * stubs/server/config.json and the codes from stubs/server/codes.properties.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class GameServer {
	static final String SALT = "REDEEM_SALT_PLACEHOLDER";
	private static HttpServer server;

	public static void start() throws IOException {
		final Properties codes = new Properties();
		codes.load(new FileReader("stubs/server/codes.properties"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/deploy/aac.php", exchange ->
				answer(exchange, new String(Files.readAllBytes(Paths.get("stubs/server/config.json")), StandardCharsets.UTF_8)));
		server.createContext("/redeemcode.php", exchange -> {
			Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String hash = md5(form.get("appid") + form.get("code") + form.get("udid") + form.get("ts") + SALT);
			String code = codes.getProperty(String.valueOf(form.get("code")));
			if (code == null || !hash.equals(form.get("hash"))) {
				answer(exchange, "key wrong");
				return;
			}
			String[] typeAndResult = code.split(",");
			String type = typeAndResult[0];
			String result = typeAndResult[1];
			String zip = md5(type + result + form.get("ts") + SALT + hash);
			answer(exchange, "{\"result\":\"" + result + "\",\"type\":\"" + type + "\",\"zip\":\"" + zip + "\"}");
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new HashMap<String, String>();
		for (NameValuePair pair : URLEncodedUtils.parse(form, StandardCharsets.UTF_8)) {
			fields.put(pair.getName(), pair.getValue());
		}
		return fields;
	}

	private static String md5(String s) {
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
