/*
 * Shows achievements in a grid. Each time the screen resumes, a ThreadGetAchievement is started if
 * Config holds none, and it reports to mhandler. Message 1 binds a new adapter over
 * Config.chengjiu. The adapter wraps that list without copying it. Each cell shows a title, a
 * round progress value parsed from the rate string, and an icon loaded through Universal Image
 * Loader from the base address plus the icon name.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysavik.thread.ThreadGetAchievement;
import com.cysavik.util.Chengjiu;
import com.cysavik.util.Config;
import com.cysavik.util.view.RoundProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ActivityChengjiu extends Activity {
	ImageView back;
	DisplayImageOptions options;
	GridView gview;
	/**
	 * The base address comes from the wegoal.pictures system property, with a built-in default;
	 * icon names are appended directly, so the base must end with a path separator.
	 */
	String serviceic = System.getProperty("wegoal.pictures", "http://203.0.113.18/wg/attach/picture/");
	/**
	 * getView uses its own local of the same name.
	 */
	String params_url = "";
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private pictureAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chengjiu);
		back = (ImageView) findViewById(R.id.cj_fanhui);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		gview = (GridView) findViewById(R.id.gview);
		// Built once and shared by every cell. Calling displayer twice keeps only the last
		// displayer, so the fade-in replaces the rounded-corner displayer.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.cja)
				// 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_launcher)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.cja)
				// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true)
				// 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				// 设置图片以如何的编码方式显示
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 设置图片的解码类型
				.resetViewBeforeLoading(true)
				// 设置图片在下载前是否重置，复位
				.displayer(new RoundedBitmapDisplayer(20))
				// 是否设置为圆角，弧度为多少
				.displayer(new FadeInBitmapDisplayer(100))
				// 是否图片加载好后渐入的动画时间
				.build();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fetch starts only when Config holds no achievement thread, so repeated resumes do not
		// start overlapping requests.
		if (Config.threadGetachievement == null) {
			Config.threadGetachievement = new ThreadGetAchievement();
			Config.threadGetachievement.showProcess(ActivityChengjiu.this,
					mhandler);
		}
	}

	/**
	 * Only message 1 binds the grid; other codes are ignored.
	 */
	public Handler mhandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initview();
				break;
			}
		}
	};

	void initview() {
		
		// The adapter holds Config.chengjiu directly, so it reads that list's current contents on
		// every bind.
		adapter = new pictureAdapter(Config.chengjiu,
				ActivityChengjiu.this);
		gview.setAdapter(adapter);
	}

	class pictureAdapter extends BaseAdapter {
		private List<Chengjiu> pictures;
		private LayoutInflater inflater;

		public pictureAdapter(List<Chengjiu> strInfos, Context context) {
			inflater = LayoutInflater.from(context);
			pictures = strInfos;

		}

		@Override
		public int getCount() {
			return pictures != null ? pictures.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return pictures.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHold viewHolder;
			if (convertView == null) {
				convertView = inflater
						.inflate(R.layout.chengjiu_item, null);
				viewHolder = new ViewHold();
				viewHolder.cj_img = (ImageView) convertView
						.findViewById(R.id.cj_item_img);
				viewHolder.cj_prg = (RoundProgressBar) convertView
						.findViewById(R.id.cj_item_prg);
				viewHolder.cj_tv = (TextView) convertView
						.findViewById(R.id.cj_item_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHold) convertView.getTag();

			}

			if (!pictures.get(position).getTitle().equals("")) {
				viewHolder.cj_tv.setText(pictures.get(position).getTitle());
			} else {
				viewHolder.cj_tv.setText("");
			}
			if (!pictures.get(position).getRate().equals("")) {
				// The rate string is parsed as an integer: "75" gives 75; a non-numeric rate
				// throws NumberFormatException.
				viewHolder.cj_prg.setProgress(Integer.parseInt(pictures.get(position).getRate()));
			} else {
				viewHolder.cj_prg.setProgress(0);
			}
			if (!pictures.get(position).getIcon().equals("")) {
				// The placeholder is set and the view is tagged with its address before loading
				// starts, so a recycled view does not keep showing an earlier icon.
				viewHolder.cj_img.setImageResource(R.drawable.cja);
				String params_url = serviceic + pictures.get(position).getIcon();
				viewHolder.cj_img.setTag(params_url);
				ImageLoader.getInstance().displayImage(params_url,
						viewHolder.cj_img, options);
			} else {
				// Cancels any load still pending on a recycled view, so that an earlier row's icon
				// does not arrive after the placeholder is set.
				ImageLoader.getInstance().cancelDisplayTask(viewHolder.cj_img);
				viewHolder.cj_img.setImageResource(R.drawable.cja);
			}

			return convertView;
		}

	}

	class ViewHold {
		public ImageView cj_img;

		public RoundProgressBar cj_prg;
		public TextView cj_tv;
	}
}
