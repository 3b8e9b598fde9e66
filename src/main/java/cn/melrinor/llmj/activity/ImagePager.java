/*
 * Full-screen pager for the image paths passed in the "imageList" extra. initView builds one
 * ImageView per path, loads each through the shared ImageLoader against the configured server
 * base, and hands the views to ImageAdapter. Tapping any image closes the screen.
 */
package cn.melrinor.llmj.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.melrinor.AppConfig;
import cn.melrinor.llmj.BaseActivity;
import cn.melrinor.llmj.R;
import cn.melrinor.llmj.application.MyApplication;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePager extends BaseActivity implements View.OnClickListener {
	private ViewPager viewPager;
	private ImageView[] tips;
	private List<ImageView> mImageViews;
	private List<String> imageList;
	private ImageLoader imageLoader;
	{
		mImageViews = new ArrayList<ImageView>();
		imageList = new ArrayList<String>();
		imageLoader = ImageLoader.getInstance();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imgpager);
		initView();
	}
	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		imageList = getIntent().getStringArrayListExtra("imageList");
		// With an empty list no adapter is set, and the pager stays blank.
		if(imageList.size()!=0){
			for (String url : imageList) {
				ImageView img = new ImageView(this);
				imageLoader.displayImage(AppConfig.server("http://203.0.113.8:8081/SDP/")+url,img,MyApplication.options);
				img.setOnClickListener(this);
				mImageViews.add(img);
			}
		viewPager.setAdapter(new ImageAdapter());
		}
	}
	@Override
	public void onClick(View v) {
		finish();
	}
	
	/**
	 * The pages are the prebuilt ImageViews themselves, so instantiateItem returns the view and
	 * isViewFromObject compares by identity. destroyItem only detaches a view, which keeps it
	 * ready when the user pages back.
	 */
	class ImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mImageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mImageViews.get(position));
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mImageViews.get(position));
			return mImageViews.get(position);
		}
	}
}
