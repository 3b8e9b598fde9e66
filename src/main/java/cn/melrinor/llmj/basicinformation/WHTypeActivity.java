/*
 * Shows warehouse categories from WarehouseTypeModel and returns the ticked keys and labels.
 * onCreate parses the comma-separated "label" extra and starts the type request. The list has no
 * adapter until a response whose URL ends with warehouseType arrives; the adapter is then made
 * over model.types, given the saved labels and bound. Finish returns the adapter's key and label,
 * and back closes without a result.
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
import cn.melrinor.llmj.adapter.WHTypeAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.WarehouseTypeModel;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 仓库类别选择
 * 
 */
public class WHTypeActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private ListView listview;
	private WHTypeAdapter adapter;
	private WarehouseTypeModel model;
	private TextView top_right_text;
	/**
	 * Labels parsed from the incoming extra; stays null when the caller passed none.
	 */
	private String[] result = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whtype);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		topLeftBtn = (LinearLayout) findViewById(R.id.top_left_button);
		listview = (ListView) findViewById(R.id.listview);

		top_view_text.setText(getResources().getString(R.string.WHtype));
		top_right_text.setText(getResources().getString(R.string.finish));
		topLeftBtn.setOnClickListener(this);
		top_right_text.setOnClickListener(this);

		getResult(getIntent().getStringExtra("label"));
		if (model == null)
			model = new WarehouseTypeModel(this);
		model.getType();
		model.addResponseListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			// Before the types have arrived nothing can be ticked: the screen closes as back does.
			if (adapter == null) {
				finish();
				break;
			}
			Intent it = new Intent();
			// key and label come from the adapter's current selection, which starts from the
			// labels passed in.
			it.putExtra("key", adapter.getKey());
			it.putExtra("label", adapter.getLabel());
			setResult(RESULT_OK, it);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		if (url.endsWith(ProtocolConst.warehouseType)) {
			// Created only on the first matching response; a later one reuses it, applies the
			// saved labels again and binds it again, which redraws the list.
			if (adapter == null)
				adapter = new WHTypeAdapter(this, model.types);
			adapter.setIns(result);
			listview.setAdapter(adapter);
		}
	}

	private void getResult(String label) {
		if (label != null) {
			// String.split drops trailing empty strings, so "a,b," gives two entries, while an
			// empty label gives one empty entry.
			result = label.split(",");
		}
	}
}
