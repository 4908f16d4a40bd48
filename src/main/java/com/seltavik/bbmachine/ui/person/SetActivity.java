package com.seltavik.bbmachine.ui.person;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.web.DealWebActivity;
import com.daltelor.BaseActivity;
import com.daltelor.BasePresenter;
import com.daltelor.net.BaseBean;
import com.daltelor.net.BaseObserver;

/**
 * 设置: user agreement, privacy policy and log out.
 */
public class SetActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitle("设置");
    }

    @OnClick({R.id.tv_agreement, R.id.tv_privacy, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // DealWebActivity: type 2 is the user agreement, any other the privacy policy.
                startActivity(new Intent(mContext, DealWebActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(mContext, DealWebActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_logout:
                // The same exit as an expired session: close every screen, open login, clear the
                // stored user.
                new BaseObserver<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }
                }.exitCurrentUser();
                break;
        }
    }
}
