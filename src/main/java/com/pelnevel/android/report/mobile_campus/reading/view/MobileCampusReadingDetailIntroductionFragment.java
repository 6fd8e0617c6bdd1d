/*
 * Provides the introduction page of the book detail pager. newInstance returns a fragment with an
 * empty arguments bundle attached, and onCreateView inflates the fixed introduction layout.
 */
package com.pelnevel.android.report.mobile_campus.reading.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.report.mobile_campus.reading.ReadingResources;
import com.pelnevel.android.report.mobile_campus.reading.entity.BaseReadingData;

/**
 * @name MobileCampusReadingDetailIntroductionFragment.java
 * @description 图书简介 Fragment
 */
public class MobileCampusReadingDetailIntroductionFragment extends Fragment {

    public static MobileCampusReadingDetailIntroductionFragment newInstance(BaseReadingData readingData) {
        MobileCampusReadingDetailIntroductionFragment fragment = new MobileCampusReadingDetailIntroductionFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the pager's
        // container itself.
        View view = inflater.inflate(ReadingResources.LayoutRes.mobile_campus_reading_fragment_detail_introduction, container, false);
        return view;
    }
}
