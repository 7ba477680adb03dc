package com.zs.recycle.mian.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.utils.MultimediaIntent;
import com.zs.paypay.modulebase.view.dialog.SmartDialog;

import java.util.concurrent.TimeUnit;

/**
 * Chooser shown in a SmartDialog: take a photo, pick a picture from the gallery or, when asked for,
 * pick a file. The result returns to the activity's onActivityResult with
 * MultimediaIntent.REQ_CODE_IMAGE_CAPTURE (337), REQ_CODE_IMAGE_GALLERY (338) or
 * REQ_CODE_IMAGE_GALLERY_OR_FILE (339).
 */
public class MultimediaController extends SmartDialog.CustomViewController {

    private final Activity mActivity;
    private final boolean mShowFile;

    public MultimediaController(Activity activity, boolean showFile) {
        mActivity = activity;
        mShowFile = showFile;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.dialog_take_picture, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog dialog) {
        TextView camera = view.findViewById(R.id.camera);
        TextView gallery = view.findViewById(R.id.gallery);
        TextView file = view.findViewById(R.id.file);
        TextView cancel = view.findViewById(R.id.cancel);
        file.setVisibility(mShowFile ? View.VISIBLE : View.GONE);

        RxView.clicks(camera).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // 拍照
            MultimediaIntent.takeCapture(mActivity);
            dialog.dismiss();
        });
        RxView.clicks(gallery).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // 从相册选择
            MultimediaIntent.openGallery(mActivity);
            dialog.dismiss();
        });
        RxView.clicks(file).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // 选择文件
            MultimediaIntent.openGalleryOrFilePage(mActivity);
            dialog.dismiss();
        });
        RxView.clicks(cancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> dialog.dismiss());
    }
}
