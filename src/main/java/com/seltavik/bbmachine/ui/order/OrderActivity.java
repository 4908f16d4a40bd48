/*
 * Lets the user pick an address and one or more waste types, then submits a collection order
 * through the presenter. Launch extras give an area id and an address id. The presenter answers
 * through showRubbishType, which shows only the type buttons offered for that area, and through
 * showDetail, which fills in the name, phone and address. Tapping a type button toggles its check
 * icon and keeps typelist in step. Picking another address through AddressActivity comes back in
 * onActivityResult, which repeats both requests.
 */
package com.seltavik.bbmachine.ui.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.contract.OrderContract;
import com.seltavik.bbmachine.dialog.AlertDialog;
import com.seltavik.bbmachine.dialog.ClassifyDialog;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.RubbishTypeBean;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.daltelor.BaseActivity;
import com.daltelor.util.SPManager;
import com.ruffian.library.RTextView;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity<OrderContract.OrderView, OrderContract.OrderPresenter> implements OrderContract.OrderView, AlertDialog.AlertCallBack, ClassifyDialog.ClassifyCallBack {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rt_one)
    RTextView rtOne;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.rt_two)
    RTextView rtTwo;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.rt_three)
    RTextView rtThree;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.rt_four)
    RTextView rtFour;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    AlertDialog alertDialog;
    ClassifyDialog classifyDialog;
    /**
     * Labels of the selected types, in the order they were tapped. A label is added when its check
     * icon is shown and removed when the icon is hidden, and commit sends this list.
     */
    List<String> typelist = new ArrayList<>();
    /**
     * Address id for the order. The value -1 means none is chosen, and commit refuses to go on
     * while it is -1.
     */
    int id = -1;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public boolean needToolbarTitle() {
        return false;
    }

    @Override
    public boolean needStatusBarTransparent() {
        return true;
    }

    @Override
    protected void initView() {
        // Each request runs only when its extra is present, because -1 is the default returned for
        // a missing extra.
        if (getIntent().getIntExtra("areaid", -1) != -1) {
            presenter.getRubbishType(String.valueOf(getIntent().getIntExtra("areaid", -1)));
        }
        if (getIntent().getIntExtra("addressid", -1) != -1) {
            presenter.getMessage(String.valueOf(getIntent().getIntExtra("addressid", -1)));
        }
        // Stored even when it is -1, so opening the screen without an address blocks commit until
        // one is picked.
        id = getIntent().getIntExtra("addressid", -1);
        Log.e("传递默认地址id", "" + id);
        alertDialog = new AlertDialog();
        alertDialog.setCallBack(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected OrderContract.OrderPresenter initPresenter() {
        return new OrderContract.OrderPresenter();
    }


    @Override
    public void onSure(String name) {//修改姓名
        // The dialog is dismissed whether or not a name was entered.
        if (TextUtils.isEmpty(name)) {
            showWarnToast("请输入姓名");
        }
        alertDialog.dismiss();
    }

    @Override
    public void showDetail(EditAddressBean bean) {
        // An empty mobile or username falls back to the values stored under sp_phone and sp_name,
        // and to empty text if those are absent too.
        if (!TextUtils.isEmpty(bean.getPojo().getMobile())) {
            tvPhone.setText(bean.getPojo().getMobile());
        } else {
            tvPhone.setText(SPManager.getString(mContext, "sp_phone", ""));
        }
        if (!TextUtils.isEmpty(bean.getPojo().getUsername())) {
            tvName.setText(bean.getPojo().getUsername());
        } else {
            tvName.setText(SPManager.getString(mContext, "sp_name", ""));
        }
        tvAddress.setText(bean.getPojo().getFullName());
    }

    @Override
    public void showRubbishType(RubbishTypeBean bean) {
        // A null or empty list returns without touching the buttons, so they keep their previous
        // visibility.
        if (bean.getList() != null && bean.getList().size() > 0) {
            // INVISIBLE keeps each button's place in the layout. A selected type whose button is
            // hidden is deselected below, so it is not submitted.
            rtOne.setVisibility(View.INVISIBLE);
            rtTwo.setVisibility(View.INVISIBLE);
            rtThree.setVisibility(View.INVISIBLE);
            rtFour.setVisibility(View.INVISIBLE);
            // A button becomes visible if any entry's type equals its label. Entries with other
            // types are ignored.
            for (int i = 0; i < bean.getList().size(); i++) {
                if ("可回收垃圾".equals(bean.getList().get(i).getType())) {
                    rtFour.setVisibility(View.VISIBLE);
                }
                if ("有害垃圾".equals(bean.getList().get(i).getType())) {
                    rtThree.setVisibility(View.VISIBLE);
                }
                if ("其他垃圾".equals(bean.getList().get(i).getType())) {
                    rtTwo.setVisibility(View.VISIBLE);
                }
                if ("易腐垃圾".equals(bean.getList().get(i).getType())) {
                    rtOne.setVisibility(View.VISIBLE);
                }

            }
            // Each row pairs a button with its check icon, and a visible icon means the type is
            // selected. Calling onViewClicked takes the toggle-off branch, which hides the icon,
            // greys the border and removes the label. For example, if a newly chosen area offers
            // two types and a third was selected before, that third label is dropped here.
            View[][] types = {{rtOne, ivOne}, {rtTwo, ivTwo}, {rtThree, ivThree}, {rtFour, ivFour}};
            for (View[] type : types) {
                if (type[0].getVisibility() != View.VISIBLE && type[1].getVisibility() == View.VISIBLE) {
                    onViewClicked(type[0]);
                }
            }
        }
    }

    @Override
    public void showDialog(boolean show) {
        // Only a true flag asks for the system parameter. Its result arrives in showSys, which
        // opens the dialog.
        if (show) {
            presenter.getSysParameter();

        }
    }

    @Override
    public void showSys(String sysParameter) {
        // Each call builds and shows a new ClassifyDialog, with this activity as its callback.
        classifyDialog = ClassifyDialog.newInstance(sysParameter);
        classifyDialog.setCallBack(this);
        classifyDialog.show(getSupportFragmentManager(), "dialog");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches the address picker opened from the cl_message click. A cancelled
        // result or a null intent leaves the current address unchanged.
        if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
            tvAddress.setText(data.getStringExtra("address"));
            id = data.getIntExtra("addressid", -1);
            // Fetching types for the new area runs showRubbishType again, so selections that area
            // doesn't offer are dropped. The detail request refreshes the name and phone.
            presenter.getRubbishType(String.valueOf(data.getIntExtra("areaid", -1)));
            presenter.getMessage(String.valueOf(id));
        }
    }

    @Override
    public void onSure() {
        // The no-argument callback closes the screen.
        finish();
    }

    @OnClick({R.id.rt_four, R.id.rt_three, R.id.rt_one, R.id.cl_message, R.id.rt_commit, R.id.rt_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rt_one:
                // The check icon's visibility is the selection state. If it is visible, a tap
                // deselects the type; otherwise the tap selects it.
                if (ivOne.getVisibility() == View.VISIBLE) {
                    ivOne.setVisibility(View.GONE);
                    rtOne.setBorderColorNormal(getResources().getColor(R.color.button_kuang_gray));
                    for (int i = 0; i < typelist.size(); i++) {
                        if ("易腐垃圾".equals(typelist.get(i))) {
                            // Removes only the first matching label, and breaking right away means
                            // the loop never runs on the shifted indices.
                            typelist.remove(i);
                            break;
                        }
                    }
                } else {
                    ivOne.setVisibility(View.VISIBLE);
                    rtOne.setBorderColorNormal(getResources().getColor(R.color.button_kuang));
                    // The icon was hidden, so the label is not in the list yet, and each selected
                    // type ends up with one copy.
                    typelist.add("易腐垃圾");
                }

                break;
            // The other three cases repeat the same toggle with their own icon, border and label.
            case R.id.rt_two:
                if (ivTwo.getVisibility() == View.VISIBLE) {
                    ivTwo.setVisibility(View.GONE);
                    rtTwo.setBorderColorNormal(getResources().getColor(R.color.button_kuang_gray));
                    for (int i = 0; i < typelist.size(); i++) {
                        if ("其他垃圾".equals(typelist.get(i))) {
                            typelist.remove(i);
                            break;
                        }
                    }
                } else {
                    ivTwo.setVisibility(View.VISIBLE);
                    rtTwo.setBorderColorNormal(getResources().getColor(R.color.button_kuang));
                    typelist.add("其他垃圾");
                }

                break;
            case R.id.rt_three:
                if (ivThree.getVisibility() == View.VISIBLE) {
                    ivThree.setVisibility(View.GONE);
                    rtThree.setBorderColorNormal(getResources().getColor(R.color.button_kuang_gray));
                    for (int i = 0; i < typelist.size(); i++) {
                        if ("有害垃圾".equals(typelist.get(i))) {
                            typelist.remove(i);
                            break;
                        }
                    }
                } else {
                    ivThree.setVisibility(View.VISIBLE);
                    rtThree.setBorderColorNormal(getResources().getColor(R.color.button_kuang));
                    typelist.add("有害垃圾");
                }

                break;
            case R.id.rt_four:
                if (ivFour.getVisibility() == View.VISIBLE) {
                    ivFour.setVisibility(View.GONE);
                    rtFour.setBorderColorNormal(getResources().getColor(R.color.button_kuang_gray));
                    for (int i = 0; i < typelist.size(); i++) {
                        if ("可回收垃圾".equals(typelist.get(i))) {
                            typelist.remove(i);
                            break;
                        }
                    }
                } else {
                    ivFour.setVisibility(View.VISIBLE);
                    rtFour.setBorderColorNormal(getResources().getColor(R.color.button_kuang));
                    typelist.add("可回收垃圾");
                }

                break;
            case R.id.cl_message:    //修改地址
                Intent intent = new Intent(mContext, AddressActivity.class);
                intent.putExtra("type", "change");
                // The result comes back to onActivityResult with request code 4.
                startActivityForResult(intent, 4);

                break;
            case R.id.rt_commit:
                // An address counts as chosen only if the address text is non-empty and id is not
                // -1. This check runs before the type check, so when neither is set only the
                // address warning shows.
                if (TextUtils.isEmpty(tvAddress.getText().toString()) || id == -1) {
                    showWarnToast("请选择地址");
                } else {
                    if (typelist != null && typelist.size() > 0) {
                        // Sends the phone text currently shown, which showDetail may have filled
                        // from stored preferences.
                        presenter.getCreateOrder(id, tvPhone.getText().toString(), typelist);
                    } else {
                        showWarnToast("请选择垃圾类型");
                    }

                }

                break;
        }

    }

    @Override
    public String getDialogTitle() {
        return "修改姓名";
    }


}
