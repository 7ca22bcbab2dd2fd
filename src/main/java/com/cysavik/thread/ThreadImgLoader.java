package com.cysavik.thread;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Loads the picture at the given url into a list row's ImageView in the background. The row may be
 * reused meanwhile, so the picture is only set while the view's tag still holds this url.
 */
public class ThreadImgLoader extends Thread {
	private ImageView imageView;
	private String url;

	public void showProcess(ImageView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
		try {
			this.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		final Bitmap bitmap = ThreadGetImg.load(url);
		if (bitmap == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}
}
