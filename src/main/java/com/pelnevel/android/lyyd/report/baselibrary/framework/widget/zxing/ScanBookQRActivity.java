/*
 * Lets the user take a photo or pick an image and reads the first barcode in it with ZXing. The
 * two buttons launch an outside activity. onActivityResult turns its reply into a Bitmap: the
 * thumbnail extra for the camera, or a downsampled decode of the content URI for the album. decode
 * then runs a MultiFormatReader over the pixels. Success returns the text under "result" with
 * RESULT_OK and finishes; failure shows a tip and keeps the screen open.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pelnevel.android.lyyd.report.baselibrary.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：由相机拍照或从相册选图，识别图中的二维码/条形码。
 * 识别成功后以RESULT_OK返回，识别出的文字放在"result"中。
 */
public class ScanBookQRActivity extends BaseActivity {
    /**
     * Tells onActivityResult how to read the returned intent.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * 解码前图片的最大边长，px
     */
    private static final int MAX_DECODE_SIZE = 1600;

    private TextView tipsView;
    private View captureButton;
    private View albumButton;

    @Override
    protected int getLayoutId() {
        return R.layout.zxing_scan_book_qr;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    public void initView() {
        tipsView = findView(R.id.zxing_scan_tv_tips);
        captureButton = findView(R.id.zxing_scan_btn_capture);
        albumButton = findView(R.id.zxing_scan_btn_album);
    }

    @Override
    public void initData() {
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No output file is given, so the camera replies with a small bitmap in the
                // extras.
                startForImage(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Asks only for content that can be opened as a stream, which loadBitmap needs.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startForImage(intent, REQUEST_ALBUM);
            }
        });
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(R.string.zxing_scan_title));
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void startForImage(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            tipsView.setText(R.string.zxing_scan_no_app);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply returns quietly and leaves the current tip.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_CAPTURE && data.getExtras() != null) {
            // 相机未指定输出文件时，照片以Bitmap放在"data"中
            bitmap = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            bitmap = loadBitmap(data.getData());
        }
        // An unreadable image and an image without a code both end in the not-found tip.
        String text = bitmap == null ? null : decode(bitmap);
        if (text == null) {
            tipsView.setText(R.string.zxing_scan_not_found);
            return;
        }
        Intent result = new Intent();
        result.putExtra("result", text);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size without allocating pixels; it consumes the
            // stream, so the URI is opened again for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            // 大图按2的倍数缩小后再识别
            int sampleSize = 1;
            // The sample size doubles until the longer side fits, e.g. 4000 × 3000 needs 4, giving
            // 1000 × 750; if no size was read the loop does not run.
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException | SecurityException e) {
            // Read failures become null, which the caller shows as not found.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 识别图片中的二维码或条形码
     *
     * @return 识别出的文字，未识别到时为null
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Copies all pixels as ARGB ints, width × height of them, which is why album images are
        // downsampled first.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Asks for a more thorough search and for byte-mode content to be read as UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
