/*
 * Gives each screen a fixed start-up sequence and an optional timer. onCreate sets either the
 * full-screen flag or the status bar colour, inflates the layout and registers the screen with
 * ActivityManager. It then calls initView, initData and initListener, so views exist by the time
 * data and listeners are set. One repeating job can call onTimeUp on the main thread; onDestroy
 * unregisters the screen and ends the job.
 */
package com.zs.paypay.modulebase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zs.paypay.modulebase.R;
import com.zs.paypay.modulebase.utils.ActivityManager;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: lays out getLayoutResID(), then runs initView, initData and initListener
 * in that order, and keeps the screen in ActivityManager while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the subclass's simple name, not BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();

    private Disposable mScheduleJob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView. Full screen takes precedence and skips the
        // status bar colour.
        if (applyFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (immersionBarEnabled()) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
        }
        setContentView(getLayoutResID());
        ActivityManager.addActivity(this);
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutResID();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected boolean applyFullScreen() {
        return false;
    }

    protected boolean immersionBarEnabled() {
        return true;
    }

    /**
     * A colour resource id.
     */
    protected int getStatusBarColor() {
        // Subclasses return a colour resource id, which onCreate resolves with ContextCompat.
        return R.color.colorPrimary;
    }

    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * Calls onTimeUp on the main thread every periodMillis until stopScheduleJob.
     */
    protected void startScheduleJob(long periodMillis) {
        // Disposing the previous job first keeps at most one timer running.
        stopScheduleJob();
        // The first tick comes one period after the start, and count starts at 0: with 1000 ms,
        // onTimeUp(0) runs at 1 s and onTimeUp(1) at 2 s. The interval ticks on RxJava's
        // computation scheduler, and observeOn moves each tick to the UI thread.
        mScheduleJob = Flowable.interval(periodMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> onTimeUp(count.intValue()));
    }

    protected void stopScheduleJob() {
        if (mScheduleJob != null && !mScheduleJob.isDisposed()) {
            mScheduleJob.dispose();
        }
    }

    protected void onTimeUp(int count) {
    }

    protected void closeKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void openKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view takes focus first, since showSoftInput expects the view that currently has
            // focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeActivity(this);
        // Stopping the job here keeps ticks from reaching a destroyed screen.
        stopScheduleJob();
        super.onDestroy();
    }
}
