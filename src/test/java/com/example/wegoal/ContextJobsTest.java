/*
 * Drives the context and contact screens: the context list and its sort order, the create and edit
 * forms, actions inside a context, phone-contact import, user search, and a cached action list
 * shown offline. Tests seed the service through Server and read it back with roots, one and
 * actions, which parse its XML into Contextc, Context_one and ContextActionList records. A fresh
 * account is expected to hold six top-level contexts, with 在家 first, 办公室 second and 联系人 at index
 * five, as contacts checks. Screens are opened with intents that copy ActivityContext's extras.
 * The resume, menu, pick and drag helpers each finish by idling, so posted work lands before
 * assertions.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysavik.backend.PhoneContacts;
import com.cysavik.help.xmlhelp;
import com.cysavik.util.Config;
import com.cysavik.util.ContextActionList;
import com.cysavik.util.Context_one;
import com.cysavik.util.Contextc;
import com.cysavik.webservice.Server;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 33-40: contexts and contacts (情境 / 联系人). */
public class ContextJobsTest extends JobTest {

	@Test
	public void fromTheHomeContextsAreListedSortedAndDeleted() throws Exception {
		signUp();
		Welcome splash = start(Welcome.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		ActivityMain main = next(splash, ActivityMain.class);
		// the home loads the context names that action rows show
		until(() -> "在家".equals(Config.context_id_name.get(contextId(0))));
		click(main, R.id.pm);
		ActivityContext screen = next(main, ActivityContext.class);
		ListView list = (ListView) screen.findViewById(R.id.context_list);
		until(() -> list.getAdapter().getCount() == 6);
		assertEquals("在家", text(list, 0, R.id.listtxt));

		click(screen, R.id.context_bianji);
		ActivitySortlist_Context sort = next(screen, ActivitySortlist_Context.class);
		// Dragging row 0 onto row 1 swaps the first two contexts, so 办公室 then leads.
		drag(sort.getListView(), 0, 1);
		click(sort, R.id.wancheng);
		// Waits both for the sort screen to close and for the context list reload.
		until(() -> sort.isFinishing() && Config.threadgetcontextf == null);
		// The list screen was never paused, so onResume is called directly to make it reload.
		resume(screen);
		until(() -> text(list, 0, R.id.listtxt).equals("办公室"));
		assertEquals("在家", text(list, 1, R.id.listtxt));

		// a long press offers to delete the context and its children
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		until(() -> list.getAdapter().getCount() == 5);
		assertEquals("办公室", text(list, 0, R.id.listtxt));
		assertEquals("电脑", text(list, 1, R.id.listtxt));
	}

	@Test
	public void createContextRefusesAnEmptyNameThenSavesNameIconAndStatus() throws Exception {
		signUp();
		ActivityContext screen = start(ActivityContext.class);
		ListView list = (ListView) screen.findViewById(R.id.context_list);
		until(() -> list.getAdapter().getCount() == 6);
		click(screen, R.id.createcontext);
		// The first entry of the create popup opens the context form.
		menu(screen.popupWindow, 0);
		ActivityCreateContext create = next(screen, ActivityCreateContext.class);
		click(create, R.id.createcontext_wancheng);
		assertEquals("请输入情境名称！", ShadowToast.getTextOfLatestToast());

		((EditText) create.findViewById(R.id.createcontext_contextname)).setText("图书馆");
		click(create, R.id.createcontext_image);
		// Icon cell 2 is expected to show as context_icon12 in the list.
		pick(2);
		click(create, R.id.createcontext_zhuangtai);
		// Status row 1 reads 暂停 on the form and is stored as "3".
		pick(1);
		assertEquals("暂停", ((TextView) create.findViewById(R.id.createcontext_tv_zhuangtai)).getText().toString());
		click(create, R.id.createcontext_wancheng);
		until(create::isFinishing);
		resume(screen);
		until(() -> list.getAdapter().getCount() == 7);
		assertEquals("图书馆", text(list, 6, R.id.listtxt));
		assertEquals(R.drawable.context_icon12, image(list, 6, R.id.listimage));
		// After the reload, the new context is expected seventh in Config.contextf, matching its
		// list row.
		Context_one saved = one(((Contextc) Config.contextf.get(6)).getId());
		assertEquals("3", saved.getStatus());
	}

	@Test
	public void createUnderAParentThatIsGoneIsRefused() throws Exception {
		signUp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCreateContext.class);
		// The parent id is one the service does not hold, so saving is expected to fail with a
		// toast.
		intent.putExtra("Fid", "999999").putExtra("where", "ActivityContextinfo").putExtra("type", "1");
		ActivityCreateContext create = start(ActivityCreateContext.class, intent);
		((EditText) create.findViewById(R.id.createcontext_contextname)).setText("书房");
		click(create, R.id.createcontext_wancheng);
		until(() -> "创建失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void createAContactWithPhoneAndEmail() throws Exception {
		signUp();
		ActivityContextinfo contacts = contacts();
		click(contacts, R.id.lxr_menu2);
		menu(contacts.popupWindow, 0);
		ActivityCreateContext_lxr create = next(contacts, ActivityCreateContext_lxr.class);
		// The first row opens the phone form and the second opens the e-mail form; each writes its
		// value back into the create form.
		click(create, R.id.lin_realname);
		ActivityContext_lxdh phone = next(create, ActivityContext_lxdh.class);
		((EditText) phone.findViewById(R.id.mobile)).setText("13800000000");
		click(phone, R.id.wancheng);
		click(create, R.id.lin_realname2);
		ActivityContext_lxyx email = next(create, ActivityContext_lxyx.class);
		((EditText) email.findViewById(R.id.mobile)).setText("w@example.com");
		click(email, R.id.wancheng);
		assertEquals("13800000000", ((TextView) create.findViewById(R.id.tv_realname)).getText().toString());
		assertEquals("w@example.com", ((TextView) create.findViewById(R.id.tv_realname2)).getText().toString());
		click(create, R.id.createcontext_wancheng);
		// A name is required even when a phone and an e-mail are set.
		assertEquals("请输入联系人名称！", ShadowToast.getTextOfLatestToast());

		((EditText) create.findViewById(R.id.createcontext_contextname)).setText("老王");
		click(create, R.id.createcontext_image);
		// Icon cell 3 is expected to show as context_icon13.
		pick(3);
		click(create, R.id.createcontext_wancheng);
		until(create::isFinishing);
		assertReceiversReleased(create);
		resume(contacts);
		ListView list = (ListView) contacts.findViewById(R.id.ad_list);
		until(() -> list.getAdapter().getCount() == 1);
		assertEquals("老王", text(list, 0, R.id.listtxt_3));
		// The contact row prefixes the stored phone with 电话：.
		assertEquals("电话：13800000000", text(list, 0, R.id.haoma_3));
		assertEquals(R.drawable.context_icon13, image(list, 0, R.id.listimage_tubiao));

		// a new phone number is kept, with the e-mail
		String id = contacts.contextactionlist.get(0).getId();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ActivityContextinfo wang = next(contacts, ActivityContextinfo.class);
		click(wang, R.id.name);
		ActivityContextsx edit = next(wang, ActivityContextsx.class);
		until(() -> "13800000000".equals(((TextView) edit.findViewById(R.id.tv_realname)).getText().toString()));
		click(edit, R.id.lin_realname);
		ActivityContext_lxdh phone2 = next(edit, ActivityContext_lxdh.class);
		((EditText) phone2.findViewById(R.id.mobile)).setText("13811111111");
		click(phone2, R.id.wancheng);
		click(edit, R.id.createcontext_wancheng);
		until(edit::isFinishing);
		assertReceiversReleased(edit);
		// The contact keeps its phone in LocationX and its e-mail in LocationY; changing only the
		// phone must keep the e-mail.
		assertEquals("13811111111 w@example.com", one(id).getLocationX() + " " + one(id).getLocationY());
	}

	@Test
	public void editAContextsNameIconAndStatus() throws Exception {
		signUp();
		ActivityContextinfo home = context(0);
		click(home, R.id.name);
		ActivityContextsx edit = next(home, ActivityContextsx.class);
		EditText name = (EditText) edit.findViewById(R.id.createcontext_contextname);
		until(() -> name.getText().toString().equals("在家"));
		// The form is expected to show the stored status as 活跃.
		assertEquals("活跃", ((TextView) edit.findViewById(R.id.createcontext_tv_zhuangtai)).getText().toString());
		name.setText("");
		click(edit, R.id.createcontext_wancheng);
		assertEquals("请输入情境名称！", ShadowToast.getTextOfLatestToast());

		name.setText("家里");
		click(edit, R.id.createcontext_image);
		// Icon cell 1 is stored as "1" and shown on reopening as context_icon11; status row 1 is
		// stored as "3".
		pick(1);
		click(edit, R.id.createcontext_zhuangtai);
		pick(1);
		click(edit, R.id.createcontext_wancheng);
		until(edit::isFinishing);
		Context_one saved = one(home.contextid);
		assertEquals("家里 1 3", saved.getContextName() + " " + saved.getIcon() + " " + saved.getStatus());

		// reopened, the form shows the stored icon and keeps it when only the name changes
		click(home, R.id.name);
		ActivityContextsx again = next(home, ActivityContextsx.class);
		EditText name2 = (EditText) again.findViewById(R.id.createcontext_contextname);
		until(() -> name2.getText().toString().equals("家里"));
		ImageView icon = (ImageView) again.findViewById(R.id.createcontext_image);
		assertEquals(R.drawable.context_icon11, shadowOf(icon.getDrawable()).getCreatedFromResId());
		name2.setText("家");
		click(again, R.id.createcontext_wancheng);
		until(again::isFinishing);
		assertEquals("家 1", one(home.contextid).getContextName() + " " + one(home.contextid).getIcon());
	}

	@Test
	public void insideAContextActionsAreCompletedPostponedAndOpened() throws Exception {
		signUp();
		String at = contextId(0);
		// Epoch seconds, the unit the service stores for start and due times.
		long now = System.currentTimeMillis() / 1000;
		action(at, "打扫", 0, now);
		// Starts an hour ago; only an action with a start time is expected to offer postponing.
		action(at, "浇花", now - 3600, now);
		ActivityContextinfo screen = context(0);
		ListView list = (ListView) screen.findViewById(R.id.ad_list);
		until(() -> list.getAdapter().getCount() == 2);
		assertEquals("打扫", text(list, 0, R.id.listtxt_3));

		list.getAdapter().getView(0, null, list).findViewById(R.id.listbox_3).performClick();
		until(() -> ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.listbox_3)).isChecked()
				&& Config.threadgetcontextaction_list == null);
		// The ticked action is expected at status "9" on the service.
		assertEquals("9", actions(at).get(0).getStatus());

		// a start time offers 推迟, which moves the due time on by a day
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_item8).performClick();
		// Postponing adds one day, 86,400 seconds, to the due time that was set to now.
		until(() -> Long.parseLong(actions(at).get(1).getDueTime()) == now + 86400);

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		ActivityActionsx1 open = next(screen, ActivityActionsx1.class);
		// Tapping the row opens the edit screen with the action's name as an extra.
		assertEquals("浇花", open.getIntent().getStringExtra("actionname"));

		// 放弃 marks it "4", and the reloaded list shows it ticked, as a finished row
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_item7).performClick();
		until(() -> ((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.listbox_3)).isChecked());
		assertEquals("4", actions(at).get(1).getStatus());
	}

	@Test
	public void phoneContactsAreImported() throws Exception {
		// Registers the PhoneContacts provider under the contacts authority before sign-up, so the
		// import reads three names from it.
		Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
		signUp();
		ActivityContextinfo contacts = contacts();
		click(contacts, R.id.lxr_menu2);
		menu(contacts.popupWindow, 3);
		Dialog choose = ShadowDialog.getLatestDialog();
		ListView names = (ListView) choose.findViewById(R.id.multichoiceList);
		assertEquals(3, names.getAdapter().getCount());
		assertEquals("张三", names.getAdapter().getItem(0));
		// Ticks the second and third names, then confirms.
		for (int i : new int[] { 1, 2 }) {
			names.performItemClick(names.getAdapter().getView(i, null, names), i, i);
		}
		choose.findViewById(R.id.positiveButton).performClick();
		ListView list = (ListView) contacts.findViewById(R.id.ad_list);
		until(() -> "同步联系人成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 2);
		assertEquals("李四", text(list, 0, R.id.listtxt_3));
		// A contact with two phone numbers shows them joined by a comma after the prefix.
		assertEquals("电话：13900000002,13900000003", text(list, 0, R.id.haoma_3));
		assertEquals("王五", text(list, 1, R.id.listtxt_3));
		// The other imported contact is expected to have an empty stored e-mail.
		assertEquals("", one(contacts.contextactionlist.get(1).getId()).getLocationY());
	}

	@Test
	public void searchFindsAUserByMobileOrSaysNoResult() throws Exception {
		signUp();
		// The first account gets a mobile and a name; the second sign-up switches to a new account
		// that then searches for the first.
		Server.UpdateMobile(Config.userid, "13700000001");
		Server.UpdateUserinfo(Config.userid, "赵六", "", 1);
		signUp();
		ActivityContextinfo contacts = contacts();
		click(contacts, R.id.lxr_menu2);
		menu(contacts.popupWindow, 1);
		ActivitySearchLxr search = next(contacts, ActivitySearchLxr.class);
		EditText key = (EditText) search.findViewById(R.id.mobile);
		key.setText("13700000001");
		assertEquals("搜索:", ((TextView) search.findViewById(R.id.search0)).getText().toString());
		click(search, R.id.rl_search);
		// The search runs in the background, so this waits until the result screen has been
		// started.
		until(() -> shadowOf(search).peekNextStartedActivity() != null);
		ActivitySearchLxrResult found = next(search, ActivitySearchLxrResult.class);
		ListView list = (ListView) found.findViewById(R.id.search_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("赵六", text(list, 0, R.id.listtxt_3));
		assertEquals("电话：13700000001", text(list, 0, R.id.haoma_3));

		key.setText("没有这个人");
		click(search, R.id.rl_search);
		// An unmatched key only shows a toast; no result screen is started.
		until(() -> "未搜索到结果！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theContextActionListTicksActionsAndShowsTheCachedListOffline() throws Exception {
		signUp();
		String at = contextId(1);
		long now = System.currentTimeMillis() / 1000;
		action(at, "写周报", 0, now);
		action(at, "回邮件", 0, now);
		ActivityContextinfo office = context(1);
		click(office, R.id.contextinfo_bianji);
		// Takes the intent the edit button would start and starts that activity itself.
		Intent intent = shadowOf(office).getNextStartedActivity();
		ActivityContextActionList screen = start(ActivityContextActionList.class, intent);
		ListView list = (ListView) screen.findViewById(R.id.ad_list);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("办公室", ((TextView) screen.findViewById(R.id.name)).getText().toString());

		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, a second instance of the screen is expected to show the list
		// cached by the first.
		shadowOf(cm).setActiveNetworkInfo(null);
		ActivityContextActionList offline = start(ActivityContextActionList.class, intent);
		ListView cached = (ListView) offline.findViewById(R.id.ad_list);
		until(() -> cached.getAdapter() != null);
		assertEquals("回邮件", text(cached, 1, R.id.listtxt));
		// Restores the network before the first screen is used again.
		shadowOf(cm).setActiveNetworkInfo(online);

		list.getAdapter().getView(0, null, list).findViewById(R.id.listbox).performClick();
		// The tick on the first, online screen is expected to reach the service as status "9".
		until(() -> actions(at).get(0).getStatus().equals("9"));
	}

	/** The user's contexts, as ActivityContext lists them. */
	static List<Contextc> roots() {
		// The empty parent argument asks the service for top-level contexts, in their stored
		// order.
		List<Contextc> l = new ArrayList<Contextc>();
		for (Object o : xmlhelp.parseXml(Server.GetContextF(Config.userid, ""), Contextc.class)) {
			l.add((Contextc) o);
		}
		return l;
	}

	static String contextId(int row) {
		return roots().get(row).getId();
	}

	/** The context screen of a top-level context, opened as ActivityContext opens it. */
	static ActivityContextinfo context(int row) {
		Contextc c = roots().get(row);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityContextinfo.class);
		// The title extras "" and 情境 match what ActivityContext passes for a top-level context.
		intent.putExtra("name", c.getContextName()).putExtra("id", c.getId()).putExtra("biaoti_id", "")
				.putExtra("biaoti_name", "情境").putExtra("type", c.getType());
		return start(ActivityContextinfo.class, intent);
	}

	/** The 联系人 context. */
	static ActivityContextinfo contacts() {
		ActivityContextinfo screen = context(5);
		// Fails early if the context at index five is not the contact list.
		assertEquals("联系人", screen.contextname);
		return screen;
	}

	static Context_one one(String id) {
		// Takes the first parsed record; the get fails if the service returns none.
		return (Context_one) xmlhelp.parseXml(Server.GetContext_one(Config.userid, id), Context_one.class).get(0);
	}

	static List<ContextActionList> actions(String context) {
		List<ContextActionList> l = new ArrayList<ContextActionList>();
		for (Object o : xmlhelp.parseXml(Server.GetContextAction_list(Config.userid, context), ContextActionList.class)) {
			l.add((ContextActionList) o);
		}
		return l;
	}

	/**
	 * Adds an action in the context, made ten minutes ago (the stand-in, like the service, refuses to
	 * complete an action in its first three minutes).
	 */
	static void action(String context, String name, long start, long due) throws Exception {
		assertEquals("0", Server.CreateAction(Config.userid, "1", "", "0", "", context, "", "", name, "", (int) start, (int) due, "", "",
				"0", "0", 0, "0"));
		// Backdates every stored action by 600 seconds, not only the new one, so actions added
		// earlier in a test also stay completable.
		for (Map<String, String> a : records("actions")) {
			a.put("CreateTime", "" + (System.currentTimeMillis() / 1000 - 600));
		}
	}

	static void resume(Activity screen) {
		// Calls onResume without a pause first, which is how these screens are made to reload.
		new Instrumentation().callActivityOnResume(screen);
		idle();
	}

	/** Taps the row of the popup menu. */
	static void menu(PopupWindow popup, int row) {
		ListView menu = (ListView) popup.getContentView().findViewById(R.id.poplist);
		menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
		idle();
	}

	/** Taps the cell of the chooser (a list or grid) that the latest CustomDialog holds. */
	static void pick(int cell) {
		// AbsListView covers both list and grid choosers; the chooser is expected to be the first
		// child of the dialog's content.
		AbsListView view = (AbsListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getChildAt(0);
		view.performItemClick(view.getAdapter().getView(cell, null, view), cell, cell);
		idle();
	}

	static String text(ListView list, int row, int id) {
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	static int image(ListView list, int row, int id) {
		ImageView v = (ImageView) list.getAdapter().getView(row, null, list).findViewById(id);
		// The resource id the drawable was created from, as recorded by Robolectric's shadow.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** Drags the row onto another, as a finger does. */
	static void drag(ListView list, int from, int to) {
		long t = SystemClock.uptimeMillis();
		// getChildAt counts only attached rows, so both rows must be on screen.
		View a = list.getChildAt(from), b = list.getChildAt(to);
		// Presses at the centre of the source row, moves to the centre of the target row and lifts
		// there, with events 100 ms apart.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, a.getTop() + a.getHeight() / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, b.getTop() + b.getHeight() / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, b.getTop() + b.getHeight() / 2, 0));
		idle();
	}
}
