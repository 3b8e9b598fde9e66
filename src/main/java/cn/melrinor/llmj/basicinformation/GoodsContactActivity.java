/*
 * Shows a paged, pull-to-refresh list of contacts for the nameType passed in, and returns the
 * tapped contact to the caller. GoodsContactModel fetches the pages. Each time a contact page
 * arrives, OnMessageResponse stops the refresh spinner and reattaches the adapter. The add button
 * opens AddGoodsContactActivity with the same nameType, and onResume reloads from page 1.
 */
package cn.melrinor.llmj.basicinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.GoodsContactAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.GoodsContactModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.ContactInfo;
import cn.melrinor.util.Util;
import cn.melrinor.view.XListView;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class GoodsContactActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse, XListView.IXListViewListener {

	private GoodsContactModel model;

	private TextView top_right_text;
	/**
	 * Contact category sent by the caller. It is passed to every page request, to the adapter and
	 * to the add screen.
	 */
	private String nameType = "";
	private XListView listview;
	private GoodsContactAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fhr_list);

		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		listview = (XListView) findViewById(R.id.listview);
		top_right_text.setText("添加");

		findViewById(R.id.top_left_button).setOnClickListener(this);
		top_right_text.setOnClickListener(this);

		// The caller must put extras holding nameType and title; with no extras, getExtras()
		// returns null.
		nameType = getIntent().getExtras().getString("nameType");
		top_view_text.setText(getIntent().getExtras().getString("title"));

		if (model == null) {
			model = new GoodsContactModel(this);
		}
		model.addResponseListener(this);
		model.getContactPage(nameType);
		listview.setRefreshTime();
		listview.setXListViewListener(this, 1);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> listView, View view,
					int position, long id) {
				Intent it = new Intent();
				// The result carries the name, address and mobile phone. It also carries two
				// strings built by Util.objectToString, one from the province, city and area codes
				// and one from their names.
				ContactInfo contactPage = (ContactInfo) listView
						.getItemAtPosition(position);
				it.putExtra("name", contactPage.getName());
				it.putExtra("address", contactPage.getAddress());
				it.putExtra("addrCode", Util.objectToString(contactPage
						.getProvinceCode(), contactPage.getCityCode(),
						contactPage.getAreaCode()));
				it.putExtra("addr", Util.objectToString(contactPage
						.getProvinceName(), contactPage.getCityName(),
						contactPage.getAreaName()));
				it.putExtra("mobilephone", contactPage.getMmobilephone());
				setResult(RESULT_OK, it);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			Intent it = new Intent(this, AddGoodsContactActivity.class);
			it.putExtra("nameType", nameType);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.contactPage)) {
			listview.stopRefresh();
			listview.setRefreshTime();
			// Built only on the first contact-page response, over model.list; later pages reattach
			// the same adapter.
			if (adapter == null) {
				adapter = new GoodsContactAdapter(this, model.list, nameType);
			}
			listview.setAdapter(adapter);
			// Load-more turns off once the last page arrives; any other page turns it back on.
			listview.setPullLoadEnable(model.page.currentPage != model.page.totalPage);
		}
	}

	@Override
	public void onRefresh(int id) {
		// A refresh may follow a last-page load that turned load-more off, so load-more is
		// switched back on before page 1 is fetched.
		listview.setPullLoadEnable(true);
		model.setPageIndex(1);
		model.getContactPage(nameType);
	}

	@Override
	public void onLoadMore(int id) {
		// Requests the page after the last one received; for example, currentPage 2 asks for page
		// 3.
		model.setPageIndex(model.page.currentPage + 1);
		model.getContactPage(nameType);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate and on return from the add screen, so the list
		// restarts from page 1 each time.
		model.setPageIndex(1);
		model.getContactPage(nameType);
	}
}
