/*
 * Shows one message's title, content, creation time and creator. The message id comes from the
 * "id" extra, and MessageModel fetches the message. OnMessageResponse fills the four text views
 * from model.messageInfo when the response url matches the detail endpoint.
 */
package cn.melrinor.llmj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.MessageModel;
import cn.melrinor.llmj.protocol.MessageInfo;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class MessageInfoActivity extends BaseActivity implements
		View.OnClickListener, BusinessResponse {
	private TextView message_title, message_content, message_createTime,
			message_createName;
	private MessageModel model;
	private Long id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_info);
		initView();
	}

	private void initView() {
		findViewById(R.id.top_left_button).setOnClickListener(this);
		message_title = (TextView) findViewById(R.id.message_title);
		message_content = (TextView) findViewById(R.id.message_content);
		message_createTime = (TextView) findViewById(R.id.message_createTime);
		top_view_text = (TextView) findViewById(R.id.top_view_text);
		message_createName = (TextView) findViewById(R.id.message_createName);
		top_view_text.setText("消息详情");
		// A missing extra gives id 0, which is still requested.
		id = getIntent().getLongExtra("id", 0L);
		// The model and its request are created only once per activity instance.
		if (null == model) {
			model = new MessageModel(MessageInfoActivity.this);
			model.getInfoPage(id);
			model.addResponseListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left_button:
			finish();
			break;
		}
	}

	@Override
	public void OnMessageResponse(String url, Object m, AjaxStatus status)
			throws JSONException {
		// Responses for other urls are ignored.
		if (url.endsWith(model.messageInfoPageURL)) {
			MessageInfo info = model.messageInfo;
			message_title.setText(info.getTitle());
			message_content.setText(info.getContent());
			message_createTime.setText(info.getCreateTime());
			message_createName.setText(info.getCreateName());
		}
	}
}
