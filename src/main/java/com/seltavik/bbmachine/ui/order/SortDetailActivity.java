/*
 * Shows the detail of one order. On start it reads an order id and an optional message id from the
 * launching intent, asks the presenter to load that order, and sets up the photo grids, the type
 * grids, the back button and a copy action. When the presenter calls showOrderDetail with an
 * OrderBean, the bean fills the text fields, the two type lists and the success icon. Its order
 * status string then decides which sections stay visible and which label and icon the state line
 * shows. The adapters are built in initView but only attached to their RecyclerViews in
 * showOrderDetail, once there is data for them.
 */
package com.seltavik.bbmachine.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.NinePicAdapter;
import com.seltavik.bbmachine.adapter.RubbishTypeAdapter;
import com.seltavik.bbmachine.contract.SortDetailContract;
import com.seltavik.bbmachine.model.OrderBean;
import com.daltelor.BaseActivity;

/**
 * Implements the contract's SortDetailView, so the presenter returned by initPresenter drives this
 * screen by calling showOrderDetail. The presenter field, mContext and showSuccessToast are
 * inherited from BaseActivity.
 */
public class SortDetailActivity extends BaseActivity<SortDetailContract.SortDetailView, SortDetailContract.SortDetailPresenter> implements SortDetailContract.SortDetailView {


    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_deal_name)
    TextView tvDealName;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_deal_times)
    TextView tvDealTimes;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.Cl_message)
    ConstraintLayout ClMessage;
    @BindView(R.id.tv_deal_user_name)
    TextView tvDealUserName;
    @BindView(R.id.tv_deal_user_time)
    TextView tvDealUserTime;
    @BindView(R.id.Cl_deal_message)
    ConstraintLayout ClDealMessage;
    @BindView(R.id.Cl_deal_messages)
    ConstraintLayout ClDealMessages;
    @BindView(R.id.tv_undeal)
    TextView tvUndeal;
    @BindView(R.id.Cl_photo_message)
    ConstraintLayout ClPhotoMessage;
    @BindView(R.id.Cl_photo_messages)
    ConstraintLayout ClPhotoMessages;
    @BindView(R.id.rv_undeal)
    RecyclerView rvUndeal;
    @BindView(R.id.rv_dealed)
    RecyclerView rvDealed;
    @BindView(R.id.tv_reason_detail)
    TextView tvReasonDetail;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.ll_shuoming)
    LinearLayout llShuoming;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_order_fz)
    TextView tvOrderFz;
    @BindView(R.id.tv_order_day)
    TextView tvOrderDay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.is_isSuccess)
    ImageView isIsSuccess;
    @BindView(R.id.rv_user_type)
    RecyclerView rvUserType;
    @BindView(R.id.rv_true_type)
    RecyclerView rvTrueType;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_type_true)
    TextView tvOrderTypeTrue;
    /**
     * Photo grid adapters: before photos go to rvUndeal and after photos go to rvDealed. Both are
     * set to type 1 in initView.
     */
    NinePicAdapter beforePicAdapter;
    NinePicAdapter afterPicAdapter;
    /**
     * Type grid adapters: userTypeAdapter (type 1, two columns) takes getUserRubbishTypes, and
     * trueTypeAdapter (type 2, four columns) takes getRubbishTypes.
     */
    RubbishTypeAdapter userTypeAdapter;
    RubbishTypeAdapter trueTypeAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_sort_detail;
    }

    @Override
    protected void initView() {
        // The load is requested only when an order id is present. Without one, nothing calls the
        // presenter and every view keeps its layout defaults. A missing or empty message id is
        // sent as an empty string, never as null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderid"))) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("messageId"))){
                presenter.getOrderDetail(getIntent().getStringExtra("orderid"), getIntent().getStringExtra("messageId"));
            }else {
                presenter.getOrderDetail(getIntent().getStringExtra("orderid"), "");
            }

        }
        // The adapters exist from here on, but none is attached yet. showOrderDetail attaches each
        // one only when its list has items.
        beforePicAdapter = new NinePicAdapter(mContext);
        afterPicAdapter = new NinePicAdapter(mContext);
        beforePicAdapter.setType(1);
        afterPicAdapter.setType(1);
        // Both photo grids lay their pictures out four per row.
        rvUndeal.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvDealed.setLayoutManager(new GridLayoutManager(mContext, 4));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        userTypeAdapter = new RubbishTypeAdapter(mContext);
        userTypeAdapter.setType(1);
        rvUserType.setLayoutManager(new GridLayoutManager(mContext, 2));
        trueTypeAdapter = new RubbishTypeAdapter(mContext);
        trueTypeAdapter.setType(2);
        rvTrueType.setLayoutManager(new GridLayoutManager(mContext, 4));
        tvOrderFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whatever tvOrderId shows at the moment of the tap. That is the order sn
                // once showOrderDetail has run, or the layout's initial text before that.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label",tvOrderId.getText());
                clipboard.setPrimaryClip(clip);
                showSuccessToast("已复制");

            }
        });
    }

    @Override
    protected SortDetailContract.SortDetailPresenter initPresenter() {
        return new SortDetailContract.SortDetailPresenter();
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
     * Fills the screen from bean.getPojo() and calls it repeatedly, so the pojo must not be null.
     * A type list that is null or empty hides both its heading and its grid instead of attaching
     * an adapter. A status string outside the five handled values leaves all status sections and
     * the state line as the layout defines them.
     */
    @Override
    public void showOrderDetail(OrderBean bean) {
        if (bean.getPojo().getUserRubbishTypes() != null&&bean.getPojo().getUserRubbishTypes().size()>0) {
            userTypeAdapter.setDatas(bean.getPojo().getUserRubbishTypes());
            rvUserType.setAdapter(userTypeAdapter);
        }else {
            tvOrderType.setVisibility(View.GONE);
            rvUserType.setVisibility(View.GONE);
        }
        if (bean.getPojo().getRubbishTypes() != null&&bean.getPojo().getRubbishTypes().size()>0) {
            trueTypeAdapter.setDatas(bean.getPojo().getRubbishTypes());
            rvTrueType.setAdapter(trueTypeAdapter);
        }else {
            tvOrderTypeTrue.setVisibility(View.GONE);
            rvTrueType.setVisibility(View.GONE);
        }
      // isSuccess is compared as a string. "true" and "false" each pick an icon, and any other
      // value, including null, hides the icon view.
      if ("true".equals(bean.getPojo().getIsSuccess())){
          isIsSuccess.setImageResource(R.mipmap.ic_desu);
      }else if ("false".equals(bean.getPojo().getIsSuccess())){
          isIsSuccess.setImageResource(R.mipmap.ic_defa);

      }else {
          isIsSuccess.setVisibility(View.GONE);
      }
        tvOrderId.setText(bean.getPojo().getSn());
        tvUserName.setText(bean.getPojo().getUsername());
        tvUserPhone.setText(bean.getPojo().getMobile());
        tvUserAddress.setText(bean.getPojo().getAddress());
        // The days row is shown only when days is non-null. An empty string still makes the row
        // visible, just with no text.
        if (bean.getPojo().getDays() != null) {
            tvOrderDay.setVisibility(View.VISIBLE);
            tvOrderDay.setText(bean.getPojo().getDays());
        }
        // The status string picks one branch. For example, "Waiting" hides the dealer section and
        // both photo sections, then sets the pending label and the wait icon.
        if ("Waiting".equals(bean.getPojo().getOrderStatus())) {
            ClDealMessage.setVisibility(View.GONE);
            ClPhotoMessage.setVisibility(View.GONE);
            ClPhotoMessages.setVisibility(View.GONE);
            tvState.setText("待处理");
            tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_wait), null, null, null);
        } else if ("NoSolve".equals(bean.getPojo().getOrderStatus())) {
            ClDealMessage.setVisibility(View.GONE);
            ClPhotoMessage.setVisibility(View.GONE);
            ClPhotoMessages.setVisibility(View.GONE);
            // For NoSolve, the dealer section and the first photo section reappear only when
            // before photos exist. Without them, all three sections stay hidden, while the reason
            // and note rows below are shown either way.
            if (bean.getPojo().getBeforePhoto() != null&&bean.getPojo().getBeforePhoto().size()>0) {
                ClPhotoMessage.setVisibility(View.VISIBLE);
                ClPhotoMessages.setVisibility(View.GONE);
                ClDealMessage.setVisibility(View.VISIBLE);
            tvDealUserName.setText(bean.getPojo().getDealer());
            tvDealUserTime.setText(bean.getPojo().getCompleteDate());
                beforePicAdapter.setList(bean.getPojo().getBeforePhoto());
                rvUndeal.setAdapter(beforePicAdapter);
            }
            llReason.setVisibility(View.VISIBLE);
            llShuoming.setVisibility(View.VISIBLE);
            tvReason.setText(bean.getPojo().getNoSolveType());
            tvReasonDetail.setText(bean.getPojo().getNote());
            // The heading above the before-photo grid is relabelled for this case.
            tvUndeal.setText("上传凭证:");
            tvState.setText("无法完成");
            tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_no), null, null, null);
        } else if ("Processing".equals(bean.getPojo().getOrderStatus())) {
            ClPhotoMessage.setVisibility(View.GONE);
            ClPhotoMessages.setVisibility(View.GONE);
            tvDealUserName.setText(bean.getPojo().getDealer());
            tvDealUserTime.setText(bean.getPojo().getCompleteDate());
            tvState.setText("处理中");
            tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_wait), null, null, null);
        } else if ("Completed".equals(bean.getPojo().getOrderStatus())) {
            tvState.setText("已完成");
            tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_ok), null, null, null);
            tvDealUserName.setText(bean.getPojo().getDealer());
            tvDealUserTime.setText(bean.getPojo().getCompleteDate());
            if (bean.getPojo().getBeforePhoto() != null&&bean.getPojo().getBeforePhoto().size()>0) {
                beforePicAdapter.setList(bean.getPojo().getBeforePhoto());
                rvUndeal.setAdapter(beforePicAdapter);
            }
            if (bean.getPojo().getAfterPhoto() != null&&bean.getPojo().getAfterPhoto().size()>0) {
                afterPicAdapter.setList(bean.getPojo().getAfterPhoto());
                rvDealed.setAdapter(afterPicAdapter);
            }
        } else if ("Cancel".equals(bean.getPojo().getOrderStatus())) {
            tvState.setText("已取消");
            tvState.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_cancel), null, null, null);
            tvOrderId.setText(bean.getPojo().getSn());
            tvDealTime.setText("取消时间:");
            tvDealUserTime.setText(bean.getPojo().getCancelDate());
            tvDealName.setText("取消原因:");
            tvDealUserName.setText(bean.getPojo().getCancelType());
            if (!TextUtils.isEmpty(bean.getPojo().getCancelReason())) {
                ClDealMessages.setVisibility(View.VISIBLE);
                tvDealTimes.setText(bean.getPojo().getCancelReason());
            }
            ClPhotoMessage.setVisibility(View.GONE);
            ClPhotoMessages.setVisibility(View.GONE);
        }
    }
}
