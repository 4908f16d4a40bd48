/*
 * Pairs a presenter and view that make no requests; both lifecycle hooks do nothing and the view
 * adds no methods beyond BaseView.
 */
package com.seltavik.bbmachine.contract;

import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseNetPresenter;

public class BbDetailContract {

    public static class BbDetailPresenter extends BaseNetPresenter<BbDetailView> {

        @Override
        public void onStart() { }

        @Override
        public void onParamsParse(BaseArgument args) { }
    }

    public interface BbDetailView extends BaseView {

    }
}
