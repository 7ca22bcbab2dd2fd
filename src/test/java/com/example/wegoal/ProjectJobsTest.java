/*
 * Covers the folder, project and someday/maybe screens in Robolectric against the shared backend.
 * Each test signs up a fresh account, builds folders, projects and maybe items straight through
 * Server calls, then drives the screens and checks both their rows and the records the backend
 * keeps. Replies arrive on the main looper, so checks wait with until(), often for a Config thread
 * field to go null, and resume() calls onResume() by hand to make a list refetch. Rows are read as
 * "name count" strings, and ids are pulled from XML replies with regular expressions. Helpers at
 * the end turn taps, long presses, dialog picks, dates and touch drags into calls on the views.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Jobs 23-32: folders, projects and the someday/maybe list. */
public class ProjectJobsTest extends JobTest {

	@Test
	public void browseFoldersAndProjectsFromTheHomeScreen() throws Exception {
		signUp();
		// One project inside the folder and one maybe item give the counts the list rows must
		// show.
		String f = folder("文件夹A", "0");
		project("项目B", f, "1", "2");
		Server.CreateAction_maybe(Config.userid, "0", "想法");
		// The same start as home(), but the wait below is on the maybe count, which this list
		// shows, not on the dashboard.
		Welcome welcome = start(Welcome.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ActivityMain main = next(welcome, ActivityMain.class);
		until(() -> "1".equals(Config.maybenum));
		click(main, R.id.zj);
		ActivityProject list = next(main, ActivityProject.class);
		// A folder row counts what it holds: 文件夹A holds 项目B, hence "文件夹A 1".
		until(() -> rows(list.lvinfo).equals(List.of("文件夹A 1", "将来也许 1")));
		// pulling the list down fetches it again
		project("项目C", "0", "1", "2");
		pull(list.lvinfo);
		until(() -> rows(list.lvinfo).contains("项目C 0"));
		tap(list.lvinfo, 0);
		ActivityProjectinfo info = next(list, ActivityProjectinfo.class);
		// Inside the folder, the project row's count is 0.
		until(() -> rows(info.lvinfo).equals(List.of("项目B 0")));
		assertEquals("文件夹A", text(info, R.id.name));
		assertEquals("项目", text(info, R.id.projectinfo_tv1));
	}

	@Test
	public void createAFolder() throws Exception {
		signUp();
		ActivityProject list = start(ActivityProject.class);
		click(list, R.id.create);
		// Entry 0 of the create popup is the folder form.
		pick((ListView) list.popupWindow.getContentView().findViewById(R.id.poplist), 0);
		ActivityCreateFolder create = next(list, ActivityCreateFolder.class);
		type(create, R.id.createfloder_flodername, "新文件夹");
		click(create, R.id.createfloder_wancheng);
		// The list screen is started only once the backend has answered, so after() waits for it.
		ActivityProject again = after(create, ActivityProject.class);
		until(() -> rows(again.lvinfo).contains("新文件夹 0"));
	}

	@Test
	public void anEmptyOrBlankFolderNameIsRefused() throws Exception {
		signUp();
		ActivityCreateFolder create = start(ActivityCreateFolder.class, extras(ActivityCreateFolder.class,
				"where", "ActivityProject", "folderid", "", "foldername", ""));
		click(create, R.id.createfloder_wancheng);
		// An empty name is refused on the device: the toast is there without waiting.
		assertEquals("请输入文件夹名称！", ShadowToast.getTextOfLatestToast());
		type(create, R.id.createfloder_flodername, "  ");
		click(create, R.id.createfloder_wancheng);
		// A name of spaces passes that check; the refusal comes from the backend, so its toast
		// needs a wait.
		until(() -> "创建失败".equals(ShadowToast.getTextOfLatestToast()));
		// An empty list reply ends in an empty root element, so nothing was stored.
		assertTrue(Server.GetFolder(Config.userid, "0").endsWith("<root></root>"));
	}

	@Test
	public void renameAFolderFromItsScreenAndFromTheMenu() throws Exception {
		signUp();
		folder("旧名", "0");
		ActivityProject list = start(ActivityProject.class);
		until(() -> rows(list.lvinfo).contains("旧名 0"));
		tap(list.lvinfo, 0);
		ActivityProjectinfo info = next(list, ActivityProjectinfo.class);
		// Tapping the title opens one rename screen; the long-press menu below opens the other.
		click(info, R.id.name);
		ActivityFoldersx sx = next(info, ActivityFoldersx.class);
		until(() -> text(sx, R.id.createfloder_flodername).equals("旧名"));
		type(sx, R.id.createfloder_flodername, "新名");
		click(sx, R.id.createfloder_wancheng);
		ActivityProjectinfo renamed = after(sx, ActivityProjectinfo.class);
		assertEquals("新名", text(renamed, R.id.name));

		// Robolectric does not resume the list when the screens above it close, so onResume() is
		// called to refetch.
		resume(list);
		until(() -> rows(list.lvinfo).contains("新名 0"));
		press(list.lvinfo, 0);
		menu(R.id.tv_item1);
		ActivityFoldersx1 sx1 = next(list, ActivityFoldersx1.class);
		until(() -> text(sx1, R.id.createfloder_flodername).equals("新名"));
		type(sx1, R.id.createfloder_flodername, "第三个名字");
		click(sx1, R.id.createfloder_wancheng);
		// This rename screen finishes instead of starting the list again.
		until(sx1::isFinishing);
		resume(list);
		until(() -> rows(list.lvinfo).contains("第三个名字 0"));
	}

	@Test
	public void aBlankFolderNameIsRefusedByTheServer() throws Exception {
		signUp();
		String f = folder("名字", "0");
		ActivityFoldersx1 sx1 = start(ActivityFoldersx1.class, extras(ActivityFoldersx1.class, "folderid", f));
		until(() -> text(sx1, R.id.createfloder_flodername).equals("名字"));
		type(sx1, R.id.createfloder_flodername, "  ");
		click(sx1, R.id.createfloder_wancheng);
		until(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
		// The stored name is unchanged after the refusal.
		assertEquals("名字", Server.GetFolder_one(Config.userid, f));
	}

	@Test
	public void createAProjectInAFolder() throws Exception {
		signUp();
		String f = folder("工作", "0");
		ActivityProject list = start(ActivityProject.class);
		until(() -> rows(list.lvinfo).contains("工作 0"));
		tap(list.lvinfo, 0);
		ActivityProjectinfo info = next(list, ActivityProjectinfo.class);
		click(info, R.id.create);
		// Entry 1 of the folder's create popup is the project form.
		pick((ListView) info.popupWindow.getContentView().findViewById(R.id.poplist), 1);
		ActivityCreateProject create = next(info, ActivityCreateProject.class);
		// projectname is set once the form has loaded; typing before that could be overwritten.
		until(() -> create.projectname != null);
		type(create, R.id.createproject_projectname, "写书");
		choose(create, R.id.createproject_leixing, 1); // 目标
		choose(create, R.id.createproject_jibie, 1); // B
		choose(create, R.id.createproject_shunxu, 1); // 平行
		choose(create, R.id.createproject_zhuangtai, 1); // 暂停
		choose(create, R.id.createproject_huigu, 1); // 每月
		// Start 1 day and due 3 days from today, both at 09:00, returned in seconds for the check
		// below.
		int start = date(create, R.id.createproject_kaishi, 1);
		int due = date(create, R.id.createproject_jiezhi, 3);
		((CheckBox) create.findViewById(R.id.createproject_cb_ifauto)).setChecked(false);
		assertEquals("每月", text(create, R.id.createproject_tv_huigu));
		click(create, R.id.createproject_wancheng);
		ActivityProjectinfo again = after(create, ActivityProjectinfo.class);
		until(() -> rows(again.lvinfo).equals(List.of("写书 0")));
		// Finds the project's id by name in the folder's list, then fetches its single record.
		String p = Server.GetProject_one(Config.userid, id(Server.GetProject(Config.userid, f), "写书"));
		for (String field : new String[] { "Type>3", "SeqType>1", "Ppp>3", "Status>3", "ReviewRate>2", "IfAuto>1",
				"StartTime>" + start, "DueTime>" + due }) {
			// Each field is matched as "<Field>value<"; the leading "<" keeps "Type>3" from
			// matching inside "<SeqType>", and the trailing "<" keeps "3" from matching "30".
			assertTrue(field, p.contains("<" + field + "<"));
		}
	}

	@Test
	public void aProjectNeedsANameAGoalADueDateAndNoDueDateBeforeItsStart() throws Exception {
		signUp();
		ActivityCreateProject create = start(ActivityCreateProject.class, extras(ActivityCreateProject.class,
				"where", "ActivityProject", "folderid", "", "foldername", ""));
		until(() -> create.projectname != null);
		// The checks run in order, name, then due date, then due after start, each stopping the
		// save with its toast, so each toast is read at once.
		click(create, R.id.createproject_wancheng);
		assertEquals("请输入项目名称！", ShadowToast.getTextOfLatestToast());
		type(create, R.id.createproject_projectname, "旅行");
		choose(create, R.id.createproject_leixing, 1);
		click(create, R.id.createproject_wancheng); // a goal needs a due date
		assertEquals("请设置截至时间！", ShadowToast.getTextOfLatestToast());
		date(create, R.id.createproject_kaishi, 3);
		// Due 1 day out, start 3 days out: due before start.
		date(create, R.id.createproject_jiezhi, 1);
		click(create, R.id.createproject_wancheng);
		assertEquals("截至时间不能小于开始时间，请重新设置！", ShadowToast.getTextOfLatestToast());
		// None of the refused saves stored anything at the root.
		assertTrue(Server.GetProject(Config.userid, "0").endsWith("<root></root>"));

		// a project with a start date and no due date is saved
		ActivityCreateProject plain = start(ActivityCreateProject.class, extras(ActivityCreateProject.class,
				"where", "ActivityProject", "folderid", "", "foldername", ""));
		until(() -> plain.projectname != null);
		type(plain, R.id.createproject_projectname, "读书");
		// Type 0 here, unlike the choice above, saves with a start date only.
		choose(plain, R.id.createproject_leixing, 0);
		date(plain, R.id.createproject_kaishi, 1);
		click(plain, R.id.createproject_wancheng);
		until(() -> Server.GetProject(Config.userid, "0").contains("读书"));
	}

	@Test
	public void editAProjectFromTheFolderScreens() throws Exception {
		signUp();
		// project() stores status "2" and review rate "2", which the edit screen shows as 活跃 and
		// 每月.
		String p = project("旧项目", "0", "1", "2");
		ActivityProject list = start(ActivityProject.class);
		until(() -> rows(list.lvinfo).contains("旧项目 0"));
		press(list.lvinfo, 0);
		menu(R.id.tv_item1);
		ActivityProjectsx1 sx = next(list, ActivityProjectsx1.class);
		until(() -> text(sx, R.id.createproject_projectname).equals("旧项目"));
		assertEquals("活跃", text(sx, R.id.createproject_tv_zhuangtai));
		assertEquals("每月", text(sx, R.id.createproject_tv_huigu));
		assertTrue(!((CheckBox) sx.findViewById(R.id.createproject_cb_ifauto)).isChecked());
		type(sx, R.id.createproject_projectname, "新项目");
		choose(sx, R.id.createproject_shunxu, 1);
		click(sx, R.id.createproject_wancheng);
		until(sx::isFinishing);
		// The status and review rate kept their values, and the changed name and order type were
		// stored.
		String one = Server.GetProject_one(Config.userid, p);
		for (String field : new String[] { "Name>新项目", "SeqType>1", "Status>2", "ReviewRate>2", "IfAuto>1" }) {
			assertTrue(field, one.contains("<" + field + "<"));
		}
		resume(list);
		until(() -> rows(list.lvinfo).contains("新项目 0"));
	}

	@Test
	public void editAProjectFromItsActionListInsideAFolder() throws Exception {
		signUp();
		String f = folder("工作", "0");
		String p = project("清单", f, "1", "2");
		ActivityMain main = home();
		click(main, R.id.zj);
		ActivityProject list = next(main, ActivityProject.class);
		until(() -> rows(list.lvinfo).contains("工作 1"));
		tap(list.lvinfo, 0);
		ActivityProjectinfo info = next(list, ActivityProjectinfo.class);
		until(() -> rows(info.lvinfo).equals(List.of("清单 0")));
		tap(info.lvinfo, 0);
		ActivityProjectlist actions = next(info, ActivityProjectlist.class);
		click(actions, R.id.name);
		ActivityProjectsx sx = next(actions, ActivityProjectsx.class);
		until(() -> text(sx, R.id.createproject_projectname).equals("清单"));
		type(sx, R.id.createproject_projectname, "改过的清单");
		click(sx, R.id.createproject_wancheng);
		ActivityProjectlist again = after(sx, ActivityProjectlist.class);
		assertEquals("改过的清单", again.projectname);
		// The same id under the new name: the edit changed the record rather than adding one.
		assertEquals(p, id(Server.GetProject(Config.userid, f), "改过的清单"));
	}

	@Test
	public void pauseResumeCompleteArchiveAndDeleteFromTheMenus() throws Exception {
		signUp();
		String f = folder("文件夹", "0");
		String p = project("甲", "0", "1", "2");
		project("乙", "0", "1", "2");
		ActivityProject list = start(ActivityProject.class);
		// Rows are the folder, 甲, 乙 and the maybe row, so 甲 is row 1.
		until(() -> rows(list.lvinfo).size() == 4);
		press(list.lvinfo, 1);
		menu(R.id.tv_item5); // 暂停
		// menuAt() reopens the menu until it offers 恢复活跃, so the next menu() acts on a fresh menu.
		until(() -> status(p).equals("3") && menuAt(list, 1, R.id.tv_item6));
		menu(R.id.tv_item6); // 恢复活跃
		until(() -> status(p).equals("2") && menuAt(list, 1, R.id.tv_item5));
		assertEquals("完成该项目", menuText(R.id.tv_item9));
		menu(R.id.tv_item9);
		// A completed project stays in the list until it is archived.
		until(() -> status(p).equals("9") && rows(list.lvinfo).contains("甲 0"));
		// Once complete, the same menu entry reads 归档.
		until(() -> menuAt(list, 1, R.id.tv_item9) && menuText(R.id.tv_item9).equals("归档"));
		menu(R.id.tv_item9);
		until(() -> rows(list.lvinfo).equals(List.of("文件夹 0", "乙 0", "将来也许 0")));
		press(list.lvinfo, 1);
		// Delete asks for confirmation; ok() presses its positive button.
		menu(R.id.tv_item4);
		ok();
		until(() -> rows(list.lvinfo).equals(List.of("文件夹 0", "将来也许 0")));
		press(list.lvinfo, 0);
		menu(R.id.tv_item4);
		ok();
		until(() -> rows(list.lvinfo).equals(List.of("将来也许 0")));
		// An empty reply for the deleted folder.
		assertTrue(Server.GetFolder_one(Config.userid, f).isEmpty());
	}

	@Test
	public void completeAndDeleteInsideAFolder() throws Exception {
		signUp();
		String f = folder("家", "0");
		String p = project("搬家", f, "1", "2");
		folder("子文件夹", f);
		ActivityProjectinfo info = start(ActivityProjectinfo.class, extras(ActivityProjectinfo.class,
				"where", "ActivityProject", "folderid", f, "foldername", "家", "wczt", "2"));
		until(() -> rows(info.lvinfo).equals(List.of("子文件夹 0", "搬家 0")));
		press(info.lvinfo, 1);
		menu(R.id.tv_item9);
		until(() -> status(p).equals("9") && menuAt(info, 1, R.id.tv_item9) && menuText(R.id.tv_item9).equals("归档"));
		menu(R.id.tv_item9);
		until(() -> rows(info.lvinfo).equals(List.of("子文件夹 0")));
		press(info.lvinfo, 0);
		menu(R.id.tv_item4);
		ok();
		until(() -> rows(info.lvinfo).isEmpty());
	}

	@Test
	public void aStatusChangeOfAProjectDeletedMeanwhileFails() throws Exception {
		signUp();
		String p = project("消失", "0", "1", "2");
		ActivityProject list = start(ActivityProject.class);
		until(() -> rows(list.lvinfo).contains("消失 0"));
		press(list.lvinfo, 0);
		// Deleted on the backend while the menu is open, so the status change the menu sends comes
		// back as a failure.
		Server.DeleteProject(Config.userid, p);
		menu(R.id.tv_item5);
		until(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void moveAFolderAndAProject() throws Exception {
		signUp();
		String a = folder("甲", "0");
		String b = folder("乙", "0");
		String p = project("丙", "0", "1", "2");
		ActivityProject list = start(ActivityProject.class);
		// Rows are 甲, 乙, 丙 and the maybe row; row 1 is the folder 乙.
		until(() -> rows(list.lvinfo).size() == 4);
		press(list.lvinfo, 1);
		menu(R.id.tv_item2);
		ActivityMovefolderproject move = next(list, ActivityMovefolderproject.class);
		// The target list is filled by a fetch; fetched() waits for it and for its reply handler.
		fetched(() -> Config.threadGet_childrenF_list);
		// Moving 乙, the choices are the root and the other folder only.
		assertEquals(List.of("根目录", "甲"), items(move.lv));
		pick(move.lv, 1);
		until(move::isFinishing);
		// The list was not fetched again, so row 2 is still 丙.
		press(list.lvinfo, 2);
		menu(R.id.tv_item2);
		ActivityMovefolderproject move2 = next(list, ActivityMovefolderproject.class);
		fetched(() -> Config.threadGet_childrenF_list);
		// Now 乙 shows as a target inside 甲.
		assertEquals(List.of("根目录", "甲", "乙"), items(move2.lv));
		pick(move2.lv, 2);
		until(move2::isFinishing);
		resume(list);
		// The root keeps only 甲, holding 乙, and the maybe row.
		until(() -> rows(list.lvinfo).equals(List.of("甲 1", "将来也许 0")));
		assertEquals(b, id(Server.GetFolder(Config.userid, a), "乙"));
		assertEquals(p, id(Server.GetProject(Config.userid, b), "丙"));
	}

	@Test
	public void aMoveIntoAFolderDeletedMeanwhileFails() throws Exception {
		signUp();
		String a = folder("丁", "0");
		String p = project("戊", "0", "1", "2");
		ActivityMovefolderproject move = start(ActivityMovefolderproject.class, extras(ActivityMovefolderproject.class,
				"FolderId", "0", "Type", "1", "Projectid", p));
		fetched(() -> Config.threadGet_childrenF_list);
		assertEquals(List.of("根目录", "丁"), items(move.lv));
		// The chosen target is gone before the pick, so the move fails on the backend.
		Server.DeleteFolder(Config.userid, a);
		pick(move.lv, 1);
		until(() -> "失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void reorderFoldersAndProjectsByDragging() throws Exception {
		signUp();
		folder("一", "0");
		folder("二", "0");
		project("三", "0", "1", "2");
		project("四", "0", "1", "2");
		ActivityProject list = start(ActivityProject.class);
		// Two folders, two projects and the maybe row.
		until(() -> rows(list.lvinfo).size() == 5);
		click(list, R.id.project_bianji);
		// Entry 0 of the edit popup sorts folders, entry 1 sorts projects.
		pick((ListView) list.popupWindow.getContentView().findViewById(R.id.poplist), 0);
		ActivitySortlist_Folder folders = next(list, ActivitySortlist_Folder.class);
		assertEquals(List.of("一", "二"), labels(folders.getListView()));
		drag(folders.getListView(), 0, 1);
		// The drag reorders the screen's list at once; the backend is written only on 完成.
		assertEquals(List.of("二", "一"), labels(folders.getListView()));
		click(folders, R.id.wancheng);
		until(folders::isFinishing);
		resume(list);
		until(() -> rows(list.lvinfo).subList(0, 2).equals(List.of("二 0", "一 0")));
		click(list, R.id.project_bianji);
		pick((ListView) list.popupWindow.getContentView().findViewById(R.id.poplist), 1);
		ActivitySortlist_Project projects = next(list, ActivitySortlist_Project.class);
		// The project sort list includes the maybe row as an item of its own.
		assertEquals(List.of("三", "四", "将来也许"), labels(projects.getListView()));
		drag(projects.getListView(), 1, 0);
		click(projects, R.id.wancheng);
		until(projects::isFinishing);
		resume(list);
		// Folders come first, so the two projects are rows 2 and 3.
		until(() -> rows(list.lvinfo).subList(2, 4).equals(List.of("四 0", "三 0")));
	}

	@Test
	public void reorderTheProjectsOfAFolder() throws Exception {
		signUp();
		String f = folder("家", "0");
		folder("子文件夹", f);
		project("甲", f, "1", "2");
		project("乙", f, "1", "2");
		ActivityProjectinfo info = start(ActivityProjectinfo.class, extras(ActivityProjectinfo.class,
				"where", "ActivityProject", "folderid", f, "foldername", "家", "wczt", "2"));
		until(() -> rows(info.lvinfo).size() == 3);
		click(info, R.id.projectinfo_bianji);
		pick((ListView) info.popupWindow.getContentView().findViewById(R.id.poplist), 1);
		ActivitySortlist_Project projects = next(info, ActivitySortlist_Project.class);
		assertEquals(List.of("甲", "乙"), labels(projects.getListView()));
		drag(projects.getListView(), 1, 0);
		click(projects, R.id.wancheng);
		until(projects::isFinishing);
		// In the folder's reply 乙 must appear before 甲.
		assertTrue(Server.GetProject(Config.userid, f).matches(".*乙.*甲.*"));
	}

	@Test
	public void seeAndDeleteSomedayMaybeItems() throws Exception {
		signUp();
		Server.CreateAction_maybe(Config.userid, "0", "学钢琴");
		Server.CreateAction_maybe(Config.userid, "0", "去旅行");
		ActivityMain main = home();
		click(main, R.id.zj);
		ActivityProject list = next(main, ActivityProject.class);
		// The maybe row alone, counting both items.
		until(() -> rows(list.lvinfo).equals(List.of("将来也许 2")));
		tap(list.lvinfo, 0);
		ActivityAction_maybe maybe = next(list, ActivityAction_maybe.class);
		// Maybe rows have no count, so each string ends in a bare space.
		until(() -> rows(maybe.lvinfo).equals(List.of("学钢琴 ", "去旅行 ")));
		press(maybe.lvinfo, 0);
		// tv_gd deletes the item after the confirmation.
		menu(R.id.tv_gd);
		ok();
		until(() -> rows(maybe.lvinfo).equals(List.of("去旅行 ")));
		// back on the projects screen, the row counts what is left
		maybe.finish();
		resume(list);
		until(() -> rows(list.lvinfo).equals(List.of("将来也许 1")));
	}

	@Test
	public void turnASomedayMaybeItemIntoAnAction() throws Exception {
		signUp();
		String p = project("音乐", "0", "1", "2");
		Server.CreateAction_maybe(Config.userid, "0", "学钢琴");
		ActivityAction_maybe maybe = start(ActivityAction_maybe.class);
		until(() -> rows(maybe.lvinfo).equals(List.of("学钢琴 ")));
		tap(maybe.lvinfo, 0);
		ActivityCreateAction_maybe create = next(maybe, ActivityCreateAction_maybe.class);
		// type is set once the form has loaded.
		until(() -> create.type != null);
		assertEquals("学钢琴", text(create, R.id.createaction_actionname));
		click(create, R.id.createaction_xiangmu);
		ActivitySjxAction_Project pick = next(create, ActivitySjxAction_Project.class);
		// The project choices come from a fetch guarded by threadGetproject_all.
		fetched(() -> Config.threadGetproject_all);
		assertEquals(List.of("音乐"), items(pick.lv));
		pick(pick.lv, 0);
		assertEquals("音乐", text(create, R.id.createaction_tv_xiangmu));
		click(create, R.id.createaction_wancheng);
		after(create, ActivityAction_maybe.class);
		// The form that started the next screen must also drop its receivers once stopped and
		// destroyed.
		assertReceiversReleased(create);
		assertTrue(Server.GetAction(Config.userid, p, "0").contains("<Name>学钢琴</Name>"));
		// The item became an action under the project and left the maybe list.
		assertTrue(Server.GetMaybeAction_list(Config.userid).endsWith("<root></root>"));
	}

	@Test
	public void anActionPutOffToSomedayMaybeGoesBackToItsProject() throws Exception {
		signUp();
		String p = project("音乐", "0", "1", "2");
		Server.CreateAction(Config.userid, "0", "0", "0", p, "0", "0", "", "练琴", "", 0, 0, "", "", "0", "0", 0, "0");
		// Puts the existing action aside, so the maybe item keeps its project.
		Server.CreateAction_maybe2(Config.userid, id(Server.GetAction(Config.userid, p, "0"), "练琴"));
		ActivityAction_maybe maybe = start(ActivityAction_maybe.class);
		until(() -> rows(maybe.lvinfo).equals(List.of("练琴 ")));
		tap(maybe.lvinfo, 0);
		ActivityCreateAction_maybe create = next(maybe, ActivityCreateAction_maybe.class);
		until(() -> create.type != null);
		// The form shows that project without a pick.
		assertEquals("音乐", text(create, R.id.createaction_tv_xiangmu));
		click(create, R.id.createaction_wancheng);
		after(create, ActivityAction_maybe.class);
		assertTrue(Server.GetAction(Config.userid, p, "0").contains("<Name>练琴</Name>"));
	}

	@Test
	public void aSomedayMaybeItemBecomesAnActionOnlyWithAProjectOrContext() throws Exception {
		signUp();
		Server.CreateAction_maybe(Config.userid, "0", "学钢琴");
		String m = id(Server.GetMaybeAction_list(Config.userid), "学钢琴");
		ActivityCreateAction_maybe create = start(ActivityCreateAction_maybe.class, extras(ActivityCreateAction_maybe.class,
				"actionname", "学钢琴", "id", m));
		until(() -> create.type != null);
		click(create, R.id.createaction_wancheng);
		// Refused on the device, so the toast is there at once and the item stays.
		assertEquals("请选择项目或情境！", ShadowToast.getTextOfLatestToast());
		assertTrue(Server.GetMaybeAction_list(Config.userid).contains("学钢琴"));
	}

	// ---- set-up through the backend ----

	static String folder(String name, String parent) {
		Server.CreateFolder(Config.userid, name, parent);
		// The id is looked up by name among the parent's folders, so names should be unique within
		// a parent; "" when not found.
		return id(Server.GetFolder(Config.userid, parent), name);
	}

	static String project(String name, String folder, String type, String status) {
		// Type and status as given; review rate "2" and IfAuto "1" for every project made here.
		Server.CreateProject(Config.userid, type, "0", "", status, folder, name, "", 0, 0, "2", "1");
		return id(Server.GetProject(Config.userid, folder), name);
	}

	/** The Id of the row with that Name (or Content) in a list reply. */
	static String id(String xml, String name) {
		// Needs the Id element directly before Name or Content; the name goes into the pattern as
		// it is, so it is read as a regular expression. From "<Id>12</Id><Name>工作<" with name 工作
		// the result is "12".
		Matcher m = Pattern.compile("<Id>(\\d+)</Id><(Name|Content)>" + name + "<").matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	static String status(String project) {
		Matcher m = Pattern.compile("<Status>(\\d*)<").matcher(Server.GetProject_one(Config.userid, project));
		// The first Status value in the single-project reply, or "" if there is none.
		return m.find() ? m.group(1) : "";
	}

	// ---- the screens ----

	static android.content.Intent extras(Class<?> screen, String... kv) {
		android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
		// Key and value alternate; an odd count of strings runs past the end of the array.
		for (int i = 0; i < kv.length; i += 2) {
			intent.putExtra(kv[i], kv[i + 1]);
		}
		return intent;
	}

	/** The screen started next, once a reply has started it. */
	static <T extends Activity> T after(Activity from, Class<T> screen) {
		// The next screen is started from a reply, not during the click, so next() alone could
		// find none.
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, screen);
	}

	/** Waits for the fetch that the guard holds to be answered. */
	static void fetched(java.util.function.Supplier<Thread> guard) {
		until(() -> guard.get() == null);
		// The fetch thread clears its guard before its reply handler has run on the main looper,
		// so one more idle() runs it.
		idle();
	}

	/** Back on the screen once the other screens' fetches are done. */
	static void resume(ActivityProject a) {
		// Waiting for these fetches first keeps their late replies from landing on the list after
		// the refetch below.
		until(() -> Config.threadGetfolder == null && Config.threadGetproject == null);
		a.onResume();
	}

	/** "name count" of each row of a folder/project/maybe list. */
	static List<String> rows(ListView list) {
		List<String> l = new ArrayList<String>();
		// Adapter positions count the header views first, so the loop starts after them.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			View v = list.getAdapter().getView(i, null, list);
			TextView num = (TextView) v.findViewById(R.id.num);
			// An empty count gives "name " with a trailing space, which the maybe rows show.
			l.add(((TextView) v.findViewById(R.id.listtxt)).getText() + " " + (num.getText().length() > 0 ? num.getText() : ""));
		}
		return l;
	}

	static List<String> items(ListView list) {
		List<String> l = new ArrayList<String>();
		// A list whose adapter isn't set yet gives an empty result rather than throwing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			l.add(String.valueOf(list.getAdapter().getItem(i)));
		}
		return l;
	}

	static List<String> labels(ListView list) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Reads the label of each row in a sort list; these lists are read from position 0,
			// with no header offset.
			l.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.label)).getText().toString());
		}
		return l;
	}

	static void tap(ListView list, int row) {
		// Row numbers are counted from the first data row; the header count is added to get the
		// adapter position.
		int pos = row + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		idle();
	}

	static void pick(ListView list, int pos) {
		// For popup and target lists, where the position is used as given.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		idle();
	}

	static void press(ListView list, int row) {
		int pos = row + list.getHeaderViewsCount();
		AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
		l.onItemLongClick(list, list.getAdapter().getView(pos, null, list), pos, pos);
		idle();
	}

	/** Long-presses the row and says whether its menu shows that entry. */
	static boolean menuAt(Activity a, int row, int id) {
		ListView list = (ListView) a.findViewById(R.id.ad_list);
		if (rows(list).size() <= row) {
			return false;
		}
		// The long press opens a new menu on each call; a menu without the entry is dismissed so
		// the caller's until() can retry, while one with it stays open for menu().
		press(list, row);
		boolean shown = ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id).getVisibility() == View.VISIBLE;
		if (!shown) {
			ShadowAlertDialog.getLatestAlertDialog().dismiss();
		}
		return shown;
	}

	static void menu(int id) {
		// Acts on the latest menu, so it must follow press() or a menuAt() that returned true.
		ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id).performClick();
		idle();
	}

	static String menuText(int id) {
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(id)).getText().toString();
	}

	/** The positive button of the app's dialog. */
	static void ok() {
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		idle();
	}

	/** Opens a form row's choice dialog and picks an entry. */
	static void choose(Activity a, int row, int pos) {
		click(a, row);
		Dialog d = ShadowDialog.getLatestDialog();
		// The choice dialog's content holds its list as the first child.
		pick((ListView) ((android.view.ViewGroup) d.findViewById(R.id.content)).getChildAt(0), pos);
	}

	/** Sets a date row to 09:00 that many days from today; returns the time in seconds. */
	static int date(Activity a, int row, int days) throws Exception {
		click(a, row);
		Dialog d = ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) d.findViewById(R.id.dpPicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		TimePicker t = (TimePicker) d.findViewById(R.id.tpPicker);
		// The time is set to 09:00 so the returned seconds match what the form stores.
		t.setCurrentHour(9);
		t.setCurrentMinute(0);
		ok();
		c.set(Calendar.HOUR_OF_DAY, 9);
		c.set(Calendar.MINUTE, 0);
		String s = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
		// Formatting to minutes and parsing back drops seconds and milliseconds: 09:00:37.250
		// becomes exactly 09:00:00.
		return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime() / 1000);
	}

	/** Pulls the list down past its header and lets go. */
	static void pull(ListView list) {
		// Rows have no positions until the window is laid out.
		layout(list);
		touch(list, MotionEvent.ACTION_DOWN, 5);
		// From y 5 to 600, far past the header, then released there.
		touch(list, MotionEvent.ACTION_MOVE, 600);
		touch(list, MotionEvent.ACTION_UP, 600);
	}

	/** Holds row from and lets it go on row to. */
	static void drag(ListView list, int from, int to) {
		layout(list);
		View a = list.getChildAt(from), b = list.getChildAt(to);
		MotionEvent down = event(MotionEvent.ACTION_DOWN, (a.getTop() + a.getBottom()) / 2);
		// The down goes through both handlers so the list can begin the drag from it.
		list.onInterceptTouchEvent(down);
		list.onTouchEvent(down);
		// Move and release land on the middle of the target row.
		touch(list, MotionEvent.ACTION_MOVE, (b.getTop() + b.getBottom()) / 2);
		touch(list, MotionEvent.ACTION_UP, (b.getTop() + b.getBottom()) / 2);
	}

	static void layout(View v) {
		// A fixed 480 by 800 window is measured and laid out so the rows get real tops and
		// bottoms.
		v.getRootView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		v.getRootView().layout(0, 0, 480, 800);
	}

	static void touch(View v, int action, int y) {
		v.onTouchEvent(event(action, y));
		idle();
	}

	static MotionEvent event(int action, int y) {
		// Both times are taken now and x is fixed at 20; only y changes between events.
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 20, y, 0);
	}
}
