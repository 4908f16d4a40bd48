/*
 * Displays one piece of media from a path passed in the fragment arguments: newInstance stores the
 * path under network_path, and initView reads it back and picks a viewer. A path containing .mp4
 * anywhere plays in the VideoView. One containing .gif loads as an animated GIF through Glide, and
 * anything else loads as a still image. Only the chosen view is made visible.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seltavik.bbmachine.R;
import com.daltelor.BaseFragment;
import com.daltelor.BasePresenter;

public class PhotoFragment extends BaseFragment {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.vv_video)
    VideoView videoView;
    private String mPath;

    public static PhotoFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("network_path", path);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_photo_layout;
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mPath = getArguments().getString("network_path");
            // The checks are substring tests run in this order, so a path holding both .mp4 and
            // .gif plays as video, and a query string after the extension still matches.
            if (mPath.contains(".mp4")) {
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoPath(mPath);
                videoView.requestFocus();
                videoView.start();
            } else if (mPath.contains(".gif")) {
                ivPhoto.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.SOURCE keeps the original downloaded data in Glide's disk
                // cache rather than resized results.
                Glide.with(mContext).load(mPath).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPhoto);
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mPath).into(ivPhoto);
            }
        }

    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
