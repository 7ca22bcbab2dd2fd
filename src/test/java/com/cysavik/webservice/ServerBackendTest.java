/*
 * Runs the client's Server calls end to end against one BackendServer started for the whole class.
 * Each test makes its own account through user, so tests share the server but not data. Calls
 * answer either a status string, mostly "0" for success and "1" for refusal, or XML that rows
 * turns into a typed bean list. The project and action helpers return the newest id by reading the
 * last row of a list call.
 */
package com.cysavik.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cysavik.backend.BackendServer;
import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action;
import com.cysavik.util.Action_Review;
import com.cysavik.util.Action_Review_wc;
import com.cysavik.util.Action_cycle;
import com.cysavik.util.Action_one;
import com.cysavik.util.Challenge_list;
import com.cysavik.util.Collect;
import com.cysavik.util.Contact;
import com.cysavik.util.ContextActionList;
import com.cysavik.util.Context_one;
import com.cysavik.util.Contextc;
import com.cysavik.util.Feedback;
import com.cysavik.util.Folder;
import com.cysavik.util.Help_list;
import com.cysavik.util.Message_list;
import com.cysavik.util.Perspective_action;
import com.cysavik.util.Perspective_list;
import com.cysavik.util.Project;
import com.cysavik.util.Remind_Time;
import com.cysavik.util.ReviewSet;
import com.cysavik.util.Task_one;
import com.cysavik.util.User_Game;
import com.cysavik.util.logintest;

/** The app's own Server calls against the backend stand-in, one test per area of the protocol. */
public class ServerBackendTest {
	static BackendServer backend;
	/**
	 * Counter behind the numbered addresses in user, so each registration uses a new e-mail.
	 */
	static int users;
	/**
	 * Unix time in seconds, fixed at class load; due times in the tests are set relative to it.
	 */
	static long now = System.currentTimeMillis() / 1000;

	@BeforeClass
	public static void start() {
		backend = BackendServer.start(0);
		// Set once, before any test runs a Server call.
		System.setProperty("wegoal.backend", backend.url());
	}

	@AfterClass
	public static void stop() {
		backend.stop();
	}

	@SuppressWarnings("unchecked")
	static <T> List<T> rows(String xml, Class<T> c) {
		return (List<T>) (List<?>) xmlhelp.parseXml(xml, c);
	}

	static String user() throws Exception {
		String mail = "u" + (++users) + "@example.com";
		assertEquals("0", Server.Register(mail, "用户", "pw"));
		// Login with source "0" answers XML whose first row holds the new user's id.
		return rows(Server.login(mail, "pw", "0"), logintest.class).get(0).getId();
	}

	static String project(String u, String folder, String name) {
		// CreateProject answers only a status, so the id comes from the last row of
		// GetProject_all.
		assertEquals("0", Server.CreateProject(u, "1", "1", "2", "2", folder, name, "", 0, 0, "1", "0"));
		List<Project> l = rows(Server.GetProject_all(u), Project.class);
		return l.get(l.size() - 1).getId();
	}

	static String action(String u, String project, String entrust, String name, long due) {
		// The due time is narrowed to int seconds; the id is then the last row of the project's
		// action list.
		assertEquals("0", Server.CreateAction(u, "1", "", "0", project, "", entrust, "", name, "", 0, (int) due, "", "", "0", "0", 0, "0"));
		List<Action> l = rows(Server.GetAction(u, project, ""), Action.class);
		return l.get(l.size() - 1).getId();
	}

	@Test
	public void account() throws Exception {
		assertEquals("0", Server.Register("a@example.com", "阿明", "secret"));
		assertEquals("1", Server.Register("a@example.com", "阿明", "other"));
		assertEquals("1", Server.login("a@example.com", "wrong", "0"));
		logintest me = rows(Server.login("a@example.com", "secret", "0"), logintest.class).get(0);
		assertEquals("阿明", me.getUserName());
		assertEquals("1", Server.ChangePassword("a@example.com", "wrong", "new"));
		assertEquals("0", Server.ChangePassword("a@example.com", "secret", "new"));
		assertEquals("1", Server.login("a@example.com", "secret", "0"));
		// The same openid signs in to the same account: a second Open_Auth returns the name the
		// first one made, and login with source "1" and an empty password accepts it.
		String qq = Server.Open_Auth("1", "QQ友", "openid-1");
		assertEquals(qq, Server.Open_Auth("1", "QQ友", "openid-1"));
		assertFalse(rows(Server.login(qq, "", "1"), logintest.class).isEmpty());
		assertEquals("0", Server.loginout(me.getId(), me.getUserName()));
	}

	@Test
	public void collect() throws Exception {
		String u = user();
		Server.Collect(u, "0", "", "买牛奶");
		Server.Collect(u, "0", "", "打电话");
		assertEquals("2", Server.CountCollect(u));
		Collect first = rows(Server.GetCollect(u), Collect.class).get(0);
		assertEquals("买牛奶", first.getContent());
		// Turning the first item into a maybe action and emptying it leaves the second at the head
		// of the collect list.
		assertEquals("0", Server.CreateAction_maybe(u, first.getType(), first.getContent()));
		assertEquals("0", Server.EmptyCollect(u, first.getId()));
		assertEquals("打电话", rows(Server.GetCollect(u), Collect.class).get(0).getContent());
		assertEquals("买牛奶", rows(Server.GetMaybeAction_list(u), Action_one.class).get(0).getContent());
		// A fresh account counts "0", so collected items belong to one user.
		assertEquals("0", Server.CountCollect(user()));
	}

	@Test
	public void actions() throws Exception {
		String u = user(), p = project(u, "0", "报告");
		// a was due a minute ago and b is due in three days; completing with "9" answers "2" for a
		// and "1" for b.
		String a = action(u, p, "", "写报告", now - 60), b = action(u, p, "", "开会", now + 3 * 86400);
		assertEquals("2", Server.UpdateAction(u, a, "9"));
		assertEquals("1", Server.UpdateAction(u, b, "9"));
		assertEquals("0", Server.UpdateAction_flag(u, a, "0"));
		// Delaying b with the timestamp it already has moves it to exactly now + 4 × 86400, one
		// day past its old due time.
		Server.UpdateAction_delay(u, b, "" + (now + 3 * 86400));
		Action_one one = rows(Server.GetAction_one(u, a, "0"), Action_one.class).get(0);
		assertEquals("1 报告", one.getFlag() + " " + one.getProject());
		assertEquals(now + 4 * 86400, Long.parseLong(rows(Server.GetAction_one(u, b, "0"), Action_one.class).get(0).getDueTime()));
		assertEquals(b, rows(Server.GetAction_timelist(u, "" + (now + 4 * 86400), "2"), Perspective_action.class).get(0).getId());
		assertEquals(a, rows(Server.GetAction_timelist(u, "" + now, "1"), Perspective_action.class).get(0).getId());
		// OrderAction takes id:position pairs joined by |, here placing b before a.
		assertEquals("0", Server.OrderAction(u, b + ":1|" + a + ":2"));
		assertEquals(b, rows(Server.GetAction(u, p, ""), Action.class).get(0).getId());
		// Reminders are handed out once: the first call returns one row, the second none.
		assertEquals(1, rows(Server.GetRemind_Time(u), Remind_Time.class).size());
		assertTrue(rows(Server.GetRemind_Time(u), Remind_Time.class).isEmpty());
		assertEquals("0", Server.UpdateAction(u, b, "4"));
		assertEquals(a, rows(Server.GetAction(u, p, ""), Action.class).get(0).getId());
		// Same as the helper except for "d" where it passes "" and a due time of now; after
		// UpdateAction with "4" this action comes back with status 0, num3 1, a due time more than
		// 80000 seconds later and a cycle record holding 4.
		assertEquals("0", Server.CreateAction(u, "1", "", "0", p, "", "", "", "跑步", "", 0, (int) now, "d", "", "0", "0", 0, "0"));
		String r = rows(Server.GetAction(u, p, ""), Action.class).get(1).getId();
		assertEquals("0", Server.UpdateAction(u, r, "4"));
		Action_one again = rows(Server.GetAction_one(u, r, "0"), Action_one.class).get(0);
		assertEquals("0 1", again.getStatus() + " " + again.getNum3());
		assertTrue(Long.parseLong(again.getDueTime()) > now + 80000);
		assertEquals("4", rows(Server.GetAction_cycle2(u, r, 1), Action_cycle.class).get(0).getStatus());
	}

	@Test
	public void projectsAndFolders() throws Exception {
		String u = user();
		assertEquals("0", Server.CreateFolder(u, "工作", "0"));
		String f = rows(Server.GetFolder(u, "0"), Folder.class).get(0).getId();
		assertEquals("0", Server.CreateFolder(u, "子", f));
		// Moving a folder into its own subfolder is refused with "1".
		assertEquals("1", Server.UpdateFolder_location(u, f, rows(Server.GetFolder(u, f), Folder.class).get(0).getId()));
		String a = project(u, f, "甲"), b = project(u, f, "乙");
		// After one subfolder and two projects are added, the top folder's nums reads 3.
		assertEquals("3", rows(Server.GetFolder(u, "0"), Folder.class).get(0).getNums());
		assertEquals("0", Server.OrderProject(u, b + ":1|" + a + ":2"));
		assertEquals("乙", rows(Server.GetProject(u, f), Project.class).get(0).getName());
		assertEquals("0", Server.UpdateProject_Done(u, b, "9"));
		// Filing the folder after b is marked "9" leaves one project listed in it.
		assertEquals("0", Server.UpdateProject_File(u, f));
		assertEquals(1, rows(Server.GetProject(u, f), Project.class).size());
		assertTrue(rows(Server.GetProject_all(user()), Project.class).isEmpty());
		assertEquals("0", Server.DeleteFolder(u, f));
		// Deleting the folder also removes its projects from GetProject_all.
		assertTrue(rows(Server.GetProject_all(u), Project.class).isEmpty());
	}

	@Test
	public void contexts() throws Exception {
		String u = user(), root = null;
		// Keeps the id of the last default context with type "2"; root stays null if there is
		// none.
		for (Contextc c : rows(Server.GetContextF(u, ""), Contextc.class)) {
			root = c.getType().equals("2") ? c.getId() : root;
		}
		assertEquals("0", Server.CreateContext(u, root, "老王", "13800000000", "w@example.com", "2", 0));
		Contact c = rows(Server.ThreadGetContext_contact(u), Contact.class).get(0);
		assertEquals("0", Server.UpdateContext_one(u, c.getId(), "王先生", "13800000000", "w@example.com", 2, 1));
		Context_one d = rows(Server.GetContext_one(u, c.getId()), Context_one.class).get(0);
		// The phone number passed to the update reads back through getLocationX.
		assertEquals("王先生 2 13800000000", d.getContextName() + " " + d.getType() + " " + d.getLocationX());
		// Project "0" with the contact's id as entrust; the action then shows in that contact's
		// list under the contact's current name.
		action(u, "0", c.getId(), "问报价", 0);
		ContextActionList row = rows(Server.GetContextAction_list(u, c.getId()), ContextActionList.class).get(0);
		assertEquals("2 问报价 王先生", row.getType1() + " " + row.getName() + " " + row.getEntrust());
		// Deleting root, which now holds the contact, answers "1".
		assertEquals("1", Server.DeleteContext(u, root));
	}

	@Test
	public void perspectives() throws Exception {
		String u = user(), a = project(u, "0", "甲"), b = project(u, "0", "乙");
		action(u, a, "", "甲的行动", 0);
		action(u, b, "", "乙的行动", 0);
		// A perspective created with project a among its arguments lists only a's action.
		assertEquals("0", Server.CreatePerspective(u, "只看甲", 1, 0, a, 0, 0, 3, 0, 0, 0, 2));
		List<Perspective_list> mine = rows(Server.GetPerspective_list(u), Perspective_list.class);
		String id = mine.get(mine.size() - 1).getId();
		List<Perspective_action> acts = rows(Server.GetPerspective_action(u, id), Perspective_action.class);
		assertEquals("1 甲的行动", acts.size() + " " + acts.get(0).getName());
		assertEquals("0", Server.UpdatePerspective_Sort(u, id, 4));
		assertEquals("4", Server.GetPerspective_Sort(id));
		// Row 1 of the mode list starts with IfHave "0" and reads "1" after LoadPerspective_one.
		Perspective_list official = rows(Server.GetPerspective_list_mode(u), Perspective_list.class).get(1);
		assertEquals("0", official.getIfHave());
		Server.LoadPerspective_one(u, official.getId());
		assertEquals("1", rows(Server.GetPerspective_list_mode(u), Perspective_list.class).get(1).getIfHave());
	}

	@Test
	public void review() throws Exception {
		String u = user();
		// A fresh account starts with two review settings.
		assertEquals(2, rows(Server.GetReview(u), ReviewSet.class).size());
		for (Action_Review r : rows(Server.GetAction_Review(u), Action_Review.class)) {
			// Completes every "d" review action whose Fid is not "0"; afterwards GetReview_d
			// counts 1, 1 and 1 in num1, num2 and num6.
			if (r.getType().equals("d") && !r.getFid().equals("0")) {
				assertEquals("0", Server.UpdateAction(u, r.getId(), "9"));
			}
		}
		Action_Review_wc d = rows(Server.GetReview_d(u), Action_Review_wc.class).get(0);
		assertEquals("1 1 1", d.getNum1() + " " + d.getNum2() + " " + d.getNum6());
		// After SetReview the first setting's flag reads 1, the second's repeat_week 5, and every
		// review action reads type "w".
		assertEquals("0", Server.SetReview(u, "2", "1|3", "0", "5"));
		List<ReviewSet> set = rows(Server.GetReview(u), ReviewSet.class);
		assertEquals("1 5", set.get(0).getFlag() + " " + set.get(1).getRepeat_week());
		for (Action_Review r : rows(Server.GetAction_Review(u), Action_Review.class)) {
			assertEquals("w", r.getType());
		}
	}

	@Test
	public void game() throws Exception {
		String u = user();
		int coins = Integer.parseInt(rows(Server.GetUser_Game(u), User_Game.class).get(0).getCoin());
		assertEquals("1", Server.Update_iTime(u, "1"));
		Challenge_list c = rows(Server.GetChallenge_list_mode(u), Challenge_list.class).get(0);
		// Joining twice is charged once: the second join reports IfHave "1" and coins drop by the
		// challenge's money a single time.
		Server.JoinChallenge(u, c.getId());
		assertEquals("1", rows(Server.JoinChallenge(u, c.getId()), Challenge_list.class).get(0).getIfHave());
		assertEquals(coins - Integer.parseInt(c.getMoney()), Integer.parseInt(rows(Server.GetUser_Game(u), User_Game.class).get(0).getCoin()));
		assertEquals(4, rows(Server.GetChallenge_joinlist(c.getId()), Challenge_list.class).get(0).getDo1());
		// Task "2" answers "1" before the account has a project, "0" once it has one, and "1"
		// again on a repeat.
		assertEquals("1", Server.CompleteTask(u, "2", "9"));
		project(u, "0", "第一个项目");
		assertEquals("0", Server.CompleteTask(u, "2", "9"));
		assertEquals("1", Server.CompleteTask(u, "2", "9"));
		int seeds = Integer.parseInt(rows(Server.GetTask_one("2"), Task_one.class).get(0).getReward1());
		// The expected seed count is 10 plus the task's reward1, for example "15" when reward1 is
		// 5.
		assertEquals("" + (10 + seeds), rows(Server.GetUser_Game(u), User_Game.class).get(0).getSeed());
	}

	@Test
	public void messagesAndHelp() throws Exception {
		String u = user();
		assertEquals("0", Server.CreateFeedback(u, "很好用"));
		assertEquals("很好用", rows(Server.GetFeedback(u, 1), Feedback.class).get(0).getContent());
		List<Message_list> m = rows(Server.GetMessage_list2(u, 1), Message_list.class);
		assertEquals("1", m.get(0).getType2());
		// GetMessage_list2 with 2 answers two rows for a fresh account.
		assertEquals(2, rows(Server.GetMessage_list2(u, 2), Message_list.class).size());
		String hid = rows(Server.GetHelp_list("0"), Help_list.class).get(0).getId();
		Task_one h = rows(Server.GetHelp_one(hid), Task_one.class).get(0);
		// The help picture path is joined to backend.pictures() and fetched over HTTP; only its
		// content type is checked.
		assertEquals("image/png", new URL(backend.pictures() + h.getPic()).openConnection().getContentType());
	}
}
