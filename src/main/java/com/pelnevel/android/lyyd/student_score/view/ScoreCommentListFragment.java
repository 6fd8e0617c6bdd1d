/*
 * Shows one text with a close button. The text enters through newInstance as the "content"
 * argument, and a click on the close button is forwarded to the listener set through
 * setOnCloseListener, if one is set.
 */
package com.pelnevel.android.lyyd.student_score.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.student_score.ResourceIds;

public class ScoreCommentListFragment extends Fragment{
    private String content;

    private ImageView closeButton;
    private TextView contentView;
    private View.OnClickListener closeListener;

    /**
     * Keeping the text in the arguments bundle lets onCreate read it again when the system
     * recreates the fragment; a fragment built without newInstance shows no text.
     */
    public static ScoreCommentListFragment newInstance(String content){
        ScoreCommentListFragment fragment = new ScoreCommentListFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root = inflater.inflate(ResourceIds.layout.fragment_score_comment_list, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = (ImageView) view.findViewById(ResourceIds.id.imgClose);
        contentView = (TextView) view.findViewById(ResourceIds.id.tvContent);
        contentView.setText(content);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is a plain field, not an argument, so after recreation it is null
                // and clicks do nothing until it is set again.
                if(closeListener!=null){
                    closeListener.onClick(v);
                }
            }
        });
    }

    public void setOnCloseListener(View.OnClickListener listener){
        closeListener = listener;
    }
}
