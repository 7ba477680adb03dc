// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which is not served, written from its callers:
// the two constructors and request(String...). The permissions are checked with the platform
// (ContextCompat.checkSelfPermission); when all are granted, true is emitted at once (synchronously, as
// PermissionsManager relies on), otherwise a headless fragment asks for the missing ones and emits true only
// when every one of them was granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    /** Emits one value and completes: true when all the given permissions are (or get) granted. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            Context context = mActivity != null ? mActivity : mFragment.requireContext();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // With no permissions given this emits true; RxPermissions throws
            // IllegalArgumentException instead.
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            return permissionsFragment().request(missing.toArray(new String[0]));
        });
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fm = mActivity != null
                ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** The headless fragment that asks the platform and hands the outcome back. */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<AsyncSubject<Boolean>> mPending = new SparseArray<>();
        private int mNextRequestCode = 1;

        public PermissionsFragment() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            int requestCode = mNextRequestCode;
            mNextRequestCode = mNextRequestCode % 0xff + 1;
            AsyncSubject<Boolean> subject = AsyncSubject.create();
            mPending.put(requestCode, subject);
            requestPermissions(permissions, requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            AsyncSubject<Boolean> subject = mPending.get(requestCode);
            if (subject == null) {
                return;
            }
            mPending.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
