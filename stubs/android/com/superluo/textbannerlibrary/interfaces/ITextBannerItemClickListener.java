// Stand-in for TextBannerView's ITextBannerItemClickListener (tap on the shown banner text).
package com.superluo.textbannerlibrary.interfaces;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
