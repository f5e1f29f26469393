package stubs;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for LogPicker's log server (logs.example, which stubs/hosts points at 127.0.0.1): it
 * listens on 127.0.0.1:80, keeps and logs every form POST it receives (path, head, pararm, debug)
 * and answers 200.
 */
public class LogServer {
	public static class Record {
		public final String path;
		public final String head;
		public final String pararm;
		public final String debug;

		Record(String path, Map<String, String> form) {
			this.path = path;
			head = form.get("head");
			pararm = form.get("pararm");
			debug = form.get("debug");
		}

		@Override
		public String toString() {
			return path + " head=" + head + " pararm=" + pararm + (debug != null ? " debug=" + debug : "");
		}
	}

	public final List<Record> records = new CopyOnWriteArrayList<Record>();
	private final HttpServer server;

	public LogServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			Record record = new Record(exchange.getRequestURI().getPath(), form(exchange));
			records.add(record);
			System.out.println("log server received " + record);
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	/** Waits up to five seconds for count records, and returns those received. */
	public List<Record> await(int count) throws InterruptedException {
		for (int i = 0; i < 100 && records.size() < count; i++)
			Thread.sleep(50);
		return records;
	}

	/**
	 * Runs the main looper, where LogPicker gets the server's answers, until LogPicker has kept its
	 * registration (LogPicker_regedit.xml); five seconds at most.
	 */
	public static void awaitRegistration(Context context) throws InterruptedException {
		for (int i = 0; i < 100 && !context.getSharedPreferences("LogPicker_regedit.xml", 0).getBoolean("isRegedit", false); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** The fields of an application/x-www-form-urlencoded request body. */
	static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		return form;
	}
}
