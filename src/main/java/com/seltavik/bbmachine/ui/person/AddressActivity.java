/*
 * Shows the user's saved addresses in a vertical list, with the delete, edit and set-default
 * actions passed up from the adapter. When launched with a non-empty "type" extra it works as a
 * picker: choosing an entry returns its details to the caller and closes the screen. Add and edit
 * open AddAddressActivity for a result, and any returning result reloads the list through the
 * presenter. The presenter's responses arrive in showAddressList and showDefaultAddress.
 */
package com.seltavik.bbmachine.ui.person;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.AddressAdapter;
import com.seltavik.bbmachine.contract.AddressContract;
import com.seltavik.bbmachine.model.AddressBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.daltelor.BaseActivity;

public class AddressActivity extends BaseActivity<AddressContract.AddressView, AddressContract.AddressPresenter> implements AddressContract.AddressView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ns_main)
    NestedScrollView nsMain;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_addNew)
    TextView tvAddNew;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public boolean needToolbarTitle() {
        return false;
    }

    @Override
    public boolean needStatusBarTransparent() {
        return true;
    }

    /**
     * The literal "defult" selects management mode. A non-empty "type" extra replaces it, and any
     * value other than that literal makes choosing an entry return it instead.
     */
    String type = "defult";
    AddressAdapter addressAdapter;

    @Override
    protected void initView() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
            tvTitle.setText("地址选择");
        }
        addressAdapter = new AddressAdapter(mContext, new AddressAdapter.Listener() {
            @Override
            public void delete(int addressId) {
                presenter.deleteAddress(String.valueOf(addressId));
            }

            @Override
            public void setDefault(int addressId, String address, String area, int areaid, String username, String mobile) {
                // In management mode the choice becomes the default through the presenter.
                // Otherwise the picked address is put on the launching intent and returned, so the
                // caller also receives that intent's original extras.
                if (type.equals("defult")) {
                    presenter.setAddress(String.valueOf(addressId));
                } else {
                    Intent intent = getIntent();
                    intent.putExtra("address", address);
                    intent.putExtra("area", area);
                    intent.putExtra("addressid", addressId);
                    intent.putExtra("areaid", areaid);
                    intent.putExtra("username",username);
                    intent.putExtra("mobile",mobile);
                    AddressActivity.this.setResult(RESULT_OK, intent);
                    AddressActivity.this.finish();
                }

            }

            @Override
            public void edit(int addressId, String areaId) {
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                // The area id travels under the "address" key, which AddAddressActivity reads into
                // its areaid. Request code 2 marks edits and 1 marks adds, though onActivityResult
                // treats both the same way.
                intent.putExtra("id", String.valueOf(addressId));
                intent.putExtra("address", areaId);
                startActivityForResult(intent, 2);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddAddressActivity.class), 1);
            }
        });
        tvAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddAddressActivity.class), 1);

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(addressAdapter);
    }


    @Override
    protected AddressContract.AddressPresenter initPresenter() {
        return new AddressContract.AddressPresenter();
    }

    @Override
    public void showAddressList(AddressBean message) {
        // A null or empty list swaps the scroll view for the empty view without replacing the
        // adapter's data. notifyDataSetChanged runs in both cases.
        if (message.getList() != null && message.getList().size() > 0) {
            llEmpty.setVisibility(View.GONE);
            nsMain.setVisibility(View.VISIBLE);
            addressAdapter.setDatas(message.getList());
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            nsMain.setVisibility(View.GONE);
        }
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDefaultAddress(EditAddressBean message) {
        // Puts the default address on the launching intent and sets it as the result without
        // finishing. The caller receives it when this screen closes, unless a later setResult
        // replaces it. With no full name, a placeholder label is returned and the add button is
        // hidden.
        Intent intent = getIntent();
        if (TextUtils.isEmpty(message.getPojo().getFullName())) {
            intent.putExtra("address", "请添加地址");
            tvAdd.setVisibility(View.GONE);
        } else {
            intent.putExtra("address", message.getPojo().getFullName());
            intent.putExtra("area", message.getPojo().getArea());
            intent.putExtra("areaid", message.getPojo().getAreaId());
            tvAdd.setVisibility(View.VISIBLE);
        }
        intent.putExtra("addressid", message.getPojo().getId());
        setResult(RESULT_OK, intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads no matter what the request and result codes are, so even a cancelled add or edit
        // fetches a fresh list.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.getAddressList();
    }
}
