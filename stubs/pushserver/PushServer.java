/*
 * Stand-in for the app's push server: POST /register with the form field regId keeps that id and
 * answers 200; a request without one is refused with 400. Start: java -cp target/classes
 * pushserver.PushServer [port], on 127.0.0.1 (port 8765 by default, as the string server_url).
 */
package pushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PushServer implements HttpHandler {
	public final Set<String> ids = ConcurrentHashMap.newKeySet();
	private final HttpServer server;

	private PushServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/register", this);
		server.start();
	}

	public static PushServer start(int port) throws IOException {
		return new PushServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String id = null;
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (pair.startsWith("regId=")) {
				id = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
			}
		}
		boolean ok = "POST".equals(exchange.getRequestMethod()) && id != null && !id.isEmpty();
		if (ok) {
			ids.add(id);
		}
		exchange.sendResponseHeaders(ok ? 200 : 400, -1);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
	}
}
