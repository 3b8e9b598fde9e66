/*
 * Collects four star ratings and a free-text remark for a received order and submits them as one
 * evaluation. loadDate reads the intent extras receiveId, relationId and relationCode, and
 * onRatingChanged keeps each bar's latest value in its own score field. The confirm button checks
 * that all four scores are non-zero, packs them into one commentItems string and gives a
 * SaveEvaluationReq to the model. When the model reports the save URL, the activity returns
 * RESULT_OK and closes.
 */
package cn.melrinor.llmj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.model.SaveEvaluationModel;
import cn.melrinor.llmj.protocol.SaveEvaluationReq;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class OrderAssessActivity extends BaseActivity implements
		View.OnClickListener, RatingBar.OnRatingBarChangeListener, BusinessResponse {

	private RatingBar assess_goods_bar, assess_time_bar, assess_wd_bar,
			assess_serving_bar;
	/**
	 * Zero means the matching bar has not been rated yet; saveEvaluationReq refuses to submit
	 * while any of them is zero.
	 */
	private float goods_score, time_score, wd_score, serving_score;
	private EditText change_explain_edt;

	//收货单    
    private long receiveId = 0;
    
    private String commentItems;
	private String content;
	private String relationId = "";  //关联ID
	private String relationCode = "";  //关联编码
	/**
	 * Sent unchanged as the evaluation type; nothing in this activity changes it.
	 */
	private String type = "1";
	
	private SaveEvaluationReq saveEvaluationReq;
	private SaveEvaluationModel model;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_assess);
		initView();
		loadDate();
	}


	private void initView() {

		findViewById(R.id.top_left_button).setOnClickListener(this);

		top_view_text = (TextView) findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.assess_title_string)
				.toString());
		change_explain_edt = (EditText) findViewById(R.id.change_explain_edt);

		assess_goods_bar = (RatingBar) findViewById(R.id.assess_goods_bar);
		assess_time_bar = (RatingBar) findViewById(R.id.assess_time_bar);
		assess_wd_bar = (RatingBar) findViewById(R.id.assess_wd_bar);
		assess_serving_bar = (RatingBar) findViewById(R.id.assess_serving_bar);

		assess_goods_bar.setOnRatingBarChangeListener(this);
		assess_time_bar.setOnRatingBarChangeListener(this);
		assess_wd_bar.setOnRatingBarChangeListener(this);
		assess_serving_bar.setOnRatingBarChangeListener(this);

		findViewById(R.id.check_btn).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
	}
	
	private void loadDate(){
		if (model == null) {
			model = new SaveEvaluationModel(this);
		}
		model.addResponseListener(this);
	
		// Without extras, receiveId stays 0 and relationId and relationCode stay empty strings.
		if(getIntent().getExtras()!=null){
			 receiveId = getIntent().getExtras().getLong("receiveId");
			 relationId = getIntent().getStringExtra("relationId");
			 relationCode = getIntent().getStringExtra("relationCode");
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.check_btn:
			saveEvaluationReq();
			break;
		case R.id.cancel_btn:
			finish();
			break;

		case R.id.top_left_button:
			finish();
			break;

		}
	}

	private void saveEvaluationReq() {
		if (goods_score == 0 || time_score == 0 || wd_score == 0 || serving_score == 0) {
			Toast.makeText(this, "请为全部打分！", Toast.LENGTH_LONG).show();
			return;
		}
		// Four labelled scores separated by "@", each float printed in Java's default form. For
		// example, a goods rating of 4 becomes "4.0" followed by the unit character.
		commentItems = "货物完好 "+goods_score+"分@准时提货 "+time_score+"分@温度合格率 "+wd_score+"分@服务态度 "+serving_score+"分";
		content = change_explain_edt.getText().toString();
		
		saveEvaluationReq = new SaveEvaluationReq();
		saveEvaluationReq.setCommentItems(commentItems);
		saveEvaluationReq.setContent(content);
		saveEvaluationReq.setReceiveId(receiveId);
		saveEvaluationReq.setUserId(MyApplication.option.getUserId());
		saveEvaluationReq.setUserName(MyApplication.option.getUserCode());
		// relationId arrives as a string extra and is converted to a long here.
		saveEvaluationReq.setRelationId(Long.valueOf(relationId));
		saveEvaluationReq.setRelationCode(relationCode);
		saveEvaluationReq.setType(type);

		// The request reaches the model through its field, so it must be set before saveEvaluation
		// is called.
		model.saveEvaluationReq = saveEvaluationReq;
		model.saveEvaluation();
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// Bars are told apart by view id, and the new rating replaces the stored score whether the
		// user or code set it.
		switch (ratingBar.getId()) {
		case R.id.assess_goods_bar:
			goods_score = rating;
			break;
		case R.id.assess_time_bar:
			time_score = rating;
			break;
		case R.id.assess_wd_bar:
			wd_score = rating;
			break;
		case R.id.assess_serving_bar:
			serving_score = rating;
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		if (url.endsWith(ProtocolConst.saveEvaluation)) {
			// Only the URL is checked, so the response status and body do not change this outcome.
			setResult(RESULT_OK);
			finish();
		}
	}
	

}
