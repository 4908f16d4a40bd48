/*
 * Profile screen that loads the user's info on start and lets the user change the name or the
 * avatar. Both edits end in presenter.getChangeUserInfo, with an empty string for the field that
 * is not being changed. The new name comes from alertDialog's onSure. The avatar path starts a
 * system picker, uploads the picked picture with OssUpload and passes the returned URL. The
 * presenter answers through showInfo. The upload's Disposable is kept so onDestroy can dispose it.
 */
package com.seltavik.bbmachine.ui.person;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.contract.PersonMessageContract;
import com.seltavik.bbmachine.dialog.AlertDialog;
import com.seltavik.bbmachine.model.UserBean;
import com.seltavik.bbmachine.net.OssUpload;
import com.daltelor.BaseActivity;
import com.daltelor.util.GlideHelper;
import com.daltelor.util.SPManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

/**
 * 个人信息: avatar, name and phone. The name is changed through AlertDialog, the avatar by picking
 * a picture that is uploaded first.
 */
public class PersonMessageActivity extends BaseActivity<PersonMessageContract.PersonMessageView, PersonMessageContract.PersonMessagePresenter>
        implements PersonMessageContract.PersonMessageView, AlertDialog.AlertCallBack {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    AlertDialog alertDialog;
    Disposable upload;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_person_message;
    }

    @Override
    protected PersonMessageContract.PersonMessagePresenter initPresenter() {
        return new PersonMessageContract.PersonMessagePresenter();
    }

    @Override
    protected void initView() {
        setPageTitle("个人信息");
        // A single dialog instance is reused. setCallBack makes this activity receive onSure and
        // supply the dialog title.
        alertDialog = new AlertDialog();
        alertDialog.setCallBack(this);
        presenter.getUserInfo();
    }

    @Override
    public void showInfo(UserBean bean) {
        // After a change the bean holds only the new name ("" when unchanged), so empty values
        // keep what is shown and the avatar comes from sp_photo, which the presenter has saved.
        String head = TextUtils.isEmpty(bean.getHead_img()) ? SPManager.getString(mContext, "sp_photo", "") : bean.getHead_img();
        GlideHelper.with(mContext, head, R.mipmap.header, 0).into(ivHead);
        if (!TextUtils.isEmpty(bean.getUsername())) {
            tvName.setText(bean.getUsername());
        }
        if (!TextUtils.isEmpty(bean.getMobile())) {
            tvPhone.setText(bean.getMobile());
        }
    }

    @OnClick({R.id.rl_head, R.id.rl_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // The picked picture comes back in onActivityResult with request code 1.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_name:
                // Showing a DialogFragment that is already added would throw, so a second tap
                // while the dialog is open does nothing.
                if (!alertDialog.isAdded()) {
                    alertDialog.show(getSupportFragmentManager(), "AlertDialog");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload = OssUpload.upload(mContext, this, Collections.singletonList(data.getData().toString()), "head",
                    new Consumer<List<String>>() {
                        @Override
                        public void accept(List<String> urls) throws Exception {
                            // Exactly one path was uploaded, so the first URL is taken. The name
                            // is passed empty, the reverse of onSure, which passes an empty
                            // avatar.
                            presenter.getChangeUserInfo("", urls.get(0));
                        }
                    });
        }
    }

    @Override
    public void onSure(String name) {//修改姓名
        if (TextUtils.isEmpty(name)) {
            showWarnToast("请输入姓名");
        } else {
            presenter.getChangeUserInfo(name, "");
        }
        // The dialog closes in both branches, so after an empty name the user has to tap the name
        // row again.
        alertDialog.dismiss();
    }

    @Override
    public String getDialogTitle() {
        return "修改姓名";
    }

    @Override
    protected void onDestroy() {
        // upload stays null until a picture has been picked. Disposing it ends a pending upload
        // subscription before the activity is torn down.
        if (upload != null) {
            upload.dispose();
        }
        super.onDestroy();
    }
}
