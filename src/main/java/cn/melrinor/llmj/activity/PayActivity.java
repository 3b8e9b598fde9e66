/*
 * Lets the user choose who pays, shipper or consignee, and for consignee payment enter the amount
 * collected on delivery. The caller's previous choice arrives as the 'payType' and
 * 'agentreceiveamount' extras and is restored in initView. The radio listener shows the amount row
 * only for the consignee option. getData validates that amount before returning both flags and the
 * raw text to the caller.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.AppContants;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.util.Util;

/**
 * 支付方式
 * 
 */
public class PayActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private RadioButton payType_shipper, payType_accpet;
	private EditText payType_je_ed;
	private RadioGroup radioGroup;
	private TableRow tableRow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		initView();
	}

	public void initView() {
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		tableRow = (TableRow) findViewById(R.id.tableRow);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		payType_shipper = (RadioButton) findViewById(R.id.payType_shipper);
		payType_accpet = (RadioButton) findViewById(R.id.payType_accpet);
		payType_je_ed = (EditText) findViewById(R.id.payType_je_ed);
		top_view_text.setText(getResources().getString(R.string.payType_string));
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.finish).setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		// 0 is the default when the extra is absent and marks a first visit, so nothing is
		// pre-selected; 1 and 2 match what OrderOnlineActivity stores.
		int payType = getIntent().getIntExtra("payType", 0);
		if (payType != 0) {// 重新进入该界面
			switch (payType) {
			case 1:// 发货人支付
				payType_shipper.setChecked(true);
				break;
			case 2:// 收货人支付
				payType_accpet.setChecked(true);
				tableRow.setVisibility(View.VISIBLE);
				// Example: a stored 50.0 fills the box with '50.0'.
				payType_je_ed.setText("" + getIntent().getDoubleExtra("agentreceiveamount", 0));
				break;
			}
		}
	}

	/**
	 * 保存信息
	 */
	public void getData() {
		// The amount is checked only for consignee payment. With shipper payment the box text is
		// still returned, but the caller sets the amount to null.
		if (payType_accpet.isChecked()) {
			if (!Util.matcherCheck(payType_je_ed.getText().toString(),
					AppContants.DOUBLE_PATTERN)) {
				Toast.makeText(this, "到付金额有误！", Toast.LENGTH_LONG).show();
				return;
			}
		}

		Intent it = new Intent();
		it.putExtra("payType_shipper", payType_shipper.isChecked());
		it.putExtra("payType_accpet", payType_accpet.isChecked());
		// Returned as text; OrderOnlineActivity parses it with Double.valueOf, which is why it has
		// to match DOUBLE_PATTERN first.
		it.putExtra("agentreceiveamount", payType_je_ed.getText().toString());
		setResult(RESULT_OK, it);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish:
			getData();
			break;
		case R.id.top_left_button:
			finish();
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.payType_shipper:
			tableRow.setVisibility(View.GONE);
			break;
		// Any other checked id, including the consignee button, shows the amount row.
		default:
			tableRow.setVisibility(View.VISIBLE);
			break;
		}
	}

}
