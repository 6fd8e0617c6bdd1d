/*
 * Runs on the WebView's thread after a finished page load: it clears the back history, then resets
 * the pending flag so later loads skip it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.webviewImpl;

class ClearHistoryTask implements Runnable{
    final FileChromeClient chromeClient;

    ClearHistoryTask(FileChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void run() {
        chromeClient.activity.webView.clearHistory();
        chromeClient.activity.clearHistoryPending = false;
    }
}
