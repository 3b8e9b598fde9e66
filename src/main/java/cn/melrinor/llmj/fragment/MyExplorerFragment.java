/*
 * Shows a menu of three buttons that open browsing screens for supply, warehouse and
 * warehouse-demand listings. initView hides the back button, sets the title and registers this
 * fragment for all three clicks. onClick maps the clicked view id to its target activity and
 * starts it. The warehouse screen opens only when the application's storer flag equals 1;
 * otherwise a centred permission-not-granted toast is shown and nothing starts.
 */
package cn.melrinor.llmj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrinor.llmj.BaseFragment;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.activity.ResourceExplorerActivity;
import cn.melrinor.llmj.activity.WareHousingExplorerActivity;
import cn.melrinor.llmj.activity.WarehouseDemandExplorerActivity;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.view.ToastView;

public class MyExplorerFragment extends BaseFragment implements OnClickListener,
		BusinessResponse {
	
	/**
	 * Consecutive type codes, each one more than the last: 0, 1 and 2.
	 */
	public static final int SUPPLY_EXPLORER_TYPE = 0;
	public static final int WAREHOUSE_EXPLORER_TYPE = SUPPLY_EXPLORER_TYPE + 1;
	public static final int WAREHOUSE_DEMAND_EXPLORER_TYPE = WAREHOUSE_EXPLORER_TYPE + 1;
	
	public static final String EXPLORER_TYPE_STRING = "explorer_type";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the root view's layout parameters are not resolved against the
		// container.
		View mView = inflater.inflate(R.layout.fragment_explorer, null);
		initView(mView);
		return mView;
	}

	public void initView(View mView) {
		topLeftBtn = (LinearLayout) mView.findViewById(R.id.top_left_button);
		topLeftBtn.setVisibility(View.INVISIBLE);
		top_view_text = (TextView) mView.findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.explorer_string).toString());

		mView.findViewById(R.id.supple_explorer_btn)
				.setOnClickListener(this);
		mView.findViewById(R.id.warehouse_explorer_btn)
				.setOnClickListener(this);
		mView.findViewById(R.id.warehouse_demand_explorer_btn)
				.setOnClickListener(this);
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
		ToastView toast = new ToastView(getActivity());
		toast.setGravity(Gravity.CENTER, 0, 0);	
		Intent intent = null;
		// Each case builds an explicit intent to its activity, and the single startActivity call
		// after the switch launches it.
		switch (v.getId()) {
		case R.id.supple_explorer_btn:
			intent = new Intent(getActivity(),ResourceExplorerActivity.class);
			break;
		case R.id.warehouse_explorer_btn:
			// Any storer flag other than 1, such as 0, shows the toast and returns before
			// startActivity.
			if (MyApplication.option.getStorerFlag()!=1) {
				toast.setText("未开通该权限");
				toast.show();
				return;
			}
			intent = new Intent(getActivity(),WareHousingExplorerActivity.class);
			break;
		case R.id.warehouse_demand_explorer_btn:
			intent = new Intent(getActivity(),WarehouseDemandExplorerActivity.class);	
			break;
		default:
			break;
		}
		startActivity(intent);	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
