/*
 * Builds an explicit Intent to a target Activity class and starts it from a captured Context or
 * Fragment. A caller first calls one of the with() factories, then chains putExtra, setFlags or
 * addFlags, and ends with one execute method. That method decides whether the Context, its
 * Activity or the Fragment starts the screen. When the given Context, or a Fragment's Activity, is
 * null, the current Activity from App is used instead.
 */
package com.zs.paypay.modulebase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.zs.paypay.modulebase.base.App;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Fluent builder for Activity Intents; each with() call replaces the single static instance, so
 * build and execute one launch at a time. Executing drops the static instance, so it keeps no
 * screen after the launch.
 */
public class Launcher {
    /**
     * Builder most recently made by with(); each execute method sets it back to null.
     */
    private static Launcher sInstance = null;
    private Intent mIntent;
    private Context mContext;
    private Fragment mFragment;
    private Class<?> mClass;
    private ActivityOptionsCompat mOptionsCompat;
    /**
     * Extra key names shared by callers and receiving screens; nothing in this class reads them.
     */
    public static final String EX_ergs1 = "ergs1";
    public static final String EX_ergs2 = "ergs2";
    public static final String EX_PARCELABLE = "Parcelable";
    public static final String EX_SERIALIZABLE = "Serializable";
    public static final String EX_DATA = "data";

    private Launcher() {
        mIntent = new Intent();
    }

    /**
     * 在Fragment中进行Intent跳转
     */
    public static Launcher with(Fragment appCompatFragment, Class<?> toActivity) {
        sInstance = new Launcher();
        // get() is read at once, so mFragment and mContext hold ordinary references. getActivity()
        // is null for a Fragment that is not attached, which is when the fallback below applies.
        WeakReference<Fragment> fragmentWeakReference = new WeakReference<>(appCompatFragment);
        sInstance.mFragment = fragmentWeakReference.get();
        WeakReference<Context> contextWeakReference = new WeakReference<>(appCompatFragment.getActivity());
        sInstance.mContext = contextWeakReference.get();
        if (sInstance.mContext == null) {
            sInstance.mContext = App.getCurrentActivity();
        }
        sInstance.mIntent.setClass(sInstance.mContext, toActivity);
        sInstance.mClass = toActivity;
        return sInstance;
    }

    /**
     * 适用于Activity进行Intent跳转，在Activity中也可使用startActivityForResult()
     */
    public static Launcher with(Context packageContext, Class<?> toActivity) {
        sInstance = new Launcher();
        WeakReference<Context> contextWeakReference = new WeakReference<>(packageContext);
        sInstance.mContext = contextWeakReference.get();
        if (sInstance.mContext == null) {
            sInstance.mContext = App.getCurrentActivity();
        }

        sInstance.mIntent.setClass(sInstance.mContext, toActivity);
        sInstance.mClass = toActivity;
        return sInstance;
    }

    /**
     * Given an ArrayList of Parcelables, Java picks this overload over the Serializable one
     * because it is the more specific match, so the list is stored as a Parcelable list.
     */
    public Launcher putExtra(String key, ArrayList<? extends Parcelable> values) {
        mIntent.putParcelableArrayListExtra(key, values);
        return this;
    }

    public Launcher putExtra(String key, Parcelable value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, int value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, long value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, double value) {
        mIntent.putExtra(key, value);
        return this;
    }

    /**
     * A String argument picks this overload rather than the Serializable one, because String is
     * the more specific type.
     */
    public Launcher putExtra(String key, String value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, boolean value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, Serializable value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, String[] value) {
        mIntent.putExtra(key, value);
        return this;
    }

    public Launcher putExtra(String key, Bundle value) {
        mIntent.putExtra(key, value);
        return this;
    }

    /**
     * setFlags replaces every flag set so far, while addFlags ORs new ones in; calling setFlags
     * after addFlags drops the earlier flags.
     */
    public Launcher setFlags(int flags) {
        mIntent.setFlags(flags);
        return this;
    }

    public Launcher addFlags(int flags) {
        mIntent.addFlags(flags);
        return this;
    }

    /**
     * 仅仅是跳转，不需要获取到startActivity的返回值
     */
    public void execute() {
        // The static instance is cleared even when nothing starts. Starting from a Context that is
        // not an Activity, such as the Application, needs FLAG_ACTIVITY_NEW_TASK added through
        // addFlags.
        sInstance = null;
        if (mContext == null) {
            return;
        }
        mContext.startActivity(mIntent);
    }

    /**
     * 跳转并获取到startActivity的返回值
     */
    public void executeForResult(int requestCode) {
        // Only an Activity can start for a result, so any other context makes this return without
        // starting anything. The result goes to that Activity's onActivityResult, even when the
        // builder came from a Fragment.
        sInstance = null;
        if (mContext == null || !(mContext instanceof Activity)) {
            return;
        }
        ((Activity) mContext).startActivityForResult(mIntent, requestCode);
    }

    /**
     * 在Fragment中使用intent进行跳转并获取到startActivity的返回值
     */
    public void executeForResultFragment(int requestCode) {
        // Needs the Fragment overload of with(); a builder from the Context overload has no
        // Fragment and returns without starting. Starting through the Fragment sends the result to
        // the Fragment's onActivityResult.
        sInstance = null;
        if (mFragment == null || mContext == null) {
            return;
        }
        if (mFragment instanceof Fragment) {
            mFragment.startActivityForResult(mIntent, requestCode);
        }
    }
}
