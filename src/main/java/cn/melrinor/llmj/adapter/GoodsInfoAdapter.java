/*
 * Lists goods with a checkbox for each and tracks which are chosen. Every getView call inflates a
 * fresh row, tags its box with the goods' coskId and puts that box into boxs in place of any older
 * box for the same coskId. It then ticks the box of every entry in params. getIsSelected and
 * setIsSelected find boxes by that tag, so they only see items whose row has been built. params
 * holds the chosen goods given from outside. Ticks made by tapping stay on the boxes and are read
 * back through getIsSelected.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoAdapter extends BaseAdapter {

 
  private List<GoodsInfo> list;//所有的货物信息
  private LayoutInflater inflater;
  //选择的货物信息
  private List<GoodsInfo> params=new ArrayList<GoodsInfo>();
  
  public List<GoodsInfo> getParams() {
	return params;
  }
  
	public void setParams(List<GoodsInfo> params) {
		this.params = params;
	}

  /**
   * A null list becomes an empty list, so getCount returns 0 rather than failing.
   */
  public GoodsInfoAdapter(Context context, List<GoodsInfo> list) {
	  inflater = LayoutInflater.from(context);
	  if (list == null) {
			this.list = new ArrayList<GoodsInfo>();
	  } else {
		this.list = list;
	  }
  	
	}
  
  /**
   * Holds the checkbox getView created last for each item. Lookups match on the tag, which holds
   * the row's coskId.
   */
  private List<CheckBox> boxs=new ArrayList<CheckBox>();
  /**
   * Returns the tick of the first built box tagged with this coskId, or false when no row for it
   * has been built. Long.equals matches only a Long of the same value, so 5L matches a tag of 5L.
   */
  public boolean getIsSelected(Long coskid) {  
      for (CheckBox box : boxs) { 
          // Tags hold the Long coskId set in getView.
          if (coskid == null ? box.getTag() == null : coskid.equals(box.getTag())) { 
        	  
              return box.isChecked();  
              
          }  
      }  
      return false;  
  }
  
  /**
   * Sets every box tagged with this coskId; when none has been built it does nothing.
   */
  public void setIsSelected(Long coskid,boolean isCheck) {  
      for (CheckBox box : boxs) { 
          if (coskid == null ? box.getTag() == null : coskid.equals(box.getTag())) { 
        	  box.setChecked(isCheck);
          }  
      }  
  }


  @Override
  public int getCount() {
   return list.size();
  }

  @Override
  public GoodsInfo getItem(int position) {
   return list.get(position);
  }

  @Override
  public long getItemId(int position) {
   return position;
  }

  class ViewHolder {
	   private TextView goodsNameTx;
	   private CheckBox checkBox;
	   private TextView qtyTx;
	   private TextView weightunitTx;
	   private TextView ckgTx;
	   private TextView cubageunitTx;
	   private RelativeLayout layout;
  }

  @Override
  public View getView(final int position, View conveter, ViewGroup parent) {
	  ViewHolder holder = null;
	  // a new view is always inflated; convertView is not reused
	  View view = null;
	  
   
   if(view==null){
	   holder = new ViewHolder();
	   view= inflater.inflate(R.layout.goods_item, null);
	   
	   holder.goodsNameTx=(TextView) view.findViewById(R.id.goods_name);   
	   holder.qtyTx=(TextView) view.findViewById(R.id.goods_js);   
	   holder.weightunitTx=(TextView) view.findViewById(R.id.goods_weight);  
	   holder.ckgTx=(TextView) view.findViewById(R.id.goods_ckg);  
	   holder.cubageunitTx=(TextView) view.findViewById(R.id.goods_vodume);  
	  
	   holder.checkBox=(CheckBox) view.findViewById(R.id.cb_type);   
	   
	   holder.layout=(RelativeLayout) view.findViewById(R.id.layout);  
	   
	   view.setTag(holder);
   }
   
   GoodsInfo goodsInfo = getItem(position);
   
   holder.goodsNameTx.setText(goodsInfo.getCargo());
   // For example, a qty of 3 shows as "(3件)".
   holder.qtyTx.setText("("+goodsInfo.getQty()+"件"+")");
   holder.weightunitTx.setText(""+goodsInfo.getWeightunit());

   // Length, width and height are joined by slashes, so 2, 1 and 0.5 show as "2/1/0.5".
   holder.ckgTx.setText(goodsInfo.getLength()+"/"+goodsInfo.getWidth()+"/"+goodsInfo.getHeight());
   holder.cubageunitTx.setText(""+goodsInfo.getCubageunit());
   holder.checkBox.setTag(goodsInfo.getCoskId());
   // The box of an earlier bind of this item is let go, so boxs holds one box per item: the one shown.
   for (int i = boxs.size() - 1; i >= 0; i--) {
	   if (boxs.get(i).getTag().equals(goodsInfo.getCoskId())) boxs.remove(i);
   }
   boxs.add(holder.checkBox); 
   
   // This runs over all of params, so it also re-ticks boxes of other built rows. Ticks are only
   // set here, never cleared.
   for(GoodsInfo p:params){
		   setIsSelected(p.getCoskId(),true);  
	    
   }
  
   
   
  return view;
 }
}
