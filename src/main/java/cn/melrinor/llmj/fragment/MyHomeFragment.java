/*
 * Renders the account page: a title, the user code from the application options, the app version
 * prefixed with V, a notification toggle image, and buttons to change the password or sign out.
 * initView wires every click to onClick. onClick opens the password screen, flips the toggle
 * image, or starts the login screen and then calls the hosting MainActivity's appExit. loadDate
 * asks GetUserInfo for the current user and writes the returned user code into the name label when
 * the response arrives.
 */
package cn.melrinor.llmj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.BaseFragment;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.activity.ChangePasswordActivity;
import cn.melrinor.llmj.activity.LoginActivity;
import cn.melrinor.llmj.activity.MainActivity;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.GetUserInfo;
import cn.melrinor.util.Util;

import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;

public class MyHomeFragment extends BaseFragment implements OnClickListener {
	private ImageView Notif_checkBox;
	private TextView tv_version;
	private TextView userName_text;
	private GetUserInfo mode;
	/**
	 * Toggle state starts as true, matching an initial on state; it lives only in this fragment
	 * instance and this class never stores it anywhere else.
	 */
	private boolean isNotif=true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_myhome, null);
		initView(mView);
		return mView;
	}

	public void initView(View mView) {
		topLeftBtn = (LinearLayout) mView.findViewById(R.id.top_left_button);
		topLeftBtn.setVisibility(View.INVISIBLE);
		top_view_text = (TextView) mView.findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.myhome_string).toString());
		Notif_checkBox = (ImageView) mView.findViewById(R.id.Notif_checkBox);
		tv_version = (TextView) mView.findViewById(R.id.tv_version);
		mView.findViewById(R.id.changePassword).setOnClickListener(this);
		mView.findViewById(R.id.signout_btn).setOnClickListener(this);
		Notif_checkBox.setOnClickListener(this);
		userName_text = (TextView) mView.findViewById(R.id.myaccount_text);
		userName_text.setText(MyApplication.option.getUserCode());
		// If getCurrentVersion returns 1.2, the label reads V1.2.
		tv_version.setText("V"+Util.getCurrentVersion(getActivity()));
	}
	
	private void loadDate(){
		mode = new GetUserInfo(getActivity());
	    // The request is sent before the response listener below is attached.
	    mode.getUserInfo(MyApplication.option.getUserCode());
		mode.addResponseListener(new BusinessResponse() {
			@Override
			public void OnMessageResponse(String url, Object jo, AjaxStatus status) throws JSONException {
				// A null item clears the label rather than leaving the previously shown code.
				if(mode.item!=null){
					userName_text.setText(mode.item.getUserCode());
				}else{
					userName_text.setText("");
				}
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
		case R.id.changePassword:
			Intent intent = new Intent(getActivity(),
					ChangePasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.Notif_checkBox:
			// Only the image and the flag change: starting from true, the first tap sets false and
			// shows the off image, and the second restores on.
			if(isNotif){
				isNotif=false;
				Notif_checkBox.setImageResource(R.drawable.off);
			}else{
				isNotif=true;
				Notif_checkBox.setImageResource(R.drawable.on);
			}
			break;
		case R.id.signout_btn:
			// The login screen is started first, then the host is cast to MainActivity, so this
			// fragment must sit in a MainActivity or the cast throws ClassCastException.
			Intent it = new Intent(getActivity(), LoginActivity.class);
			startActivity(it);  	
			((MainActivity)getActivity()).appExit();
			break;
		default:
			break;

		}

	}
}
