/*
 * Picks an invoice type and, for the company type, a title, then returns both to the caller with
 * RESULT_OK. The type is stored as the checked button's label, so the "invoiceType" extra is a
 * label string both coming in and going out. initView preselects the button whose label matches
 * the incoming extra.
 */
package cn.melrinor.llmj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	/**
	 * invoiceType starts as the no-invoice label; invoiceTitle stays null unless the company
	 * option is checked.
	 */
	private String invoiceType,invoiceTitle=null;
	private RadioButton invoiceType_no;
	private EditText invoiceType_tt_ed;
	private LinearLayout invoiceType_dw_lin;
	private RadioGroup radioGroup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice);
		initView();
	}
	
	public void initView() {
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		invoiceType_no = (RadioButton)findViewById(R.id.invoiceType_no);
		invoiceType_tt_ed = (EditText)findViewById(R.id.invoiceType_tt_ed);
		invoiceType_dw_lin = (LinearLayout) findViewById(R.id.invoiceType_dw_lin);
		top_view_text.setText(getResources().getString(R.string.invoiceType_string));
		invoiceType = invoiceType_no.getText().toString();
		findViewById(R.id.top_left_button).setOnClickListener(this);
		findViewById(R.id.define_btn).setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		
		String type = getIntent().getStringExtra("invoiceType");
		if(type!=null){
			// The checked-change listener is set above, so checking a matching button fires
			// onCheckedChanged, which updates invoiceType and shows the title row when needed.
			for (int i = 0; i < radioGroup.getChildCount(); i++) {  
				View v = radioGroup.getChildAt(i); 
				if(v instanceof RadioButton){
					RadioButton button = (RadioButton)v;
					if(type.equals(button.getText().toString())){
						button.setChecked(true);
					}
				}
	        }  
		}
	}
	
	public void getData() {
		// the title is typed after the option is chosen, so read it on confirm
		if (radioGroup.getCheckedRadioButtonId() == R.id.invoiceType_dw) {
			invoiceTitle = invoiceType_tt_ed.getText().toString();
		}
		Intent it = new Intent();
		it.putExtra("invoiceTitle",invoiceTitle);
		it.putExtra("invoiceType",invoiceType);
		setResult(RESULT_OK, it);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.define_btn:
			getData();
			break;
		// Leaving this way sets no result, so the caller receives no type or title.
		case R.id.top_left_button:
			finish();
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		 switch(checkedId){
	         case R.id.invoiceType_no:
	        	 invoiceType_dw_lin.setVisibility(View.GONE); 
	        	 break;
	         case R.id.invoiceType_gr:
	        	 invoiceType_dw_lin.setVisibility(View.GONE);
	        	 break;
	         case R.id.invoiceType_dw:
	        	 invoiceType_dw_lin.setVisibility(View.VISIBLE);
	        	 // The title box is read at the moment of selection; getData reads it again on
	        	 // confirm.
	        	 invoiceTitle = invoiceType_tt_ed.getText().toString();
	        	 break;
	         case R.id.invoiceType_zz:
	        	 invoiceType_dw_lin.setVisibility(View.GONE);
	        	 break;
	         default:break;
		 }
		 // Every branch, including unknown ids, ends by taking the checked button's label as the
		 // type.
		 RadioButton rb=(RadioButton)findViewById(checkedId);
		 invoiceType = rb.getText().toString();
	}
}
