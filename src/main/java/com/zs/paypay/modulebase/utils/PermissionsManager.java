package com.zs.paypay.modulebase.utils;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps one RxPermissions for the whole app, bound to the first Activity or Fragment passed.
 */
public class PermissionsManager {

    private static RxPermissions sRxPermissions;


    /**
     * Later calls ignore the argument and reuse the first instance.
     */
    public static RxPermissions initRxPermissions(FragmentActivity fragmentActivity) {
        if (sRxPermissions == null) {
            sRxPermissions = new RxPermissions(fragmentActivity);
        }
        return sRxPermissions;
    }

    public static RxPermissions initRxPermissions(Fragment fragment){
        if(sRxPermissions == null)
            sRxPermissions = new RxPermissions(fragment);
        return sRxPermissions;
    }

    /**
     * Returns the flag as it is right after subscribing; true only if the grant was reported
     * synchronously, e.g. already granted.
     */
    public static boolean requestCameraPermissions(Fragment fragment) {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        initRxPermissions(fragment);
        sRxPermissions
                .request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                atomicBoolean.set(true);
            }
        });
        return atomicBoolean.get();
    }
}
