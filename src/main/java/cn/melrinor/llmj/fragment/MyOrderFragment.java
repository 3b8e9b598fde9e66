/*
 * Shows the order menu: four buttons, each opening its own order screen. onClick checks the
 * carrier flag before the carrier-order screen and the storer flag before the carrier
 * warehouse-order screen. A flag other than 1 shows a centred permission-not-granted toast and
 * returns before any activity starts; the other two screens open unconditionally.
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
import cn.melrinor.llmj.activity.CarriageOrderActivity;
import cn.melrinor.llmj.activity.CarriageWareOrderActivity;
import cn.melrinor.llmj.activity.OrderActivity;
import cn.melrinor.llmj.activity.ShipWareOrderActivity;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.view.ToastView;

public class MyOrderFragment extends BaseFragment implements OnClickListener,
		BusinessResponse {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_order, null);
		initView(mView);
		return mView;
	}

	public void initView(View mView) {
		topLeftBtn = (LinearLayout) mView.findViewById(R.id.top_left_button);
		topLeftBtn.setVisibility(View.INVISIBLE);
		top_view_text = (TextView) mView.findViewById(R.id.top_view_text);
		top_view_text.setText(getString(R.string.myorder_string).toString());

		mView.findViewById(R.id.Ship_btn).setOnClickListener(this);
		mView.findViewById(R.id.Carriage_btn).setOnClickListener(this);
		mView.findViewById(R.id.ship_Warehouse_btn)
				.setOnClickListener(this);
		mView.findViewById(R.id.Carriage_Warehouse_btn)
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
		// The toast is built on every click, but only the two permission-checked cases show it.
		ToastView toast = new ToastView(getActivity());
		toast.setGravity(Gravity.CENTER, 0, 0);	
		Intent intent = null;
		switch (v.getId()) {			
		case R.id.Ship_btn:
			intent = new Intent(getActivity(),OrderActivity.class);
			break;
		case R.id.Carriage_btn:
			// A carrier flag of 0 shows the toast; a value of 1 continues to
			// CarriageOrderActivity.
			if(MyApplication.option.getCarrierFlag()!=1){
				toast.setText("未开通该权限");
				toast.show();
				return;
			}
			intent = new Intent(getActivity(),CarriageOrderActivity.class);
			break;
		case R.id.ship_Warehouse_btn:
			intent = new Intent(getActivity(),ShipWareOrderActivity.class);	
			break;
		case R.id.Carriage_Warehouse_btn:
			// The storer flag, not the carrier flag, controls this screen.
			if(MyApplication.option.getStorerFlag()!=1){
				toast.setText("未开通该权限");
				toast.show();
				return;
			}			
			intent = new Intent(getActivity(),CarriageWareOrderActivity.class);
			break;
		default:
			break;
		}
		// Reached only after a case has set the intent, or through the default branch.
		startActivity(intent);				
	}

}
