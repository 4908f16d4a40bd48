/*
 * Feedback screen. A click on the submit view, wired by Butter Knife, checks the text box and
 * passes the trimmed text to the presenter.
 */
package com.seltavik.bbmachine.ui.person;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.contract.FeedBackContract;
import com.daltelor.BaseActivity;

/**
 * 意见反馈: the presenter closes the screen once the text is sent.
 */
public class FeedBackActivity extends BaseActivity<FeedBackContract.FeedBackView, FeedBackContract.FeedBackPresenter> implements FeedBackContract.FeedBackView {
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedBackContract.FeedBackPresenter initPresenter() {
        return new FeedBackContract.FeedBackPresenter();
    }

    @Override
    protected void initView() {
        setPageTitle("意见反馈");
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Whitespace-only input counts as empty, so "   " shows the warning and nothing is sent.
        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
            showWarnToast("请输入反馈内容");
        } else {
            // The text is read and trimmed again, so the value sent is the same one just checked.
            presenter.getFeedBack(etContent.getText().toString().trim());
        }
    }
}
