/*
 * Supplies the content view of a SmartDialog that offers camera, gallery, file and cancel choices.
 * onCreateView inflates the layout, then onInitView binds four text views and subscribes to their
 * click streams. Each of the first three starts a MultimediaIntent action with the activity, then
 * dismisses the dialog; cancel dismisses and notifies an optional listener.
 */
package com.zs.paypay.modulebase.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.zs.paypay.modulebase.R;
import com.zs.paypay.modulebase.utils.MultimediaIntent;

import java.util.concurrent.TimeUnit;

public class TakePictureController extends SmartDialog.CustomViewController {

    /**
     * The activity both inflates the layout and receives the camera, gallery and file actions.
     */
    private Activity mContext;

    public TakePictureController(Activity context) {
        this.mContext = context;
    }

    private SmartDialog.OnCancelListener mOnCancelListener;

    public void setOnCancelListener(SmartDialog.OnCancelListener onCancelListener) {
        this.mOnCancelListener = onCancelListener;
    }


    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_take_picture, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog dialog) {
        mCamera = view.findViewById(R.id.camera);
        mGallery = view.findViewById(R.id.gallery);
        mCancel = view.findViewById(R.id.cancel);
        mFile = view.findViewById(R.id.file);
        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // launches only once.
        RxView.clicks(mCamera).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // 调用相机
            MultimediaIntent.takeCapture(mContext);
            dialog.dismiss();
        });

        RxView.clicks(mGallery).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // 调用相册
            MultimediaIntent.openGallery(mContext);
            dialog.dismiss();
        });

        RxView.clicks(mFile).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // 文件
            MultimediaIntent.openGalleryOrFilePage(mContext);
            dialog.dismiss();
        });

        RxView.clicks(mCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            dialog.dismiss();
            if (mOnCancelListener != null) {
                // The listener receives null rather than a dialog instance.
                mOnCancelListener.onCancel(null);
            }
        });
    }

    /**
     * These stay null until onInitView runs.
     */
    TextView mCamera; // 调用相机
    TextView mGallery; // 调用相册
    TextView mFile;    // 调用文件
    TextView mCancel; // 取消
}
