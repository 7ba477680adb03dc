/*
 * Fragment counterpart of BaseNetWorkActivity. It inflates getLayoutResID, then calls initView,
 * initData and initListener once the view exists, and uses the same loading dialog and sign-out
 * handling. The presenter is made on the first getPresenter call, with the host Activity as its
 * context, and is detached in onDestroy.
 */
package com.zs.paypay.modulebase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zs.paypay.modulebase.net.mvp.BasePresenter;
import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.paypay.modulebase.view.LoadingDialog;

/**
 * A page that talks to the backend through its presenter, made on first use, since a pager may
 * call into the page before onCreate.
 */
public abstract class BaseNetWorkFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    protected String TAG = getClass().getSimpleName();

    private P mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutResID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The saved state is passed through so a recreated page can restore itself.
        initData(savedInstanceState);
        initListener();
    }

    protected abstract int getLayoutResID();

    protected void initView() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected boolean immersionBarEnabled() {
        return true;
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                // getActivity() is null before the fragment is attached, so the context the
                // presenter receives depends on when getPresenter is first called.
                mPresenter.setContext(getActivity());
            }
        }
        return mPresenter;
    }

    @Override
    public void showLoading() {
        // requireActivity throws IllegalStateException if the page is not attached.
        LoadingDialog.show(requireActivity());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.close();
    }

    @Override
    public void onResultError(String errMsg, String errCode) {
        // A detached page passes null, and the shared method then does nothing.
        BaseNetWorkActivity.toLoginWhenSignedOut(getActivity(), errCode);
    }

    @Override
    public void onServiceError(String errMsg, String errCode) {
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
