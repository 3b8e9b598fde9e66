/*
 * Binds a list of image paths to gridview_img_item cells. A non-empty path is loaded by the shared
 * ImageLoader from the server root plus the path, using MyApplication.options. An empty or null
 * path shows the photoadd tile instead. The cell's ImageView is the view tag, so recycled cells
 * reuse it.
 */
package cn.melrinor.llmj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.melrinor.AppConfig;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of uploaded pictures given by their server paths. An empty entry is the "add picture" tile.
 */
public class ImgAdapter extends BaseAdapter {
	/** Same image root as ImagePager. */
	private static final String IMAGE_ROOT = "http://203.0.113.8:8081/SDP/";

	/**
	 * Entries are paths relative to IMAGE_ROOT; TextUtils.isEmpty treats both "" and null as the
	 * add tile.
	 */
	private List<String> list;
	private LayoutInflater inflater;

	public ImgAdapter(Context context, List<String> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView img;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gridview_img_item, null);
			img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(img);
		} else {
			img = (ImageView) convertView.getTag();
		}
		String path = getItem(position);
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (TextUtils.isEmpty(path)) {
			// A recycled view may still be loading a picture
			imageLoader.cancelDisplayTask(img);
			img.setImageResource(R.drawable.photoadd);
		} else {
			// The path is appended exactly as given, with no separator added between root and
			// path. For example, "a/b.jpg" loads AppConfig.server(IMAGE_ROOT) followed by
			// "a/b.jpg".
			imageLoader.displayImage(AppConfig.server(IMAGE_ROOT) + path, img, MyApplication.options);
		}
		return convertView;
	}
}
