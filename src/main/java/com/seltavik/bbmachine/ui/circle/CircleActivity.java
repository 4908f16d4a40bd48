/*
 * Lets the user write a post, pick pictures one at a time into a three-column grid and publish.
 * Picked pictures are kept as uri strings in pictures; on publish, text-only posts go straight to
 * the presenter, otherwise the pictures are uploaded first and the presenter gets their urls. The
 * upload's Disposable is held so it can be cancelled when the screen is destroyed. The
 * list-related view methods are part of the shared contract and do nothing here.
 */
package com.seltavik.bbmachine.ui.circle;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.NinePicAdapter;
import com.seltavik.bbmachine.contract.CircleContract;
import com.seltavik.bbmachine.model.CircleBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.net.OssUpload;
import com.daltelor.BaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态: text and up to nine pictures. The pictures are uploaded first, then the post is sent
 * with their urls; the presenter returns RESULT_OK and closes the screen.
 */
public class CircleActivity extends BaseActivity<CircleContract.CircleView, CircleContract.CirclePresenter> implements CircleContract.CircleView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    /**
     * Draws pictures plus an add cell and reports clicks as "add" or "delete" with a position.
     */
    NinePicAdapter ninePicAdapter;
    /**
     * Picked pictures as uri strings, in the order shown.
     */
    List<String> pictures = new ArrayList<>();
    /**
     * Set only when an upload starts; null until the first publish with pictures.
     */
    Disposable upload;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_circle;
    }

    @Override
    protected CircleContract.CirclePresenter initPresenter() {
        return new CircleContract.CirclePresenter();
    }

    @Override
    protected void initView() {
        setPageTitle("发布动态");
        ninePicAdapter = new NinePicAdapter(mContext);
        // The adapter is given pictures here; every later change to pictures is followed by
        // notifyDataSetChanged.
        ninePicAdapter.setList(pictures);
        ninePicAdapter.setListener(new NinePicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String what) {
                if ("add".equals(what)) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    // The picked picture comes back in onActivityResult with request code 1.
                    startActivityForResult(intent, 1);
                } else if ("delete".equals(what)) {
                    // The clicked position is used directly as the index into pictures.
                    pictures.remove(position);
                    ninePicAdapter.notifyDataSetChanged();
                }
            }
        });
        // Three columns, so nine pictures fill three rows.
        rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPic.setAdapter(ninePicAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK or no data, and is ignored, so
        // nothing is added.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pictures.add(data.getData().toString());
            ninePicAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_publish)
    public void onViewClicked(View view) {
        // Trimmed, so text of only spaces counts as empty; the password-style raw text is not
        // kept.
        final String content = etContent.getText().toString().trim();
        // Rejected only when both are empty: text alone, pictures alone or both are all accepted.
        if (TextUtils.isEmpty(content) && pictures.isEmpty()) {
            showWarnToast("请输入内容");
        } else if (pictures.isEmpty()) {
            // No pictures, so the post goes out at once with the empty list and no upload.
            presenter.getPublish(content, pictures);
        } else {
            // Uploads under the "circle" folder; the urls come back in the same order as pictures.
            upload = OssUpload.upload(mContext, this, pictures, "circle", new Consumer<List<String>>() {
                @Override
                public void accept(List<String> urls) throws Exception {
                    // content was read and made final before the upload, so later edits to the
                    // field do not change what is posted.
                    presenter.getPublish(content, urls);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callback, so the presenter is not called after the screen is gone.
        if (upload != null) {
            upload.dispose();
        }
        super.onDestroy();
    }

    /**
     * Required by CircleView; this screen shows no address or list, so these stay empty.
     */
    @Override
    public void showDefaultAddress(EditAddressBean bean) {
    }

    @Override
    public void updateListView(List<CircleBean.ListBean> list) {
    }

    @Override
    public void stopRefreshOrLoadMore(boolean isRefresh, boolean isFinish) {
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
    }
}
