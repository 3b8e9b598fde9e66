/*
 * Shows shelf types from ShelfTypeModel in a list, marks the comma-separated labels passed in the
 * "label" extra, and returns the adapter's chosen values and keys when the finish text is tapped.
 * onCreate starts the type request and binds the adapter over model.types at once. When a response
 * whose URL ends with shelfType arrives, the saved labels are handed to the adapter and the list
 * is redrawn. Back closes the screen without a result.
 */
package cn.melrinor.llmj.basicinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.ShelfTypeAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.ShelfTypeModel;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 货架类型选择
 * 
 */
public class ShelfTypeActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private ListView listview;
	private ShelfTypeAdapter adapter;
	private ShelfTypeModel model;
	private TextView top_right_text;
	/**
	 * Labels parsed from the incoming extra, e.g. "a,b" gives two entries; stays null when no
	 * label was passed.
	 */
	private String[] result = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shelftype);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		topLeftBtn = (LinearLayout) findViewById(R.id.top_left_button);
		listview = (ListView) findViewById(R.id.listview);

		top_view_text.setText(getResources().getString(R.string.shelftype));
		top_right_text.setText(getResources().getString(R.string.finish));
		topLeftBtn.setOnClickListener(this);
		top_right_text.setOnClickListener(this);

		getResult(getIntent().getStringExtra("label"));

		if (model == null)
			model = new ShelfTypeModel(this);
		model.getType();
		model.addResponseListener(this);

		if (adapter == null)
			adapter = new ShelfTypeAdapter(this, model.types);

		listview.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			Intent it = new Intent();
			// label carries adapter.getValues() and key carries adapter.getKey(); adapter is never
			// null here because onCreate always creates it.
			it.putExtra("label", adapter.getValues());
			it.putExtra("key", adapter.getKey());
			setResult(RESULT_OK, it);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		if (url.endsWith(ProtocolConst.shelfType)) {
			// The saved labels are applied again on each matching response, right before the
			// redraw.
			adapter.setIns(result);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * String.split drops trailing empty strings, so "a,b," gives two entries, while an empty label
	 * gives one empty entry.
	 */
	private void getResult(String label) {
		if (label != null) {
			result = label.split(",");
		}
	}
}
