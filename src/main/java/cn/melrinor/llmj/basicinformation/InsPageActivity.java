/*
 * Lists entries of the TRUNK type from InsPageModel and returns the chosen ones to the caller. The
 * incoming ins extra is split on "&" and handed to the adapter when the insPage response arrives.
 * The finish button returns the key and name strings that the adapter builds.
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
import cn.melrinor.llmj.adapter.InsPageAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.InsPageModel;
import cn.melrinor.llmj.model.ProtocolConst;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class InsPageActivity extends BaseActivity implements View.OnClickListener, BusinessResponse{

	private InsPageModel model;
	private InsPageAdapter adapter;
	private TextView top_right_text;
	private ListView listview;
	/**
	 * Type requested from InsPageModel; fixed to TRUNK.
	 */
	private String type ="TRUNK";
	/**
	 * Previous selection from the ins extra; stays null when no extra was sent.
	 */
	private String[] result = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inspage);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		topLeftBtn = (LinearLayout)findViewById(R.id.top_left_button);
		listview = (ListView)findViewById(R.id.listview);
		
		top_view_text.setText(getResources().getString(R.string.ZZFW));
		top_right_text.setText(getResources().getString(R.string.finish));
		topLeftBtn.setOnClickListener(this);
		top_right_text.setOnClickListener(this);
		
		getResult(getIntent().getStringExtra("ins"));
		if (model == null) {
			model = new InsPageModel(this);
		}
		// The adapter is attached below, over model.types, before any response arrives;
		// OnMessageResponse only passes in the previous selection and redraws.
		model.getType(type);
		model.addResponseListener(this);
		if (adapter == null) {
			adapter = new InsPageAdapter(this, model.types);
		}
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
			it.putExtra("ins", adapter.getKey());
			it.putExtra("name", adapter.getName());
			setResult(RESULT_OK, it);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.insPage)) {
			// The previous selection reaches the adapter only after the insPage data arrives, and
			// then the list is redrawn.
			adapter.setIns(result);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Splits, for example, "A&B" into ["A","B"]; null input leaves result null.
	 */
	private void getResult(String ins) {
		if(ins!=null)
		    result = ins.split("&");	
	}
}
