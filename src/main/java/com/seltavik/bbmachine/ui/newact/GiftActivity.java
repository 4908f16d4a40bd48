/*
 * Lets the user pick a gift and a delivery address, then submits both through the presenter.
 * initView fills the name and phone from SPManager preferences and wires the adapter's select
 * callback into giftname. It also shows an address text passed in the intent. The address id
 * starts at -1 and is set either by showDefaultAddress from the presenter or by the result of
 * AddressActivity, which is launched with request code 4. Commit is refused until a gift name and
 * an id are both present.
 */
package com.seltavik.bbmachine.ui.newact;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.GiftListAdapter;
import com.seltavik.bbmachine.contract.GiftContract;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.GiftBean;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.daltelor.BaseActivity;
import com.daltelor.util.SPManager;

public class GiftActivity extends BaseActivity<GiftContract.GiftView, GiftContract.GiftPresenter> implements GiftContract.GiftView {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rv_Data)
    RecyclerView rvData;
    GiftListAdapter giftListAdapter;
    /**
     * Stays empty until the adapter's select callback fires. Commit tests it with
     * TextUtils.isEmpty, so an empty name counts as no gift chosen.
     */
    String giftname = "";
    /**
     * -1 means no address has been chosen, and commit will not submit while it holds -1.
     */
    int id = -1;

    @Override
    protected void initView() {
        setPageTitle("获取礼品");
        tvPhone.setText(SPManager.getString(mContext, "sp_phone", ""));
        tvName.setText(SPManager.getString(mContext, "sp_name", ""));
        // The adapter reports each chosen gift's name through this listener, and only the latest
        // name is kept.
        giftListAdapter = new GiftListAdapter(mContext, new GiftListAdapter.Listener() {
            @Override
            public void select(String giftname) {
                GiftActivity.this.giftname = giftname;
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(giftListAdapter);
        // Only the text comes from the intent; id is left unchanged, so commit still needs an
        // address from another path.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("address"))) {
            tvAddress.setText(getIntent().getStringExtra("address"));
        }
    }

    @Override
    protected GiftContract.GiftPresenter initPresenter() {
        return new GiftContract.GiftPresenter();
    }

    @OnClick({R.id.rl_address, R.id.rt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                // The request code 4 passed here must match the check in onActivityResult, or the
                // picked address is ignored.
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("type", "change");
                startActivityForResult(intent, 4);
                break;
            case R.id.rt_commit:
                // The gift is checked before the address, so with neither chosen only the gift
                // warning appears.
                if (TextUtils.isEmpty(giftname))
                    showWarnToast("请选择礼物");
                else if (id == -1) {
                    showWarnToast("请选择地址");
                } else {
                    presenter.getGift(giftname, String.valueOf(id));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the shown address and id as they were.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            if (data != null) {
                tvAddress.setText(data.getStringExtra("address"));
                tvName.setText(data.getStringExtra("username"));
                tvPhone.setText(data.getStringExtra("mobile"));
                // A missing extra falls back to -1, which commit treats as no address.
                id = data.getIntExtra("addressid", -1);
            }

        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_gif;
    }

    @Override
    public void showDefaultAddress(EditAddressBean bean) {
        tvAddress.setText(bean.getPojo().getFullName());
        tvName.setText(bean.getPojo().getUsername());
        tvPhone.setText(bean.getPojo().getMobile());
        id = bean.getPojo().getId();
        Log.e("默认地址id", "" + String.valueOf(id));
    }

    @Override
    public void showGiftList(GiftBean bean) {
        // A null or empty list leaves the adapter's current data untouched.
        if (bean.getList() != null && bean.getList().size() > 0) {
            giftListAdapter.setDatas(bean.getList());
        }
    }
}
