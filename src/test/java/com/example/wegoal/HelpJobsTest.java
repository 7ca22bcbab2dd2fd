/*
 * Walks the help and settings screens: paged messages, the user guide, feedback, the version check
 * and update download, and the settings menu. Each test signs up, then opens screens from the home
 * screen or starts them directly. It waits with until for adapters, bitmaps and toasts before
 * asserting. The update test selects which UpdateSource the app asks through the wegoal.update
 * system property. It clears the property and stops both sources in finally, so later tests do not
 * see them.
 */
package com.example.wegoal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysavik.backend.UpdateSource;
import com.cysavik.setting.ActivityFK;
import com.cysavik.setting.ActivityLXWM;
import com.cysavik.setting.ActivityShuju;
import com.cysavik.setting.ActivityTixing;
import com.cysavik.setting.ActivityTongyong;
import com.cysavik.setting.ActivityUpdate;
import com.cysavik.setting.ActivityWDFK;
import com.cysavik.setting.ChangePasswordActivity;
import com.cysavik.setting.SettingActivity;
import com.cysavik.setting.version;
import com.cysavik.util.view.LoadListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Messages, the user guide, feedback, the update check and download, contact us, the settings screen. */
public class HelpJobsTest extends JobTest {

	private static boolean hasPicture(ImageView view) {
		// Any BitmapDrawable counts as a loaded picture; until polls this until the image view
		// holds one.
		return view.getDrawable() instanceof BitmapDrawable;
	}

	@Test
	public void messagesShowTheirPicturesAndPageOnScrolling() throws Exception {
		signUp();
		ActivityMain home = home();
		click(home, R.id.xx);
		ActivityXiaoxi messages = next(home, ActivityXiaoxi.class);
		LoadListView list = (LoadListView) messages.findViewById(R.id.list_xiaoxi);
		// Ten messages plus one more adapter row, so the first page holds 10 items.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 + 1);
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("欢迎使用", ((TextView) first.findViewById(R.id.xx_tv_title)).getText().toString());
		assertEquals("系统公告", ((TextView) first.findViewById(R.id.xx_tv_type2)).getText().toString());
		until(() -> hasPicture((ImageView) first.findViewById(R.id.xx_img)));

		// Reporting 11 of 11 rows visible, then an idle scroll state, asks LoadListView for the
		// next page; idleFor advances the main looper 2 s so the posted load runs.
		list.onScroll(list, 0, 11, 11);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Two more messages arrive, so the count becomes 12 + 1.
		until(() -> list.getAdapter().getCount() == 12 + 1);
	}

	@Test
	public void userGuideOpensACategoryAndItsArticle() throws Exception {
		signUp();
		ActivityMain home = home();
		click(home, R.id.menu_3);
		ActivityYonghuZhinan guide = next(home, ActivityYonghuZhinan.class);
		click(guide, R.id.zn_0);
		ActivityYonghuZhinanInfo category = next(guide, ActivityYonghuZhinanInfo.class);
		assertEquals("新手指南", text(category, R.id.zn_title));
		ListView list = (ListView) category.findViewById(R.id.list_help);
		// The first guide category holds exactly one article.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ActivityYonghuZhinanInfoCon article = next(category, ActivityYonghuZhinanInfoCon.class);
		until(() -> text(article, R.id.help_title).equals("开始使用"));
		assertTrue(text(article, R.id.help_cont).startsWith("先把想到的事情收集起来"));
		until(() -> hasPicture((ImageView) article.findViewById(R.id.help_img)));
	}

	@Test
	public void feedbackIsSentAndListed() throws Exception {
		signUp();
		ActivityMain home = home();
		click(home, R.id.menu_4);
		SettingActivity settings = next(home, SettingActivity.class);
		click(settings, R.id.lin_report);
		ActivityFK list = next(settings, ActivityFK.class);
		click(list, R.id.ljfk);
		ActivityWDFK send = next(list, ActivityWDFK.class);
		click(send, R.id.report_wancheng);
		// Sending an empty text is refused with a toast and the screen stays open.
		assertEquals("请输入反馈信息！", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.report_fk)).setText("希望增加桌面小部件");
		click(send, R.id.report_wancheng);
		// A successful send finishes the screen, and the toast confirms it.
		until(send::isFinishing);
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

		ListView sent = (ListView) start(ActivityFK.class).findViewById(R.id.my_list);
		// One sent item plus one extra row; the sent text is in row 0.
		until(() -> sent.getAdapter() != null && sent.getAdapter().getCount() == 1 + 1);
		View row = sent.getAdapter().getView(0, null, sent);
		assertEquals("希望增加桌面小部件", ((TextView) row.findViewById(R.id.listtxt)).getText().toString());
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndDeletedAtTheNextStart() throws Exception {
		// The app reports version 1.0 (see the last test), so the 0.9 source reads as up to date
		// and the 1.1 source as newer.
		UpdateSource current = UpdateSource.start(0, "0.9"), newer = UpdateSource.start(0, "1.1");
		try {
			System.setProperty("wegoal.update", current.url());
			signUp();
		ActivityMain home = home();
			click(home, R.id.menu_4);
			SettingActivity settings = next(home, SettingActivity.class);
			click(settings, R.id.lin_ver);
			version old = next(settings, version.class);
			until(() -> text(old, R.id.tv_check).equals("已是最新版本"));
			// With checkActivities on, starting an activity that nothing resolves fails, so the
			// market link shows its toast; it is switched off right after.
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
			click(old, R.id.pf);
			assertEquals("没有安装应用市场!", ShadowToast.getTextOfLatestToast());
			shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

			System.setProperty("wegoal.update", newer.url());
			// A fresh settings screen checks the version again and shows the badge.
			SettingActivity badge = start(SettingActivity.class);
			until(() -> text(badge, R.id.versionmsg).equals("新"));
			click(badge, R.id.lin_ver);
			version screen = next(badge, version.class);
			until(() -> text(screen, R.id.tv_check).equals("有新版本"));
			click(screen, R.id.tv);
			ActivityUpdate download = next(screen, ActivityUpdate.class);
			until(download::isFinishing);
			// The download's path is stored under the "apk" key in the "login" preferences; 64 KiB
			// is the expected file size.
			SharedPreferences login = download.getSharedPreferences("login", 0);
			File apk = new File(login.getString("apk", ""));
			assertEquals(64 * 1024, apk.length());

			// Starting the login screen deletes the downloaded file and clears the stored path.
			start(ActivityLogin.class);
			assertFalse(apk.exists());
			assertEquals("", login.getString("apk", ""));
		} finally {
			System.clearProperty("wegoal.update");
			current.stop();
			newer.stop();
		}
	}

	@Test
	public void settingsOpenEachEntryAndContactUsShowsTheVersion() throws Exception {
		signUp();
		ActivityMain home = home();
		click(home, R.id.menu_4);
		SettingActivity settings = next(home, SettingActivity.class);
		int[] rows = { R.id.lin_tixing, R.id.lin_tongyong, R.id.lin_shuju, R.id.lin_report, R.id.lin_changepw,
				R.id.lin_ver, R.id.lin_LXWM };
		Class<?>[] screens = { ActivityTixing.class, ActivityTongyong.class, ActivityShuju.class, ActivityFK.class,
				ChangePasswordActivity.class, version.class, ActivityLXWM.class };
		// rows and screens are parallel arrays; getNextStartedActivity consumes each intent, so
		// every click is matched against its own screen.
		for (int i = 0; i < rows.length; i++) {
			click(settings, rows[i]);
			assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		}
		// The contact screen shows the version with this exact spacing.
		assertEquals("版本号：v  1.0", text(start(ActivityLXWM.class), R.id.nowversion));
	}
}
