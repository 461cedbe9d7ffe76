/*
 * Lets the user crop an image file and save the result, reporting back through
 * startActivityForResult. start packs the source path, save path and output size into extras under
 * fixed keys, which initView reads back. initView finishes at once when there is no source path,
 * and otherwise defers loading the image into the crop view with post. The three buttons rotate,
 * save and return RESULT_OK, or finish without a result.
 */
package com.lanrolor.hsc.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lanrolor.hsc.R;
import com.lanrolor.hsc.app.BaseActivity;
import com.lanrolor.hsc.util.MyRequestCodeUtils;
import com.lanrolor.ui.CropImageView;
import com.lanrolor.utils.CameraUtils;
import com.lanrolor.utils.SysAlertDialog;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {

	public static String TAG = "CropImageActivity";
	private CropImageView mCropImage;
	private String imgPath;
	private String savePath;
	private int outputX, outputY;
	private Button m_btnRotate, m_btnComplete, m_btnCancel;
	private int m_iImageRotate = 0;

	/**
	 * The caller's onActivityResult should match MyRequestCodeUtils.CROP_IMAGE_REQUEST to receive
	 * the crop result.
	 */
	public static void start(Activity activity, String imagePath, String savePath, int outputX, int outputY) {
		Intent mIntent = new Intent(activity, CropImageActivity.class);
		mIntent.putExtra("imagePath", imagePath);
		mIntent.putExtra("savePath", savePath);
		mIntent.putExtra("outputX", outputX);
		mIntent.putExtra("outputY", outputY);
		activity.startActivityForResult(mIntent, MyRequestCodeUtils.CROP_IMAGE_REQUEST);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onClick(View v) {
		if (v == m_btnRotate) {
			mCropImage.doChange(0);
		} else if (v == m_btnComplete) {
			// Caches the cropped bitmap under "img", then saves it to savePath at quality 100.
			Bitmap bitmap = mCropImage.getCropImage();
			CameraUtils.savePhotoCache(this, "img", bitmap);
			Intent mIntent = new Intent();
			// On success the result carries "cropImagePath"; on failure a short dialog is shown
			// and RESULT_OK is still returned without that extra.
			if (mCropImage.saveCropImage(savePath, 100)) {
				mIntent.putExtra("cropImagePath", imgPath);
			} else {
				SysAlertDialog.showAutoHideDialog(this, "", "保存图片失败！", Toast.LENGTH_SHORT);
			}
			setResult(RESULT_OK, mIntent);
			finish();
		} else if (v == m_btnCancel) {
			// Finishing without setResult leaves the caller with Android's default
			// RESULT_CANCELED.
			mCropImage.recycle();
			finish();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_crop_image;
	}

	@Override
	protected void initView(View rootView) {
		Intent intent = getIntent();
		imgPath = intent.getStringExtra("imagePath");
		savePath = intent.getStringExtra("savePath");
		// The output size falls back to 0 by 0 when the extras are absent.
		outputX = intent.getIntExtra("outputX", 0);
		outputY = intent.getIntExtra("outputY", 0);
		View view = findViewById(R.id.ll_crop_bottom);
		// An alpha of 150 out of 255 makes the bottom bar's background partly transparent.
		view.getBackground().setAlpha(150);
		m_btnRotate = (Button) findViewById(R.id.btn_rotate);
		m_btnRotate.setOnClickListener(this);
		m_btnComplete = (Button) findViewById(R.id.btn_complete);
		m_btnComplete.setOnClickListener(this);
		m_btnCancel = (Button) findViewById(R.id.btn_cance);
		m_btnCancel.setOnClickListener(this);
		// A null or empty source path closes the screen before any image is loaded.
		if (TextUtils.isEmpty(imgPath)) {
			finish();
		} else {
			try {
                mCropImage = (CropImageView)findViewById(R.id.cropImg);
				// The image file and crop size are applied in a posted Runnable, so they run after
				// the current UI pass rather than inside initView.
				mCropImage.post(new Runnable() {
					@Override
					public void run() {
						mCropImage.setCropImageFile(imgPath, m_iImageRotate);
						mCropImage.setCropWidthHeight(outputX, outputY);
					}

				});
			} finally {
				mCropImage.recycle();
			}

		}
	}

	@Override
	public String getSimpleName() {
		return TAG;
	}

}
