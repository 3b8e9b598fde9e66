/*
 * Exercises the message tab against the seeded data: the first page and load-more, refresh,
 * reopening the tab, opening a message, clearing all, and the square buttons' refusal toasts.
 * openMessages logs in and fills the main, page and list fields that rows, title and loadMore
 * read, so it must run first in each message test. Row counts and positions allow for the list's
 * header view, so position 1 is the first message.
 */
package cn.melrinor.llmj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.activity.MessageInfoActivity;
import cn.melrinor.llmj.fragment.MyMessageFragment;
import cn.melrinor.llmj.protocol.MessageInfo;
import cn.melrinor.view.XListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class MessagesTest extends ServerTest {
	/**
	 * Set by openMessages; list is fetched again after a tab switch so later waits count the view
	 * now shown.
	 */
	private MainActivity main;
	private View page;
	private XListView list;

	/** Logs in as user 1, opens the Msg tab and waits for the first page (20 of the 23 seeded). */
	private void openMessages() throws Exception {
		main = login("13800000001", "123456");
		main.findViewById(R.id.toolbar_tabfivebg).performClick();
		ShadowLooper.idleMainLooper();
		page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
		list = (XListView) page.findViewById(R.id.message_list);
		waitForRows(20);
	}

	private int rows() {
		// getCount includes header and footer views; for example 22 items with one header and one
		// footer leave 20 message rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private void waitForRows(int n) throws Exception {
		// The adapter check keeps waitForRows(0) from passing before anything has loaded, when the
		// count is already zero.
		waitFor(() -> list.getAdapter() != null && rows() == n);
	}

	/** Taps the list's footer ("查看更多"). */
	private void loadMore() throws Exception {
		tapFooter(list);
		// 23 is the seeded total, so the second page adds the last 3 rows.
		waitForRows(23);
	}

	@Test
	public void listsNewestFirstAndLoadsTheNextPage() throws Exception {
		openMessages();
		// Position 1 rather than 0 because the header takes position 0; the last of 23 messages is
		// then at position 23.
		assertEquals("系统通知", title(1));
		loadMore();
		assertEquals("系统通知", title(1));
		assertEquals("平台公告第20期", title(23));
		assertEquals(View.VISIBLE, page.findViewById(R.id.top_right_text).getVisibility());
		// a pull-to-refresh brings page 1 back, and load-more reaches the rest again
		((MyMessageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh(1);
		waitForRows(20);
		loadMore();
		// coming back to the tab loads the first page again
		main.findViewById(R.id.toolbar_tabfourbg).performClick();
		ShadowLooper.idleMainLooper();
		main.findViewById(R.id.toolbar_tabfivebg).performClick();
		ShadowLooper.idleMainLooper();
		// Reopening the tab may give a new list view, so the old reference would keep its stale
		// count.
		list = (XListView) main.findViewById(R.id.message_list);
		waitForRows(20);
	}

	@Test
	public void aRowOpensTheMessage() throws Exception {
		openMessages();
		// Position 2 is the second message, after the header at 0.
		list.performItemClick(null, 2, 0);
		final MessageInfoActivity info = next(main, MessageInfoActivity.class);
		waitFor(() -> text(info, R.id.message_title).length() > 0);
		assertEquals("仓储单CC000000000002已开单", text(info, R.id.message_title));
		assertEquals("仓储单CC000000000002已开具仓储费1750元，请及时支付。", text(info, R.id.message_content));
		assertEquals("系统", text(info, R.id.message_createName));
		// Only the length is checked, 19 characters as in a yyyy-MM-dd HH:mm:ss time, so the exact
		// clock value and time zone do not matter.
		assertEquals(19, text(info, R.id.message_createTime).length());
	}

	@Test
	public void clearingEveryLoadedMessageLeavesTheListEmpty() throws Exception {
		openMessages();
		loadMore();
		page.findViewById(R.id.top_right_text).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForRows(0);
		// With no messages left, the clear action hides itself.
		assertEquals(View.GONE, page.findViewById(R.id.top_right_text).getVisibility());
	}

	@Test
	public void squareRefusesFlaggedButtonsToAUserWithoutFlags() throws Exception {
		main = login("13800000003", "123456");
		int[] buttons = { R.id.btn_square4, R.id.btn_square6, R.id.btn_square7, R.id.btn_square8 };
		for (int b : buttons) {
			main.findViewById(b).performClick();
			// The toast uses a custom layout, so its text is read from toast_text instead of
			// getTextOfLatestToast.
			TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
			assertEquals("未开通该权限", toast.getText().toString());
		}
		// A total of 4 shows that each of the four clicks raised exactly one toast.
		assertEquals(4, ShadowToast.shownToastCount());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	private String title(int position) {
		// The cast assumes position points at a message row; the header's position would not hold
		// a MessageInfo.
		return ((MessageInfo) list.getItemAtPosition(position)).getTitle();
	}

}
