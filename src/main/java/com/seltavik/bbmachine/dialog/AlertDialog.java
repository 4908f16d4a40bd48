/*
 * Shows a dialog with a title and an editable text field. The title and the confirm action come
 * from a callback supplied by the caller, and pressing confirm hands the typed text back to that
 * callback.
 */
package com.seltavik.bbmachine.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.daltelor.BasePresenter;
import com.daltelor.widget.dialog.BaseDialogFragment;
import com.ruffian.library.RTextView;

public class AlertDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_sure)
    RTextView btnSure;
    @BindView(R.id.tv_content)
    EditText tvContent;

    /**
     * Must be set through setCallBack before initView runs. If it is still null at that point, the
     * title keeps its layout text and the confirm button gets no listener.
     */
    private AlertCallBack mCallBack;

    public void setCallBack(AlertCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected void initView() {
        if (mCallBack != null) {
            tvTitle.setText(mCallBack.getDialogTitle());
            btnSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read at click time, so the latest edit is passed on. The dialog
                    // does not dismiss itself here, so closing is left to the callback or an
                    // outside touch.
                    mCallBack.onSure(tvContent.getText().toString());
                }
            });
        }
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_alert;
    }

    /**
     * No presenter is created because the dialog has no request logic of its own.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    public interface AlertCallBack {

        String getDialogTitle();

        void onSure(String result);

    }
}
