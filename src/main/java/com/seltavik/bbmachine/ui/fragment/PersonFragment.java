/*
 * Shows the user's avatar, name and phone, and opens other screens from a list of menu rows.
 * initView asks the presenter for the user. showInfo, the PersonMessageView callback, fills the
 * header and saves the avatar, name and phone through SPManager under sp_photo, sp_name and
 * sp_phone. When a started-for-result screen returns, onActivityResult redraws the avatar and name
 * from those saved values rather than requesting the user again.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.contract.PersonMessageContract;
import com.seltavik.bbmachine.model.UserBean;
import com.seltavik.bbmachine.ui.order.LianxuActivity;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.seltavik.bbmachine.ui.person.BlockActivity;
import com.seltavik.bbmachine.ui.person.FeedBackActivity;
import com.seltavik.bbmachine.ui.person.PersonMessageActivity;
import com.seltavik.bbmachine.ui.person.SetActivity;
import com.daltelor.BaseFragment;
import com.daltelor.util.GlideHelper;
import com.daltelor.util.SPManager;

public class PersonFragment extends BaseFragment<PersonMessageContract.PersonMessageView, PersonMessageContract.PersonMessagePresenter>
        implements PersonMessageContract.PersonMessageView {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.rl_user_bar)
    RelativeLayout rlUserBar;
    @BindView(R.id.ll_unsort)
    LinearLayout llUnsort;
    @BindView(R.id.ll_sorted)
    LinearLayout llSorted;
    @BindView(R.id.ll_allsort)
    LinearLayout llAllsort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_person_control)
    LinearLayout llPersonControl;
    @BindView(R.id.ll_message_back)
    LinearLayout llMessageBack;
    @BindView(R.id.ll_black_list)
    LinearLayout llBlackList;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void initView() {
        // Requests the user as soon as the views are ready; the header is filled only when
        // showInfo is called.
        presenter.getUserInfo();
    }

    @Override
    protected PersonMessageContract.PersonMessagePresenter initPresenter() {
        return new PersonMessageContract.PersonMessagePresenter();
    }

    @OnClick({R.id.ll_unsort, R.id.ll_sorted, R.id.ll_allsort, R.id.ll_address, R.id.ll_person_control, R.id.ll_message_back, R.id.ll_black_list, R.id.iv_top_title, R.id.ll_lianxu, R.id.ll_discount_coupon, R.id.ll_red_bag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_person_control:
                // This is the only screen opened for a result. onActivityResult ignores both the
                // request code and the result code, so any result refreshes the header.
                startActivityForResult(new Intent(mContext, PersonMessageActivity.class), 2);
                break;
            case R.id.ll_message_back:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(mContext, AddressActivity.class));
                break;
            case R.id.iv_top_title:
                startActivity(new Intent(mContext, SetActivity.class));
                break;
            case R.id.ll_lianxu:
                startActivity(new Intent(mContext, LianxuActivity.class));
                break;
            case R.id.ll_black_list:
                startActivity(new Intent(mContext, BlockActivity.class));
                break;
        }
    }

    @Override
    public void showInfo(UserBean bean) {
        GlideHelper.with(mContext, bean.getHead_img(), R.mipmap.header, 0).into(ivHead);
        // Saving the avatar URL, name and phone here lets onActivityResult redraw the avatar and
        // name later without a bean.
        SPManager.saveString(mContext, "sp_photo", bean.getHead_img());
        tvUserName.setText(bean.getUsername());
        tvUserPhone.setText(bean.getMobile());
        SPManager.saveString(mContext, "sp_name", bean.getUsername());
        SPManager.saveString(mContext, "sp_phone", bean.getMobile());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the avatar and name are reloaded; the phone line keeps what showInfo last set.
        GlideHelper.with(mContext, SPManager.getString(mContext, "sp_photo", ""), R.mipmap.header, 0).into(ivHead);
        tvUserName.setText(SPManager.getString(mContext, "sp_name", ""));
    }
}
