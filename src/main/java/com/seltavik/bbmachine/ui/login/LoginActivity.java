/*
 * Login screen offering password login or SMS-code login, plus links to registration and password
 * recovery. Each tap reads and trims the phone number and checks only the fields that action
 * needs. The first empty field produces a warning toast and stops the action. Otherwise the values
 * are handed to the presenter. Register and forgot-password both open ChangePasswordActivity and
 * differ only by the "type" extra. showCode is the view callback that relabels the get-code
 * button.
 */
package com.seltavik.bbmachine.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.contract.LoginContract;
import com.daltelor.BaseActivity;

/**
 * 登录: password login or SMS code login; links to register and to the forgotten password.
 */
public class LoginActivity extends BaseActivity<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public boolean needNavigationIcon() {
        return false;
    }

    @Override
    protected LoginContract.LoginPresenter initPresenter() {
        return new LoginContract.LoginPresenter();
    }

    @Override
    protected void initView() {
        setPageTitle("登录");
    }

    @Override
    public void showCode() {
        // Only the label changes; the view stays clickable, so another tap sends another code
        // request.
        tvGetCode.setText("已发送");
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login, R.id.tv_code_login, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        // The phone is trimmed once for every branch, so input of only spaces, such as "  ",
        // becomes "" and triggers the phone warning.
        String phone = etPhone.getText().toString().trim();
        switch (view.getId()) {
            // Getting a code needs only the phone.
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    showWarnToast("请输入手机号");
                } else {
                    presenter.getCode(phone);
                }
                break;
            // The phone is checked before the password, so with both empty only the phone warning
            // shows.
            case R.id.tv_login:
                if (TextUtils.isEmpty(phone)) {
                    showWarnToast("请输入手机号");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showWarnToast("请输入密码");
                } else {
                    presenter.getLogin(phone, etPassword.getText().toString());
                }
                break;
            case R.id.tv_code_login:
                if (TextUtils.isEmpty(phone)) {
                    showWarnToast("请输入手机号");
                } else if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    showWarnToast("请输入验证码");
                } else {
                    presenter.getCodeLogin(phone, etCode.getText().toString().trim());
                }
                break;
            case R.id.tv_register:
                // "type" selects the mode of ChangePasswordActivity: "register" or "find".
                startActivity(new Intent(mContext, ChangePasswordActivity.class).putExtra("type", "register"));
                break;
            case R.id.tv_forget:
                // Opens the same screen as register, in "find" mode.
                startActivity(new Intent(mContext, ChangePasswordActivity.class).putExtra("type", "find"));
                break;
        }
    }
}
