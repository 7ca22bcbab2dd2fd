// Stand-in for the app's own SOAP backend (the service WebService calls, which can't be had here),
// written for this project from the client code: it answers every function Server.java calls,
// keeps what the app sends in memory and replies the way the calling threads read the reply.
// Data only the service provides (templates, challenges, help, tasks, notices) comes from data.txt.
// Start: mvn -q compile exec:java -Dexec.mainClass=com.cysavik.backend.BackendServer [-Dexec.args=PORT]
// then run the app with -Dwegoal.backend=<url()> -Dwegoal.pictures=<pictures()> -Dwegoal.weixin=<weixin()>
// (WeixinServer, the WeChat sign-in stand-in, answers on the same port).
package com.cysavik.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class BackendServer {
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	// Reply rows: the element names of the client's data classes.
	static final String LOGIN = "Id UserName CreateTime", USERINFO = "UserCount RealName Sex Birthday Mobile IfSearch",
			USERBD = "UserCount RegSource weixinno",
			GAME = "Level MoneyRate iTimeRate Prestige Coin Money iTime iTimeNum Seed Fruit Empty",
			ITIME = "Level Num Level_Next Num_Next Seed iTime Empty Money Coin iTimeLevel_UpdateFlag RemaindTime",
			TIXING = "Id MsgRemind_AppPush MsgRemind_WechatPush MsgRemind_AdTime MsgRemind_Review RemindReview_Time AppPush",
			TITLE = "Title Content", LXR = "UserName RealName Mobile", FOLDER = "Id Name Nums CreateTime",
			PROJECT = "Id Name Nums CreateTime Type Status",
			PROJECT1 = "Name Type SeqType Ppp ReviewRate Status StartTime DueTime CreateTime UpdateTime CompleteTime IfAuto",
			ACTION = "Id Name Type Status Flag Cycle Context Entrust StartTime DueTime Nums",
			ACTION1 = "Id Name Content Type Status Fid ContextId Context EntrustId Entrust ProjectId Project Description StartTime DueTime"
					+ " CreateTime UpdateTime Cycle Repeat_week Repeat_Duetime Flag Flag_Cal Seqtype IfAuto IfHave Num1 Num2 Num3 Num4 Num5 Num6",
			CYCLE = "CompleteTime Status",
			PACTION = "Id Name Status Flag Cycle StartTime DueTime Context ContextId Entrust FolderId ProjectId",
			CONTEXTC = "Id ContextName Icon Type", CONTACT = "Id ContextName",
			CONTEXT1 = "ContextName FId Type Status Icon LocationX LocationY",
			CAL = "Id Name Type Type1 ContextId ContextName FId Fid ProjectId LocationX LocationY Cycle Repeate Flag Status StartTime DueTime"
					+ " CreateTime Entrust IfFriend Icon",
			PERSP = "Id Name Mode Cycle Focusid Filter Groupid Sort Availability Status EstimatedTime Icon Mid IfEdit Display IfHave Nums",
			PFIELDS = "Name Mode Cycle Focusid Filter Groupid Sort Availability Status EstimatedTime Icon",
			COLLECT = "Id Type FromAction Content", REVIEWSET = "Flag Repeat_week Repeat_Duetime",
			ACTREV = "Id Name Fid Status Type Cycle Mid Num StartTime DueTime",
			AUR = "Review_Num Collect_Maxnum ActionD_A_Num ActionD_U_Num Review_Maxnum", WC = "Num1 Num2 Num3 Num4 Num5 Num6 Flag",
			SUM = "Flag Flag2 num4 num6 moneyrate",
			PREVIEW = "Id Name Level Type Status Flag Cycle Context Entrust StartTime DueTime",
			CHALLENGE = "Id Name Type Icon IfHave Money Nums Num CNo StartTime DueTime UserId UserName Num_done ActionId Do1 Do2 Do3 Do4 Do5",
			TASK = "Title Content Pic Type Req Reward1 Reward2 Reward3 CreateTime", HELP = "Id Title",
			MESSAGE = "Title Ttc Type Type2 Content Flag Createtime Pic", FEEDBACK = "SendId Content CreateTime",
			CHENGJIU = "Title Rate Icon", NUMBER = "Num1 Num1a Num1b Num2 Num2a Num2b Num3a Num3b";
	// A new action (or maybe item) starts with these; ids and times that come in as "" become "0".
	static final String[] ACT_DEF = { "Type", "1", "Fid", "0", "FolderId", "0", "ContextId", "0", "ProjectId", "0",
			"EntrustId", "0", "FromAction", "", "Description", "", "StartTime", "0", "DueTime", "0", "Cycle", "",
			"Repeat_week", "", "Status", "0", "Flag", "0", "Repeat_Duetime", "0", "Flag_Cal", "0", "SeqType", "0",
			"IfAuto", "0", "CompleteTime", "0", "File", "0" };
	static final Set<String> NUMERIC = new HashSet<String>(Arrays.asList("Fid", "FId", "FolderId", "ContextId",
			"ProjectId", "EntrustId", "StartTime", "DueTime", "Repeat_Duetime", "SeqType", "Sex"));

	final Map<String, List<Map<String, String>>> db = new HashMap<String, List<Map<String, String>>>();
	final Set<String> pictures = new HashSet<String>();
	int next = 1000;
	HttpServer http;

	public static BackendServer start(int port) {
		BackendServer b = new BackendServer();
		try {
			b.load();
			b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		b.http.createContext("/", b::handle);
		b.http.createContext("/sns/", new WeixinServer()::handle);
		b.http.start();
		return b;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/CreateSoap/Service.php?wsdl";
	}

	public String pictures() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/wg/attach/picture/";
	}

	/** The base address of the WeChat sign-in stand-in (WeixinServer). */
	public String weixin() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("wegoal.backend=" + b.url());
		System.out.println("wegoal.pictures=" + b.pictures());
		System.out.println("wegoal.weixin=" + b.weixin());
	}

	// data.txt: "[table] f1|f2|..." then one row per line; the rows are kept as user "0"'s records.
	void load() throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("data.txt"), "UTF-8"));
		String[] head = null;
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("[")) {
				head = (line.substring(1, line.indexOf(']')) + "|" + line.substring(line.indexOf(']') + 1).trim()).split("\\|");
			} else if (!line.trim().isEmpty() && !line.startsWith("#")) {
				String[] v = line.split("\\|", -1);
				Map<String, String> r = new LinkedHashMap<String, String>();
				r.put("UserId", "0");
				for (int i = 1; i < head.length; i++) {
					r.put(head[i], i - 1 < v.length ? v[i - 1] : "");
					if (r.get(head[i]).endsWith(".png")) {
						pictures.add(r.get(head[i]));
					}
				}
				t(head[0]).add(r);
			}
		}
		in.close();
	}

	void handle(HttpExchange x) throws java.io.IOException {
		byte[] out;
		int code = 200;
		String type = "text/xml; charset=utf-8";
		String path = x.getRequestURI().getPath();
		if (path.startsWith("/wg/attach/picture/")) {
			String name = path.substring(19);
			if (pictures.contains(name)) {
				BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
				java.awt.Graphics g = img.getGraphics();
				g.setColor(Color.getHSBColor((name.hashCode() & 255) / 255f, 0.5f, 0.85f));
				g.fillRect(0, 0, 48, 48);
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				ImageIO.write(img, "png", b);
				out = b.toByteArray();
				type = "image/png";
			} else {
				code = 404;
				out = new byte[0];
			}
		} else {
			String body;
			try {
				DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
				f.setNamespaceAware(true);
				Element call = child(f.newDocumentBuilder().parse(x.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0));
				Map<String, String> p = new HashMap<String, String>();
				for (Node c = call.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c instanceof Element) {
						p.put(c.getLocalName(), "true".equals(((Element) c).getAttributeNS(XSI, "null")) ? "" : c.getTextContent());
					}
				}
				String fn = call.getLocalName(), r;
				synchronized (this) {
					r = call(fn, p);
				}
				if (r == null) {
					throw new IllegalArgumentException("no function " + fn);
				}
				body = "<ns1:" + fn + "Response xmlns:ns1=\"urn:soap\"><return xsi:type=\"xsd:string\">" + esc(r) + "</return></ns1:" + fn
						+ "Response>";
			} catch (Exception e) {
				code = 500;
				body = "<SOAP-ENV:Fault><faultcode>SOAP-ENV:Server</faultcode><faultstring>" + esc(String.valueOf(e)) + "</faultstring></SOAP-ENV:Fault>";
			}
			out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"" + XSI + "\"><SOAP-ENV:Body>" + body
					+ "</SOAP-ENV:Body></SOAP-ENV:Envelope>").getBytes("UTF-8");
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		OutputStream o = x.getResponseBody();
		o.write(out);
		o.close();
	}

	static Element child(Node n) {
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				return (Element) c;
			}
		}
		return null;
	}

	// ---- the functions, by the remote name Server.java sends ----
	String call(String fn, Map<String, String> p) {
		String u = p.containsKey("UserId") ? p.get("UserId") : p.containsKey("Userid") ? p.get("Userid") : p.get("userid");
		String id = p.get("Id");
		Map<String, String> me = one("users", u, u), r;
		switch (fn) {
		// account
		case "regis":
			if (p.get("UserCount").isEmpty() || p.get("Password").isEmpty()) {
				return "2";
			}
			if (user(p.get("UserCount")) != null) {
				return "1";
			}
			newUser(p.get("UserCount"), p.get("UserName"), p.get("Password"), "0", "");
			return "0";
		case "login":
			r = user(p.get("UserCount"));
			if (p.get("UserCount").isEmpty()) {
				return "2";
			}
			if (r == null || !(p.get("type").equals("1") ? !r.get("RegSource").equals("0") : r.get("Password").equals(p.get("Password")))) {
				return "1";
			}
			return xml(one(r), LOGIN);
		case "Open_Auth":
			if (!p.get("reg_source").matches("[12]") || p.get("openid").isEmpty()) {
				return "";
			}
			for (Map<String, String> x : t("users")) {
				if (x.get("RegSource").equals(p.get("reg_source")) && x.get("openid").equals(p.get("openid"))) {
					return x.get("UserCount");
				}
			}
			return newUser((p.get("reg_source").equals("1") ? "qq_" : "wx_") + p.get("openid"), p.get("UserName"), "",
					p.get("reg_source"), p.get("openid")).get("UserCount");
		case "loginout":
			return one("users", u, u) != null ? "0" : "1";
		case "ChangePassword":
			r = user(p.get("UserCount"));
			if (r == null || !r.get("Password").equals(p.get("oldPass")) || p.get("newPass").isEmpty()) {
				return "1";
			}
			r.put("Password", p.get("newPass"));
			return "0";
		case "GetUser_Info":
			return xml(one(me), USERINFO);
		case "UpdateUserinfo":
			put(me, p, "RealName", "Sex").put("Birthday", p.get("BirthDay"));
			return "0";
		case "UpdateMobile":
			put(me, p, "Mobile");
			return "0";
		case "UpdateSearch":
			me.put("IfSearch", p.get("ifSearch"));
			return "0";
		case "GetUser_BD":
			return xml(one(me), USERBD);
		case "SearchContact":
			return xml(rows("users", null, x -> x != me && x.get("IfSearch").equals("0") && !p.get("Key").isEmpty()
					&& (x.get("Mobile").equals(p.get("Key")) || x.get("RealName").contains(p.get("Key")) || x.get("UserName").contains(p.get("Key")))), LXR);
		case "Get_Preferencesgeneral":
			return xml(one(me), TIXING);
		case "Set_Preferencesgeneral":
			set(me, "MsgRemind_AppPush", p.get("AppPush"), "MsgRemind_Review", p.get("MsgRemind_Review"), "MsgRemind_AdTime", p.get("AdTime"),
					"RemindReview_Time", p.get("RemindReview_Time"), "MsgRemind_WechatPush", p.get("WechatPush"), "AppPush", p.get("AppPush2"));
			return "0";
		case "GetRemind_Time":
			return xml(remind(u, me), TITLE);
		// game
		case "GetUser_Game": {
			Map<String, String> lv = game(me);
			return xml(one(copy(me, "Level", s(1 + n(me.get("Prestige")) / n(t("game").get(0).get("Exp"))), "MoneyRate",
					t("game").get(0).get("MoneyRate"), "iTimeRate", lv.get("Rate"), "iTimeNum", lv.get("Num"))), GAME);
		}
		case "GetUser_iTime": {
			Map<String, String> lv = game(me), nx = level(n(me.get("ILevel")) + 1);
			nx = nx == null ? lv : nx;
			long left = Math.max(0, n(me.get("UpgradeEnd")) - now());
			return xml(one(copy(me, "Level", lv.get("Level"), "Num", lv.get("Num"), "Level_Next", nx.get("Level"), "Num_Next", nx.get("Num"),
					"Seed", lv.get("Seed"), "Money", lv.get("Money"), "iTime", lv.get("iTime"), "iTimeLevel_UpdateFlag", left > 0 ? "1" : "0",
					"RemaindTime", s(left))), ITIME);
		}
		case "Update_iTime": {
			Map<String, String> lv = game(me);
			if (n(me.get("UpgradeEnd")) > now()) {
				return "2";
			}
			if (level(n(lv.get("Level")) + 1) == null || n(me.get("Seed")) < n(lv.get("Seed")) || n(me.get("Money")) < n(lv.get("Money"))
					|| n(me.get("iTime")) < n(lv.get("iTime"))) {
				return "1";
			}
			inc(me, "Seed", -n(lv.get("Seed")));
			inc(me, "Money", -n(lv.get("Money")));
			inc(me, "iTime", -n(lv.get("iTime")));
			me.put("UpgradeEnd", s(now() + 3600 * n(lv.get("Hours"))));
			return "0";
		}
		case "GetAchievement": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> a : t("achievement")) {
				l.add(copy(a, "Rate", s(Math.min(100, count(u, a.get("Rule")) * 100 / n(a.get("Count"))))));
			}
			return xml(l, CHENGJIU);
		}
		case "GetTask_one":
			return xml(rows("task", "0", x -> x.get("Id").equals(p.get("TaskId"))), TASK);
		case "CompleteTask":
			r = one("task", "0", p.get("TaskId"));
			if (r == null || count(u, r.get("Rule")) < n(r.get("Count")) || !rows("claims", u, x -> x.get("TaskId").equals(p.get("TaskId"))).isEmpty()) {
				return "1";
			}
			add("claims", u, "TaskId", r.get("Id"));
			inc(me, "Seed", n(r.get("Reward1")));
			inc(me, "Money", n(r.get("Reward2")));
			inc(me, "Prestige", n(r.get("Reward3")));
			message(u, "领取奖励", "完成新手任务“" + r.get("Title") + "”，获得种子" + r.get("Reward1") + "、财富" + r.get("Reward2") + "、经验" + r.get("Reward3"));
			return "0";
		case "GetChallenge_list_mode":
		case "JoinChallenge": {
			r = one("challenge", "0", p.get("CId"));
			if (r != null && member(u, r.get("Id")) == null && n(me.get("Coin")) >= n(r.get("Money"))) {
				inc(me, "Coin", -n(r.get("Money")));
				Map<String, String> a = add("actions", u, with(ACT_DEF, "Name", r.get("Name"), "Cycle", "d", "StartTime", s(now()), "DueTime",
						s(start(now(), Calendar.DATE) + 86399)));
				add("members", u, "CId", r.get("Id"), "UserName", me.get("UserName"), "ActionId", a.get("Id"));
				message(u, "加入挑战", "你已加入挑战“" + r.get("Name") + "”，花费金币" + r.get("Money"));
			}
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> c : t("challenge")) {
				l.add(copy(c, "IfHave", member(u, c.get("Id")) == null ? "0" : "1", "Nums", s(rows("members", null, x -> x.get("CId").equals(c.get("Id"))).size())));
			}
			return xml(l, CHALLENGE);
		}
		case "GetChallenge_now": {
			r = one("challenge", "0", p.get("M_CId"));
			long[] rd = round();
			return r == null ? xml(null, CHALLENGE) : xml(one(copy(r, "Num", s(rows("members", null, x -> x.get("CId").equals(p.get("M_CId"))).size()),
					"CNo", s(rd[0]), "StartTime", s(rd[1]), "DueTime", s(rd[2]))), CHALLENGE);
		}
		case "GetChallenge_joinlist": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			long[] rd = round();
			for (Map<String, String> m : rows("members", null, x -> x.get("CId").equals(p.get("M_CId")))) {
				List<Map<String, String>> done = rows("cycles", null, x -> x.get("ActionId").equals(m.get("ActionId")) && x.get("Status").equals("9"));
				Map<String, String> j = copy(m, "Num_done", s(done.size()));
				for (int i = 0; i < 5; i++) {
					long d = plus(rd[1], Calendar.DATE, i);
					j.put("Do" + (i + 1), d > now() ? "0" : done.stream().anyMatch(x -> n(x.get("CompleteTime")) >= d && n(x.get("CompleteTime")) < d + 86400) ? "9" : "4");
				}
				l.add(j);
			}
			return xml(l, CHALLENGE);
		}
		case "GetNumber": {
			long[] mine = new long[3];
			int[] rank = new int[] { 1, 1, 1 }, fields = { Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR };
			for (int i = 0; i < 3; i++) {
				mine[i] = done(u, start(now(), fields[i]));
				for (Map<String, String> x : t("users")) {
					rank[i] += done(x.get("Id"), start(now(), fields[i])) > mine[i] ? 1 : 0;
				}
			}
			long m0 = start(now(), Calendar.MONTH), y0 = start(now(), Calendar.YEAR), m1 = plus(m0, Calendar.MONTH, 1), y1 = plus(y0, Calendar.YEAR, 1);
			return xml(one(map("Num1", s(mine[0]), "Num1a", s(mine[1]), "Num1b", s(mine[2]), "Num2", s(rank[0]), "Num2a", s(rank[1]), "Num2b", s(rank[2]),
					"Num3a", pct(m1 - now(), m1 - m0), "Num3b", pct(y1 - now(), y1 - y0))), NUMBER);
		}
		// messages, help, feedback
		case "GetMessage_list":
		case "GetMessage_list2": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> m : t("message")) {
				l.add(copy(m, "Type", "1", "Type2", "1", "Flag", "0"));
			}
			l.addAll(rows("messages", u, null));
			l.sort(Comparator.comparing((Map<String, String> x) -> n(x.get("Createtime"))).reversed());
			return xml(fn.equals("GetMessage_list") ? l : page(l, p.get("Page")), MESSAGE);
		}
		case "GetHelp_list":
			return xml(rows("help", "0", x -> x.get("Cid").equals(p.get("Cid"))), HELP);
		case "GetHelp_one":
			return xml(rows("help", "0", x -> x.get("Id").equals(p.get("Hid"))), TASK);
		case "CreateFeedback":
			if (p.get("Content").trim().isEmpty()) {
				return "";
			}
			add("feedback", u, "SendId", me.get("UserName"), "Content", p.get("Content"));
			return "0";
		case "GetFeedback": {
			List<Map<String, String>> l = rows("feedback", u, null);
			l.sort(Comparator.comparing((Map<String, String> x) -> n(x.get("Id"))).reversed());
			return xml(page(l, p.get("Page")), FEEDBACK);
		}
		// inbox and maybe
		case "CreateCollect":
			if (p.get("Content").trim().isEmpty()) {
				return "1";
			}
			add("collects", u, "Type", p.get("Type"), "FromAction", p.get("FromAction"), "Content", p.get("Content"));
			inc(me, "Collected", 1);
			return "0";
		case "GetCollect_first": {
			List<Map<String, String>> l = rows("collects", u, null);
			return xml(l.subList(0, Math.min(1, l.size())), COLLECT);
		}
		case "CountCollect":
			return s(rows("collects", u, null).size());
		case "EmptyCollect":
		case "DeleteCollect":
			return del("collects", u, x -> x.get("Id").equals(id)) ? "0" : "1";
		case "CreateAction_maybe":
			if (p.get("Content").trim().isEmpty()) {
				return "1";
			}
			add("maybes", u, with(ACT_DEF, "Name", p.get("Content"), "Content", p.get("Content"), "Type", p.get("Type")));
			return "0";
		case "CreateAction_maybe2": {
			Map<String, String> a = one("actions", u, p.get("ActionId"));
			if (a == null) {
				return "1";
			}
			add("maybes", u, with(flat(a), "Content", a.get("Name"), "Status", "0"));
			for (Map<String, String> c : rows("actions", u, x -> x.get("Fid").equals(a.get("Id")))) {
				c.put("Fid", a.get("Fid"));
			}
			del("actions", u, x -> x == a);
			return "0";
		}
		case "GetMaybeAction_list":
			return xml(views(rows("maybes", u, null)), ACTION1);
		case "GetMaybeAction_one":
			return xml(views(rows("maybes", u, x -> x.get("Id").equals(p.get("ActionId")))), ACTION1);
		case "GetMaybeAction_num":
			return s(rows("maybes", u, null).size());
		case "DeleteMaybe":
			return del("maybes", u, x -> x.get("Id").equals(p.get("MaybeId"))) ? "0" : "1";
		// folders
		case "CreateFolder":
			if (p.get("FolderName").trim().isEmpty() || !z(p.get("FId")).equals("0") && one("folders", u, p.get("FId")) == null) {
				return "1";
			}
			add("folders", u, "Name", p.get("FolderName"), "FId", z(p.get("FId")));
			return "0";
		case "GetFolder":
			return xml(folders(rows("folders", u, x -> x.get("FId").equals(z(p.get("FId"))))), FOLDER);
		case "GetFolder2":
			return xml(folders(rows("folders", u, null)), FOLDER);
		case "GetFolder_one":
			r = one("folders", u, id);
			return r == null ? "" : r.get("Name");
		case "UpdateFolder_one":
			r = one("folders", u, id);
			if (r == null || p.get("Name").trim().isEmpty()) {
				return "1";
			}
			set(r, "Name", p.get("Name"));
			return "0";
		case "get_childrenF_list": {
			// FolderId "0": a project is moved, and every folder is a target
			Set<String> moved = z(p.get("FolderId")).equals("0") ? new HashSet<String>() : tree("folders", u, "FId", p.get("FolderId"));
			return xml(folders(rows("folders", u, x -> !moved.contains(x.get("Id")))), FOLDER);
		}
		case "UpdateFolder_location":
			r = one("folders", u, id);
			if (r == null || tree("folders", u, "FId", id).contains(p.get("FId")) || !z(p.get("FId")).equals("0") && one("folders", u, p.get("FId")) == null) {
				return "1";
			}
			set(r, "FId", z(p.get("FId")));
			return "0";
		case "UpdateFolder_seq":
			return seq("folders", u, p.get("Seq_arry"));
		case "DeleteFolder": {
			Set<String> gone = tree("folders", u, "FId", id);
			for (Map<String, String> x : rows("projects", u, x -> gone.contains(x.get("FolderId")))) {
				deleteProject(u, x.get("Id"));
			}
			del("folders", u, x -> gone.contains(x.get("Id")));
			return "0";
		}
		// projects
		case "CreateProject":
			if (p.get("Name").trim().isEmpty()) {
				return "1";
			}
			put(add("projects", u, "FolderId", z(p.get("FolderId")), "Ppp", p.get("pClass"), "IfAuto", p.get("ifAuto"), "CompleteTime", "0",
					"Reviewed", "0", "File", "0"), p, "Name", "Type", "SeqType", "Status", "Description", "StartTime", "DueTime", "ReviewRate");
			return "0";
		case "GetProject_list":
			return xml(projects(rows("projects", u, x -> x.get("FolderId").equals(z(p.get("FolderId"))) && x.get("File").equals("0"))), PROJECT);
		case "GetProject_list_all":
			return xml(projects(rows("projects", u, x -> x.get("File").equals("0"))), PROJECT);
		case "GetProject_one":
			return xml(rows("projects", u, x -> x.get("Id").equals(id)), PROJECT1);
		case "UpdateProject_one":
			r = one("projects", u, id);
			if (r == null || p.get("Name").trim().isEmpty()) {
				return "1";
			}
			put(r, p, "Name", "Type", "SeqType", "Status", "StartTime", "DueTime", "ReviewRate").put("Ppp", p.get("pClass"));
			set(r, "FolderId", z(p.get("FolderId")), "IfAuto", p.get("ifAuto"));
			return "0";
		case "UpdateProject_location":
			r = one("projects", u, id);
			if (r == null || !z(p.get("FolderId")).equals("0") && one("folders", u, p.get("FolderId")) == null) {
				return "1";
			}
			set(r, "FolderId", z(p.get("FolderId")));
			return "0";
		case "UpdateProject_status":
			r = one("projects", u, id);
			if (r == null) {
				return "1";
			}
			set(r, "Status", p.get("Status"));
			return "0";
		case "UpdateProject_Done": {
			r = one("projects", u, p.get("ProjectId"));
			if (r == null) {
				return "3";
			}
			List<Map<String, String>> open = rows("actions", u, x -> x.get("ProjectId").equals(p.get("ProjectId")) && x.get("Status").equals("0"));
			for (Map<String, String> a : open) {
				String no = refuse(a);
				if (no != null) {
					return no;
				}
			}
			for (Map<String, String> a : open) {
				set(a, "Status", "9", "CompleteTime", s(now()));
				inc(me, "Prestige", 1);
			}
			set(r, "Status", "9", "CompleteTime", s(now()));
			return "0";
		}
		case "UpdateProject_file":
			for (Map<String, String> x : rows("projects", u, x -> x.get("FolderId").equals(z(p.get("FolderId"))) && x.get("Status").equals("9"))) {
				x.put("File", "1");
			}
			return "0";
		case "UpdateProject_Review":
			r = one("projects", u, p.get("Pid"));
			if (r == null) {
				return "2";
			}
			r.put("Reviewed", s(now()));
			return "0";
		case "UpdateProject_seq":
			return seq("projects", u, p.get("Seq_arry"));
		case "DeleteProject":
			deleteProject(u, id);
			return "0";
		case "GetProject_list_move": {
			Map<String, String> a = one("actions", u, p.get("ActionId"));
			return xml(projects(rows("projects", u, x -> x.get("File").equals("0") && !x.get("Status").equals("9")
					&& (a == null || !x.get("Id").equals(a.get("ProjectId"))))), PROJECT);
		}
		// actions
		case "CreateAction":
		case "CreateAction_memo":
			if (p.get("Name").trim().isEmpty() || !z(p.get("ProjectId")).equals("0") && one("projects", u, p.get("ProjectId")) == null) {
				return "1";
			}
			r = put(add("actions", u, ACT_DEF), p, "Type", "Fid", "FolderId", "ContextId", "ProjectId", "EntrustId", "FromAction", "Name", "Description",
					"StartTime", "DueTime", "Cycle", "Repeat_week", "Status", "Flag", "Repeat_Duetime", "Flag_Cal");
			// a plain action is type 0 (the app sends ""); an action with children is a group, type 1
			r.put("Type", z(r.get("Type")));
			group(u, r.get("Fid"));
			return "0";
		case "GetAction_list": {
			List<Map<String, String>> l = rows("actions", u, x -> x.get("File").equals("0") && (z(p.get("Fid")).equals("0")
					? x.get("ProjectId").equals(z(p.get("ProjectId"))) && x.get("Fid").equals("0") : x.get("Fid").equals(p.get("Fid"))));
			l.sort(Comparator.comparing((Map<String, String> x) -> !x.get("Status").equals("0")));
			return xml(views(l), ACTION);
		}
		case "GetAction_one":
		case "GetAction_one_c":
			return xml(views(rows("actions", u, x -> x.get("Id").equals(id))), ACTION1);
		case "UpDateAction_one":
			r = one("actions", u, id);
			if (r == null) {
				return "1";
			}
			put(r, p, "Type", "Fid", "Flag", "FolderId", "ContextId", "ProjectId", "EntrustId", "Name", "Description", "StartTime", "DueTime", "Cycle",
					"Repeat_week", "Repeat_Duetime", "Flag_Cal", "SeqType");
			return "0";
		case "UpdateAction":
		case "UpdateGroup": {
			Map<String, String> a = one("actions", u, p.get("ActionId"));
			if (a == null) {
				return reviewDone(u, p.get("ActionId"));
			}
			String no = p.get("Status_do").equals("9") ? refuse(a) : null;
			if (no != null) {
				return no;
			}
			finish(me, a, p.get("Status_do"));
			if (fn.equals("UpdateGroup")) {
				Set<String> below = tree("actions", u, "Fid", a.get("Id"));
				for (Map<String, String> c : rows("actions", u, x -> x != a && x.get("Status").equals("0") && below.contains(x.get("Id")))) {
					finish(me, c, p.get("Status_do"));
				}
			}
			return "0";
		}
		case "UpdateAction_flag":
			r = one("actions", u, id);
			if (r == null) {
				return "1";
			}
			set(r, "Flag", p.get("Flag").equals("1") ? "0" : "1");
			return "0";
		case "UpdateAction_delay":
			r = one("actions", u, id);
			if (r == null) {
				return "1";
			}
			set(r, "DueTime", s((n(p.get("DueTime")) > 0 ? n(p.get("DueTime")) : now()) + 86400));
			return "0";
		case "UpdateAction_location1": {
			r = one("actions", u, id);
			Map<String, String> f = one("actions", u, p.get("Fid"));
			Set<String> below = tree("actions", u, "Fid", id);
			if (r == null || f == null || below.contains(f.get("Id"))) {
				return "1";
			}
			set(r, "Fid", f.get("Id"));
			move(u, below, f.get("ProjectId"));
			group(u, f.get("Id"));
			return "0";
		}
		case "UpdateAction_location2":
			r = one("actions", u, id);
			if (r == null || !z(p.get("ProjectId")).equals("0") && one("projects", u, p.get("ProjectId")) == null) {
				return "1";
			}
			set(r, "Fid", "0");
			move(u, tree("actions", u, "Fid", id), z(p.get("ProjectId")));
			return "0";
		case "GetAction_list_all": {
			Set<String> moved = tree("actions", u, "Fid", p.get("ActionId"));
			return xml(views(rows("actions", u, x -> x.get("Status").equals("0") && x.get("File").equals("0") && !moved.contains(x.get("Id")))), ACTION);
		}
		case "UpdateAction_seq":
			return seq("actions", u, p.get("Seq_arry"));
		case "UpdateAction_file":
			for (Map<String, String> x : rows("actions", u, x -> x.get("ProjectId").equals(z(p.get("ProjectId"))) && !x.get("Status").equals("0")
					&& (z(p.get("Fid")).equals("0") || x.get("Fid").equals(p.get("Fid"))))) {
				x.put("File", "1");
			}
			return "0";
		case "RestartAction":
			r = one("actions", u, p.get("ActionId"));
			if (r == null || r.get("Status").equals("0")) {
				return "1";
			}
			set(r, "Status", "0", "File", "0", "CompleteTime", "0");
			return "0";
		case "DeleteAction": {
			Set<String> gone = tree("actions", u, "Fid", id);
			return del("actions", u, x -> gone.contains(x.get("Id"))) ? "0" : "1";
		}
		case "GetAction_timelist": {
			long t = n(p.get("DueTime")), d0 = start(t, Calendar.DATE), d1 = plus(d0, Calendar.DATE, 1);
			String type = p.get("type");
			return xml(views(rows("actions", u, x -> {
				long due = n(x.get("DueTime"));
				// the deadline lists show open and completed actions, not dropped ones (Status 4)
				return x.get("File").equals("0") && due > 0 && !x.get("Status").equals("4") && (type.equals("1") ? due < t && x.get("Status").equals("0")
						: type.equals("2") ? due >= d0 && due < d1 : due >= d1);
			})), PACTION);
		}
		case "GetActionDate": {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd"), m = new SimpleDateFormat("yyyy-M");
			Set<String> days = new java.util.TreeSet<String>();
			for (Map<String, String> x : rows("actions", u, x -> n(x.get("DueTime")) > 0)) {
				Date d = new Date(n(x.get("DueTime")) * 1000);
				if (m.format(d).equals(n(p.get("Year")) + "-" + n(p.get("Mon")))) {
					days.add(f.format(d));
				}
			}
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (String d : days) {
				l.add(map("Date", d));
			}
			return xml(l, "Date");
		}
		case "GetAction_cycle":
		case "GetAction_cycle2": {
			List<Map<String, String>> l = rows("cycles", u, x -> x.get("ActionId").equals(p.get("ActionId")));
			return xml(fn.equals("GetAction_cycle") ? l : page(l, p.get("Page")), CYCLE);
		}
		// contexts and contacts
		case "CreateContext": {
			Map<String, String> f = one("contexts", u, p.get("FId"));
			if (p.get("ContextName").trim().isEmpty() || !z(p.get("FId")).equals("0") && f == null) {
				return "1";
			}
			put(add("contexts", u, "FId", z(p.get("FId")), "Type", f == null ? "1" : f.get("Type")), p, "ContextName", "LocationX", "LocationY", "Status", "Icon");
			return "0";
		}
		case "GetContext_list_all":
			return xml(rows("contexts", u, null), CONTEXTC);
		case "GetContext_list":
			return xml(rows("contexts", u, x -> x.get("FId").equals(z(p.get("FId")))), CONTEXTC);
		case "GetContext_detail":
			return xml(rows("contexts", u, x -> x.get("Id").equals(id)), CONTEXT1);
		case "UpdateContext":
			r = one("contexts", u, p.get("ContextId"));
			if (r == null || p.get("ContextName").trim().isEmpty()) {
				return "1";
			}
			put(r, p, "ContextName", "Status", "Icon", "LocationX", "LocationY");
			return "0";
		case "UpdateContext_seq":
			return seq("contexts", u, p.get("Seq_arry"));
		case "DelContext": {
			r = one("contexts", u, p.get("ContextId"));
			if (r == null || r.get("Type").equals("2") && r.get("FId").equals("0")) {
				return "1";
			}
			Set<String> gone = tree("contexts", u, "FId", r.get("Id"));
			unlink(u, gone);
			del("contexts", u, x -> gone.contains(x.get("Id")));
			return "0";
		}
		case "GetContextAction_list":
		case "GetAction_alllist": {
			String c = p.get("ContextId");
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			if (fn.equals("GetContextAction_list")) {
				for (Map<String, String> x : rows("contexts", u, x -> x.get("FId").equals(c))) {
					l.add(copy(x, "Name", x.get("ContextName"), "Type1", "1", "Fid", "0", "IfFriend", friend(x), "StartTime", "0", "DueTime", "0", "Flag", "0"));
				}
			}
			for (Map<String, String> x : views(rows("actions", u, x -> x.get("File").equals("0") && (x.get("ContextId").equals(c)
					|| x.get("EntrustId").equals(c)) && (fn.equals("GetContextAction_list") || x.get("Status").equals("0"))))) {
				l.add(copy(x, "Type1", "2", "ContextName", x.get("Context"), "FId", "0", "Repeate", x.get("Repeat_week"), "IfFriend", "0", "Icon", "0"));
			}
			return xml(l, CAL);
		}
		case "GetContext_contact":
			return xml(rows("contexts", u, x -> x.get("Type").equals("2") && !x.get("FId").equals("0")), CONTACT);
		case "ImportContact": {
			String root = contactRoot(u);
			for (String c : p.get("conArry").split("\\|")) {
				String[] v = (c + "::").split(":", -1);
				if (!v[0].trim().isEmpty() && rows("contexts", u, x -> x.get("FId").equals(root) && x.get("ContextName").equals(v[0])
						&& x.get("LocationX").equals(v[1])).isEmpty()) {
					add("contexts", u, "FId", root, "Type", "2", "ContextName", v[0], "LocationX", v[1], "LocationY", v[2], "Status", "2", "Icon", "0");
				}
			}
			return "0";
		}
		case "LoadContext": {
			Set<String> gone = new HashSet<String>();
			for (Map<String, String> x : rows("contexts", u, null)) {
				gone.add(x.get("Id"));
			}
			unlink(u, gone);
			del("contexts", u, x -> true);
			template(u, "context", "contexts", "FId");
			return "0";
		}
		// perspectives
		case "CreatePerspective":
			if (p.get("Name").trim().isEmpty()) {
				return "1";
			}
			perspective(add("perspectives", u, "Mid", "0", "IfEdit", "0", "Display", "0"), p);
			return "0";
		case "UpdatePerspective":
			r = one("perspectives", u, id);
			if (r == null || p.get("Name").trim().isEmpty()) {
				return "1";
			}
			perspective(r, p);
			return "0";
		case "GetPerspective_list":
		case "GetPerspective_Mainlist": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> x : rows("perspectives", u, x -> fn.equals("GetPerspective_list") || x.get("Display").equals("0"))) {
				l.add(copy(x, "IfHave", "1", "Nums", s(select(u, x).stream().filter(a -> a.get("Status").equals("0")).count())));
			}
			return xml(l, PERSP);
		}
		case "GetPerspective_list_mode": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> x : t("perspective")) {
				l.add(copy(x, "Mid", x.get("Id"), "Display", "0", "IfHave", mine(u, x.get("Id")) == null ? "0" : "1",
						"Nums", s(rows("perspectives", null, y -> y.get("Mid").equals(x.get("Id"))).size())));
			}
			return xml(l, PERSP);
		}
		case "LoadPerspective_one":
			r = one("perspective", "0", p.get("Pid"));
			return r == null ? xml(null, PERSP) : xml(one(mine(u, r.get("Id")) != null ? mine(u, r.get("Id")) : loadPerspective(u, r)), PERSP);
		case "ResetPerspective_one":
			r = one("perspectives", u, p.get("Pid"));
			if (r == null || one("perspective", "0", r.get("Mid")) == null) {
				return xml(null, PERSP);
			}
			set(r, flat(one("perspective", "0", r.get("Mid")), PFIELDS.split(" ")));
			return xml(one(r), PERSP);
		case "Perspective_display":
			r = one("perspectives", u, p.get("Pid"));
			if (r == null) {
				return "1";
			}
			set(r, "Display", p.get("Display"));
			return "0";
		case "GetPerspective_Sort":
			r = one("perspectives", null, p.get("PId"));
			return r == null ? "" : r.get("Sort");
		case "UpdatePerspective_Sort":
			r = one("perspectives", u, p.get("PId"));
			if (r == null) {
				return "1";
			}
			set(r, "Sort", p.get("Sort"));
			return "0";
		case "GetPerspective_action":
			r = one("perspectives", u, p.get("PreId"));
			return xml(r == null ? null : select(u, r), PACTION);
		case "UpdatePerspective_seq":
			return seq("perspectives", u, p.get("Seq_arry"));
		case "DeletePerspective":
			return del("perspectives", u, x -> x.get("Id").equals(id)) ? "0" : "1";
		// review
		case "GetReview":
			return xml(reviewSet(u), REVIEWSET);
		case "SetReview": {
			List<Map<String, String>> rs = reviewSet(u);
			String[] f = { p.get("Flag1"), p.get("Flag2") }, w = { p.get("Repeat_week1"), p.get("Repeat_week2") };
			if (!f[0].matches("[0-3]") || !f[1].matches("[0-3]") || !w[0].matches("[0-6](\\|[0-6])*\\|?") || !w[1].matches("[0-6]")) {
				return "1";
			}
			for (int i = 0; i < 2; i++) {
				set(rs.get(i), "Flag", f[i].equals("0") || f[i].equals("3") ? "0" : "1", "Repeat_week", w[i].replaceAll("\\|$", ""));
			}
			return "0";
		}
		case "LoadReview":
			del("reviews", u, x -> true);
			template(u, "review", "reviews", "Fid");
			return "0";
		case "GetAction_Review": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> x : review(u)) {
				Map<String, String> h = x.get("Fid").equals("0") ? x : one("reviews", u, x.get("Fid"));
				if (on(u, h.get("Type"))) {
					l.add(copy(x, "Cycle", x.get("Type"), "Num", x.get("Fid").equals("0") ? "" : s(count(u, x.get("Rule"))), "StartTime", h.get("Period"),
							"DueTime", s(plus(n(h.get("Period")), period(h.get("Type")), 1) - 1)));
				}
			}
			return xml(l, ACTREV);
		}
		case "GetAction_AUR": {
			long d0 = start(now(), Calendar.DATE);
			List<Map<String, String>> items = rows("reviews", u, x -> !x.get("Fid").equals("0"));
			return xml(one(map("Review_Num", s(items.stream().filter(x -> x.get("Status").equals("9")).count()), "Review_Maxnum", s(items.size()),
					"Collect_Maxnum", s(count(u, "collect")), "ActionD_A_Num", s(done(u, d0)), "ActionD_U_Num", s(count(u, "today")))), AUR);
		}
		case "GetProject_Review": {
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> x : rows("projects", u, x -> x.get("Status").matches("[23]") && x.get("File").equals("0")
					&& n(x.get("Reviewed")) < start(now(), Calendar.WEEK_OF_YEAR))) {
				l.add(copy(x, "Level", "1", "Flag", "0", "Cycle", "", "Context", "", "Entrust", ""));
				for (Map<String, String> a : views(rows("actions", u, a -> a.get("ProjectId").equals(x.get("Id")) && a.get("File").equals("0")))) {
					l.add(copy(a, "Level", "2"));
				}
			}
			return xml(l, PREVIEW);
		}
		case "GetReview_d":
		case "GetReview_w": {
			String k = fn.endsWith("d") ? "d" : "w";
			review(u);
			String[] st = stats(rows("reviewcycles", u, x -> x.get("Type").equals(k)));
			return xml(one(map("Num1", st[0], "Num2", st[1], "Num3", st[2], "Num4", st[3], "Num5", st[4], "Num6", st[5], "Flag", on(u, k) ? "1" : "0")), WC);
		}
		case "GetReview_cycle": {
			String k = p.get("Type").equals("1") ? "d" : "w";
			review(u);
			List<Map<String, String>> l = rows("reviewcycles", u, x -> x.get("Type").equals(k));
			l.sort(Comparator.comparing((Map<String, String> x) -> n(x.get("CompleteTime"))).reversed());
			return xml(page(l, p.get("Page")), CYCLE);
		}
		case "GetReview_sum": {
			review(u);
			String[] st = stats(rows("reviewcycles", u, x -> x.get("Type").equals("w")));
			String next = "0";
			if (on(u, "w")) {
				boolean doneThisWeek = !rows("reviews", u, x -> x.get("Type").equals("w") && x.get("Fid").equals("0") && x.get("Status").equals("9")).isEmpty();
				next = s(plus(start(now(), Calendar.WEEK_OF_YEAR), Calendar.DATE, (int) (n(reviewSet(u).get(1).get("Repeat_week")) + 6) % 7 + (doneThisWeek ? 7 : 0)));
			}
			return xml(one(map("Flag", on(u, "w") ? "0" : "1", "Flag2", next, "num4", st[3], "num6", st[5], "moneyrate", t("game").get(0).get("MoneyRate"))), SUM);
		}
		}
		return null;
	}

	// ---- the store: tables of records (field -> value); every record has Id and UserId ----
	List<Map<String, String>> t(String name) {
		return db.computeIfAbsent(name, k -> new ArrayList<Map<String, String>>());
	}

	Map<String, String> add(String table, String u, String... kv) {
		String id = s(next++), now = s(now());
		Map<String, String> r = map("Id", id, "UserId", u, "CreateTime", now, "UpdateTime", now, "Seq", id);
		for (int i = 0; i < kv.length; i += 2) {
			r.put(kv[i], NUMERIC.contains(kv[i]) ? z(kv[i + 1]) : kv[i + 1]);
		}
		t(table).add(r);
		return r;
	}

	/** The records of one user (null: of everyone) that p accepts, in list order (Seq, then Id). */
	List<Map<String, String>> rows(String table, String u, Predicate<Map<String, String>> p) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : t(table)) {
			if ((u == null || u.equals(r.get("UserId"))) && (p == null || p.test(r))) {
				l.add(r);
			}
		}
		l.sort(Comparator.comparing((Map<String, String> r) -> n(r.get("Seq"))).thenComparing(r -> n(r.get("Id"))));
		return l;
	}

	Map<String, String> one(String table, String u, String id) {
		List<Map<String, String>> l = rows(table, u, r -> r.get("Id").equals(id));
		return l.isEmpty() ? null : l.get(0);
	}

	boolean del(String table, String u, Predicate<Map<String, String>> p) {
		return t(table).removeIf(r -> r.get("UserId").equals(u) && p.test(r));
	}

	static Map<String, String> set(Map<String, String> r, String... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			r.put(kv[i], NUMERIC.contains(kv[i]) ? z(kv[i + 1]) : kv[i + 1]);
		}
		r.put("UpdateTime", s(now()));
		return r;
	}

	/** Copies the named request parameters that were sent into r. */
	static Map<String, String> put(Map<String, String> r, Map<String, String> p, String... keys) {
		for (String k : keys) {
			if (p.containsKey(k)) {
				set(r, k, p.get(k));
			}
		}
		return r;
	}

	static Map<String, String> map(String... kv) {
		return set(new LinkedHashMap<String, String>(), kv);
	}

	static Map<String, String> copy(Map<String, String> r, String... kv) {
		Map<String, String> c = new LinkedHashMap<String, String>(r);
		for (int i = 0; i < kv.length; i += 2) {
			c.put(kv[i], kv[i + 1]);
		}
		return c;
	}

	static String[] flat(Map<String, String> r, String... keys) {
		List<String> l = new ArrayList<String>();
		for (String k : keys.length > 0 ? Arrays.asList(keys) : r.keySet()) {
			if (!k.matches("Id|UserId|CreateTime|UpdateTime|Seq")) {
				l.add(k);
				l.add(r.get(k));
			}
		}
		return l.toArray(new String[0]);
	}

	static String[] with(String[] base, String... kv) {
		List<String> l = new ArrayList<String>(Arrays.asList(base));
		l.addAll(Arrays.asList(kv));
		return l.toArray(new String[0]);
	}

	static List<Map<String, String>> one(Map<String, String> r) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		l.add(r);
		return l;
	}

	static <T> List<T> page(List<T> l, String page) {
		int from = (int) Math.max(0, (n(page) - 1) * 10);
		return from >= l.size() ? new ArrayList<T>() : l.subList(from, Math.min(l.size(), from + 10));
	}

	String seq(String table, String u, String arry) {
		for (String part : arry.split("\\|")) {
			String[] v = part.split(":");
			Map<String, String> r = v.length == 2 ? one(table, u, v[0]) : null;
			if (r != null) {
				r.put("Seq", v[1]);
			}
		}
		return "0";
	}

	/** id and every record below it through the parent field key. */
	Set<String> tree(String table, String u, String key, String id) {
		Set<String> s = new HashSet<String>();
		s.add(id);
		for (boolean more = true; more;) {
			more = false;
			for (Map<String, String> r : rows(table, u, null)) {
				more |= s.contains(r.get(key)) && s.add(r.get("Id"));
			}
		}
		return s;
	}

	// ---- replies ----
	static String xml(List<Map<String, String>> rows, String fields) {
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>");
		for (Map<String, String> r : rows == null ? new ArrayList<Map<String, String>>() : rows) {
			s.append("<item>");
			for (String f : fields.split(" ")) {
				s.append("<" + f + ">" + esc(r.getOrDefault(f, f.matches("Do\\d|Icon|Repeat_Duetime|Seqtype") ? "0" : "")) + "</" + f + ">");
			}
			s.append("</item>");
		}
		return s.append("</root>").toString();
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static long n(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String s(Object o) {
		return String.valueOf(o);
	}

	/** Puts the actions (a moved action and all below it) into the project. */
	void move(String u, Set<String> actions, String projectid) {
		for (Map<String, String> x : rows("actions", u, x -> actions.contains(x.get("Id")))) {
			set(x, "ProjectId", projectid);
		}
	}

	/** The action that gets a child becomes a group (type 1). */
	void group(String u, String id) {
		Map<String, String> f = one("actions", u, id);
		if (f != null) {
			f.put("Type", "1");
		}
	}

	static String z(String s) {
		return s == null || s.trim().isEmpty() ? "0" : s;
	}

	static void inc(Map<String, String> r, String k, long d) {
		r.put(k, s(n(r.get(k)) + d));
	}

	static String pct(long part, long whole) {
		return String.format(java.util.Locale.ROOT, "%.1f", whole == 0 ? 0.0 : part * 100.0 / whole);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** The start of the day, week (from Monday), month or year that holds t. */
	static long start(long t, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t * 1000);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		if (field == Calendar.WEEK_OF_YEAR) {
			c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
		} else if (field == Calendar.MONTH) {
			c.set(Calendar.DAY_OF_MONTH, 1);
		} else if (field == Calendar.YEAR) {
			c.set(Calendar.DAY_OF_YEAR, 1);
		}
		return c.getTimeInMillis() / 1000;
	}

	static long plus(long t, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t * 1000);
		c.add(field, amount);
		return c.getTimeInMillis() / 1000;
	}

	/** 0 = Sunday, as Repeat_week counts. */
	static int dayOfWeek(long t) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(t * 1000);
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	// ---- users and the game ----
	Map<String, String> user(String count) {
		List<Map<String, String>> l = rows("users", null, r -> r.get("UserCount").equals(count));
		return l.isEmpty() ? null : l.get(0);
	}

	Map<String, String> newUser(String count, String name, String pass, String src, String openid) {
		Map<String, String> g = t("game").get(0);
		Map<String, String> u = add("users", "0", "UserCount", count, "UserName", name, "Password", pass, "RegSource", src, "openid", openid,
				"weixinno", src.equals("2") ? openid : "", "RealName", "", "Sex", "0", "Birthday", "", "Mobile", "", "IfSearch", "0",
				"MsgRemind_AppPush", "1", "MsgRemind_WechatPush", "0", "MsgRemind_AdTime", "30", "MsgRemind_Review", "0",
				"RemindReview_Time", "21:00", "AppPush", "1", "Coin", g.get("Coin"), "Seed", g.get("Seed"), "Money", g.get("Money"),
				"iTime", g.get("iTime"), "Prestige", "0", "Fruit", "0", "Empty", "0", "ILevel", "1", "UpgradeEnd", "0", "GameTime", s(now()),
				"Collected", "0", "ReviewRemind", "0");
		String id = u.get("Id");
		u.put("UserId", id);
		add("reviewset", id, "Kind", "d", "Flag", "0", "Repeat_week", "0|1|2|3|4|5|6");
		add("reviewset", id, "Kind", "w", "Flag", "0", "Repeat_week", "0");
		template(id, "review", "reviews", "Fid");
		template(id, "context", "contexts", "FId");
		for (Map<String, String> x : t("perspective")) {
			if (x.get("Load").equals("1")) {
				loadPerspective(id, x);
			}
		}
		return u;
	}

	Map<String, String> level(long l) {
		List<Map<String, String>> r = rows("itime", "0", x -> n(x.get("Level")) == l);
		return r.isEmpty() ? null : r.get(0);
	}

	/** Brings the user's game up to now: a finished upgrade raises the level; wealth and virtual time grow per whole hour. */
	Map<String, String> game(Map<String, String> u) {
		if (n(u.get("UpgradeEnd")) > 0 && now() >= n(u.get("UpgradeEnd"))) {
			inc(u, "ILevel", 1);
			u.put("UpgradeEnd", "0");
		}
		Map<String, String> lv = level(n(u.get("ILevel")));
		long h = (now() - n(u.get("GameTime"))) / 3600;
		if (h > 0) {
			u.put("iTime", s(Math.max(n(u.get("iTime")), Math.min(n(lv.get("Num")), n(u.get("iTime")) + h * n(lv.get("Rate"))))));
			inc(u, "Money", h * n(t("game").get(0).get("MoneyRate")));
			inc(u, "GameTime", h * 3600);
		}
		return lv;
	}

	/** How far a user has got on what a task or achievement rule names. */
	long count(String u, String rule) {
		long d0 = start(now(), Calendar.DATE);
		switch (rule) {
		case "collect":
			return rows("collects", u, null).size();
		case "collected":
			return n(one("users", u, u).get("Collected"));
		case "today":
			return rows("actions", u, x -> x.get("Status").equals("0") && n(x.get("DueTime")) >= d0 && n(x.get("DueTime")) < d0 + 86400).size();
		case "overdue":
			return rows("actions", u, x -> x.get("Status").equals("0") && n(x.get("DueTime")) > 0 && n(x.get("DueTime")) < now()).size();
		case "week":
			return rows("actions", u, x -> x.get("Status").equals("0") && n(x.get("DueTime")) >= now() && n(x.get("DueTime")) < now() + 7 * 86400).size();
		case "review":
			return rows("projects", u, x -> x.get("Status").matches("[23]") && x.get("File").equals("0")
					&& n(x.get("Reviewed")) < start(now(), Calendar.WEEK_OF_YEAR)).size();
		case "maybe":
			return rows("maybes", u, null).size();
		case "contacts":
			return rows("contexts", u, x -> x.get("Type").equals("2") && !x.get("FId").equals("0")).size();
		case "done":
			return done(u, 0);
		case "reviews":
			return rows("reviewcycles", u, x -> x.get("Status").equals("9")).size();
		case "challenges":
			return rows("members", u, null).size();
		default:
			return rows(rule, u, null).size();
		}
	}

	/** Actions a user completed since the time given, repeats included. */
	long done(String u, long since) {
		return rows("actions", u, x -> x.get("Status").equals("9") && n(x.get("CompleteTime")) >= since).size()
				+ rows("cycles", u, x -> x.get("Status").equals("9") && n(x.get("CompleteTime")) >= since).size();
	}

	void message(String u, String title, String content) {
		add("messages", u, "Title", title, "Ttc", "个人消息", "Type", "0", "Type2", "0", "Content", content, "Flag", "0", "Createtime", s(now()), "Pic", "");
	}

	/** Reminders that fell due since the last poll: actions AdTime minutes before their due time, and the daily review time. */
	List<Map<String, String>> remind(String u, Map<String, String> me) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		if (me == null) {
			return l;
		}
		if (me.get("MsgRemind_AppPush").equals("1")) {
			long ad = me.get("MsgRemind_AdTime").matches("5|10|20") ? n(me.get("MsgRemind_AdTime")) : 30;
			for (Map<String, String> a : rows("actions", u, x -> x.get("Status").equals("0") && n(x.get("DueTime")) > 0
					&& !x.get("DueTime").equals(x.get("Reminded")) && now() >= n(x.get("DueTime")) - ad * 60)) {
				a.put("Reminded", a.get("DueTime"));
				l.add(map("Title", "行动提醒", "Content", a.get("Name") + " 将于" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(n(a.get("DueTime")) * 1000)) + "截止"));
			}
		}
		String[] hm = (me.get("RemindReview_Time") + ":").split(":");
		long at = start(now(), Calendar.DATE) + n(hm[0]) * 3600 + n(hm[1]) * 60;
		if (me.get("MsgRemind_Review").equals("1") && on(u, "d") && now() >= at && n(me.get("ReviewRemind")) < at) {
			me.put("ReviewRemind", s(now()));
			l.add(map("Title", "回顾提醒", "Content", "该做今天的回顾了"));
		}
		return l;
	}

	long[] round() {
		Map<String, String> g = t("game").get(0);
		long days = n(g.get("ChallengeDays")), ep = start(n(g.get("ChallengeEpoch")), Calendar.DATE);
		long i = (start(now(), Calendar.DATE) - ep + 7200) / 86400 / days, s0 = plus(ep, Calendar.DATE, (int) (i * days));
		return new long[] { i + 1, s0, plus(s0, Calendar.DATE, (int) days) - 1 };
	}

	Map<String, String> member(String u, String cid) {
		List<Map<String, String>> l = rows("members", u, x -> x.get("CId").equals(cid));
		return l.isEmpty() ? null : l.get(0);
	}

	// ---- folders, projects, actions ----
	List<Map<String, String>> folders(List<Map<String, String>> l) {
		List<Map<String, String>> v = new ArrayList<Map<String, String>>();
		for (Map<String, String> f : l) {
			v.add(copy(f, "Nums", s(rows("folders", f.get("UserId"), x -> x.get("FId").equals(f.get("Id"))).size()
					+ rows("projects", f.get("UserId"), x -> x.get("FolderId").equals(f.get("Id")) && x.get("File").equals("0")).size())));
		}
		return v;
	}

	List<Map<String, String>> projects(List<Map<String, String>> l) {
		List<Map<String, String>> v = new ArrayList<Map<String, String>>();
		for (Map<String, String> p : l) {
			v.add(copy(p, "Nums", s(rows("actions", p.get("UserId"), x -> x.get("ProjectId").equals(p.get("Id")) && x.get("Status").equals("0")).size())));
		}
		return v;
	}

	void deleteProject(String u, String id) {
		del("actions", u, x -> x.get("ProjectId").equals(id));
		del("projects", u, x -> x.get("Id").equals(id));
	}

	/** Actions and maybe items with the names of their project, context and contact, child count and repeat statistics. */
	List<Map<String, String>> views(List<Map<String, String>> l) {
		List<Map<String, String>> v = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : l) {
			String u = a.get("UserId");
			Map<String, String> p = one("projects", u, a.get("ProjectId")), c = one("contexts", u, a.get("ContextId")), e = one("contexts", u, a.get("EntrustId"));
			String[] st = stats(rows("cycles", u, x -> x.get("ActionId").equals(a.get("Id"))));
			v.add(copy(a, "Project", p == null ? "" : p.get("Name"), "Context", c == null ? "" : c.get("ContextName"), "Entrust",
					e == null ? "" : e.get("ContextName"), "Nums", s(rows("actions", u, x -> x.get("Fid").equals(a.get("Id")) && x.get("File").equals("0")).size()),
					"Content", a.getOrDefault("Content", a.get("Name")), "Seqtype", a.get("SeqType"), "IfHave", a.get("Status").equals("0") ? "1" : "0",
					"Num1", st[0], "Num2", st[1], "Num3", st[2], "Num4", st[3], "Num5", st[4], "Num6", st[5]));
		}
		return v;
	}

	/** Num1..Num6 of a history: total, done, dropped, done %, longest and current run of done. */
	static String[] stats(List<Map<String, String>> l) {
		l.sort(Comparator.comparing((Map<String, String> x) -> n(x.get("CompleteTime"))));
		long done = 0, dropped = 0, run = 0, best = 0;
		for (Map<String, String> x : l) {
			boolean ok = x.get("Status").equals("9");
			done += ok ? 1 : 0;
			dropped += x.get("Status").equals("4") ? 1 : 0;
			run = ok ? run + 1 : 0;
			best = Math.max(best, run);
		}
		return new String[] { s(l.size()), s(done), s(dropped), pct(done, l.size()), s(best), s(run) };
	}

	/** "1": due tomorrow or later; "2": created under 3 minutes ago; null: may be completed. */
	static String refuse(Map<String, String> a) {
		return n(a.get("DueTime")) >= start(now(), Calendar.DATE) + 86400 ? "1" : now() - n(a.get("CreateTime")) < 180 ? "2" : null;
	}

	/** Completes (9) or drops (4) an action; a repeating one records the occurrence and moves on to its next date. */
	void finish(Map<String, String> me, Map<String, String> a, String status) {
		String u = a.get("UserId");
		if (status.equals("9")) {
			inc(me, "Prestige", 1);
		}
		if (!a.get("Cycle").isEmpty()) {
			add("cycles", u, "ActionId", a.get("Id"), "CompleteTime", s(now()), "Status", status);
			String c = a.get("Cycle"), w = a.get("Repeat_week");
			int f = c.equals("y") ? Calendar.YEAR : c.equals("m") ? Calendar.MONTH : c.equals("w") && w.isEmpty() ? Calendar.WEEK_OF_YEAR : Calendar.DATE;
			long base = n(a.get("DueTime")) > 0 ? n(a.get("DueTime")) : n(a.get("StartTime")), to = base;
			for (int i = 0; i < 7 && (i == 0 || c.equals("w") && !w.isEmpty() && !Arrays.asList(w.split("\\|")).contains(s(dayOfWeek(to)))); i++) {
				to = plus(to, f, 1);
			}
			for (String k : new String[] { "StartTime", "DueTime" }) {
				if (n(a.get(k)) > 0) {
					set(a, k, s(n(a.get(k)) + to - base));
				}
			}
			if (n(a.get("Repeat_Duetime")) == 0 || n(a.get("DueTime")) <= n(a.get("Repeat_Duetime")) || base == 0) {
				return;
			}
		}
		set(a, "Status", status, "CompleteTime", s(now()));
		Map<String, String> p = one("projects", u, a.get("ProjectId"));
		if (p != null && p.get("IfAuto").equals("1") && rows("actions", u, x -> x.get("ProjectId").equals(p.get("Id")) && x.get("Status").equals("0")).isEmpty()) {
			set(p, "Status", "9", "CompleteTime", s(now()));
		}
	}

	// ---- contexts ----
	String friend(Map<String, String> c) {
		return rows("users", null, x -> !x.get("UserCount").isEmpty() && x.get("UserCount").equals(c.getOrDefault("LocationY", ""))
				|| !x.get("Mobile").isEmpty() && c.getOrDefault("LocationX", "").contains(x.get("Mobile"))).isEmpty() ? "0" : "1";
	}

	String contactRoot(String u) {
		List<Map<String, String>> l = rows("contexts", u, x -> x.get("Type").equals("2") && x.get("FId").equals("0"));
		return (l.isEmpty() ? add("contexts", u, "ContextName", "联系人", "FId", "0", "Type", "2", "Status", "2", "Icon", "0") : l.get(0)).get("Id");
	}

	void unlink(String u, Set<String> contexts) {
		for (Map<String, String> a : rows("actions", u, null)) {
			for (String k : new String[] { "ContextId", "EntrustId" }) {
				if (contexts.contains(a.get(k))) {
					a.put(k, "0");
				}
			}
		}
	}

	/** Copies a template table into a user's table, pointing parent fields at the new ids; Mid keeps the template id. */
	void template(String u, String from, String to, String parent) {
		Map<String, String> ids = new HashMap<String, String>();
		ids.put("0", "0");
		for (Map<String, String> x : t(from)) {
			Map<String, String> r = add(to, u, with(flat(x), "Mid", x.get("Id"), "Status", to.equals("contexts") ? "2" : "0", "Period", "0",
					"LocationX", "", "LocationY", ""));
			ids.put(x.get("Id"), r.get("Id"));
			r.put(parent, ids.get(x.get(parent)));
		}
	}

	// ---- perspectives ----
	void perspective(Map<String, String> r, Map<String, String> p) {
		put(r, p, "Name", "Mode", "Filter", "Sort", "Availability", "EstimatedTime", "Status", "Cycle", "Icon");
		set(r, "Focusid", p.get("FocusId"), "Groupid", p.get("GroupId"));
	}

	Map<String, String> mine(String u, String mid) {
		List<Map<String, String>> l = rows("perspectives", u, x -> x.get("Mid").equals(mid));
		return l.isEmpty() ? null : l.get(0);
	}

	Map<String, String> loadPerspective(String u, Map<String, String> tpl) {
		return add("perspectives", u, with(flat(tpl, (PFIELDS + " IfEdit").split(" ")), "Mid", tpl.get("Id"), "Display", "0"));
	}

	/** The actions a perspective selects, in its grouping and sort order; the beginner-task perspective (Mode 3) lists the tasks. */
	List<Map<String, String>> select(String u, Map<String, String> p) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		if (p.get("Mode").equals("3")) {
			for (Map<String, String> x : t("task")) {
				l.add(map("Id", x.get("Id"), "Name", x.get("Title"), "Status", count(u, x.get("Rule")) >= n(x.get("Count")) ? "9" : "0", "Flag", "0",
						"Cycle", "", "StartTime", "0", "DueTime", "0", "Context", "", "ContextId", "0", "Entrust", "", "FolderId", "0", "ProjectId", "0"));
			}
			return l;
		}
		boolean ctx = p.get("Mode").equals("2");
		List<String> focus = Arrays.asList(p.get("Focusid").split(","));
		long fl = n(p.get("Filter")), av = n(p.get("Availability")), st = n(p.get("Status")), cy = n(p.get("Cycle")), soon = now() + 2 * 86400;
		l = views(rows("actions", u, a -> {
			String key = a.get(ctx ? "ContextId" : "ProjectId"), as = a.get("Status");
			Map<String, String> o = one(ctx ? "contexts" : "projects", u, key);
			String os = o == null ? "" : o.get("Status");
			boolean flag = a.get("Flag").equals("1"), due = n(a.get("DueTime")) > 0 && n(a.get("DueTime")) <= soon;
			return a.get("File").equals("0") && (p.get("Focusid").isEmpty() || focus.contains(key))
					&& (fl == 0 || fl == 1 && !os.matches("[79]") || os.equals(s(fl)))
					&& (av == 0 || av == 9 ? av == 0 || as.equals("9") : as.equals("0") && (av != 3 || n(a.get("StartTime")) <= now()) && (av != 2 || nextAction(u, a)))
					&& (st == 0 || st == 1 && !flag || st == 2 && flag || st == 3 && due || st == 4 && (due || flag) || st == 5 && due && flag || st == 6 && due && !flag)
					&& (cy == 0 || cy == 1 == !a.get("Cycle").isEmpty());
		}));
		int[] group = { 0, 1, 2, 4, 5, 6, 7, 8, 9 };
		int g = (int) n(p.get("Groupid")), so = (int) n(p.get("Sort"));
		l.sort(Comparator.comparing((Map<String, String> a) -> key(a, g >= 0 && g < group.length ? group[g] : 0)).thenComparing(a -> key(a, so)));
		return l;
	}

	/** Sort codes: 1 context, 2 project, 3 name, 4 due, 5 start, 6 completed, 7 created, 8 changed, 9 flagged first, 10 duration. */
	static String key(Map<String, String> a, int code) {
		String[] k = { "", "Context", "Project", "Name", "DueTime", "StartTime", "CompleteTime", "CreateTime", "UpdateTime", "Flag", "DurationTime" };
		String v = code > 0 && code < k.length ? a.getOrDefault(k[code], "") : "";
		return code == 9 ? (v.equals("1") ? "0" : "1") : code >= 4 && code != 9 ? String.format("%015d", n(v) == 0 ? Long.MAX_VALUE / 1000 : n(v)) : v;
	}

	/** In a sequential project (SeqType 0) only the first open action at its level is next; otherwise every open action. */
	boolean nextAction(String u, Map<String, String> a) {
		Map<String, String> p = one("projects", u, a.get("ProjectId"));
		return p == null || !p.get("SeqType").equals("0")
				|| rows("actions", u, x -> x.get("ProjectId").equals(a.get("ProjectId")) && x.get("Fid").equals(a.get("Fid")) && x.get("Status").equals("0")).get(0) == a;
	}

	// ---- review ----
	List<Map<String, String>> reviewSet(String u) {
		return rows("reviewset", u, null);
	}

	boolean on(String u, String kind) {
		return reviewSet(u).get(kind.equals("d") ? 0 : 1).get("Flag").equals("0");
	}

	static int period(String kind) {
		return kind.equals("d") ? Calendar.DATE : Calendar.WEEK_OF_YEAR;
	}

	/** The checklist; at a new day (daily) or week (weekly) it starts over, and an unfinished past one goes into the history. */
	List<Map<String, String>> review(String u) {
		for (Map<String, String> h : rows("reviews", u, x -> x.get("Fid").equals("0"))) {
			long ps = start(now(), period(h.get("Type")));
			if (n(h.get("Period")) < ps) {
				if (n(h.get("Period")) > 0 && !h.get("Status").equals("9") && on(u, h.get("Type"))) {
					add("reviewcycles", u, "Type", h.get("Type"), "CompleteTime", h.get("Period"), "Status", "0");
				}
				for (Map<String, String> x : rows("reviews", u, x -> x == h || x.get("Fid").equals(h.get("Id")))) {
					set(x, "Status", "0", "Period", s(ps));
				}
			}
		}
		return rows("reviews", u, null);
	}

	/** Ticks a review checklist row; the last row of a review completes it. */
	String reviewDone(String u, String id) {
		review(u);
		Map<String, String> r = one("reviews", u, id), h = r == null ? null : one("reviews", u, r.get("Fid"));
		if (h == null) {
			return "3";
		}
		set(r, "Status", "9");
		if (!h.get("Status").equals("9") && rows("reviews", u, x -> x.get("Fid").equals(h.get("Id")) && !x.get("Status").equals("9")).isEmpty()) {
			set(h, "Status", "9");
			add("reviewcycles", u, "Type", h.get("Type"), "CompleteTime", s(now()), "Status", "9");
		}
		return "0";
	}
}
