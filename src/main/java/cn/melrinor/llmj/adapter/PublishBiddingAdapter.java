/*
 * Shows published bids with goods name, type, category, origin, destination and end time. getView
 * binds each PublishBidding into a recycled row held by a ViewHolder.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.PublishBidding;

import java.util.List;

public class PublishBiddingAdapter extends BaseAdapter {
	private List<PublishBidding> list;
	private Context context;
	private LayoutInflater inflater;

	public PublishBiddingAdapter(Context context, List<PublishBidding> list) {
		this.context=context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PublishBidding getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.publishbidding_item, null);
			// Holder fields point at views whose ids differ from their names. goodName holds the
			// goodTypeName view, goodTypeName holds the goodsCategoryName view, and
			// goodsCategoryName holds the deliverWayName view. The goods name therefore shows in
			// the view with id goodTypeName, and the type and category each show one slot further
			// along.
			holder.goodName=(TextView) convertView.findViewById(R.id.goodTypeName);
			holder.goodTypeName=(TextView) convertView.findViewById(R.id.goodsCategoryName);
			holder.goodsCategoryName=(TextView) convertView.findViewById(R.id.deliverWayName);
			holder.originName=(TextView) convertView.findViewById(R.id.originName);
			holder.destinationName=(TextView) convertView.findViewById(R.id.destinationName);
			holder.overTime=(TextView) convertView.findViewById(R.id.overTime);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		PublishBidding publishBidding=getItem(position);
		holder.goodTypeName.setText(publishBidding.getGoodTypeName());
		holder.goodsCategoryName.setText(publishBidding.getGoodsCategoryName());
		holder.goodName.setText(publishBidding.getGoodName());
		// Origin and destination are province, city and area joined with no separator.
		holder.originName.setText(publishBidding.getOriginProvinceName()+publishBidding.getOriginCityName()+publishBidding.getOriginAreaName());
		holder.destinationName.setText(publishBidding.getDestinationProvinceName()+publishBidding.getDestinationCityName()+publishBidding.getDestinationAreaName());
		// The end time is shown exactly as the text given.
		holder.overTime.setText(publishBidding.getOverTime());
		return convertView;
	}
	class ViewHolder {
		private TextView goodName;
		private TextView goodTypeName;
		private TextView goodsCategoryName;
		private TextView originName;
		private TextView destinationName;
		private TextView overTime;
	}
}
