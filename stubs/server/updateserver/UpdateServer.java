/* Stand-in for the update-check server behind DataGlobal.URL_SERVER, which cannot be reached from here.
   It answers POST app-android/checkapp (form field name_package) as SplashActivity reads it, from a file
   of the apps it knows, one per line: package, newest versionCode, message, download link, tab-separated.
   It listens on this machine's loopback only, on the port given (0: any free one). */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class UpdateServer {

	public static HttpServer start(int port, final File apps) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/app-android/checkapp", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String name = "";
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				for (String pair : form.split("&")) {
					String[] field = pair.split("=", 2);
					if (field.length == 2 && field[0].equals("name_package")) {
						name = URLDecoder.decode(field[1], StandardCharsets.UTF_8);
					}
				}
				String answer = "{\"status\":\"0\",\"pesan\":" + JSONObject.quote("Unknown app: " + name) + "}";
				for (String line : Files.readAllLines(apps.toPath(), StandardCharsets.UTF_8)) {
					String[] app = line.split("\t");
					if (app.length == 4 && app[0].equals(name)) {
						answer = "{\"status\":\"1\",\"id_version\":" + JSONObject.quote(app[1]) + ",\"pesan\":"
								+ JSONObject.quote(app[2]) + ",\"download\":" + JSONObject.quote(app[3]) + "}";
					}
				}
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}
}
