/*
 * Turns a requested item into a bitmap sampled down to the fetcher's width and height by
 * overriding the processBitmap hook of ImageResizer. Gallery images supply their mini thumbnail,
 * and videos get a mini-kind frame from ThumbnailUtils. That intermediate bitmap is downsampled
 * through the image cache and then recycled. Any other item is read as a file path and decoded,
 * sampled, from its file descriptor; errors are printed and leave the result null.
 */
package com.lanrolor.hsc.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.lanrolor.cache.ImageResizer;
import com.lanrolor.gallery.IImage;
import com.lanrolor.gallery.VideoObject;
import com.lanrolor.utils.Log;

import java.io.FileInputStream;

public class GalleryImageFetcher extends ImageResizer {
	private static final String TAG = "GalleryImageFetcher";

	public GalleryImageFetcher(Context context, int imageWidth, int imageHeight) {
		super(context, imageWidth, imageHeight);
	}

	/**
	 * Square target: a size of 120 asks for 120 by 120.
	 */
	public GalleryImageFetcher(Context context, int imageSize) {
		this(context, imageSize, imageSize);
	}

	@Override
	protected void initDiskCacheInternal() {
		super.initDiskCacheInternal();
	}

	@Override
	protected Bitmap processBitmap(Object data) {
		Log.d(TAG, "processBitmap - " + data);
		Bitmap bitmap = null;
		// Null input yields null without touching the cache.
		if (data == null)
			return bitmap;

		// Only the file branch uses this; a String item passes through unchanged as the path.
		final String dataString = String.valueOf(data);
		Bitmap originalBitmap = null;
		try {
			if (data instanceof IImage || data instanceof VideoObject) {
				if (data instanceof IImage) {
					originalBitmap = ((IImage) data).miniThumbBitmap();
				} else {
					originalBitmap = ThumbnailUtils.createVideoThumbnail(
							((VideoObject) data).getDataPath(),
							MediaStore.Video.Thumbnails.MINI_KIND);
				}

				if (originalBitmap != null) {
					bitmap = extractSampledBitmapFromBitmap(originalBitmap,
							mImageWidth, mImageHeight, getImageCache());
				}
			} else {
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(dataString);
					if (fis.getFD() != null) {
						bitmap = decodeSampledBitmapFromDescriptor(
								fis.getFD(), mImageWidth, mImageHeight,
								getImageCache());
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (fis != null) {
						// A failing close is caught by the outer handler, so a bitmap already
						// decoded is still returned.
						fis.close();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// the thumbnail is only an intermediate source for the sampled bitmap
			if (originalBitmap != null) {
				originalBitmap.recycle();
			}
		}

		return bitmap;
	}
}
