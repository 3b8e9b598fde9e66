/*
 * Shows bidding goods sources in a list and refreshes that list when the bidding model answers.
 * The constructor creates a BiddingModel and registers the adapter as its response listener, so
 * the model's replies arrive in OnMessageResponse. getView binds each SourceOfGoodsPage to a
 * recycled row that keeps its TextViews in a ViewHolder. A reply to the no-bidding call asks the
 * model for the bidding list again, and a reply to the goods-source call swaps in the model's list
 * and redraws.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.model.BiddingModel;
import cn.melrinor.llmj.model.BusinessResponse;
import cn.melrinor.llmj.model.ProtocolConst;
import cn.melrinor.llmj.protocol.SourceOfGoodsPage;

import com.androidquery.callback.AjaxStatus;

import java.util.List;

import org.json.JSONException;

public class BiddingAdapter extends BaseAdapter implements BusinessResponse {
	private List<SourceOfGoodsPage> list;
	private Context context;
	private LayoutInflater inflater;
	private BiddingModel model;//竞价模型

	/**
	 * The list is held, not copied; it is replaced by model.list when a goods-source reply comes
	 * in.
	 */
	public BiddingAdapter(Context context, List<SourceOfGoodsPage> list) {
		this.list = list;
		this.context = context;
		inflater = LayoutInflater.from(context);
		if (model==null) {
			model = new BiddingModel(context);
		}
		
		model.addResponseListener(this);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SourceOfGoodsPage getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.jj_item, null);
			holder.goodName = (TextView) convertView
					.findViewById(R.id.goodName);
			holder.goodTypeName = (TextView) convertView
					.findViewById(R.id.goodTypeName);
			holder.goodsCategoryName = (TextView) convertView
					.findViewById(R.id.goodsCategoryName);
			holder.overTime = (TextView) convertView
					.findViewById(R.id.overTime);
			holder.origin = (TextView) convertView.findViewById(R.id.origin);
			holder.destination = (TextView) convertView
					.findViewById(R.id.destination);
			// The holder is stored as the row's tag so that a recycled row skips the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SourceOfGoodsPage good = getItem(position);
		holder.goodName.setText(good.getGoodName());
		holder.goodTypeName.setText(good.getGoodTypeName());
		holder.goodsCategoryName.setText(good.getGoodsCategoryName());
		holder.overTime.setText(good.getOverTime());
		// Origin is province, city and area joined with no separator, and the destination below is
		// built the same way.
		holder.origin.setText(good.getOriginProvinceName()
				+ good.getOriginCityName() + good.getOriginAreaName());
		holder.destination.setText(good.getDestinationProvinceName()
				+ good.getDestinationCityName() + good.getDestinationAreaName());
		return convertView;
	}

	class ViewHolder {
		private TextView goodName;
		private TextView goodTypeName;
		private TextView goodsCategoryName;
		private TextView overTime;
		private TextView origin;
		private TextView destination;
	}

	@Override
	public void OnMessageResponse(String url, Object jo, AjaxStatus status)
			throws JSONException {
		// The two url checks are separate, so each reply is tested against both endings, matched
		// by suffix of the request url.
		if (url.endsWith(ProtocolConst.noBidding)) {//重新刷新竞标列表
			model.getBiddingList();
		}
		if (url.endsWith(ProtocolConst.getSourceOfGoodsItem)) {
			// getCount and getView read this field, so pointing it at model.list before
			// notifyDataSetChanged makes the redraw show the new data.
			list=model.list;
			notifyDataSetChanged();
		}
	}
}
