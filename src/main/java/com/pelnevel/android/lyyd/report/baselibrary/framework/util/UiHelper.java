/*
 * UI helpers: one loading dialog for the whole process, showing and hiding the soft keyboard,
 * copying to the clipboard and a two-pass box blur. showLoading and dismissLoading share the
 * static loadingDialog, so showing on another activity first dismisses the previous dialog.
 * findActivity unwraps ContextWrapper chains so callers may pass wrapped contexts. blurBitmap runs
 * a horizontal then a vertical boxBlur through a scratch array.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.LoadingDialog;

/**
 * 界面辅助工具类：加载框、软键盘、剪贴板、图片模糊
 */
public class UiHelper {

    /**
     * 全局只保留一个加载框，新的加载框会替换旧的
     */
    private static LoadingDialog loadingDialog;

    /**
     * 显示加载框
     *
     * @param context    所在页面
     * @param cancelable 是否允许返回键取消
     */
    public static void showLoading(Context context, boolean cancelable) {
        // An Application context yields no activity, and a finishing activity is skipped, so no
        // dialog is made for a window that is going away.
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // a request started on a worker thread (AvatarUploader) calls this from that thread: the dialog is made on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(() -> showLoading(context, cancelable));
            return;
        }
        // A second call for the same showing activity only updates cancelable, so nested calls
        // share one dialog instead of stacking.
        if (loadingDialog != null && loadingDialog.getDialogContext() == activity && loadingDialog.isShowing()) {
            loadingDialog.setCancelable(cancelable);
            return;
        }
        // Any earlier dialog, e.g. one on a previous activity, is closed and forgotten before the
        // new one is made.
        dismissLoading();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCancelable(cancelable);
        // Touches outside never close it; only the back key does, and only when cancelable.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 显示可用返回键取消的加载框
     */
    public static void showCancelableLoading(Context context) {
        showLoading(context, true);
    }

    /**
     * 关闭加载框
     */
    public static void dismissLoading() {
        if (loadingDialog == null) {
            return;
        }
        // The dialog's own context is unwrapped to its activity to learn whether that activity
        // still lives.
        Activity activity = findActivity(loadingDialog.getDialogContext());
        // A dialog whose window is already gone (activity destroyed) must not be dismissed again.
        if (loadingDialog.isShowing() && activity != null && !activity.isDestroyed()) {
            loadingDialog.dismiss();
        }
        // The reference is dropped even when dismiss was skipped, so the static field no longer
        // points at that dialog.
        loadingDialog = null;
    }

    /**
     * 隐藏当前页面焦点控件上的软键盘
     */
    public static void hideSoftKeyboardFromActivity(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            // With no focused view, the decor view supplies a window token of the same window.
            focused = activity.getWindow().getDecorView();
        }
        // Only the window token matters to hiding, so any view in the activity's window will do.
        hideSoftKeyboard(activity, focused);
    }

    /**
     * 隐藏某个输入控件上的软键盘
     */
    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让输入控件获得焦点并弹出软键盘
     */
    public static void showSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The view is made focusable first because requestFocus does nothing on a view that cannot
        // take focus, and the input method attaches to the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 延时弹出软键盘，用于控件刚加入窗口、还不能接收输入法的情况
     */
    public static void showSoftKeyboardDelayed(final Context context, final View view, long delayMillis) {
        if (view == null) {
            return;
        }
        // The runnable runs on the main thread after delayMillis; context may be null there, and
        // showSoftKeyboard then does nothing.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(context, view);
            }
        }, delayMillis);
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label is null, and a null text is copied as an empty string.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }

    /**
     * 对图片做盒式模糊(水平、竖直各一遍)，返回新图片
     *
     * @param radius 模糊半径(像素)，小于1时返回原图
     */
    public static Bitmap blurBitmap(Bitmap source, int radius) {
        // Radius 0 or below returns the same Bitmap instance, not a copy, so callers must not
        // treat it as a new bitmap.
        if (radius < 1) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // The horizontal pass reads pixels into temp and the vertical pass reads temp back into
        // pixels, so neither pass reads its own output; together they average a square of side
        // 2*radius+1.
        boxBlur(pixels, temp, w, h, radius, true);
        boxBlur(temp, pixels, w, h, radius, false);
        // The result is always ARGB_8888, whatever the source's config.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each channel over a window clipped at the edges, so edge pixels average fewer
     * samples: with radius 2, index 0 averages indexes 0 to 2, three values, while an interior
     * index averages five.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    // Pixels are row-major: a horizontal line steps k along one row, a vertical
                    // line steps k rows of width w down one column.
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha positive; the masks make the shift kind
                    // irrelevant for the other channels.
                    a += (p >>> 24) & 0xff;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each channel's average.
                out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts until an Activity appears; null or a context that is not a
        // ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
