/*
 * Shows line entries with office name, star rating, car type, route and carrier count. getCount
 * and getItem guard against a null list and out-of-range positions. getView binds each LinePage
 * into a recycled row through a ViewHolder.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.melrinor.llmj.R;
import cn.melrinor.llmj.protocol.LinePage;

import java.util.List;

public class LinePageAdapter extends BaseAdapter {
    private List<LinePage> list;
    private LayoutInflater inflater;
    private Context context;

    public LinePageAdapter(Context context, List<LinePage> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return list != null ? list.size() : 0;
    }
    @Override
    public LinePage getItem(int position) {
        // Outside 0 to getCount()-1 this returns null; for example, position 5 with 5 items gives
        // null.
        return position >= 0 && position < getCount() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.linepage_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.star = (RatingBar) convertView.findViewById(R.id.star);
            holder.carTypeName = (TextView) convertView.findViewById(R.id.carTypeName);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.carrierCount = (TextView) convertView.findViewById(R.id.carrierCount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinePage param = getItem(position);
        holder.title.setText(param.getOfficeName());
        float star = 0;
        // Stars arrive as text: "4.5" gives a rating of 4.5, and null or "" gives 0. Text that is
        // not a number makes Float.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(param.getStars())) {
            star = Float.valueOf(param.getStars());
        }
        holder.star.setRating(star);
        holder.carTypeName.setText(param.getCarTypeName());
        // Origin X and destination Y give "X至Y", and the count below gets 票 appended, so 12 shows
        // as "12票".
        holder.name.setText(param.getOriginCityName() + "至" + param.getDestinationCityName());
        holder.carrierCount.setText(param.getCarrierCount() + "票");
        return convertView;
    }

    class ViewHolder {
        private TextView title;
        private RatingBar star;
        private TextView carTypeName;
        private TextView name;
        private TextView carrierCount;
    }
}
