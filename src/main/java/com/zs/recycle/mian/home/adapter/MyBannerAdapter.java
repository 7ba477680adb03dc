/*
 * Turns a list of BannerData into full-size ImageViews for the banner and loads each item's URL
 * into its view. The adapter starts with no data, since null goes to the parent, and is filled
 * later through setDatas, which also forces a redraw. onCreateHolder builds the views and
 * onBindView fills them.
 */
package com.zs.recycle.mian.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.youth.banner.adapter.BannerAdapter;
import com.zs.paypay.modulebase.utils.ImageLoaderUtils;
import com.zs.recycle.mian.home.data.BannerData;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerData, MyBannerAdapter.BannerViewHolder> {
    private Context mContext;

    public MyBannerAdapter(Context context) {
        super(null);
        this.mContext = context;
    }

    @Override
    public void setDatas(List<BannerData> mDatas) {
        super.setDatas(mDatas);
        // Redraws every page so that a list set after the adapter is attached shows at once.
        notifyDataSetChanged();
    }

    @Override
    public MyBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches each image to fill the whole page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerData data, int position, int size) {
        String bannerUrl = data.getBannerUrl();
        Log.d("bannerUrl ", "bannerUrl " + bannerUrl);
        // Hands the URL, the holder's ImageView and R.drawable.ic_default to
        // ImageLoaderUtils.load.
        ImageLoaderUtils.load(mContext, bannerUrl, holder.imageView, R.drawable.ic_default);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // Looks up a child view by id, for a holder built from an inflated layout;
            // onCreateHolder uses the other constructor.
            this.imageView = itemView.findViewById(com.chad.library.R.id.image);
        }

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
