/*
 * Lets the user switch insurance on or off, enter a beneficiary and an insured amount, and see a
 * list of rows from LineInsPageModel, then hands all of it back to the caller as an activity
 * result. onCreate must run initView before loadData, because loadData writes into the views
 * initView looks up. Ticking the checkbox, directly or through tableRow, shows or hides the two
 * input rows. The finish text checks the two fields only while insurance is ticked, then returns
 * the adapter's params with the checkbox state and the raw field text.
 */
package cn.melrinor.llmj.basicinformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.adapter.LineInsPageAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.LineInsPageModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 保险
 * 
 */
public class LineInsPageActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse, CompoundButton.OnCheckedChangeListener {
	private ListView listview;
	private LineInsPageAdapter adapter;
	private LineInsPageModel model;

	private CheckBox ins_che, gjz_che, dshd_che, dffy_che, zbhd_che;
	/**
	 * tableRow is the clickable row that toggles ins_che; tableRow1 and tableRow2 are visible only
	 * while ins_che is checked.
	 */
	private TableRow tableRow, tableRow1, tableRow2;
	private EditText insurefavoree_edt, totalcost_edt, dshd_edt, dffy_edt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ins);
		initView();
		loadData();
	}

	/**
	 * 初始化UI
	 */
	public void initView() {
		tableRow = (TableRow) findViewById(R.id.tableRow);
		tableRow1 = (TableRow) findViewById(R.id.tableRow1);
		tableRow2 = (TableRow) findViewById(R.id.tableRow2);
		ins_che = (CheckBox) findViewById(R.id.ins_che);
		insurefavoree_edt = (EditText) findViewById(R.id.insurefavoree_edt);
		totalcost_edt = (EditText) findViewById(R.id.totalcost_edt);
		listview = (ListView) findViewById(R.id.listview);

		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_right_text = (TextView) findViewById(R.id.top_right_text);
		top_view_text.setText(getResources().getString(R.string.ins_title_string));
		top_right_text.setText(getResources().getString(R.string.finish));
		top_right_text.setOnClickListener(this);
		findViewById(R.id.top_left_button).setOnClickListener(this);
		ins_che.setOnCheckedChangeListener(this);
		// Clicking the row flips the checkbox, so onCheckedChanged runs just as it does for a
		// direct tap on the box.
		tableRow.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void loadData() {
		String insurefavoree = getIntent().getStringExtra("insurefavoree");
		double totalcost = getIntent().getDoubleExtra("totalcost", 0d);
		// A beneficiary extra marks an earlier choice; the checked-change listener is attached in
		// initView first, so setChecked(true) here also reveals the input rows. The amount is
		// printed from a double, e.g. 1500 shows as 1500.0.
		if (insurefavoree != null) {
			ins_che.setChecked(true);
			insurefavoree_edt.setText(insurefavoree);
			totalcost_edt.setText(totalcost + "");
		}

		if (model == null)
			model = new LineInsPageModel(this, getIntent().getLongExtra("eotlId", 0L));
		model.addResponseListener(this);

		if (adapter == null)
			adapter = new LineInsPageAdapter(this, model.types);
		listview.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tableRow:
			ins_che.setChecked(!ins_che.isChecked());
			break;
		case R.id.top_left_button:
			finish();
			break;
		case R.id.top_right_text:
			defineInfo();
			break;
		default:
			break;
		}
	}

	/**
	 * 完成
	 */
	public void defineInfo() {
		// Checks run only while insurance is ticked; when it is unticked both fields go back as
		// typed. The amount must match AppContants.DOUBLE_PATTERN before the empty-beneficiary
		// check is reached, so a tap shows at most one toast.
		if (ins_che.isChecked()
				&& !Util.matcherCheck(totalcost_edt.getText().toString(),
						AppContants.DOUBLE_PATTERN)) {
			Toast.makeText(this, "投保金额有误！", Toast.LENGTH_LONG).show();
		} else if (ins_che.isChecked() && insurefavoree_edt.getText().toString().equals("")) {
			Toast.makeText(this, "受益人不能为空！", Toast.LENGTH_LONG).show();
		} else {
			Intent it = new Intent();
			// putStringArrayListExtra takes an ArrayList, so getParams must return that concrete
			// type or this cast throws.
			it.putStringArrayListExtra("params", (ArrayList<String>) adapter.getParams());
			it.putExtra("ins_che", ins_che.isChecked());
			it.putExtra("insurefavoree", insurefavoree_edt.getText().toString());
			// totalcost goes back as a String, although it arrives as a double extra.
			it.putExtra("totalcost", totalcost_edt.getText().toString());
			setResult(RESULT_OK, it);
			finish();
		}
	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status) throws JSONException {
		// Only a response whose URL ends with getLineInsPage redraws the list; any other response
		// reaching this listener is ignored.
		if (url.endsWith(ProtocolConst.getLineInsPage)) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			tableRow1.setVisibility(View.VISIBLE);
			tableRow2.setVisibility(View.VISIBLE);
		} else {
			tableRow1.setVisibility(View.GONE);
			tableRow2.setVisibility(View.GONE);
		}
	}

}
