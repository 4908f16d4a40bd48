/*
 * Displays rule text that is passed in at creation, turning each '#' into a line break. It offers
 * two clickable controls: one forwards to a callback supplied by the caller, and the other
 * dismisses the dialog. Outside touches do not close it.
 */
package com.seltavik.bbmachine.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.daltelor.BasePresenter;
import com.daltelor.widget.dialog.BaseDialogFragment;

public class ClassifyDialog extends BaseDialogFragment {


    @BindView(R.id.tv_rule)
    TextView tvRule;

    private ClassifyCallBack mCallBack;

    /**
     * The text is stored under the "network_path" argument key so it survives fragment
     * re-creation, and initView reads it back from there.
     */
    public static ClassifyDialog newInstance(String rule) {
        Bundle args = new Bundle();
        args.putString("network_path", rule);
        ClassifyDialog fragment = new ClassifyDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallBack(ClassifyCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            // For example, "a#b" is displayed as two lines, "a" and "b".
            String rule = getArguments().getString("network_path").replace("#", "\n");
            tvRule.setText(rule);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_classify;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    /**
     * The close control only notifies the callback, if one is set, and does not dismiss. The sure
     * control dismisses without notifying the callback.
     */
    @OnClick({R.id.tv_close, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                if (mCallBack != null) {
                    mCallBack.onSure();
                }
                break;
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }

    public interface ClassifyCallBack {

        void onSure();

    }
}
