/*
 * Presenter and view for the report screen with no requests of their own: onStart and
 * onParamsParse do nothing, and ReportView adds nothing to BaseView.
 */
package com.seltavik.bbmachine.contract;

import com.daltelor.BaseArgument;
import com.daltelor.BaseView;
import com.daltelor.net.BaseNetPresenter;

public class ReportContract {
    public static class ReportPresenter extends BaseNetPresenter<ReportView> {
        @Override
        public void onStart() {

        }

        @Override
        public void onParamsParse(BaseArgument baseArgument) {
        }

    }

    public interface ReportView extends BaseView {

    }
}
