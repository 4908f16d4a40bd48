/*
 * Lets the user cancel an order by choosing one reason from a list and optionally typing extra
 * text. Order details arrive as intent extras. Tapping a reason stores its id and content,
 * highlights that row and reveals the text field, whose hint reads required only for "其他原因".
 * Commit needs a chosen reason, and for that reason non-empty text, before presenter.getCancel
 * receives the order id, reason id and typed text. showReasonList fills the adapter only with a
 * non-empty list.
 */
package com.seltavik.bbmachine.ui.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.CancelReasonAdapter;
import com.seltavik.bbmachine.contract.CancelOrderContract;
import com.seltavik.bbmachine.model.CancelReasonBean;
import com.daltelor.BaseActivity;
import com.daltelor.adapter.recyclerview.MultiItemTypeAdapter;

public class CancelOrderActivity extends BaseActivity<CancelOrderContract.CancelOrderView, CancelOrderContract.CancelOrderPresenter>
        implements CancelOrderContract.CancelOrderView {
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.rv_Data)
    RecyclerView rvData;
    CancelReasonAdapter cancelReasonAdapter;
    /**
     * Holds the chosen reason's content; it is compared with "其他原因" to decide whether text is
     * required.
     */
    String reason = "";
    /**
     * Stays -1 until a reason is tapped, and commit warns while it holds -1.
     */
    int typeId = -1;

    @Override
    protected void initView() {
        // The detail fields are filled only when an order id is present, and tvOrderAddress is not
        // set here at all.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderid"))) {
            tvUserAddress.setText(getIntent().getStringExtra("address"));
            tvOrderId.setText(getIntent().getStringExtra("ordersn"));
            tvUserName.setText(getIntent().getStringExtra("person"));
            tvUserPhone.setText(getIntent().getStringExtra("phone"));
        }
        cancelReasonAdapter = new CancelReasonAdapter(mContext);
        cancelReasonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                typeId = cancelReasonAdapter.getItem(position).getId();
                reason = cancelReasonAdapter.getItem(position).getContent();
                // setRed is followed by a full refresh so every row rebinds against the newly
                // marked position.
                cancelReasonAdapter.setRed(position);
                cancelReasonAdapter.notifyDataSetChanged();
                // Once any reason is picked, the text row stays visible; nothing here hides it
                // again.
                rlOther.setVisibility(View.VISIBLE);
                if (reason.equals("其他原因")) {
                    etOther.setHint("必填");
                } else etOther.setHint("选填");
            }

        });
        rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(cancelReasonAdapter);

    }

    @Override
    public boolean needStatusBarTransparent() {
        return true;
    }

    @Override
    public boolean needToolbarTitle() {
        return false;
    }

    @Override
    protected CancelOrderContract.CancelOrderPresenter initPresenter() {
        return new CancelOrderContract.CancelOrderPresenter();
    }

    @OnClick({R.id.iv_back, R.id.rt_cancel,R.id.rl_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_other:
                 etOther.requestFocus();//请求获得焦点
                // Asks for the soft keyboard after focus has moved into the text field.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//显示输入法
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rt_cancel:
                if (typeId != -1) {
                    // For any reason other than "其他原因", empty text is allowed and is sent as an
                    // empty string.
                    if (reason.equals("其他原因") && TextUtils.isEmpty(etOther.getText().toString())) {
                        showWarnToast("请填写原因");
                    } else
                        presenter.getCancel(getIntent().getStringExtra("orderid"), typeId, etOther.getText().toString());
                } else showWarnToast("请选择原因");
                break;
        }
    }

    @Override
    public void showReasonList(CancelReasonBean bean) {
        // A null or empty list leaves the adapter's current data untouched.
        if (bean.getList() != null && bean.getList().size() > 0) {
            cancelReasonAdapter.setDatas(bean.getList());
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_cancelorder;
    }
}
