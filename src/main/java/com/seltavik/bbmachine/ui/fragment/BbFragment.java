/*
 * Fragment that shows the current address, a banner carousel, an optional result card and a topic
 * list, and passes user actions to a BbPresenter. The presenter answers through the BbView
 * callbacks below, which rewrite the bound views. The fragment itself calls the presenter in three
 * places: onRefresh, a request-code-7 result, and a banner page whose jump link is "CreateOrder".
 * Address and order state are held in addressid, orderid and orderBeans, which are filled by those
 * callbacks and by activity results.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.TopicAdapter;
import com.seltavik.bbmachine.contract.BbContract;
import com.seltavik.bbmachine.model.BannerBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.IsOrderBean;
import com.seltavik.bbmachine.model.OrderBean;
import com.seltavik.bbmachine.model.TopicBean;
import com.seltavik.bbmachine.model.UnreadBean;
import com.seltavik.bbmachine.ui.order.CancelOrderActivity;
import com.seltavik.bbmachine.ui.order.LianxuActivity;
import com.seltavik.bbmachine.ui.order.OrderActivity;
import com.seltavik.bbmachine.ui.order.SortDetailActivity;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.seltavik.bbmachine.ui.topic.TopicActivity;
import com.daltelor.BaseFragment;
import com.daltelor.adapter.recyclerview.MultiItemTypeAdapter;
import com.daltelor.util.GlideHelper;

/**
 * 呗呗
 */
public class BbFragment extends BaseFragment<BbContract.BbView, BbContract.BbPresenter> implements BbContract.BbView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.nestScroll)
    NestedScrollView nestScroll;
    @BindView(R.id.sm_l)
    SwipeRefreshLayout smL;
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.cl_card)
    ConstraintLayout clCard;
    @BindView(R.id.v_shu)
    View vShu;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    /**
     * Id of the chosen address. It is -1 until showDefaultAddress or an address-picker result sets
     * it, and it goes back to -1 when that result lacks the "addressid" extra.
     */
    int addressid = -1;
    /**
     * Order id read from the "Orderid" extra of a request-code-6 result; it starts empty.
     */
    String orderid = "";
    TopicAdapter topicAdapter;
    /**
     * Order read by showCancelDialog; while it is null, confirming that dialog opens nothing.
     */
    OrderBean orderBeans;

    @Override
    protected void initView() {

        smL.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only while the scroll view sits at the very top, so a
        // downward drag in the middle of the content scrolls instead of refreshing; e.g. scrollY
        // 240 disables it and scrollY 0 enables it again.
        nestScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The null check guards against smL having already been cleared by the view
                // binding's unbind.
                if (smL != null) {
                    Log.e("滑动", scrollY + "");
                    smL.setEnabled(scrollY == 0);
                }
            }
        });
        // showTopicList replaces this adapter's data instead of creating another adapter.
        topicAdapter = new TopicAdapter(mContext);
        rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, TopicActivity.class);
                // The topic id is passed as a String extra "infoId", the same key the banner uses
                // for its "Information" link.
                intent.putExtra("infoId", String.valueOf(topicAdapter.getItem(position).getId()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected BbContract.BbPresenter initPresenter() {
        return new BbContract.BbPresenter();
    }

    @Override
    protected void sendRequest() {
    }

    /**
     * 地址连接
     */
    @OnClick(R.id.ll_location)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                // Request code 5 routes the address picker's answer to the requestCode == 5 branch
                // of onActivityResult.
                startActivityForResult(new Intent(mContext, AddressActivity.class), 5);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDefaultAddress(EditAddressBean bean) {
        // The area text is set first and then replaced by the prompt when it is null or empty,
        // because TextUtils.isEmpty covers both cases; the id is stored either way.
        tvAddress.setText(bean.getPojo().getArea());
        if (TextUtils.isEmpty(bean.getPojo().getArea())) {
            tvAddress.setText("请添加地址");
        }
        addressid = bean.getPojo().getId();
        Log.e("默认地址id", "" + addressid);
    }

    @Override
    public void tiaoOrder(EditAddressBean bean) {
        // Opens order creation with the area id, full address and address id taken from the bean's
        // pojo.
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("areaid", bean.getPojo().getAreaId());
        intent.putExtra("address", bean.getPojo().getFullName());
        intent.putExtra("addressid", bean.getPojo().getId());
        startActivity(intent);
    }

    @Override
    public void showOrder(IsOrderBean bean) {
        // While an order is reported, the row shows that order's address and stops reacting to
        // taps; showNoOrder makes it tappable again. Both methods end the refresh spinner.
        tvAddress.setText(bean.getAddress());
        llLocation.setClickable(false);
        smL.setRefreshing(false);

    }

    @Override
    public void showNoOrder() {
        llLocation.setClickable(true);
        smL.setRefreshing(false);

    }

    @Override
    public void showNoWifi() {
        // The network dialog is shown and the spinner is then stopped, so a failed refresh still
        // clears its indicator.
        showDialogs();
        smL.setRefreshing(false);

    }

    /**
     * 轮播
     * @param bean
     */
    @Override
    public void showBanner(BannerBean bean) {
        // A null or empty list leaves the current banner untouched instead of clearing it.
        if (bean.getList() != null && bean.getList().size() > 0) {
            startBanner(bean);
        }
    }

    /**
     * 未读状态
     *
     * @param unreadBean
     * @param status
     */
    @Override
    public void showUnread(UnreadBean unreadBean, String status) {
        // Clone the current constraints, re-anchor vShu's top to the card's bottom and apply them
        // back, so vShu sits below the now-visible card; noUnread reverses this.
        ConstraintSet set = new ConstraintSet();
        set.clone(clTop);
        set.connect(vShu.getId(), ConstraintSet.TOP, clCard.getId(), ConstraintSet.BOTTOM);
        set.applyTo(clTop);
        clCard.setVisibility(View.VISIBLE);
        // Only the exact failure status literal selects the fail text, colour and icon; any other
        // value, null included, shows the success variant.
        if ("分类失败".equals(status)) {
            tvSuccess.setText("OPPS，分类失败");
            tvSuccess.setTextColor(getResources().getColor(R.color.oppos));
            ivSuccess.setImageResource(R.mipmap.home_icon_fail);
        } else {
            tvSuccess.setText("恭喜你，分类成功！");
            tvSuccess.setTextColor(getResources().getColor(R.color.main_color));
            ivSuccess.setImageResource(R.mipmap.home_icon_success);
        }
        // The click listener is replaced on each call, so the card opens the detail for the latest
        // unread bean's order and message ids.
        clCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SortDetailActivity.class);
                intent.putExtra("orderid", String.valueOf(unreadBean.getOrderId()));
                intent.putExtra("messageId", String.valueOf(unreadBean.getMessageId()));
                startActivity(intent);
            }
        });

    }

    /**
     * 无未读信息
     */
    @Override
    public void noUnread() {
        // Mirror of showUnread: vShu is re-anchored under the banner and the card is set to GONE,
        // so it leaves no gap.
        ConstraintSet set = new ConstraintSet();
        set.clone(clTop);
        set.connect(vShu.getId(), ConstraintSet.TOP, cbBanner.getId(), ConstraintSet.BOTTOM);
        set.applyTo(clTop);
        clCard.setVisibility(View.GONE);

    }

    @Override
    public void showTopicList(TopicBean bean) {
        // As in showBanner, a null or empty list keeps the old items.
        if (bean.getList() != null && bean.getList().size() > 0) {
            topicAdapter.setDatas(bean.getList());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancel, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5 && data != null) {
                // The label keeps its text when the picker returns no "area" extra, but addressid
                // is still overwritten and falls back to -1.
                if (data.getStringExtra("area") != null) {
                    tvAddress.setText(data.getStringExtra("area"));
                }
                addressid = data.getIntExtra("addressid", -1);
            } else if (requestCode == 6 && data != null) {
                orderid = data.getStringExtra("Orderid");
            } else if (requestCode == 7) {
                // Request code 7 comes from showCancelDialog. Afterwards the order state is
                // queried again with "1", the same call that pull-to-refresh makes.
                presenter.getIsOrder("1");
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull re-queries the order state with "1" and the unread result; the spinner is stopped
        // by showOrder, showNoOrder or showNoWifi.
        presenter.getIsOrder("1");
        presenter.getUnread();
    }


    /**
     * 无网络弹窗
     */
    protected void showDialogs() {
        // With no attached activity there is no window to host the dialog, so it is skipped.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("当前网络异常，请检查您的网络设置");
            // The dialog is not cancelable, so it closes only through one of its two buttons; only
            // the positive button opens the system wireless settings.
            builder.setCancelable(false);
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            });
            builder.show();
        }
    }

    /**
     * 提醒取消弹窗
     */
    protected void showCancelDialog() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("是否确认取消订单");
            builder.setCancelable(false);
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(mContext, CancelOrderActivity.class);
                    // Confirming with no orderBeans closes the dialog without starting anything.
                    // Otherwise the order's address, id, contact and sn go to CancelOrderActivity
                    // under request code 7.
                    if (orderBeans != null) {
                        intent.putExtra("address", orderBeans.getPojo().getAddress());
                        intent.putExtra("orderid", String.valueOf(orderBeans.getPojo().getId()));
                        intent.putExtra("person", orderBeans.getPojo().getUsername());
                        intent.putExtra("phone", orderBeans.getPojo().getMobile());
                        intent.putExtra("ordersn", orderBeans.getPojo().getSn());
                        startActivityForResult(intent, 7);
                    }
                }
            });
            builder.show();
        }
    }


    private void startBanner(final BannerBean banner) {
        //设置循环时间，和初始化样式
        if (banner.getList().size() > 1) {
            // With more than one page the banner advances every 3000 ms and shows a centred
            // indicator. A single page only has looping turned off, so a one-item list shows one
            // static image.
            cbBanner.startTurning(3000).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        } else {
            cbBanner.setCanLoop(false);
        }
        // Each page gets a new HomeBannerHolderView, and the pages, dot visibility and the two
        // indicator images are set again on every showBanner call.
        cbBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public HomeBannerHolderView createHolder() {
                        return new HomeBannerHolderView();
                    }
                }, banner.getList())
                .setPointViewVisible(true)
                //设置指示器图标
                .setPageIndicator(new int[]{R.mipmap.iv_bai, R.mipmap.ic_lv});


        cbBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The page's jumpLinks value picks the target: "ContinuousDays" opens
                // LianxuActivity, "Information" opens a topic by infoId, and "CreateOrder" calls
                // the presenter with "2"; any other value does nothing.
                if ("ContinuousDays".equals(banner.getList().get(position).getJumpLinks())) {
                    Intent intent = new Intent(mContext, LianxuActivity.class);
                    startActivity(intent);
                } else if ("Information".equals(banner.getList().get(position).getJumpLinks())) {
                    Intent intent = new Intent(mContext, TopicActivity.class);
                    intent.putExtra("infoId", banner.getList().get(position).getInfoId());
                    startActivity(intent);

                } else if ("CreateOrder".equals(banner.getList().get(position).getJumpLinks())) {
                    presenter.getIsOrder("2");
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_bb;
    }

    /**
     * Banner page holder: createView builds one centre-cropped ImageView and UpdateUI loads the
     * page's banner URL into that same view, so UpdateUI relies on createView having run first.
     */
    public class HomeBannerHolderView implements Holder<BannerBean.ListBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean.ListBean data) {
            GlideHelper.with(context, data.getBannerUrl()).into(imageView);
        }
    }
}
