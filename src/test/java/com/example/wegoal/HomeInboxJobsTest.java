/*
 * Covers the home screen and the capture and inbox flow: capturing from home, capturing an action
 * into a project, turning inbox items into actions, and moving items to someday/maybe or deleting
 * them. Tests seed data with direct Server calls, drive the screens with clicks, and then read
 * back through Server queries to prove where an item landed. The context and project pickers are
 * separate activities whose choice appears on the screen that opened them, so tests idle after
 * performItemClick. When a screen opened from a picker has closed, the test calls the picker's
 * onResume by hand.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.help.xmlhelp;
import com.cysavik.setting.SettingActivity;
import com.cysavik.util.Action;
import com.cysavik.util.CheckService;
import com.cysavik.util.Config;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 41 and 12-14: the home screen, capture into the inbox or into an action, processing the inbox. */
public class HomeInboxJobsTest extends JobTest {

	@Test
	public void anIdeaCapturedFromHomeLandsInTheInbox() throws Exception {
		signUp();
		// Imports one contact so the capture screen has exactly one delegate to choose; "0" is the
		// reply expected from the import.
		assertEquals("0", Server.ImportContact(Config.userid, "孙七:13700000000:"));
		ActivityMain main = home();
		click(main, R.id.shouji);
		ActivityCollect collect = next(main, ActivityCollect.class);
		// the contacts the home screen loaded are offered as delegates
		until(() -> Config.threadgetcontext_contact == null);
		click(collect, R.id.createaction_weituo);
		ActionJobsTest.choose(0);
		assertEquals("孙七", text(collect, R.id.createaction_tv_weituo));
		click(collect, R.id.collect_shoujisw);
		// Capturing with empty content is refused with a toast and the screen stays open.
		assertEquals("内容不能为空", toast());
		collect.content.setText("买牛奶");
		click(collect, R.id.collect_shoujisw);
		until(collect::isFinishing);
		assertReceiversReleased(collect);

		click(main, R.id.sjx);
		ActivitySjx inbox = next(main, ActivitySjx.class);
		until(() -> inbox.shuju != null);
		assertEquals("买牛奶", inbox.shuju.getText().toString());
		// count shows how many inbox items remain, here only the one just captured.
		assertEquals("1", inbox.count.getText().toString());

		// a context, then a delegate, which clears it, then a project
		click(inbox, R.id.createaction_qingjing);
		ActivitySjxAction_Context contexts = next(inbox, ActivitySjxAction_Context.class);
		until(() -> Config.threadgetcontext_all == null && contexts.lv.getAdapter().getCount() > 0);
		String contextid = Config.contextc.get(0).getId();
		// The picker is clicked with a null view, so its handler uses only the position, choosing
		// the first context.
		contexts.lv.performItemClick(null, 0, 0);
		idle();
		click(inbox, R.id.createaction_weituo);
		ActionJobsTest.choose(0);
		assertEquals("孙七", text(inbox, R.id.createaction_tv_weituo));
		String projectid = ActionJobsTest.project("搬家");
		click(inbox, R.id.createaction_xiangmu);
		ActivitySjxAction_Project projects = next(inbox, ActivitySjxAction_Project.class);
		until(() -> Config.threadGetproject_all == null && projects.lv.getAdapter().getCount() == 1);
		projects.lv.performItemClick(null, 0, 0);
		idle();
		// Choosing the delegate cleared the context and the project choice did not set one, so the
		// action is saved with no context.
		assertEquals("", text(inbox, R.id.createaction_tv_qingjing));
		click(inbox, R.id.chuangjian);
		until(inbox::isFinishing);
		// Read back from the project's actions, and absent from the context chosen first.
		assertTrue(Server.GetAction(Config.userid, projectid, "0").contains("买牛奶"));
		assertFalse(Server.GetContextAction_list(Config.userid, contextid).contains("买牛奶"));
		assertReceiversReleased(inbox);
	}

	/** Action mode: a name and a project made on the way in the project picker. */
	@Test
	public void anActionCapturedIntoAProjectIsInThatProject() throws Exception {
		signUp();
		ActivityCollect collect = start(ActivityCollect.class);
		click(collect, R.id.collect_switch);
		assertEquals(View.VISIBLE, collect.findViewById(R.id.main).getVisibility());
		collect.content2.setText("打电话给房东");
		click(collect, R.id.collect_shoujixd);
		// An action needs a project or a context before it can be saved.
		assertEquals("请选择项目或情境！", toast());

		click(collect, R.id.createaction_xiangmu);
		ActivityCollectAction_Project picker = next(collect, ActivityCollectAction_Project.class);
		click(picker, R.id.create);
		ActivityCreateProject create = next(picker, ActivityCreateProject.class);
		until(() -> create.projectname != null);
		create.projectname.setText("搬家");
		click(create, R.id.createproject_wancheng);
		until(create::isFinishing);
		picker.onResume(); // back on top once the project screen has closed
		until(() -> Config.threadGetproject_all == null && picker.lv.getAdapter().getCount() == 1);
		picker.lv.performItemClick(null, 0, 0);
		idle();
		assertEquals("搬家", collect.tv_xiangmu.getText().toString());

		click(collect, R.id.collect_shoujixd);
		until(collect::isFinishing);
		// pro_all was filled when the picker reloaded, so its first entry is the project just
		// made.
		String projectid = Config.pro_all.get(0).getId();
		// GetAction returns XML that xmlhelp parses into Action objects; the project's first
		// action is the captured one.
		Action action = (Action) xmlhelp.parseXml(Server.GetAction(Config.userid, projectid, "0"), Action.class).get(0);
		assertEquals("打电话给房东", action.getName());
	}

	/** The first item becomes an action in a context that the picker makes on the way, named after the item. */
	@Test
	public void anInboxItemBecomesAnActionInAContextMadeOnTheWay() throws Exception {
		signUp();
		Server.Collect(Config.userid, "0", "", "健身房");
		Server.Collect(Config.userid, "0", "", "读书");
		final ActivitySjx inbox = start(ActivitySjx.class);
		until(() -> inbox.shuju != null);
		assertEquals("健身房", inbox.shuju.getText().toString());
		// The item collected first is shown, and count is 2.
		assertEquals("2", inbox.count.getText().toString());
		click(inbox, R.id.chuangjian);
		assertEquals("请选择项目或情景！", toast());

		click(inbox, R.id.createaction_qingjing);
		final ActivitySjxAction_Context picker = next(inbox, ActivitySjxAction_Context.class);
		click(picker, R.id.create);
		ActivityCreateContext create = next(picker, ActivityCreateContext.class);
		// The create screen fills in the context name from the current inbox item.
		assertEquals("健身房", create.contextname.getText().toString());
		click(create, R.id.createcontext_wancheng);
		until(create::isFinishing);
		picker.onResume(); // back on top once the context screen has closed
		// Waits until the list matches Config.contextc with 7 entries: the new context plus the
		// six a new user already has.
		until(() -> picker.lv.getAdapter().getCount() == Config.contextc.size() && Config.contextc.size() == 7);
		int row = 0;
		// Found by name because the new context's position in the list is not fixed.
		while (!Config.contextc.get(row).getContextName().equals("健身房")) {
			row++;
		}
		String contextid = Config.contextc.get(row).getId();
		picker.lv.performItemClick(null, row, row);
		idle();
		assertEquals("健身房", inbox.tv_qingjing.getText().toString());

		inbox.shuju.setText("");
		click(inbox, R.id.chuangjian);
		// With a context chosen, an empty action name is the next check and is refused.
		assertEquals("没有行动内容！", toast());
		inbox.shuju.setText("去健身房");
		click(inbox, R.id.chuangjian);
		until(inbox::isFinishing);
		// Saving finishes this screen and opens the inbox again on the next item, with one left.
		final ActivitySjx rest = next(inbox, ActivitySjx.class);
		until(() -> rest.shuju != null);
		assertEquals("读书", rest.shuju.getText().toString());
		assertEquals("1", rest.count.getText().toString());
		assertTrue(Server.GetContextAction_list(Config.userid, contextid).contains("去健身房"));
	}

	/** Items that need no action go to someday/maybe or are deleted; the empty inbox then links to capture. */
	@Test
	public void inboxItemsGoToSomedayMaybeOrAreDeletedThenTheEmptyInboxLinksToCapture() throws Exception {
		signUp();
		Server.Collect(Config.userid, "0", "", "学吉他");
		Server.Collect(Config.userid, "0", "", "旧报纸");
		final ActivitySjx inbox = start(ActivitySjx.class);
		until(() -> inbox.shuju != null);
		click(inbox, R.id.collectbox_switch);
		// An empty item cannot go to someday/maybe.
		inbox.shuju.setText("");
		click(inbox, R.id.bwl);
		assertEquals("请填写内容！", toast());
		inbox.shuju.setText("学吉他");
		click(inbox, R.id.bwl);
		until(inbox::isFinishing);
		// The moved item is the only one counted in someday/maybe.
		assertEquals("1", Server.GetMaybeAction_num(Config.userid));

		final ActivitySjx rest = next(inbox, ActivitySjx.class);
		until(() -> rest.shuju != null);
		assertEquals("旧报纸", rest.shuju.getText().toString());
		click(rest, R.id.collectbox_switch);
		click(rest, R.id.shanchu);
		// Deleting the last item finishes the screen; the reopened inbox shows no_shouji, which
		// opens the capture screen.
		until(rest::isFinishing);

		final ActivitySjx empty = next(rest, ActivitySjx.class);
		until(() -> empty.no_shouji.getVisibility() == View.VISIBLE);
		click(empty, R.id.no_shouji);
		next(empty, ActivityCollect.class);
	}

	@Test
	public void homeShowsTheNicknameAndDashboardAndOpensEachScreen() throws Exception {
		signUp();
		ActivityMain main = home();
		assertEquals(Config.name, ((TextView) main.findViewById(R.id.yhnc)).getText().toString());
		// Opening home must have queued CheckService as the next started service.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(CheckService.class.getName(), service.getComponent().getClassName());

		final ListView list = (ListView) main.findViewById(R.id.mylistview_1);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// a new user's perspectives: the beginner tasks (Mode 3) and 即将截止, with its open actions
		assertEquals("即将截止", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText());
		assertEquals("0", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.num)).getText());
		// Row 0 opens the beginner-task screen; row 1 opens the action perspective, passing its
		// name in the perspectivename extra.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		next(main, ActivityPerspective_xinshou.class);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals("即将截止", next(main, ActivityPerspective_ation.class).getIntent().getStringExtra("perspectivename"));

		int[] ids = { R.id.shouji, R.id.sjx, R.id.hg, R.id.zj, R.id.xx, R.id.pm, R.id.menu_0, R.id.menu_1, R.id.menu_5,
				R.id.menu_3, R.id.menu_4 };
		Class<?>[] screens = { ActivityCollect.class, ActivitySjx.class, ActivityAction_Reviewsx.class, ActivityProject.class,
				ActivityXiaoxi.class, ActivityContext.class, ActivityAccount.class, ActivityPerspective.class,
				ActivityJiezhi.class, ActivityYonghuZhinan.class, SettingActivity.class };
		// ids and screens are parallel arrays; next consumes each started intent, so every click
		// is checked against the screen at the same index.
		for (int i = 0; i < ids.length; i++) {
			click(main, ids[i]);
			next(main, screens[i].asSubclass(Activity.class));
		}
	}
}
