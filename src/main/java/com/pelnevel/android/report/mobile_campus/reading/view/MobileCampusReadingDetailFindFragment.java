/*
 * Shows the where-to-find page of a book's detail. newInstance stores the book in the arguments
 * under "data", onCreate reads it back, and onViewCreated writes eight of its fields into text
 * views. Any field that is null or empty is shown as "-----".
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;

/**
 * @name MobileCampusReadingDetailFindFragment.java
 * @description 图书寻书 Fragment
 */

public class MobileCampusReadingDetailFindFragment extends Fragment {

    private TextView pressView;//出版社
    private TextView indexView;//索取号
    private TextView locationView;//馆藏地
    private TextView isbnView;//ISBN
    private TextView barCodeView;//条形码
    private TextView borrowStatusView;//借阅状态
    private TextView pageNumView;//页数
    private TextView priceView;//价格

    /**
     * Read from the arguments in onCreate and dereferenced in onViewCreated, so the fragment must
     * be created through newInstance with a non-null book.
     */
    private BaseReadingData readingData;

    public static MobileCampusReadingDetailFindFragment newInstance(BaseReadingData readingData) {
        MobileCampusReadingDetailFindFragment fragment = new MobileCampusReadingDetailFindFragment();

        Bundle args = new Bundle();
        args.putParcelable("data", readingData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            readingData = getArguments().getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(ReadingResources.LayoutRes.mobile_campus_reading_fragment_detail_find, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pressView = view.findViewById(ReadingResources.IdRes2.tvPress);
        indexView = view.findViewById(ReadingResources.IdRes2.tvIndex);
        locationView = view.findViewById(ReadingResources.IdRes2.tvLocation);
        isbnView = view.findViewById(ReadingResources.IdRes2.tvIsbn);
        barCodeView = view.findViewById(ReadingResources.IdRes2.tvBarCode);
        borrowStatusView = view.findViewById(ReadingResources.IdRes2.tvIsBorrow);
        pageNumView = view.findViewById(ReadingResources.IdRes2.tvPageNum);
        priceView = view.findViewById(ReadingResources.IdRes2.tvPrice);

        // Each value falls back to "-----" when TextUtils.isEmpty is true, which covers both null
        // and "". For example, a book with no price shows "-----" in the price row.
        pressView.setText(TextUtils.isEmpty(readingData.CBS) ? "-----" : readingData.CBS);
        indexView.setText(TextUtils.isEmpty(readingData.SQH) ? "-----" : readingData.SQH);
        locationView.setText(TextUtils.isEmpty(readingData.GCD) ? "-----" : readingData.GCD);
        isbnView.setText(TextUtils.isEmpty(readingData.ISBN) ? "-----" : readingData.ISBN);
        barCodeView.setText(TextUtils.isEmpty(readingData.TXM) ? "-----" : readingData.TXM);
        borrowStatusView.setText(TextUtils.isEmpty(readingData.ZGZT) ? "-----" : readingData.ZGZT);
        pageNumView.setText(TextUtils.isEmpty(readingData.YS) ? "-----" : readingData.YS);
        priceView.setText(TextUtils.isEmpty(readingData.JG) ? "-----" : readingData.JG);
    }
}
