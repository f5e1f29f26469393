package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's update server (update.example, which stubs/hosts points at 127.0.0.2):
 * it takes the form POST of UpdateHelper.postCheckUpdate and answers, in GBK, with the newest version
 * that a tab-separated file (stubs/versions.tsv: a header row naming the columns, then one row a
 * version) publishes for the form's gameid, as XML whose root's first child is LastVersion. A game
 * with no version gets 404.
 */
public class UpdateServer {
	private final HttpServer server;

	public UpdateServer(Path versions) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.2", 80), 0);
		server.createContext("/mobile/android/update.php", exchange -> {
			Map<String, String> form = LogServer.form(exchange);
			List<String> lines = Files.readAllLines(versions, StandardCharsets.UTF_8);
			String[] columns = lines.get(0).split("\t");
			String[] newest = null;
			for (String line : lines.subList(1, lines.size())) {
				String[] row = line.split("\t");
				if (row[0].equals(form.get("gameid"))
						&& (newest == null || Integer.parseInt(row[1]) > Integer.parseInt(newest[1])))
					newest = row;
			}
			if (newest == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"GBK\"?><Update><LastVersion>");
				for (int i = 1; i < columns.length; i++)
					xml.append('<').append(columns[i]).append('>').append(escape(newest[i]))
							.append("</").append(columns[i]).append('>');
				byte[] body = xml.append("</LastVersion></Update>").toString().getBytes(Charset.forName("GBK"));
				exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=GBK");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
