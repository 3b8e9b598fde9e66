/*
 * Lets the user enter the actual weight, volume, piece count, freight and extra charge for an
 * order, shown beside the original values taken from the intent, and submits them through
 * OrderPageModel.offerSave. offerSave checks the fields in a fixed order and stops at the first
 * one that is empty or malformed, showing a toast. Only when every check passes does it fill the
 * shared OfferSaveReq and send it. A reply for offerSave sets RESULT_OK and closes the screen.
 */
package cn.melrinor.llmj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.OrderPageModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.OfferSaveReq;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

/**
 * 运费核算
 */

public class CarriageChangeActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {
	/**
	 * The order id and original freight are set once in loadDate; the other values are written on
	 * each submit, and this same object is reused for every attempt.
	 */
	private OfferSaveReq offerSaveReq = new OfferSaveReq();
	// 实际重量
	private EditText actualweight;
	// 原重量
	private TextView tv_oldWeight;
	// 原体积
	private TextView tv_oldVolume;
	// 原运费
	private TextView transportlineamount;
	// 实际体积
	private EditText actualcubage;
	// 原件数
	private TextView oldNum;
	// 实际件数
	private EditText actcargonum;
	// 其他附加费用
	private EditText otheramount;
	// 实际运费
	private EditText actualtlamount;
	// 其他附加费用备注
	private EditText otheramountremark;

	private OrderPageModel model;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carriage_change_info);
		initView();
		// Must run after initView, because it writes into the views that initView looks up.
		loadDate();

	}

	private void initView() {
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.check_btn).setOnClickListener(this);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.change_title_string)
				.toString());
		tv_oldWeight = (TextView) findViewById(R.id.oldWeight);
		tv_oldVolume = (TextView) findViewById(R.id.oldVolume);
		transportlineamount = (TextView) findViewById(R.id.transportlineamount);
		// 原件数
		oldNum = (TextView) findViewById(R.id.oldNum);
		// 实际重量
		actualweight = (EditText) findViewById(R.id.actualweight);
		// 实际体枳
		actualcubage = (EditText) findViewById(R.id.actualcubage);
		// 实际件数
		actcargonum = (EditText) findViewById(R.id.actcargonum);
		// 其他附加费用
		otheramount = (EditText) findViewById(R.id.otheramount);
		otheramountremark = (EditText) findViewById(R.id.otheramountremark);
		actualtlamount = (EditText) findViewById(R.id.actualtlamount);

	}

	private void loadDate() {
		// The starting intent must carry extras; if eoobId is missing it reads as 0.
		Long eoobId = getIntent().getExtras().getLong("eoobId");
		String oldWeight = getIntent().getStringExtra("oldWeight");
		String oldVolume = getIntent().getStringExtra("oldVolume");
		// A missing amount defaults to 0 and is shown as "0.0" by the string concatenation below.
		Double transportlineAmount = getIntent().getDoubleExtra(
				"transportlineAmount", 0);
		offerSaveReq.setEoobId(eoobId);
		offerSaveReq.setTransportlineamount(transportlineAmount);
		tv_oldWeight.setText(oldWeight);
		tv_oldVolume.setText(oldVolume);
		transportlineamount.setText(transportlineAmount + "");
		// The original piece count is always shown as 0; it is not read from the intent.
		oldNum.setText(0 + "");
		if (model == null) {
			model = new OrderPageModel(this);
		}
		// Registered here so that OnMessageResponse receives the offerSave reply.
		model.addResponseListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		case R.id.check_btn:
			offerSave();
			break;
		default:
			break;
		}

	}

	private void offerSave() {
		String actualweightStr = actualweight.getText().toString();
		// Checks run in the order weight, volume, count, freight, extra charge; the remark is
		// optional and is not checked.
		if (actualweightStr.equals("")) {
			Toast.makeText(this, "请输入实际重量", Toast.LENGTH_LONG).show();
			return;
		} else {
			// DOUBLE_PATTERN accepts "12", "0.5" and "12.50" but rejects a bare "0" and "12.345";
			// a value of zero has to be typed as "0.0" or "0.".
			if (!Util.matcherCheck(actualweightStr, AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "实际重量格式有误", Toast.LENGTH_LONG).show();
				return;
			}
		}
		String actualcubageStr = actualcubage.getText().toString();
		if (actualcubageStr.equals("")) {
			Toast.makeText(this, "请输入实际体积", Toast.LENGTH_LONG).show();
			return;
		} else {
			if (!Util.matcherCheck(actualcubageStr, AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "实际体积格式有误", Toast.LENGTH_LONG).show();
				return;
			}
		}
		String actcargonumStr = actcargonum.getText().toString();
		if (actcargonumStr.equals("")) {
			Toast.makeText(this, "请输入实际件数", Toast.LENGTH_LONG).show();
			return;
		} else {
			// INT_PATTERN rejects "0" and "007" and allows at most nine digits, so a value that
			// passes, such as "10", always fits Integer.valueOf.
			if (!Util.matcherCheck(actcargonumStr, AppContants.INT_PATTERN)) {
				Toast.makeText(this, "实际件数格式有误", Toast.LENGTH_LONG).show();
				return;
			}
		}
		String actualtlamountStr = actualtlamount.getText().toString();
		if (actualtlamountStr.equals("")) {
			Toast.makeText(this, "请输入实际运输费用", Toast.LENGTH_LONG).show();
			return;
		} else {
			if (!Util.matcherCheck(actualtlamountStr,
					AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "实际运输费用格式有误", Toast.LENGTH_LONG).show();
				return;
			}
		}
		String otheramountStr = otheramount.getText().toString();
		if (otheramountStr.equals("")) {
			Toast.makeText(this, "请输入其他附加费用", Toast.LENGTH_LONG).show();
			return;
		} else {
			if (!Util.matcherCheck(otheramountStr, AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "其他附加费用格式有误", Toast.LENGTH_LONG).show();
				return;
			}
		}
		// Reads the shared MyApplication.option, so it must already be set before the user
		// submits.
		offerSaveReq.setUserId(MyApplication.option.getUserId() + "");
		offerSaveReq.setUserName(MyApplication.option.getUserCode());
		// These parses cannot fail, because every string has already matched its pattern above.
		offerSaveReq.setActualweight(Double.valueOf(actualweightStr));
		offerSaveReq.setActualcubage(Double.valueOf(actualcubageStr));
		offerSaveReq.setActcargonum(Integer.valueOf(actcargonumStr));
		offerSaveReq.setOtheramount(Double.valueOf(otheramountStr));
		offerSaveReq.setOtheramountremark(otheramountremark.getText()
				.toString());
		offerSaveReq.setActualtlamount(Double.valueOf(actualtlamountStr));
		// The screen stays open until the reply arrives in OnMessageResponse.
		model.offerSave(offerSaveReq);

	}

	@Override
	public void OnMessageResponse(String url, Object object, AjaxStatus status)
			throws JSONException {
		// Only the url is checked here: any offerSave reply sets RESULT_OK and ends the screen.
		if (url.endsWith(ProtocolConst.offerSave)) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
