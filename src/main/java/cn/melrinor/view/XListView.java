package cn.melrinor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melrinor.llmj.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ListView with pull-to-refresh (a header pulled down past its own height, then released) and
 * load-more (a tap on the footer, or a user scroll that reaches it). Each fires once until
 * stopRefresh(), which ends both.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh(int id);

		void onLoadMore(int id);
	}

	private static final int HEADER_HEIGHT_DP = 60;

	private IXListViewListener listener;
	private int id;
	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = true;
	private boolean refreshing = false;
	private boolean loading = false;

	private View headerContent;
	private TextView headerHint, headerTime;
	private ProgressBar headerProgress;
	private int headerHeight; // full header height in px, also the release threshold
	private int pullHeight = 0; // height the header is shown at now
	private boolean pulling = false;
	private float lastY = -1;

	private View footerContent;
	private TextView footerHint;
	private ProgressBar footerProgress;
	private int scrollState = SCROLL_STATE_IDLE;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);

		View header = inflater.inflate(R.layout.xlistview_header, null);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerProgress = (ProgressBar) header.findViewById(R.id.xlistview_header_progressbar);
		// Not selectable: a tap on it must not reach the callers' OnItemClickListener
		addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = (ProgressBar) footer.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);

		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener, int id) {
		this.listener = listener;
		this.id = id;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** Stamps "last updated" with the current time. */
	public void setRefreshTime() {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + now);
	}

	/** Ends a refresh and a pending load-more alike (callers never call anything else). */
	public void stopRefresh() {
		refreshing = false;
		loading = false;
		setPullHeight(0);
		headerProgress.setVisibility(View.GONE);
		footerProgress.setVisibility(View.GONE);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Callers set the same adapter again after every reply: keep the scroll position then
		if (adapter instanceof BaseAdapter && adapter == wrapped()) {
			((BaseAdapter) adapter).notifyDataSetChanged();
			return;
		}
		super.setAdapter(adapter);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY(); // the DOWN went to a row
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !refreshing && !loading && atTop() && (pulling || dy > 0)) {
				if (!pulling) {
					// The list drops the press on the row (no click or long press later)
					pulling = true;
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				setPullHeight(pullHeight + (int) (dy / 2));
				headerHint.setText(pullHeight > headerHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pulling) {
				pulling = false;
				if (pullHeight > headerHeight) {
					startRefresh();
				} else {
					setPullHeight(0);
				}
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
		// Only a scroll made by the user loads more, not the layout of a short list
		if (scrollState != SCROLL_STATE_IDLE && firstVisible + visibleCount >= totalCount) {
			startLoadMore();
		}
	}

	private ListAdapter wrapped() {
		ListAdapter adapter = getAdapter();
		return adapter instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
	}

	private void setPullHeight(int height) {
		pullHeight = Math.max(0, height);
		headerContent.getLayoutParams().height = pullHeight;
		headerContent.requestLayout();
	}

	private void startRefresh() {
		refreshing = true;
		setPullHeight(headerHeight);
		headerHint.setText(R.string.xlistview_header_hint_loading);
		headerProgress.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onRefresh(id);
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || loading || refreshing || wrapped() == null || wrapped().isEmpty()) {
			return;
		}
		loading = true;
		footerHint.setText(R.string.xlistview_header_hint_loading);
		footerProgress.setVisibility(View.VISIBLE);
		if (listener != null) {
			listener.onLoadMore(id);
		}
	}
}
