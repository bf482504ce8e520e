/*
 * Requests runtime permissions and reports one Boolean per request through RxJava. If every
 * permission is already granted, true comes at once. Otherwise a PermissionsFragment with no view,
 * attached to the Activity, asks the system and pushes the combined result into every waiting
 * subject.
 */
package com.ixvizo.questionfeedback.view.imagepicker.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 运行时权限请求: request 发出一个 Boolean, 全部授予时为 true。
 * 已全部授予时立即发出; 否则经一个无界面的 Fragment 向系统请求, 在结果回来时发出。
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public static RxPermissions getIntance(Activity activity) {
        return new RxPermissions(activity);
    }

    public Observable<Boolean> request(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        FragmentManager fm = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        // The fragment is reused by tag. executePendingTransactions attaches a new one
        // immediately, because requestPermissions on a fragment needs it attached to its Activity.
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        // A PublishSubject does not replay, so the caller must subscribe before the system
        // answers.
        PublishSubject<Boolean> subject = PublishSubject.create();
        fragment.subjects.add(subject);
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return subject;
    }

    public boolean isGranted(String permission) {
        // Below API 23 permissions are granted at install time, so each one counts as granted.
        return Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static class PermissionsFragment extends Fragment {
        final List<PublishSubject<Boolean>> subjects = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // True only if at least one result came back, with one per permission, and every one
            // is granted; an interrupted request gives empty arrays and thus false.
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The request code is not checked, so every pending subject gets this result and
            // completes; the list is then emptied.
            for (PublishSubject<Boolean> subject : subjects) {
                subject.onNext(granted);
                subject.onComplete();
            }
            subjects.clear();
        }
    }
}
