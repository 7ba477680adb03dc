package com.zs.paypay.modulebase.utils;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Gives an RxPermissions bound to the Activity or Fragment passed; none is kept between calls, so
 * no finished screen is held or asked through.
 */
public class PermissionsManager {

    public static RxPermissions initRxPermissions(FragmentActivity fragmentActivity) {
        return new RxPermissions(fragmentActivity);
    }

    public static RxPermissions initRxPermissions(Fragment fragment){
        return new RxPermissions(fragment);
    }

    /**
     * Returns the flag as it is right after subscribing; true only if the grant was reported
     * synchronously, e.g. already granted.
     */
    public static boolean requestCameraPermissions(Fragment fragment) {
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        initRxPermissions(fragment)
                .request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                atomicBoolean.set(true);
            }
        });
        return atomicBoolean.get();
    }
}
