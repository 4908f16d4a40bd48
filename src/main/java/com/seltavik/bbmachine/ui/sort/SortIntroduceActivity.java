/*
 * Shows an information page for one of several categories, picked by the int "type" extra of the
 * launching Intent. initLayoutId names the layout, and initView expects the annotated fields to
 * already hold views from it. initView wires the back button and passes the extra to init. For
 * types 2, 3 and 4, init repaints the header, the main picture, both titles, three accent views
 * and six example tiles; every other value keeps the layout as inflated.
 */
package com.seltavik.bbmachine.ui.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.daltelor.BaseActivity;
import com.daltelor.BasePresenter;
import com.ruffian.library.RTextView;

public class SortIntroduceActivity extends BaseActivity {
    /**
     * Each annotated field receives the view with the given id. The numbered image and text fields
     * form six tiles whose icon and label init sets together.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_top_title)
    RelativeLayout tvTopTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rt_yuan)
    RTextView rtYuan;
    @BindView(R.id.tv_main_intro)
    TextView tvMainIntro;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.iv_five)
    ImageView ivFive;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.iv_six)
    ImageView ivSix;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_main_name)
    TextView tvMainName;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_sort_introduce;
    }

    @Override
    protected void initView() {
        // The back arrow only calls finish() on this activity.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra gives -1, which matches no branch in init, so the page keeps the
        // layout's default content, just as type 1 does.
        init(getIntent().getIntExtra("type", -1));
    }

    /**
     * Each handled type sets the same group of views, so a new type has to set all of them, or the
     * views it skips keep the layout's defaults. Example: type 3 sets rlMain to ic_trash_red,
     * colours rtYuan, tvMainIntro and tvDetail with recyRed, and gives all six tiles
     * bg_red_radius10.
     */
    protected void init(int type) {
        if (type == 1) {
            // type 1 keeps the layout's default content
        } else if (type == 2) {
            // The header background and main picture change first. Then the accent colour goes to
            // rtYuan as a background and to tvMainIntro and tvDetail as text colour.
            rlMain.setBackgroundResource(R.mipmap.ic_trash_blue);
            ivPic.setImageResource(R.mipmap.ic_recy);
            tvTitle.setText("可回收垃圾");
            tvMainName.setText("可回收垃圾");
            rtYuan.setBackgroundColor(getResources().getColor(R.color.recyblue));
            tvMainIntro.setTextColor(getResources().getColor(R.color.recyblue));
            tvDetail.setTextColor(getResources().getColor(R.color.recyblue));
            // The tile backgrounds use a drawable resource, not the colour resource applied just
            // above.
            setIvColor(R.drawable.bg_blue_radius10);
            // Labels and icons are set by position, so tvOne's text goes with ivOne's image, and
            // so on through tile six.
            tvOne.setText("玻璃瓶");
            tvTwo.setText("牛奶盒");
            tvThree.setText("金属");
            tvFour.setText("纸张");
            tvFive.setText("可乐罐");
            tvSix.setText("塑料瓶");
            ivOne.setImageResource(R.mipmap.ic_ping);
            ivTwo.setImageResource(R.mipmap.ic_nai);
            ivThree.setImageResource(R.mipmap.ic_jin);
            ivFour.setImageResource(R.mipmap.ic_zhi);
            ivFive.setImageResource(R.mipmap.ic_guan);
            ivSix.setImageResource(R.mipmap.ic_su);
        } else if (type == 3) {
            rlMain.setBackgroundResource(R.mipmap.ic_trash_red);
            ivPic.setImageResource(R.mipmap.ic_hai);
            tvMainName.setText("有害垃圾");
            tvTitle.setText("有害垃圾");
            rtYuan.setBackgroundColor(getResources().getColor(R.color.recyRed));
            tvMainIntro.setTextColor(getResources().getColor(R.color.recyRed));
            tvDetail.setTextColor(getResources().getColor(R.color.recyRed));
            setIvColor(R.drawable.bg_red_radius10);
            tvOne.setText("废电池");
            tvTwo.setText("电子产品");
            tvThree.setText("废油漆桶");
            tvFour.setText("过期药丸");
            tvFive.setText("破灯泡");
            tvSix.setText("杀虫剂");
            ivOne.setImageResource(R.mipmap.ic_dian);
            ivTwo.setImageResource(R.mipmap.ic_suan);
            ivThree.setImageResource(R.mipmap.ic_you);
            ivFour.setImageResource(R.mipmap.ic_yao);
            ivFive.setImageResource(R.mipmap.ic_deng);
            ivSix.setImageResource(R.mipmap.ic_sha);

        } else if (type == 4) {
            // Same steps as the two branches above, using the yellow resource set.
            rlMain.setBackgroundResource(R.mipmap.ic_trash_yellow);
            ivPic.setImageResource(R.mipmap.ic_qita);
            tvMainName.setText("其他垃圾");
            tvTitle.setText("其他垃圾");
            rtYuan.setBackgroundColor(getResources().getColor(R.color.recyYellow));
            tvMainIntro.setTextColor(getResources().getColor(R.color.recyYellow));
            tvDetail.setTextColor(getResources().getColor(R.color.recyYellow));
            setIvColor(R.drawable.bg_yellow_radius10);
            tvOne.setText("破衣服");
            tvTwo.setText("烟蒂");
            tvThree.setText("废卫生纸");
            tvFour.setText("一次性餐具");
            tvFive.setText("塑料袋");
            tvSix.setText("破陶瓷");
            ivOne.setImageResource(R.mipmap.ic_yi);
            ivTwo.setImageResource(R.mipmap.ic_yan);
            ivThree.setImageResource(R.mipmap.ic_wei);
            ivFour.setImageResource(R.mipmap.ic_can);
            ivFive.setImageResource(R.mipmap.ic_dai);
            ivSix.setImageResource(R.mipmap.ic_tao);
        }
    }

    /**
     * getDrawable is called once per view so the six tiles are not handed one shared Drawable
     * object.
     */
    protected void setIvColor(int backgroundRes) {
        ivOne.setBackground(getResources().getDrawable(backgroundRes));
        ivTwo.setBackground(getResources().getDrawable(backgroundRes));
        ivThree.setBackground(getResources().getDrawable(backgroundRes));
        ivFour.setBackground(getResources().getDrawable(backgroundRes));
        ivFive.setBackground(getResources().getDrawable(backgroundRes));
        ivSix.setBackground(getResources().getDrawable(backgroundRes));
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created for this screen; all it does is read the Intent and set views.
        return null;
    }

    @Override
    public boolean needToolbarTitle() {
        // Answers false to BaseActivity's question about the toolbar title for this screen.
        return false;
    }
}
