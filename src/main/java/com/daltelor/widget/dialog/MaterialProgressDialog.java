/*
 * A plain dialog that shows only the spinning arc, with no title and a transparent window
 * background. Touching outside does not dismiss it, but the back key still cancels it.
 */
package com.daltelor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.daltelor.widget.material.MaterialCircleProgressBar;

/**
 * 加载中进度框
 */
public class MaterialProgressDialog extends Dialog {

    public MaterialProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new MaterialCircleProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
