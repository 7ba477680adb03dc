/*
 * Shows contract photos in a multi-type list: items of type 0 draw a thumbnail with an optional
 * delete button, and items of type 1 draw an upload tile. Each item's own getItemType picks both
 * the layout registered in the constructor and the branch taken in convert.
 */
package com.zs.recycle.mian.order.agreement.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.glide.GlideApp;
import com.zs.paypay.modulebase.utils.StrUtil;
import com.zs.paypay.modulebase.view.FontTextView;
import com.zs.recycle.mian.order.agreement.data.ContractImage;

public class ContractImageAdapter extends BaseMultiItemQuickAdapter<ContractImage, BaseViewHolder> {

    public void setShowDeleteImageBtn(boolean show) {
        showDeleteImageBtn = show;
    }

    /**
     * Starts true, so delete buttons show until setShowDeleteImageBtn(false) is called.
     */
    private boolean showDeleteImageBtn = true;
    private Activity mActivity;

    public ContractImageAdapter(Activity activity) {
        mActivity = activity;
        // These type numbers are the same ones convert switches on.
        addItemType(0, R.layout.row_contract_image);
        addItemType(1, R.layout.layout_upload_image);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContractImage contractImage) {
        int itemType = contractImage.getItemType();
        switch (itemType) {
            case 0:
                ImageView iv = baseViewHolder.getView(R.id.iv_contract);
                FontTextView btnDelete = baseViewHolder.getView(R.id.delete_image);

                if (showDeleteImageBtn)
                    btnDelete.setVisibility(View.VISIBLE);
                else
                    btnDelete.setVisibility(View.GONE);

                try {
                    Object file = contractImage.getFile();

                    // The response, when set, is used instead of the local file. Glide accepts
                    // either object and shows ic_default until loading ends. Any exception thrown
                    // here is dropped.
                    Object image = contractImage.getResponse() != null ?
                            contractImage.getResponse() : file;

                    GlideApp.with(mActivity)
                            .load(image)
                            .placeholder(R.drawable.ic_default)
                            .into(iv);
                } catch (Exception e) {
                }

                break;
            case 1:
                TextView tvUploadBtn = baseViewHolder.getView(R.id.tv_upload);
                // Merges the plus sign and the prompt on the next line with a ratio of 0.5f. Item
                // types other than 0 and 1 bind nothing.
                tvUploadBtn.setText(StrUtil.mergeTextWithRatio("+", "\n请上传合同照片", 0.5f));
                break;
        }
    }
}
