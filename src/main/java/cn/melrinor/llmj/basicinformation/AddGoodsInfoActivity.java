/*
 * Collects a goods entry (name, piece count, unit weight, dimensions and optional volume), checks
 * each field and sends it to the server through GoodsInfoModel. onClick runs the checks in order,
 * builds a new GoodsPageReq and calls saveGoods. The model reports back through OnMessageResponse,
 * which closes the screen once the save-goods response arrives. If the volume is left blank, it is
 * computed from the three dimensions.
 */
package cn.melrinor.llmj.basicinformation;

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
import cn.melrinor.llmj.model.GoodsInfoModel;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.GoodsPageReq;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import java.math.BigDecimal;

import org.json.JSONException;

public class AddGoodsInfoActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {
	private EditText goods_name_edt,goods_js_edt,goods_weight_edt,goods_length_edt,goods_width_edt,goods_height_edt,goods_vodume_edt;
	private GoodsInfoModel model;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_goods);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		goods_name_edt = (EditText) findViewById(R.id.goods_name_edt);
		goods_js_edt = (EditText) findViewById(R.id.goods_js_edt);
		goods_weight_edt = (EditText) findViewById(R.id.goods_weight_edt);
		goods_length_edt = (EditText) findViewById(R.id.goods_length_edt);
		goods_width_edt = (EditText) findViewById(R.id.goods_width_edt);
		goods_height_edt = (EditText) findViewById(R.id.goods_height_edt);
		goods_vodume_edt = (EditText) findViewById(R.id.goods_vodume_edt);
		top_view_text.setText(getString(R.string.goods_title_string).toString());
		this.findViewById(R.id.top_left_button).setOnClickListener(this);
		this.findViewById(R.id.finish_btn).setOnClickListener(this);
		// model is still null on a fresh onCreate, so a new model is built and this screen is
		// registered as its listener.
		if (model == null) {
			model = new GoodsInfoModel(this);
		}
		model.addResponseListener(this);
	}
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.finish_btn:
			//新增货物
			GoodsPageReq goodsPageReq = new GoodsPageReq();
			if(goods_name_edt.getText().toString().equals("")){
				Toast.makeText(AddGoodsInfoActivity.this, "请输入货物名称", Toast.LENGTH_SHORT).show();
				return;
			}

			//检验件数
			if(goods_js_edt.getText().toString().equals("")){
				Toast.makeText(AddGoodsInfoActivity.this, "请输入件数", Toast.LENGTH_SHORT).show();
				return;
			}else if(!Util.matcherCheck(goods_js_edt.getText().toString(), AppContants.INT_PATTERN)){
				Toast.makeText(AddGoodsInfoActivity.this, "件数格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}

			//检验单件重量
			if(goods_weight_edt.getText().toString().equals("")){
				Toast.makeText(AddGoodsInfoActivity.this, "请输入单件重量", Toast.LENGTH_SHORT).show();
				return;
			}else if(!Util.matcherCheck(goods_weight_edt.getText().toString(), AppContants.DOUBLE_PATTERN)){
				Toast.makeText(AddGoodsInfoActivity.this, "单件重量格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}

			//检验货物长度
			if(goods_length_edt.getText().toString().equals("")){
				Toast.makeText(AddGoodsInfoActivity.this, "请输入货物长度", Toast.LENGTH_SHORT).show();
				return;
			}else if(!Util.matcherCheck(goods_length_edt.getText().toString(), AppContants.DOUBLE_PATTERN)){
				Toast.makeText(AddGoodsInfoActivity.this, "货物长度格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}

			//检验货物宽度
			if(goods_width_edt.getText().toString().equals("")){
				Toast.makeText(AddGoodsInfoActivity.this, "请输入货物宽度", Toast.LENGTH_SHORT).show();
				return;
			}else if(!Util.matcherCheck(goods_width_edt.getText().toString(), AppContants.DOUBLE_PATTERN)){
				Toast.makeText(AddGoodsInfoActivity.this, "货物宽度格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}

			//检验货物高度
			if(goods_height_edt.getText().toString().equals("")){
				Toast.makeText(AddGoodsInfoActivity.this, "请输入货物高度", Toast.LENGTH_SHORT).show();
				return;
			}else if(!Util.matcherCheck(goods_height_edt.getText().toString(), AppContants.DOUBLE_PATTERN)){
				Toast.makeText(AddGoodsInfoActivity.this, "货物高度格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}

			//检验货物体积
			if(goods_vodume_edt.getText().toString().equals("")){
				Double length = Double.valueOf(goods_length_edt.getText().toString());
				Double width = Double.valueOf(goods_width_edt.getText().toString());
				Double height = Double.valueOf(goods_height_edt.getText().toString());
				// new BigDecimal(double) takes the exact binary value of the product. Rounding it
				// to 4 decimals with HALF_UP keeps the stored volume short. For example, 0.33 ×
				// 0.33 × 0.33 = 0.035937 becomes 0.0359.
				BigDecimal bd = new BigDecimal(length*width*height);
				goodsPageReq.setCubageunit(bd.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue());
			}else if(!Util.matcherCheck(goods_vodume_edt.getText().toString(), AppContants.DOUBLE_PATTERN)){
				Toast.makeText(AddGoodsInfoActivity.this, "货物体积格式错误，请重输", Toast.LENGTH_SHORT).show();
				return;
			}else{
				// A typed volume is used as entered, with no rounding and no check against the
				// dimensions.
				goodsPageReq.setCubageunit(Double.valueOf(goods_vodume_edt.getText().toString()));
			}
			
			// These parses repeat on strings that already passed their pattern checks above.
			goodsPageReq.setQty(Integer.valueOf(goods_js_edt.getText().toString()));
			goodsPageReq.setLength(Double.valueOf(goods_length_edt.getText().toString()));
			goodsPageReq.setWidth(Double.valueOf(goods_width_edt.getText().toString()));
			goodsPageReq.setHeight(Double.valueOf(goods_height_edt.getText().toString()));
			goodsPageReq.setWeightunit(Double.valueOf(goods_weight_edt.getText().toString()));
			// The user id comes from the app-wide option object, not from the form.
			goodsPageReq.setUserId(MyApplication.option.getUserId());
			goodsPageReq.setCargo(goods_name_edt.getText().toString());
			model.saveGoods(goodsPageReq);
			break;
		case R.id.top_left_button:
			finish();
			break;
		}

	}
	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
		// Only the response whose URL ends with the save-goods path closes the screen. Other
		// responses are ignored.
		if(url.endsWith(ProtocolConst.saveGoods)){
			finish();
			return;
		}

	}

}
