/*
 * Feed stand-in: a small HTTP server on this machine in place of the front pages feed, which
 * can't be had here. Run: java stubs/feed/FeedServer.java PORT USER PASSWORD FOLDER
 *
 * Every request needs HTTP Basic credentials. GET /frontpages/ID answers the frontpages XML built
 * from FOLDER/ID/papers.tsv, or FOLDER/papers.tsv when there is no such sub-folder; each line of
 * it is: title, category, image file, web page, source (tab-separated, the last two may be
 * empty). GET /pages/FILE serves a listed image and /thumbs/FILE a scaled-down copy of it.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

import javax.imageio.ImageIO;

public class FeedServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		String expected = "Basic " + Base64.getEncoder().encodeToString((args[1] + ":" + args[2]).getBytes(StandardCharsets.UTF_8));
		Path folder = Paths.get(args[3]).toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				if (!expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
					exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"frontpages\"");
					send(exchange, 401, "text/plain", "authorization required".getBytes(StandardCharsets.UTF_8));
				} else {
					answer(exchange, folder);
				}
			} catch (Exception e) {
				send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		System.out.println("feed stand-in on http://localhost:" + port + "/frontpages/ serving " + folder);
	}

	private static void answer(HttpExchange exchange, Path folder) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
		if (path.startsWith("/frontpages/") && path.length() > "/frontpages/".length()) {
			String id = path.substring("/frontpages/".length());
			String prefix = id.matches("[0-9A-Za-z_-]+") && Files.isRegularFile(folder.resolve(id).resolve("papers.tsv")) ? id + "/" : "";
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<frontpages>\n");
			for (String line : Files.readAllLines(folder.resolve(prefix + "papers.tsv"), StandardCharsets.UTF_8)) {
				String[] f = (line + "\t\t\t\t").split("\t", -1);
				if (f[0].isEmpty()) continue;
				xml.append("<frontpage>").append(element("title", f[0])).append(element("category", f[1]))
						.append(element("thumbnail", host + "/thumbs/" + prefix + f[2]))
						.append(element("fullpage", host + "/pages/" + prefix + f[2]))
						.append(element("webpage", f[3])).append(element("source", f[4])).append("</frontpage>\n");
			}
			send(exchange, 200, "text/xml; charset=utf-8", xml.append("</frontpages>\n").toString().getBytes(StandardCharsets.UTF_8));
			return;
		}
		boolean thumb = path.startsWith("/thumbs/");
		if (thumb || path.startsWith("/pages/")) {
			Path image = folder.resolve(path.substring(thumb ? 8 : 7)).normalize();
			if (image.startsWith(folder) && Files.isRegularFile(image) && !image.endsWith("papers.tsv")) {
				send(exchange, 200, "image/png", thumb ? thumbnail(image) : Files.readAllBytes(image));
				return;
			}
		}
		send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	/** A copy of the image at a quarter of its width and height. */
	private static byte[] thumbnail(Path image) throws IOException {
		BufferedImage page = ImageIO.read(image.toFile());
		BufferedImage small = new BufferedImage(Math.max(1, page.getWidth() / 4), Math.max(1, page.getHeight() / 4), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = small.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(page, 0, 0, small.getWidth(), small.getHeight(), null);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(small, "png", out);
		return out.toByteArray();
	}

	private static String element(String name, String text) {
		if (text.isEmpty()) return "";
		return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + name + ">";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
