/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no served registry holds: the
 * members the app calls, handing each question on to the platform's permission check.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Each emission of the upstream answers with one Permission per name, as the platform grants it.
    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        return upstream -> upstream.flatMap(trigger -> Observable.fromArray(permissions)
                .map(name -> new Permission(name, isGranted(name))));
    }
}
