// Stand-in for the app's update source (which can't be had here), written for this project: it
// announces a newest version as ThreadUpdate reads it (the version on the first line, the
// package's address on the second) and serves a placeholder package for ActivityUpdate to download.
// Start: mvn -q compile exec:java -Dexec.mainClass=com.cysavik.backend.UpdateSource -Dexec.args="PORT VERSION"
// then run the app with -Dwegoal.update=<url()>.
package com.cysavik.backend;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateSource {
	HttpServer http;
	String version;

	public static UpdateSource start(int port, String version) {
		UpdateSource u = new UpdateSource();
		u.version = version;
		try {
			u.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		u.http.createContext("/", u::handle);
		u.http.start();
		return u;
	}

	/** The announcement's address, for the setting wegoal.update. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/version";
	}

	public void stop() {
		http.stop(0);
	}

	void handle(HttpExchange ex) throws java.io.IOException {
		byte[] body = ex.getRequestURI().getPath().equals("/version")
				? (version + "\n" + url().replace("/version", "/wegoal-" + version + ".apk") + "\n").getBytes("UTF-8")
				: new byte[64 * 1024];
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) {
		UpdateSource u = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081, args.length > 1 ? args[1] : "1.1");
		System.out.println("wegoal.update=" + u.url());
	}
}
