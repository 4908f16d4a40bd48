/*
 * Lets the user look up a term and shows its category with an icon, a title and a description. A
 * search starts from the keyboard's search action, from a "thing" intent extra, or from a tap on a
 * hot term in rvData or a suggestion in rvThink, and each of these calls presenter.getToSearch.
 * Typing calls presenter.getSearchThink for suggestions. The presenter answers through showTerms,
 * showSearchThink, showNoThink, showSearch and showUnSearch, which switch visibility between three
 * states: hot terms, suggestions and the category result.
 */
package com.seltavik.bbmachine.ui.sort;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.MainActivity;
import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.TermsAdapter;
import com.seltavik.bbmachine.adapter.ThinkAdapter;
import com.seltavik.bbmachine.contract.SearchContract;
import com.seltavik.bbmachine.model.SearchBean;
import com.seltavik.bbmachine.model.TermsBean;
import com.daltelor.BaseActivity;
import com.daltelor.adapter.recyclerview.MultiItemTypeAdapter;
import com.daltelor.widget.recyclerview.utils.FlowLayoutManager;
import com.ruffian.library.RTextView;

public class SearchActivity extends BaseActivity<SearchContract.SearchView, SearchContract.SearchPresenter> implements SearchContract.SearchView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Holds the hot terms shown in rvData. A tapped item is written back into etSearch and
     * searched.
     */
    TermsAdapter termsAdapter;
    @BindView(R.id.rv_think)
    RecyclerView rvThink;
    @BindView(R.id.tv_search_thing)
    TextView tvSearchThing;
    @BindView(R.id.tv_hot_search)
    TextView tvHotSearch;
    @BindView(R.id.tv_intrduce_type)
    TextView tvIntrduceType;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_quxaio)
    TextView tvQuxaio;
    /**
     * Holds the suggestions shown in rvThink. A tapped item is written back into etSearch and
     * searched.
     */
    ThinkAdapter thinkAdapter;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rt_thrrow)
    RTextView rtThrrow;
    @BindView(R.id.tv_type_img)
    TextView tvTypeImg;
    @BindView(R.id.ll_intrduce)
    LinearLayout llIntrduce;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search;


    }


    @Override
    protected void initView() {
        termsAdapter = new TermsAdapter(mContext);
        thinkAdapter = new ThinkAdapter(mContext);
        rvThink.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        rvThink.setAdapter(thinkAdapter);
        // rvData uses FlowLayoutManager so the hot terms wrap across rows, while rvThink lists
        // suggestions in one vertical column.
        rvData.setLayoutManager(new FlowLayoutManager(mContext, true));
        rvData.setAdapter(termsAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. The keyboard is hidden even when the field is
                // empty, but an empty field sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(v.getWindowToken());
                    if (!etSearch.getText().toString().equals("")) {
                        presenter.getToSearch(etSearch.getText().toString());
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        // A prefilled term is searched at once. The text watcher is added only later, so this
        // setText does not ask for suggestions. For the whole life of such an activity, showTerms
        // and showSearchThink ignore their results.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("thing"))) {
            etSearch.setText(getIntent().getStringExtra("thing"));
            presenter.getToSearch(getIntent().getStringExtra("thing"));
        }


        termsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // setText fires the text watcher synchronously, so a tap sends getSearchThink
                // first and then getToSearch for the same text.
                etSearch.setText(termsAdapter.getItem(position));
                presenter.getToSearch(etSearch.getText().toString());
            }

        });


        thinkAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // As with hot terms, the watcher also requests suggestions for the tapped text
                // before the search is sent.
                etSearch.setText(thinkAdapter.getItem(position));
                presenter.getToSearch(etSearch.getText().toString());
            }

        });
        tvQuxaio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text makes the watcher hide rvThink. The remaining lines restore
                // the hot-term state the same way showUnSearch does.
                etSearch.setText("");
                tvHotSearch.setVisibility(View.VISIBLE);
                rvData.setVisibility(View.VISIBLE);
                tvSearchThing.setVisibility(View.GONE);
                tvTypeImg.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);
                rtThrrow.setVisibility(View.GONE);
                llIntrduce.setVisibility(View.GONE);
                tvBottom.setVisibility(View.GONE);
            }
        });
        // peekDecorView returns null if the window decor does not exist yet. The value is captured
        // once, so if it is null here the watcher never requests suggestions and only hides
        // rvThink.
        final View decorView = getWindow().peekDecorView();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions are requested only for non-empty text while the window is attached.
                // Clearing the field, as tvQuxaio does, hides the suggestion list instead.
                if (!"".equals(s.toString()) && decorView != null && decorView.getWindowToken() != null) {
                    presenter.getSearchThink(s.toString());
                } else {
                    rvThink.setVisibility(View.GONE);
                }
            }
        });
        rtThrrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with mode set to "tosearch" and closes this screen, so Back
                // does not return to the result.
                Intent intent=new Intent(mContext, MainActivity.class);
                intent.putExtra("mode","tosearch");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected SearchContract.SearchPresenter initPresenter() {
        return new SearchContract.SearchPresenter();
    }

    @Override
    public boolean needToolbarTitle() {
        return false;
    }

    @Override
    public void showTerms(TermsBean termsBean) {
        // Hot terms are shown only when the list is non-empty and no thing extra was given.
        // tvHotSearch keeps whatever visibility it already has.
        if (termsBean != null && termsBean.getList().size() > 0 && TextUtils.isEmpty(getIntent().getStringExtra("thing"))) {
            rvData.setVisibility(View.VISIBLE);
            termsAdapter.setDatas(termsBean.getList());
        }
    }

    @Override
    public void showSearch(SearchBean searchBean) {
        // Switches to the result state by hiding hot terms and suggestions and showing the result
        // views. The queried text is copied from etSearch rather than taken from searchBean.
        tvHotSearch.setVisibility(View.GONE);
        rvData.setVisibility(View.GONE);
        rvThink.setVisibility(View.GONE);
        tvSearchThing.setVisibility(View.VISIBLE);
        tvTypeImg.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.VISIBLE);
        rtThrrow.setVisibility(View.VISIBLE);
        llIntrduce.setVisibility(View.VISIBLE);
        tvBottom.setVisibility(View.VISIBLE);
        tvSearchThing.setText(etSearch.getText().toString());
        // Type 0 uses ic_recycling, 1 uses ic_harmful, 2 uses ic_perishable and 3 uses ic_other,
        // each with its own title and description. Any other type leaves the icon and texts from
        // the previous result or from the layout, while the views are still made visible.
        if (searchBean.getType() == 0) {
            tvTypeImg.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_recycling), null, null);
            tvType.setText("可回收垃圾");
            tvIntrduceType.setText("可回收垃圾");
            tvDetail.setText("再生利用价值较高，能进入废品回收渠道的垃圾。主要包括：　　纸类（报纸、传单、杂志、旧书、纸板箱及其它未受污染的纸制品等）、金属（铁、铜、铝等制品）、玻璃（玻璃瓶罐、平板玻璃及其他玻璃制品）、除塑料袋外的塑料制品（泡沫塑料、塑料瓶、硬塑料等）、橡胶及橡胶制品、牛奶盒等利乐包装、饮料瓶（可乐罐、塑料饮料瓶、啤酒瓶等）等");
        } else if (searchBean.getType() == 1) {
            tvTypeImg.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_harmful), null, null);
            tvType.setText("有害垃圾");
            tvIntrduceType.setText("有害垃圾");
            tvDetail.setText("含有有毒有害化学物质的垃圾。主要包括：电池（蓄电池、钮扣电池等）、废旧电子产品、废旧灯管灯泡、过期药品、过期日用化妆品、染发剂、杀虫剂容器、除草剂容器、废弃水银温度计、废油漆桶、废打印机墨盒、硒鼓等。");
        }else if(searchBean.getType()==3){
            tvTypeImg.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_other), null, null);
            tvType.setText("其他垃圾");
            tvIntrduceType.setText("其他垃圾");
            tvDetail.setText("除去可回收垃圾、有害垃圾、厨房垃圾之外的所有垃圾的总称。主要包括：受污染与无法再生的纸张（纸杯、照片、复写纸、压敏纸、收据用纸、明信片、相册、卫生纸、尿片等）、受污染或其他不可回收的玻璃、塑料袋与其他受污染的塑料制品、废旧衣物与其他纺织品、破旧陶瓷品、妇女卫生用品、一次性餐具、贝壳、烟头、灰土等");
        }else if(searchBean.getType()==2){
            tvTypeImg.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_perishable), null, null);
            tvType.setText("易腐垃圾");
            tvIntrduceType.setText("易腐垃圾");
            tvDetail.setText("厨房产生的食物类垃圾以及果皮等。主要包括：剩菜剩饭与西餐糕点等食物残余、菜梗菜叶、动物骨骼内脏、茶叶渣、水果残余、果壳瓜皮、盆景等植物的残枝落叶、废弃食用油等。");

        }

    }

    @Override
    public void showSearchThink(TermsBean termsBean) {
        // Suggestions replace the hot terms only when there are some and the activity was not
        // opened with a thing extra. Otherwise the current state is kept.
        if (termsBean != null && termsBean.getList().size() > 0 && TextUtils.isEmpty(getIntent().getStringExtra("thing"))) {
            rvThink.setVisibility(View.VISIBLE);
            tvHotSearch.setVisibility(View.GONE);
            rvData.setVisibility(View.GONE);
            thinkAdapter.setDatas(termsBean.getList());
        }
    }

    @Override
    public void showUnSearch() {
        // Returns to the hot-term state but leaves rvThink unchanged, unlike showNoThink.
        tvHotSearch.setVisibility(View.VISIBLE);
        rvData.setVisibility(View.VISIBLE);
        tvSearchThing.setVisibility(View.GONE);
        tvTypeImg.setVisibility(View.GONE);
        tvType.setVisibility(View.GONE);
        rtThrrow.setVisibility(View.GONE);
        llIntrduce.setVisibility(View.GONE);
        tvBottom.setVisibility(View.GONE);
    }

    @Override
    public void showNoThink() {
        // Hides the suggestions and shows the hot terms again. The result views keep their current
        // visibility.
        tvHotSearch.setVisibility(View.VISIBLE);
        rvData.setVisibility(View.VISIBLE);
        rvThink.setVisibility(View.GONE);
    }
}
