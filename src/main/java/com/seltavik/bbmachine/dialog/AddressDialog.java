/*
 * Builds a bottom-anchored action-sheet dialog from the address layout. Its main control is a
 * stepped seek bar that runs from 0 to 2 in five sections, and only the value it settles on is
 * acted upon, by logging it. Touching outside the sheet cancels it.
 */
package com.seltavik.bbmachine.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;

import com.seltavik.bbmachine.R;
import com.daltelor.util.SignSeekBar;

public class AddressDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflating against a throwaway GridLayout with attachToRoot false resolves the root's
        // layout parameters without attaching the view anywhere. The dialog takes the view later
        // through setContentView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_address, new GridLayout(getActivity()), false);

        Dialog dialog = new Dialog(getActivity(), R.style.ActionSheet);
        dialog.setCanceledOnTouchOutside(true);
        SignSeekBar mSeekBarBubble = view.findViewById(R.id.statusBar_one);
        // Sets the range 0 to 2 with five sections and an initial progress of 0. The thumb is
        // tinted with the primary colour, and section text is positioned using option 2.
        mSeekBarBubble.getConfigBuilder()
                .min(0)
                .max(2)
                .progress(0)
                .sectionCount(5)
                .thumbColor(ContextCompat.getColor(getContext(),R.color.colorPrimaryColor))
                .thumbRadius(1).sectionTextPosition(2).build();
        mSeekBarBubble.setOnProgressChangedListener(
                new SignSeekBar.OnProgressChangedListener() {
                    @Override
                    public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

                    }

                    @Override
                    public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

                    }

                    // Only this callback does anything: it logs the final integer progress once
                    // interaction has settled, while the change and action-up callbacks are left
                    // empty.
                    @Override
                    public void getProgressOnFinally(
                            SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                        Log.e("progress",""+progress);
                    }
                });
        // The window's gravity is set after the content view is attached, which places the sheet
        // at the bottom edge of the screen.
        dialog.setContentView(view);
        // 获取Dialog的Window
        Window window = dialog.getWindow();
        // 放置在底部
        window.setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
