package com.jaltenix.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * STAND-IN for the music app's servers, which can't be had: a small HTTP server on 127.0.0.1 (a free
 * port) for the tests and the start. It answers each endpoint the app calls, in the format the app's
 * own parsers read, computed from the small catalogue under test resources com/jaltenix/stubs/music
 * (categories.txt, songs.txt, lrc/*.lrc, pushes.txt, surveys.txt, server.properties). Audio (silent MP3 frames,
 * as long as the song's catalogue duration) and pictures (tiny PNGs) are made in memory. Everything
 * is sent with Content-Length.
 *
 * The app's own server ("/category.aspx", "/songlist.aspx", "/searchsongs2.aspx", "/update.aspx",
 * "/searchlrc.aspx", "/postVote.aspx", "/hotsonger.aspx", "/network.aspx") is reached through
 * AppConstants.serverHost/ydServerHost = host(). Hosts the code writes as literals (music.example,
 * stats.example, vote.example, music2.player.example, ting.baidu.com, mp3/music.sogou.com, the lyric
 * box box.zhangmen.baidu.com, and the pages the web music search dialog browses: wap/mp3/music.baidu.com) reach it
 * as an HTTP proxy (http.proxyHost/http.proxyPort), which clients built on HttpURLConnection,
 * HttpClientUtil and HttpUtility honour; requests are told apart by their Host header.
 */
public final class MusicServerStub {

	/** A request the stand-in received with data (a POST form, or a report's query). */
	public static final class Received {
		public final String host;
		public final String path;
		public final Map<String, String> query;
		public final Map<String, String> form;

		Received(String host, String path, Map<String, String> query, Map<String, String> form) {
			this.host = host;
			this.path = path;
			this.query = query;
			this.form = form;
		}
	}

	private static final String DATA = "/com/jaltenix/stubs/music/";

	private final HttpServer server;
	private final List<String[]> categories = new ArrayList<String[]>();
	private final List<String[]> songs = new ArrayList<String[]>();
	private final List<String[]> pushes = new ArrayList<String[]>();
	private final List<String[]> surveys = new ArrayList<String[]>();
	private final Properties settings = new Properties();
	private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
	private final byte[] apk = silentMp3(60);
	private final byte[] picture;
	private volatile int newestVersion;
	private volatile CountDownLatch mediaHold;

	public MusicServerStub() throws IOException {
		readTable("categories.txt", categories);
		readTable("songs.txt", songs);
		readTable("pushes.txt", pushes);
		readTable("surveys.txt", surveys);
		settings.load(new InputStreamReader(resource("server.properties"), StandardCharsets.UTF_8));
		newestVersion = Integer.parseInt(settings.getProperty("update.version"));
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		picture = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/** "127.0.0.1:PORT", the value for AppConstants' host fields. */
	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** Makes the literal hosts reach this server: it is the JVM's HTTP proxy. */
	public void actAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	/** Stops serving; the JVM's proxy still names its port, so the app's late requests fail here. */
	public void stop() {
		server.stop(0);
	}

	/** The newest app version the update check offers (server.properties has the start value). */
	public void offerVersion(int versionCode) {
		newestVersion = versionCode;
	}

	/** A stalled network: songs' audio stops after its first 16 KB until releaseMedia(). */
	public void holdMedia() {
		mediaHold = new CountDownLatch(1);
	}

	public void releaseMedia() {
		mediaHold.countDown();
	}

	/** Bytes of a song's audio: 128 kbit/s frames for its catalogue duration. */
	public int mediaLength(String uuid) {
		return 417 * frames(songWithId(uuid));
	}

	/** Requests with data, and song list pages asked for, received so far on this path. */
	public List<Received> received(String path) {
		List<Received> list = new ArrayList<Received>();
		synchronized (received) {
			for (Received r : received) {
				if (r.path.equals(path)) {
					list.add(r);
				}
			}
		}
		return list;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			Map<String, String> form = parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
			String self = "http://" + host();
			if (host.equals("music.example")) {
				music(exchange, path, query, self);
			} else if (host.equals("stats.example") || host.equals("music2.player.example")) {
				form.putAll(query);
				received.add(new Received(host, path, query, form));
				send(exchange, 200, "text/plain", "ok");
			} else if (host.equals("vote.example") && path.equals("/getVote.aspx")) {
				sendXml(exchange, "<vote>" + tag("result", surveys.get(0)[0]) + tag("template", survey(query, self)) + "</vote>");
			} else if (host.equals("ting.baidu.com")) {
				send(exchange, 200, "text/html; charset=utf-8", recommendations(self));
			} else if (host.equals("mp3.sogou.com") && path.equals("/music.so")) {
				String singer = parse(exchange.getRequestURI().getRawQuery(), "GBK").get("query");
				boolean known = !songsWhere(4, singer, true).isEmpty();
				send(exchange, 200, "text/html", known ? "<a href=\"http://music.sogou.com/singer/" + hex(singer)
						+ "/detailSinger_1.html\">" + singer + "</a>\n" : "<p>none</p>\n");
			} else if (host.equals("music.sogou.com") && path.startsWith("/singer/")) {
				String id = path.split("/")[2];
				send(exchange, 200, "text/html", "<img src=\"http://img.music.sogou.com/" + id + ".png\" />\n");
			} else if (host.equals("wap.baidu.com") && path.equals("/s")) {
				String word = query.get("word") == null ? "" : query.get("word");
				send(exchange, 200, "text/html; charset=utf-8", "<html><body><p>" + esc(word) + "</p>\n<a href=\"http://mp3.baidu.com/m?word="
						+ URLEncoder.encode(word, "UTF-8") + "&amp;f=ms\">" + esc(word) + " MP3</a>\n</body></html>");
			} else if (host.equals("mp3.baidu.com") && path.equals("/m")) {
				StringBuilder html = new StringBuilder("<html><body><section id=\"container\"><ul>\n");
				for (String[] s : songs) {
					if (contains(query.get("word") == null ? "" : query.get("word"), s[3])) {
						html.append("<li class=\"song\"><a href=\"http://music.baidu.com/song/").append(s[0]).append("\"><span class=\"song_name\">")
								.append(esc(s[3])).append("</span>&nbsp;<span class=\"song_special\">").append(esc(s[4])).append("</span></a></li>\n");
					}
				}
				send(exchange, 200, "text/html; charset=utf-8", html.append("</ul></section></body></html>").toString());
			} else if (host.equals("music.baidu.com") && path.startsWith("/song/") && songWithId(path.substring(6)) != null) {
				send(exchange, 200, "text/html; charset=utf-8", "<html><body><a href=\"" + self + "/media/" + path.substring(6)
						+ ".mp3\">下载</a></body></html>");
			} else if (host.equals("box.zhangmen.baidu.com") && path.equals("/x")) {
				// the lyric search: title=TITLE$$SINGER$$$$ in GB2312, answered with the lrc id found
				String[] asked = parse(exchange.getRequestURI().getRawQuery(), "GBK").get("title").split("\\$\\$");
				String id = lyricOf(asked[0], asked.length > 1 ? asked[1] : "");
				send(exchange, 200, "text/xml; charset=gb2312", ("<?xml version=\"1.0\" encoding=\"gb2312\"?>\n<result>"
						+ tag("count", id == null ? "0" : "1") + (id == null ? "" : "<url>" + tag("type", "1") + tag("lrcid", id) + "</url>")
						+ "</result>").getBytes("GBK"));
			} else if (host.equals("box.zhangmen.baidu.com") && path.startsWith("/bdlrc/")
					&& getClass().getResource(DATA + "lrc" + path.substring(path.lastIndexOf('/'))) != null) {
				// the lyric of an lrc id (/bdlrc/<id / 100>/<id>.lrc), in GB2312 as the app reads it
				String lrc = new String(readAll(resource("lrc" + path.substring(path.lastIndexOf('/')))), StandardCharsets.UTF_8);
				send(exchange, 200, "text/plain; charset=gb2312", lrc.getBytes("GBK"));
			} else if (host.startsWith("img.")) {
				send(exchange, 200, "image/png", picture);
			} else {
				own(exchange, path, query, form, self);
			}
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain", String.valueOf(e));
		} finally {
			exchange.close();
		}
	}

	/** The app's own server (the host fields). */
	private void own(HttpExchange exchange, String path, Map<String, String> query, Map<String, String> form, String self)
			throws IOException {
		if (path.equals("/category.aspx")) {
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<list>\n");
			for (String[] c : categories) {
				xml.append("<item>").append(tag("uuid", c[0])).append(tag("name", c[2])).append(tag("description", c[3]))
						.append(tag("logo", self + "/img/" + c[0] + ".png")).append(tag("type", c[1]))
						.append(tag("url", self + "/songlist.aspx?cid=" + c[0])).append("</item>\n");
			}
			sendXml(exchange, xml.append("</list>\n").toString());
		} else if (path.equals("/songlist.aspx")) {
			received.add(new Received(host(), path, query, form));
			sendXml(exchange, songList(page(songsWhere(1, query.get("cid"), true), query), self));
		} else if (path.equals("/searchsongs2.aspx")) {
			String keyword = query.get("k") == null ? "" : query.get("k").trim();
			List<String[]> found = new ArrayList<String[]>();
			if (keyword.length() > 0) {
				for (String[] s : songs) {
					if (contains(s[3], keyword) || contains(s[4], keyword) || contains(s[5], keyword)) {
						found.add(s);
					}
				}
			}
			sendXml(exchange, songList(page(found, query), self));
		} else if (path.equals("/update.aspx")) {
			int version = Integer.parseInt(query.get("ver"));
			sendXml(exchange, newestVersion > version
					? "<update>" + tag("description", settings.getProperty("update.description"))
							+ tag("downloadurl", self + "/apk/" + settings.getProperty("update.apk")) + "</update>"
					: "<update>" + tag("description", "-1") + "</update>");
		} else if (path.equals("/searchlrc.aspx")) {
			String id = lyricOf(query.get("s"), query.get("si"));
			send(exchange, 200, "text/plain; charset=utf-8", id == null ? new byte[0] : readAll(resource("lrc/" + id + ".lrc")));
		} else if (path.equals("/hotsonger.aspx")) {
			Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
			for (String[] s : songs) {
				counts.merge(s[4], 1, Integer::sum);
			}
			StringBuilder xml = new StringBuilder("<list>");
			int id = 1;
			for (Map.Entry<String, Integer> e : counts.entrySet()) {
				xml.append("<data>").append(tag("id", String.valueOf(id++))).append(tag("name", e.getKey()))
						.append(tag("tcount", String.valueOf(e.getValue()))).append(tag("isnew", "0")).append("</data>");
			}
			sendXml(exchange, xml.append("</list>").toString());
		} else if (path.equals("/postVote.aspx") || path.equals("/network.aspx")) {
			received.add(new Received(host(), path, query, form));
			send(exchange, 200, "text/plain; charset=utf-8", "ok");
		} else if (path.startsWith("/media/") && path.endsWith(".mp3") && songWithId(path.substring(7, path.length() - 4)) != null) {
			sendRange(exchange, "audio/mpeg", silentMp3(frames(songWithId(path.substring(7, path.length() - 4)))));
		} else if (path.startsWith("/lrc/") && getClass().getResource(DATA + path.substring(1)) != null) {
			send(exchange, 200, "text/plain; charset=utf-8", readAll(resource(path.substring(1))));
		} else if (path.startsWith("/img/")) {
			send(exchange, 200, "image/png", picture);
		} else if (path.equals("/apk/" + settings.getProperty("update.apk"))) {
			sendRange(exchange, "application/vnd.android.package-archive", apk);
		} else if (path.startsWith("/p/")) {
			for (String[] p : pushes) {
				if (p[3].equals(path)) {
					send(exchange, 200, "text/html; charset=utf-8", "<html><body><h1>" + p[1] + "</h1><p>" + p[2] + "</p></body></html>");
					return;
				}
			}
			send(exchange, 404, "text/plain", "");
		} else {
			send(exchange, 404, "text/plain", "");
		}
	}

	/** The product's service host written as a literal in the code. */
	private void music(HttpExchange exchange, String path, Map<String, String> query, String self) throws IOException {
		if (path.equals("/checkpushmsg.aspx")) {
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<pushes>");
			for (String[] p : pushes) {
				xml.append("<push>").append(tag("PushId", p[0])).append(tag("Title", p[1]))
						.append(tag("Description", p[2])).append(tag("Url", self + p[3])).append("</push>");
			}
			sendXml(exchange, xml.append("</pushes>").toString());
		} else if (path.equals("/checkupdate.aspx")) {
			int version = Integer.parseInt(query.get("ver"));
			send(exchange, 200, "text/plain", newestVersion > version ? self + "/apk/" + settings.getProperty("update.apk") : "");
		} else if (path.equals("/checknetwork.aspx") || path.equals("/registeruser.aspx")) {
			send(exchange, 200, "text/plain", "ok");
		} else {
			send(exchange, 404, "text/plain", "");
		}
	}

	/**
	 * The open survey's page: a form of its choices posting, with the asker's sign and package, to
	 * the app's own server (postVote.aspx); it tells the app through its "myagent" bridge.
	 */
	private String survey(Map<String, String> query, String self) {
		String[] survey = surveys.get(0);
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\" /></head><body>\n<form action=\"")
				.append(self).append("/postVote.aspx\" method=\"post\" onsubmit=\"if (!this.querySelector('input:checked')) {")
				.append(" myagent.notfillDialog(); return false; } myagent.fillupDialog(); return true;\">\n<p>")
				.append(esc(survey[1])).append("</p>\n");
		for (String[] hidden : new String[][] { { "vid", survey[0] }, { "sign", query.get("sign") }, { "pk", query.get("pk") } }) {
			html.append("<input type=\"hidden\" name=\"").append(hidden[0]).append("\" value=\"").append(esc(String.valueOf(hidden[1]))).append("\" />\n");
		}
		for (String choice : survey[2].split("\\|")) {
			html.append("<label><input type=\"radio\" name=\"answer\" value=\"").append(esc(choice)).append("\" />")
					.append(esc(choice)).append("</label>\n");
		}
		return html.append("<input type=\"submit\" value=\"提交\" />\n</form></body></html>").toString();
	}

	/** The page the recommendations scraper reads: one entry per song, up to 8. */
	private String recommendations(String self) {
		StringBuilder html = new StringBuilder("<html><body><ul monkey=\"hot\">");
		for (int i = 0; i < songs.size() && i < 8; i++) {
			String[] s = songs.get(i);
			html.append("<li class=\"i\"><dl class=\"d\"><dt><img src=\"").append(self).append("/img/").append(s[0])
					.append(".png\" alt=\"").append(esc(s[3])).append("\" /></dt><dd><span title=\"").append(esc(s[4]))
					.append("\">").append(esc(s[4])).append("</span></dd></dl></li>");
		}
		return html.append("</ul></body></html>").toString();
	}

	private String songList(List<String[]> list, String self) {
		if (list == null) {
			return "";
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<list>\n");
		for (String[] s : list) {
			xml.append("<item>").append(tag("uuid", s[0])).append(tag("songname", s[3])).append(tag("artist", s[4]))
					.append(tag("album", s[5])).append(tag("genre", s[6])).append(tag("duration", s[2]))
					.append(tag("songtype", "mp3")).append(tag("songurl", self + "/media/" + s[0] + ".mp3"))
					.append(tag("smallpicurl", self + "/img/" + s[0] + ".png")).append(tag("bigpicurl", self + "/img/" + s[0] + ".png"));
			if (getClass().getResource(DATA + "lrc/" + s[0] + ".lrc") != null) {
				xml.append(tag("lrcurl", self + "/lrc/" + s[0] + ".lrc"));
			}
			xml.append(tag("description", s[3] + " - " + s[5])).append("</item>\n");
		}
		return xml.append("</list>\n").toString();
	}

	/**
	 * The page the "pi" query names (from 1), page.size songs each; null for a page past the last,
	 * which is answered with an empty body: the app's list parser fails on it, and that ends its
	 * paging (a well-formed empty list would read as a page of nothing and be asked for again).
	 */
	private List<String[]> page(List<String[]> list, Map<String, String> query) {
		int size = Integer.parseInt(settings.getProperty("page.size"));
		int index = query.get("pi") == null ? 1 : Integer.parseInt(query.get("pi"));
		if (index > 1 && (index - 1) * size >= list.size()) {
			return null;
		}
		int from = Math.min(list.size(), (index - 1) * size);
		return list.subList(from, Math.min(list.size(), from + size));
	}

	/** The uuid of the song with this title (and singer, when given) that has an lrc file; or null. */
	private String lyricOf(String title, String singer) {
		for (String[] s : songs) {
			if (getClass().getResource(DATA + "lrc/" + s[0] + ".lrc") != null && s[3].equalsIgnoreCase(title)
					&& (singer == null || s[4].equalsIgnoreCase(singer))) {
				return s[0];
			}
		}
		return null;
	}

	private List<String[]> songsWhere(int column, String value, boolean ignoreCase) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] s : songs) {
			if (value != null && (ignoreCase ? s[column].equalsIgnoreCase(value) : s[column].equals(value))) {
				list.add(s);
			}
		}
		return list;
	}

	private String[] songWithId(String id) {
		List<String[]> list = songsWhere(0, id, false);
		return list.isEmpty() ? null : list.get(0);
	}

	private void sendRange(HttpExchange exchange, String type, byte[] body) throws IOException {
		String range = exchange.getRequestHeaders().getFirst("Range");
		int start = 0;
		if (range != null && range.startsWith("bytes=")) {
			start = Integer.parseInt(range.substring(6, range.indexOf('-')));
		}
		byte[] part = new byte[Math.max(0, body.length - start)];
		System.arraycopy(body, Math.min(start, body.length), part, 0, part.length);
		if (start > 0) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
		}
		CountDownLatch hold = mediaHold;
		if (hold == null || !type.equals("audio/mpeg") || part.length <= 16384) {
			send(exchange, start > 0 ? 206 : 200, type, part);
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(start > 0 ? 206 : 200, part.length);
		OutputStream out = exchange.getResponseBody();
		out.write(part, 0, 16384);
		out.flush();
		try {
			hold.await();
			out.write(part, 16384, part.length - 16384);
			out.close();
		} catch (InterruptedException | IOException e) {
			// the client went away while the network stalled
		}
	}

	/** MP3 frames (26.12 ms each) for the song's duration in ms. */
	private static int frames(String[] song) {
		return (int) (Long.parseLong(song[2]) * 44100 / 1152 / 1000);
	}

	private static void sendXml(HttpExchange exchange, String xml) throws IOException {
		send(exchange, 200, "text/xml; charset=utf-8", xml);
	}

	private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
		send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = exchange.getRequestMethod().equals("HEAD");
		exchange.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
		if (!head && body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	/** MPEG-1 layer III frames, 128 kbit/s 44.1 kHz, holding silence: 417 bytes each. */
	private static byte[] silentMp3(int frames) {
		byte[] data = new byte[417 * frames];
		for (int i = 0; i < frames; i++) {
			data[i * 417] = (byte) 0xFF;
			data[i * 417 + 1] = (byte) 0xFB;
			data[i * 417 + 2] = (byte) 0x90;
			data[i * 417 + 3] = (byte) 0x00;
		}
		return data;
	}

	private void readTable(String name, List<String[]> rows) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(resource(name), StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null;) {
			if (line.length() > 0 && !line.startsWith("#")) {
				rows.add(line.split("\t"));
			}
		}
		reader.close();
	}

	private InputStream resource(String name) throws IOException {
		InputStream in = getClass().getResourceAsStream(DATA + name);
		if (in == null) {
			throw new IOException("no catalogue file " + name);
		}
		return in;
	}

	private static Map<String, String> parse(String encoded) throws IOException {
		return parse(encoded, "UTF-8");
	}

	/** A query or form; charset is what the client encoded it with. */
	private static Map<String, String> parse(String encoded, String charset) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (encoded == null || encoded.length() == 0) {
			return map;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, charset), URLDecoder.decode(value, charset));
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static boolean contains(String text, String keyword) {
		return text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
	}

	private static String hex(String text) {
		StringBuilder hex = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	private static String tag(String name, String value) {
		return "<" + name + ">" + esc(value) + "</" + name + ">";
	}

	private static String esc(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
