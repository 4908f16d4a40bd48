/*
 * Provides the shared base screen that assembles a vertical root layout of an optional toolbar, an
 * optional status-bar spacer and the subclass layout, then binds views and wires a presenter.
 * onCreate runs a fixed order: status bar styling, toolbar, content view, view binding, presenter
 * attach, initView, argument parsing, then presenter start. Subclasses steer this through boolean
 * hooks and three abstract methods, and use protected helpers to edit toolbar menus. The class
 * also shows a shared loading dialog and toasts, detects the soft keyboard from root layout height
 * changes, and hides the keyboard when a tap lands outside the focused EditText.
 */
package com.daltelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltelor.toolbar.ToolbarLayout;
import com.daltelor.toolbar.ToolbarMenu;
import com.daltelor.util.ActivityManager;
import com.daltelor.util.LogUtil;
import com.daltelor.util.ScreenUtil;
import com.daltelor.util.statusBar.MyStatusBarUtil;
import com.daltelor.widget.CustomToast;
import com.daltelor.widget.dialog.MaterialProgressDialog;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 公共父Activity
 */

public abstract class BaseActivity<V extends BaseView, T extends BasePresenter<V>> extends AppCompatActivity
        implements BaseView, View.OnLayoutChangeListener {

    /**
     * Intent extra key for the Serializable BaseArgument that onCreate and onNewIntent hand to the
     * presenter.
     */
    public static final String ARGUMENT = "argument";

    /**
     * Holds the application context, not this activity, so toasts, toolbar menus and screen
     * metrics built from it are not tied to this window.
     */
    protected Context mContext;

    protected Activity mActivity;

    protected ToolbarLayout toolbar;

    protected View statusBarView;

    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy calls unbind on it, which clears
     * the bound view fields.
     */
    private Unbinder unbinder;

    /**
     * Last title given to setPageTitle, stored as "" when empty; still null when initContentView
     * first applies it.
     */
    private String pageTitle;

    /**
     * Set from initPresenter in onCreate and may be null, so every presenter call in this class
     * checks it first.
     */
    public T presenter;

    /**
     * Root LinearLayout built by initContentView; onResume listens to its layout changes to detect
     * the soft keyboard.
     */
    private View content;

    /** 进度框*/
    MaterialProgressDialog materialProgressDialog;

    /**
     * Keyboard threshold of one third of the screen height, for example 640 px on a 1920 px
     * screen.
     */
    private int keyHeight;

    /**
     * Exit animation used by finish; a subclass can assign another animation id before it
     * finishes.
     */
    protected int exitAnimationId = R.anim.push_right_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate so it is in place before any layout is inflated.
        BackgroundLibrary.inject(this); //注入BackgroundLibrary
        super.onCreate(savedInstanceState);
        // Registered with the app-wide ActivityManager here and removed again in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        mContext = getApplicationContext();
        mActivity = this;
        // The status bar is either transparent or tinted with the toolbar colour, so the bar and
        // toolbar match.
        if (needStatusBarTransparent()) {
            MyStatusBarUtil.setStatusBarTransparent(mActivity);
        } else {
            MyStatusBarUtil.setColor(mActivity, getToolbarBackground());
        }
        MyStatusBarUtil.setNavigationBarDark(getWindow());//设置虚拟按键为黑色
        // The toolbar must exist before initContentView runs, because that method adds it only
        // when it is non-null.
        if (needToolbarTitle()) {
            toolbar = initToolBarLayout();
        }
        content = initContentView();
        setContentView(content);
        keyHeight = ScreenUtil.getScreenHeight(mContext) / 3;
        // Binding must follow setContentView, or the bound views cannot be found in the window.
        unbinder = ButterKnife.bind(this);
        // The presenter is attached before initView, so a subclass initView can already call it.
        presenter = initPresenter();
        if (null != presenter) {
            presenter.onAttach(this, this);
        }
        initView();
        // Arguments are parsed only after initView, so the presenter may update views that already
        // exist; onStart then runs last.
        BaseArgument baseArgument = (BaseArgument) getIntent()
                .getSerializableExtra(ARGUMENT);
        if (presenter != null && baseArgument != null) {
            LogUtil.e("base",baseArgument.toString());
            presenter.onParamsParse(baseArgument);
        }
        if (presenter != null)
            presenter.onStart();

        PushAgent.getInstance(mContext).onAppStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent; only argument parsing is
        // repeated, not initView or onStart.
        setIntent(intent);
        BaseArgument baseArgument = (BaseArgument) intent.getSerializableExtra(ARGUMENT);
        if (presenter != null && baseArgument != null) {
            presenter.onParamsParse(baseArgument);
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is created once and reused; the isShowing check prevents a second show, and
        // isDestroyed stops a show on a destroyed window.
        if (null == materialProgressDialog) {
            materialProgressDialog = new MaterialProgressDialog(mActivity);
        }
        if (!materialProgressDialog.isShowing() && !isDestroyed()) {
            materialProgressDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismisses only a dialog that exists and is showing; on a destroyed activity the dialog
        // is left to onDestroy.
        if (null != materialProgressDialog
                && materialProgressDialog.isShowing() && !isDestroyed()) {
            materialProgressDialog.dismiss();
        }
    }

    @Override
    public void showWarnToast(String msg) {
        if (mContext != null) {
            CustomToast.showWarnToast(mContext, msg);
        }
    }

    @Override
    public void showSuccessToast(String msg) {
        if (mContext != null) {
            CustomToast.showSuccessToast(mContext, msg);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so it applies to this closing transition: no enter animation,
        // and exitAnimationId for the exit.
        overridePendingTransition(0, exitAnimationId);
    }

    @Override
    protected void onDestroy() {
        // Detach and unbind run after the platform teardown. Any subclass work that needs views
        // must happen before it calls super. A loading dialog still showing is closed with its
        // window.
        if (null != materialProgressDialog && materialProgressDialog.isShowing()) {
            materialProgressDialog.dismiss();
        }
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        if (null != presenter) {
            presenter.onDetach();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume so that onLayoutChange can report keyboard open and close.
        content.addOnLayoutChangeListener(this);
        // Analytics session start, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 防止字体被改变
     */
    @Override
    public Resources getResources() {
        // Resets a fresh Configuration to defaults on every call, which sets font scale to 1.0, so
        // text sizes ignore the system font size setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 根据布局底部的变化判断软键盘的弹出与收起
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // With keyHeight 640, a bottom that drops from 1800 to 1000 (shrink of 800) calls
        // onOpenSoftInput; a zero bottom, as in a first layout pass, is ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            onOpenSoftInput();
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            onHideSoftInput();
        }
    }

    /**
     * Empty hook that subclasses override to react when the keyboard opens.
     */
    public void onOpenSoftInput() {
    }

    /**
     * Empty hook that subclasses override to react when the keyboard closes.
     */
    public void onHideSoftInput() {
    }

    private View initContentView() {
        LinearLayout linearLayout = new LinearLayout(this);
        // Order is toolbar, optional status-bar spacer, then the page layout.
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        if (toolbar != null) {
            linearLayout.addView(toolbar);
        }
        // Pushes the stored title to the new toolbar; on a first build the title is null and
        // becomes "".
        setPageTitle(pageTitle);
        if (needStatusBarVisibility())
            linearLayout.addView(initStatusBarView());
        // The layout is inflated with no parent, so the MATCH_PARENT params passed here make the
        // page fill the rest of the column.
        linearLayout.addView(LayoutInflater.from(this).inflate(initLayoutId(), null), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return linearLayout;
    }

    /**
     * 初始化工具栏
     */
    protected ToolbarLayout initToolBarLayout() {
        // Full-width toolbar whose background uses getToolbarBackground, the same colour used for
        // the status bar.
        ToolbarLayout toolbarLayout = new ToolbarLayout(this);
        toolbarLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            toolbarLayout.setFitsSystemWindows(true);
        }
        // The default back icon calls onBackPressed, so back-key handling in a subclass also
        // applies to it.
        if (needNavigationIcon()) {
            toolbarLayout.setNavigationIcon(R.drawable.base_return);
            toolbarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        toolbarLayout.setBackgroundColor(getToolbarBackground());
        return toolbarLayout;
    }

    /**
     * 状态栏占位布局
     */
    private View initStatusBarView() {
        statusBarView = new View(this);
        // Spacer height equals the status bar height, coloured like the toolbar.
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));
        statusBarView.setBackgroundColor(getToolbarBackground());
        return statusBarView;
    }

    /**
     * 设置状态栏是否显示
     */
    protected void setStatusBarViewVisibility(int visibility) {
        if (statusBarView != null) {
            statusBarView.setVisibility(visibility);
        }
    }

    /**
     * toolbar 背景颜色
     */
    public int getToolbarBackground() {
        // Called during onCreate before views exist, so an override must not rely on bound views.
        return getResources().getColor(R.color.white);
    }


    /**
     * 设置页面标题
     */
    protected void setPageTitle(String pageTitle) {
        // Null or empty titles become "" so the toolbar never receives null.
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = "";
        }
        this.pageTitle = pageTitle;
        if (toolbar != null) {
            toolbar.setTitle(pageTitle);
        }
    }

    /**
     * 给右侧新增按钮
     *
     * @param title    标题
     * @param listener 点击事件
     */
    protected void setMenuTitle(String title, View.OnClickListener listener) {
        // Needs a toolbar, so it may only be used while needToolbarTitle returns true.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // Each call adds another menu item; earlier items are kept.
        ToolbarMenu toolbarMenu = new ToolbarMenu(mContext);
        toolbarMenu.setTitle(title);
        if (null != listener) {
            toolbarMenu.setOnClickListener(listener);
        }
        toolbar.addMenu(toolbarMenu);
    }

    /**
     * 给右侧新增按钮
     *
     * @param title    标题
     * @param color    title颜色
     * @param listener 点击事件
     */
    protected void setMenuTitleWithColor(String title, int color, View.OnClickListener listener) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        ToolbarMenu toolbarMenu = new ToolbarMenu(mContext);
        toolbarMenu.setTitle(title).setTextColor(color);
        if (null != listener) {
            toolbarMenu.setOnClickListener(listener);
        }
        toolbar.addMenu(toolbarMenu);
    }

    /**
     * 标题+ICON
     */
    protected void setMenuTextWithDrawable(String title, int res, View.OnClickListener listener) {
        ToolbarMenu toolbarMenu = new ToolbarMenu(mContext);
        toolbarMenu.setTitle(title);
        toolbarMenu.setCompatIcon(res);
        // Icon-and-text item: 2 dp gap between icon and text, large text colour, and a right
        // margin set on its existing LinearLayout params.
        toolbarMenu.setCompoundDrawablePadding(ScreenUtil.dip2px(mContext, 2));
        toolbarMenu.setTextColor(getResources().getColor(R.color.textColor_large));
        toolbarMenu.setTextSize(ScreenUtil.dip2px(mContext, 6));
        if (null != listener) {
            toolbarMenu.setOnClickListener(listener);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarMenu.getLayoutParams();
        layoutParams.rightMargin = ScreenUtil.sp2px(mContext, 12f);
        toolbarMenu.setLayoutParams(layoutParams);
        toolbarMenu.requestLayout();//防止View重绘,setLayoutParams不生效
        toolbarMenu.setPadding(0, 0, 0, 0);
        toolbar.addMenu(toolbarMenu);

    }

    /**
     * Image-only item: the drawable becomes its background and no title is set.
     */
    protected void setMenuDrawable(View.OnClickListener listener, int drawable) {
        ToolbarMenu toolbarMenu = new ToolbarMenu(mContext);
        toolbarMenu.setBackgroundResource(drawable);
        if (null != listener) {
            toolbarMenu.setOnClickListener(listener);
        }
        toolbar.addMenu(toolbarMenu);
    }

    /**
     * 给右侧新增按钮
     *
     * @param s 标题
     */
    protected void setMenuTitle(String s) {
        setMenuTitle(s, null);
    }

    /**
     * 设置toolbar导航图标
     */
    protected void setToolbarNavigation(int resId, View.OnClickListener onClickListener) {
        // With no toolbar this helper does nothing, as do the add, edit and remove menu helpers
        // below.
        if (null != toolbar) {
            toolbar.setNavigationIcon(resId);
            toolbar.setNavigationOnClickListener(onClickListener);
        }
    }

    /**
     * toolbar菜单设置
     */
    protected void addToolBarMenu(ToolbarMenu... menus) {
        if (null != toolbar) {
            toolbar.addMenu(menus);
        }
    }

    protected void editToolBarMenu(ToolbarMenu menu) {
        if (null != toolbar) {
            toolbar.editMenu(menu);
        }
    }

    protected void removeToolBarMenu(int index) {
        if (null != toolbar) {
            toolbar.removeMenu(index);
        }
    }

    /**
     * toolbar是否返回上一步图标显示
     */

    public boolean needNavigationIcon() {
        // Read in initToolBarLayout, so an override takes effect only while the toolbar is being
        // built in onCreate.
        return true;
    }

    /**
     * 是否有标题栏
     */
    public boolean needToolbarTitle() {
        // When false, toolbar stays null and no toolbar is added to the root layout.
        return true;
    }

    /**
     * 是否显示状态栏占位View
     */
    public boolean needStatusBarVisibility() {
        // When true, a status-bar-height spacer is placed under the toolbar.
        return false;
    }

    /**
     * 是否使用透明状态栏
     */
    public boolean needStatusBarTransparent() {
        // When true the status bar is made transparent instead of tinted.
        return false;
    }

    /**
     * 拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down can hide the keyboard; every other action is passed to the window
        // first and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // v may be null when nothing has focus; isShouldHideInput then returns false before v
            // is used.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            } else {
                return onTouchEvent(ev);
            }
        }
    }

    /**
     * 判断触摸点是否在输入框之外
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Example: an EditText at (40, 300) sized 200 by 60 spans x 40 to 240 and y 300 to 360; a
        // tap at (100, 330) keeps the keyboard, and a tap exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏输入法
     */
    public void hideSoftInput(IBinder binder) {
        // A null window token does nothing.
        if (binder != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Asks for the keyboard on the given field, then also toggles it with the forced flag.
     */
    public void openSoftInput(EditText editText) {
        InputMethodManager inputManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 初始化布局文件
     */
    protected abstract int initLayoutId();

    /**
     * 初始化Presenter
     */
    protected abstract T initPresenter();

    /**
     * 初始化View
     */
    protected abstract void initView();

}
