// Stand-in for the barcode scanner screen com.app.zxing.CaptureActivity: there is no camera here,
// so it decodes the barcode in the picture file named by the system property hsc.scan.image with
// zxing core and returns the text as the String extra "codedContent" (RESULT_OK). With no
// property, an unreadable picture or no barcode found it returns RESULT_CANCELED.
package com.app.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    private static final int REQUEST_SCAN = 101;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_SCAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(System.getProperty("hsc.scan.image"));
        if (text != null) {
            Intent data = new Intent();
            data.putExtra("codedContent", text);
            setResult(RESULT_OK, data);
        } else {
            Toast.makeText(this, "未识别到条码", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The text of the barcode in the picture at path, or null. */
    private static String decode(String path) {
        if (path == null) {
            return null;
        }
        // Read through a plain stream: decodeFile's own close needs JVM module access under
        // Robolectric's native graphics.
        Bitmap bitmap;
        try {
            InputStream in = new FileInputStream(path);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(image, hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
