// Stand-in for WeChat's sign-in web service (the two GETs ThreadGetWeixin makes, which can't be had
// here), written for this project from the client code: /sns/oauth2/access_token trades a one-time
// code, as the WeChat SDK stand-in hands to WXEntryActivity, for an access token and the openid of
// the stand-in WeChat account; /sns/userinfo answers that account's nickname for a token it gave
// out and its openid. BackendServer serves it on its own port: run the app with
// -Dwegoal.weixin=<BackendServer.weixin()>.
package com.cysavik.backend;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;

class WeixinServer {
	/** The stand-in WeChat account. */
	static final String OPENID = "oStandInWeixinAccount0001", NICKNAME = "微信用户";

	final Set<String> usedCodes = new HashSet<String>();
	/** Access token -> the openid it was given for. */
	final Map<String, String> tokens = new HashMap<String, String>();

	void handle(HttpExchange x) throws java.io.IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (x.getRequestURI().getRawQuery() != null) {
			for (String pair : x.getRequestURI().getRawQuery().split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		String reply;
		synchronized (this) {
			reply = answer(x.getRequestURI().getPath(), q);
		}
		byte[] out = reply.getBytes("UTF-8");
		x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		x.sendResponseHeaders(200, out.length);
		OutputStream o = x.getResponseBody();
		o.write(out);
		o.close();
	}

	String answer(String path, Map<String, String> q) {
		if (path.equals("/sns/oauth2/access_token")) {
			String code = q.get("code");
			if (empty(q.get("appid")) || empty(q.get("secret")) || !"authorization_code".equals(q.get("grant_type"))) {
				return json("errcode", 40013, "errmsg", "invalid appid");
			}
			if (empty(code) || !usedCodes.add(code)) {
				return json("errcode", 40029, "errmsg", "invalid code");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, OPENID);
			return json("access_token", token, "expires_in", 7200, "openid", OPENID, "scope", "snsapi_userinfo");
		}
		if (path.equals("/sns/userinfo")) {
			String openid = tokens.get(q.get("access_token"));
			if (openid == null || !openid.equals(q.get("openid"))) {
				return json("errcode", 40001, "errmsg", "invalid credential");
			}
			return json("openid", openid, "nickname", NICKNAME);
		}
		return json("errcode", 40066, "errmsg", "invalid url");
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	/** Name/value pairs as a JSON object; text beyond ASCII is written as \\u escapes. */
	static String json(Object... kv) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2) {
			b.append(i == 0 ? "\"" : ",\"").append(kv[i]).append("\":");
			if (kv[i + 1] instanceof String) {
				b.append('"');
				for (char c : ((String) kv[i + 1]).toCharArray()) {
					b.append(c < 32 || c > 126 || c == '"' || c == '\\' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
				}
				b.append('"');
			} else {
				b.append(kv[i + 1]);
			}
		}
		return b.append('}').toString();
	}
}
