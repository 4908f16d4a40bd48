/*
 * Serves two forms with one layout: registration when the "type" extra is "register", otherwise
 * setting a new password after a forgotten one. Both forms ask the presenter for an SMS code with
 * a type matching the mode, then check phone, code and password in order and submit through the
 * matching presenter call.
 */
package com.seltavik.bbmachine.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.contract.ChangePasswordContract;
import com.daltelor.BaseActivity;

/**
 * Register ("type" = "register") or set a new password for a forgotten one ("type" = "find").
 */
public class ChangePasswordActivity extends BaseActivity<ChangePasswordContract.ChangePasswordView, ChangePasswordContract.ChangePasswordPresenter> implements ChangePasswordContract.ChangePasswordView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Set once in initView and read on each click, choosing both the SMS type and the submit call.
     */
    boolean isRegister;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected ChangePasswordContract.ChangePasswordPresenter initPresenter() {
        return new ChangePasswordContract.ChangePasswordPresenter();
    }

    @Override
    protected void initView() {
        // Any other value, including a missing extra, selects the forgotten-password mode.
        isRegister = "register".equals(getIntent().getStringExtra("type"));
        setPageTitle(isRegister ? "注册" : "忘记密码");
    }

    @OnClick({R.id.tv_get_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Phone and code are trimmed, but the password is taken as typed, so its leading or
        // trailing spaces are kept.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString();
        switch (view.getId()) {
            // Requesting a code only needs the phone; code and password are read but not checked
            // here.
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    showWarnToast("请输入手机号");
                } else {
                    // The SMS type names what the code is for, as LoginContract sends "Login".
                    presenter.getCode(phone, isRegister ? "Register" : "FindPassword");
                }
                break;
            case R.id.tv_submit:
                // Checks stop at the first empty field, so only one warning shows per tap.
                if (TextUtils.isEmpty(phone)) {
                    showWarnToast("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    showWarnToast("请输入验证码");
                } else if (TextUtils.isEmpty(password)) {
                    showWarnToast("请输入密码");
                } else if (isRegister) {
                    // The presenter sends its first three arguments as mobile, captcha, password.
                    presenter.getRegister(phone, code, password, code);
                } else {
                    // Same arguments as registration, sent through the forgotten-password call.
                    presenter.getFind(phone, code, password, code);
                }
                break;
        }
    }
}
