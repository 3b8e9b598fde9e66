/*
 * Presents a nine-button grid that launches search and publish screens for vehicles, warehouses
 * and warehouse demand. onCreateView inflates the layout and registers this fragment for all nine
 * buttons. onClick sets the target class on one reusable intent and starts it inside each case.
 * Buttons 4 and 6 need the storer flag to be 1, and buttons 7 and 8 need the carrier flag;
 * otherwise a centred toast is shown and the method returns.
 */
package cn.melrinor.llmj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import cn.melrinor.llmj.BaseFragment;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.activity.CarSearchActivity;
import cn.melrinor.llmj.activity.ResourceBidListActivity;
import cn.melrinor.llmj.activity.ResourceReleaseActivity;
import cn.melrinor.llmj.activity.WareHousingReleaseActivity;
import cn.melrinor.llmj.activity.WarehouseDemandReleaseActivity;
import cn.melrinor.llmj.activity.WarehouseDemandSearchActivity;
import cn.melrinor.llmj.activity.WarehouseSearchActivity;
import cn.melrinor.llmj.application.MyApplication;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.view.ToastView;

public class SquareFragment extends BaseFragment implements OnClickListener,BusinessResponse{

	/**
	 * Android re-creates fragments through this public no-argument constructor, so it must stay.
	 */
	public SquareFragment() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// With a null parent, the root's layout parameters are not resolved against the container.
		View mView = inflater.inflate(
				R.layout.square, null);
			  	
		//显示信息		
		mView.findViewById(R.id.btn_square1).setOnClickListener(this);		
		mView.findViewById(R.id.btn_square2).setOnClickListener(this);
		mView.findViewById(R.id.btn_square3).setOnClickListener(this);
		mView.findViewById(R.id.btn_square4).setOnClickListener(this);
		mView.findViewById(R.id.btn_square5).setOnClickListener(this);
		mView.findViewById(R.id.btn_square6).setOnClickListener(this);
		mView.findViewById(R.id.btn_square7).setOnClickListener(this);
		mView.findViewById(R.id.btn_square8).setOnClickListener(this);
		mView.findViewById(R.id.btn_square9).setOnClickListener(this);

		return mView;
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
		// One intent per click; each case sets its class and calls startActivity itself, so a path
		// without a setClass call starts nothing.
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.btn_square1:
			it.setClass(getActivity(), CarSearchActivity.class); //车源查询
			startActivity(it);
			break;
		case R.id.btn_square2:
			it.setClass(getActivity(), WarehouseSearchActivity.class); //仓库查询
			startActivity(it);
			break;
		case R.id.btn_square3:
			it.setClass(getActivity(), ResourceReleaseActivity.class); //车源发布
			startActivity(it);
			break;
		case R.id.btn_square4:
			// A storer flag other than 1 blocks warehouse publishing before any activity starts.
			if(MyApplication.option.getStorerFlag()!=1){
				toast.setText("未开通该权限");
				toast.show();
				return;
			}			
			it.setClass(getActivity(), WareHousingReleaseActivity.class); //仓库发布
			startActivity(it);
			break;
		case R.id.btn_square5:
			it.setClass(getActivity(), WarehouseDemandReleaseActivity.class); //仓需求发布
			startActivity(it);
			break;
			
		case R.id.btn_square6:
			if(MyApplication.option.getStorerFlag()!=1){
				toast.setText("未开通该权限");
				toast.show();
				return;
			}			
			it.setClass(getActivity(), WarehouseDemandSearchActivity.class); //仓需求查询
			startActivity(it);
			break;
		case R.id.btn_square7:
			// With a storer flag of 1 and a carrier flag of 0, buttons 4 and 6 open, while 7 and 8
			// show the toast.
			if(MyApplication.option.getCarrierFlag()!=1){
				toast.setText("未开通该权限");
				toast.show();
				return;
			}
			it.setClass(getActivity(), ResourceBidListActivity.class); //车源应标
			startActivity(it);
			break;
		case R.id.btn_square8:
			if(MyApplication.option.getCarrierFlag()!=1){
				toast.setText("未开通该权限");
				toast.show();
				return;
			}
			break;
		default:
			break;
		}
	}
	
}
