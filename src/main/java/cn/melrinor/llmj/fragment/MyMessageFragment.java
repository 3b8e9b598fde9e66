/*
 * Displays a paged, pull-to-refresh list of messages and lets the user clear them all. initView
 * resets the MessageModel to page 1, requests the first page and registers one listener that tells
 * list replies from delete replies by URL suffix. A list reply stops the refresh indicator,
 * attaches an adapter built once over model.list, disables load-more on the last page and shows
 * the clear button only when messages exist. A delete reply reloads page 1. onRefresh and
 * onLoadMore drive paging by setting pageIndex before each request, and tapping a row opens that
 * message's detail screen.
 */
package cn.melrinor.llmj.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.BaseFragment;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.activity.MessageInfoActivity;
import cn.melrinor.llmj.adapter.MessagePageAdapter;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.MessageModel;
import cn.melrinor.llmj.protocol.MessageInfo;
import cn.melrinor.view.XListView;
import cn.melrinor.view.XListView.IXListViewListener;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class MyMessageFragment extends BaseFragment implements OnClickListener,BusinessResponse,IXListViewListener{
	private XListView messageList;
	private MessagePageAdapter adapter;
	private MessageModel model;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_message, null);  	
		initView(mView);
		return mView;
	}
	
	public void initView(View mView){
		topLeftBtn=(LinearLayout) mView.findViewById(R.id.top_left_button);
		top_view_text=(TextView) mView.findViewById(R.id.top_view_text);
		top_right_text=(TextView) mView.findViewById(R.id.top_right_text);
		messageList = (XListView) mView.findViewById(R.id.message_list);
		topLeftBtn.setVisibility(View.INVISIBLE);
		top_view_text.setText(getString(R.string.mymessage_string).toString());
		top_right_text.setText(getString(R.string.allclean_string).toString());
		top_right_text.setOnClickListener(this);
		
		
		// The model is created once per fragment instance and reused when the view is rebuilt;
		// each initView call adds another listener to it.
		if (model == null) {
			model = new MessageModel(getActivity());
		}
		model.pageIndex = 1;
		model.getMessageList();
		model.addResponseListener(new BusinessResponse() {
			@Override
			public void OnMessageResponse(String url, Object object,
					AjaxStatus status) throws JSONException {
				//获取消息信息
				if (url.endsWith(model.messagePageURL)) {
					messageList.stopRefresh();
					messageList.setRefreshTime();
					// The adapter wraps model.list once, so later pages appear only if the model
					// fills that same list object.
					if (adapter == null) {
						adapter = new MessagePageAdapter(getActivity(), model.list);
					}
					messageList.setAdapter(adapter);
					
					// With currentPage 3 and totalPage 3, load-more is switched off; onRefresh
					// switches it back on.
					if(model.page.currentPage==model.page.totalPage)
						messageList.setPullLoadEnable(false);	
					
					// The clear button is hidden when the list is null or empty, so clearing is
					// offered only when there is something to clear.
					if (model.list != null&& model.list.size() != 0) {
						top_right_text.setVisibility(View.VISIBLE);
					}else {
						top_right_text.setVisibility(View.GONE);
					}
				}
				//删除消息
				if (model.messageDeleteURL != null && url.endsWith(model.messageDeleteURL)) {
					model.pageIndex = 1;
					model.getMessageList();
				}
			}
		});
		
		messageList.setRefreshTime();
		messageList.setPullLoadEnable(true);
		messageList.setPullRefreshEnable(true);
		// Registers this fragment to receive the list's refresh and load-more callbacks.
		messageList.setXListViewListener(this, 1);	
		
		messageList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row item is cast to MessageInfo, and its esmgId is passed to the detail
				// screen under the extra key "id".
				MessageInfo item = (MessageInfo) parent.getItemAtPosition(position);
				Intent it = new Intent(getActivity(), MessageInfoActivity.class);
				it.putExtra("id", item.getEsmgId());
				startActivity(it);   	
			}
		});		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_right_text:
			cleanMessage();//清空
			break;
			default:
				break;
		}
	}
	/**
	 * Deletion runs only from the confirm button, and the cancel button only dismisses. The delete
	 * reply reaches the listener in initView, which reloads page 1.
	 */
	private void cleanMessage() {
		new AlertDialog.Builder(getActivity())
		.setTitle("清空")
		.setMessage("是否清空全部消息！")
		.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
				int which) {
				model.deleteMessage();
			}
		})
		.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
			}
		}).show();
	}

	@Override
	public void onRefresh(int id) {
		messageList.setPullLoadEnable(true);
		// Refresh restarts from page 1 and re-enables load-more, which may have been turned off on
		// the last page.
		model.pageIndex = 1;
		model.getMessageList();
	}

	@Override
	public void onLoadMore(int id) {
		// The next page comes from the last reply's currentPage, not from pageIndex: currentPage 2
		// requests page 3.
		model.pageIndex=model.page.currentPage+1;
		model.getMessageList();
	}
}
