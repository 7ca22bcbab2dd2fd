package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.help.xmlhelp;
import com.cysavik.util.Action;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Jobs 15-22: actions in a project's list. */
public class ActionJobsTest extends JobTest {

	/** From the app's start (saved login) through the home screen and the projects to the project's actions. */
	private ActivityProjectlist projectFromStart(String project) throws Exception {
		Welcome splash = start(Welcome.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ActivityMain main = next(splash, ActivityMain.class);
		click(main, R.id.zj);
		ActivityProject projects = next(main, ActivityProject.class);
		RTPullListView list = (RTPullListView) projects.findViewById(R.id.ad_list);
		until(() -> Config.threadGetproject == null && Config.threadGetfolder == null && list.getAdapter().getCount() > 2);
		tap(list, project, R.id.listtxt);
		return loaded(next(projects, ActivityProjectlist.class));
	}

	static <T extends Activity> T loaded(T screen) {
		until(() -> Config.threadGetaction == null);
		return screen;
	}

	/** Taps the row whose view id shows text. */
	static void tap(ListView list, String text, int id) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(id) != null && text(row, id).equals(text)) {
				list.performItemClick(row, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The list of the dialog shown last (a CustomDialog chooser). */
	static ListView choices() {
		Dialog d = ShadowDialog.getLatestDialog();
		return (ListView) ((ViewGroup) d.findViewById(R.id.content)).getChildAt(0);
	}

	static List<Action> actions(String projectid, String fid) {
		List<Action> l = new ArrayList<Action>();
		for (Object o : xmlhelp.parseXml(Server.GetAction(Config.userid, projectid, fid), Action.class)) {
			l.add((Action) o);
		}
		return l;
	}

	static String day(int offset) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
	}


	/** A project of the signed-in user; returns its id. */
	static String project(String name) {
		assertEquals("0", Server.CreateProject(Config.userid, "2", "0", "0", "0", "0", name, "", 0, 0, "", "0"));
		return ((com.cysavik.util.Project) xmlhelp.parseXml(Server.GetProject(Config.userid, "0"), com.cysavik.util.Project.class)
				.get(0)).getId();
	}

	/** An action in the project (under fid), due at the end of the day offset days from today (none if null); returns its id. */
	static String action(String projectid, String fid, String name, Integer offset) throws Exception {
		int due = offset == null ? 0 : (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day(offset) + " 23:59").getTime() / 1000);
		assertEquals("0", Server.CreateAction(Config.userid, "0", fid, "0", projectid, "0", "0", "", name, "", 0, due, "", "", "0", "0", 0, "0"));
		for (Action a : actions(projectid, fid)) {
			if (a.getName().equals(name)) {
				return a.getId();
			}
		}
		throw new AssertionError(name);
	}

	/** Makes every action of the stand-in older than the 3 minutes an action must wait to be completed. */
	static void age() throws Exception {
		java.lang.reflect.Field db = backend.getClass().getDeclaredField("db");
		db.setAccessible(true);
		for (java.util.Map<String, String> a : ((java.util.Map<String, List<java.util.Map<String, String>>>) db.get(backend)).get("actions")) {
			a.put("CreateTime", String.valueOf(Long.parseLong(a.get("CreateTime")) - 3600));
		}
	}

	/** The project's action list as ActivityProject opens it. */
	static ActivityProjectlist list(String projectid, String name) {
		android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityProjectlist.class);
		i.putExtra("where", "ActivityProject").putExtra("projectid", projectid).putExtra("projectname", name).putExtra("wczt", "0");
		return loaded(start(ActivityProjectlist.class, i));
	}

	/** The row (of the list's adapter) showing the name. */
	static int row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (row.findViewById(R.id.listtxt) != null && text(row, R.id.listtxt).equals(name)) {
				return i;
			}
		}
		return -1;
	}

	static android.view.Window longPress(RTPullListView list, String name) {
		int i = row(list, name);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(i, null, list), i, i);
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getWindow();
	}

	@Test
	public void workAProjectsActions() throws Exception {
		signUp();
		String p = project("装修");
		action(p, "0", "量尺寸", 0);
		action(p, "0", "买瓷砖", 1);
		action(p, "0", "选灯", null);
		action(p, "0", "请师傅", null);
		ActivityProjectlist screen = list(p, "装修");
		final RTPullListView rows = (RTPullListView) screen.findViewById(R.id.ad_list);
		assertEquals(4 + rows.getHeaderViewsCount(), rows.getAdapter().getCount());

		// ticking: refused for a new action and for one due tomorrow
		rows.getAdapter().getView(row(rows, "量尺寸"), null, rows).findViewById(R.id.listbox).performClick();
		until(() -> "创建行动至少3分钟后才可完成行动".equals(ShadowToast.getTextOfLatestToast()));
		loaded(screen);
		age();
		rows.getAdapter().getView(row(rows, "买瓷砖"), null, rows).findViewById(R.id.listbox).performClick();
		until(() -> "不能完成明日或明日以后的行动".equals(ShadowToast.getTextOfLatestToast()));
		loaded(screen);
		rows.getAdapter().getView(row(rows, "量尺寸"), null, rows).findViewById(R.id.listbox).performClick();
		until(() -> Config.threadupdateaction == null && Config.threadGetaction == null);
		loaded(screen);
		assertTrue(((android.widget.CheckBox) rows.getAdapter().getView(row(rows, "量尺寸"), null, rows).findViewById(R.id.listbox)).isChecked());

		// the long-press menus: drop, archive the finished ones, to someday/maybe, delete
		longPress(rows, "选灯").findViewById(R.id.tv_item7).performClick();
		until(() -> Config.threadupdateaction == null && Config.threadGetaction == null);
		assertEquals(View.VISIBLE, rows.getAdapter().getView(row(rows, "选灯"), null, rows).findViewById(R.id.listbox_2).getVisibility());
		longPress(rows, "量尺寸").findViewById(R.id.tv_gd).performClick();
		until(() -> Config.threadUpdateaction_file == null && Config.threadGetaction == null && row(rows, "量尺寸") < 0);
		assertEquals(-1, row(rows, "选灯"));
		longPress(rows, "请师傅").findViewById(R.id.tv_item3).performClick();
		until(() -> Config.threadcreateaction_maybe2 == null && Config.threadGetaction == null && row(rows, "请师傅") < 0);
		assertTrue(Server.GetMaybeAction_list(Config.userid).contains("请师傅"));
		// completing the project is refused while an action due tomorrow is open
		click(screen, R.id.actionbox1);
		until(() -> "不能完成明日或明日以后的行动".equals(ShadowToast.getTextOfLatestToast()));
		loaded(screen);
		longPress(rows, "买瓷砖").findViewById(R.id.tv_item4).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		until(() -> Config.threadDeleteaction == null && Config.threadGetaction == null && row(rows, "买瓷砖") < 0);
		click(screen, R.id.actionbox1);
		until(() -> "完成项目成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Server.GetProject_one(Config.userid, p).contains("<Status>9</Status>"));
	}

	@Test
	public void createAnActionFromTheStart() throws Exception {
		signUp();
		assertEquals("0", Server.CreateProject(Config.userid, "2", "0", "0", "0", "0", "旅行", "", 0, 0, "", "0"));
		assertEquals("0", Server.ImportContact(Config.userid, "张三:13800000000:"));
		ActivityProjectlist list = projectFromStart("旅行");
		click(list, R.id.create);
		ActivityCreateAction create = next(list, ActivityCreateAction.class);
		until(() -> Config.threadgetcontext_contact == null);
		((EditText) create.findViewById(R.id.createaction_actionname)).setText("订机票");

		click(create, R.id.createaction_jiezhi);
		ActivityCreateAction_Time time = next(create, ActivityCreateAction_Time.class);
		click(time, R.id.createaction_time_mt);
		click(time, R.id.createaction_cf);
		ActivityCreateAction_Repeat repeat = next(time, ActivityCreateAction_Repeat.class);
		click(repeat, R.id.createaction_repeat_chongfu);
		ListView cycles = choices();
		cycles.performItemClick(cycles.getAdapter().getView(1, null, cycles), 1, 1);
		click(repeat, R.id.createaction_repeat_wancheng);
		assertEquals("每日", text(time.getWindow().getDecorView(), R.id.createaction_repeat_tv_chongfu));
		click(time, R.id.createaction_time_wancheng);
		assertEquals("已设置", text(create.getWindow().getDecorView(), R.id.createaction_tv_jiezhi));

		click(create, R.id.createaction_qibiao);
		click(create, R.id.createaction_beizhu);
		ActivityCreateAction_Beizhu note = next(create, ActivityCreateAction_Beizhu.class);
		((EditText) note.findViewById(R.id.createaction_bz_beizhu)).setText("早班");
		click(note, R.id.createaction_bz_wancheng);

		click(create, R.id.createaction_qingjing);
		ActivitySjxAction_Context contexts = next(create, ActivitySjxAction_Context.class);
		ListView lv = (ListView) contexts.findViewById(R.id.ad_list);
		until(() -> Config.threadgetcontext_all == null && lv.getAdapter().getCount() > 0);
		String context = Config.contextc.get(0).getContextName();
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		idle();
		assertEquals(context, text(create.getWindow().getDecorView(), R.id.createaction_tv_qingjing));
		click(create, R.id.createaction_weituo);
		ListView people = choices();
		people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
		idle();
		assertEquals("", text(create.getWindow().getDecorView(), R.id.createaction_tv_qingjing));

		click(create, R.id.createaction_wancheng);
		until(() -> create.isFinishing());
		list = loaded(next(create, ActivityProjectlist.class));
		RTPullListView rows = (RTPullListView) list.findViewById(R.id.ad_list);
		View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
		assertEquals("订机票", text(row, R.id.listtxt));
		assertEquals("张三", text(row, R.id.lianxiren).trim());
		Action a = actions(list.projectid, "").get(0);
		System.out.println("XX " + Server.GetAction_one(Config.userid, a.getId(), "0"));
	}
}
