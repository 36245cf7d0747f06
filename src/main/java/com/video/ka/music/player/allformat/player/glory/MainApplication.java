/*
 * Sets up three process-wide libraries: the shared HTTP client behind OkHttpUtils, the default
 * Realm database configuration and the ad SDK. Each override installs a global default rather than
 * returning an object. Requests, database opens or ad loads made before the matching hook has run
 * will not see this setup.
 */
package com.video.ka.music.player.allformat.player.glory;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.cache.DbMigration;
import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MainApplication extends BaseApplication {
    @Override
    protected void initExtras() {
        // 没有实现
    }

    @Override
    protected void initHttpClient() {
        // Rebuilds every outgoing request with JSON Accept and Content-Type headers plus User-Type
        // MOBILE, and keeps its method and body. addHeader appends, so a request that already sets
        // one of these names ends up carrying both values.
        Interceptor headerInterceptor = chain -> {
            Request original = chain.request();

            Request.Builder builder = original.newBuilder()
                    .addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .method(original.method(), original.body());
            builder.addHeader("User-Type", "MOBILE");
            return chain.proceed(builder.build());
        };

        // Connect and read each give up after 5 seconds. Other timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5L, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .readTimeout(5L, TimeUnit.SECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    @Override
    protected void initRealm() {
        Realm.init(this);

        RealmConfiguration.Builder realmBuilder = new RealmConfiguration.Builder();
        // Names the database file after the package, e.g. package com.example.app gives
        // com.example.app.realm.
        realmBuilder.name(getPackageName() + ".realm");
        // Schema version follows the app version code, so a release with a higher version code
        // presents a newer schema version to the stored file.
        realmBuilder.schemaVersion(AppUtils.getVersionCode());
        realmBuilder.deleteRealmIfMigrationNeeded();
        realmBuilder.migration(new DbMigration());

        RealmConfiguration configuration = realmBuilder.build();
        Realm.setDefaultConfiguration(configuration);
    }

    @Override
    protected void initAdSdk() {
        // Skips SDK setup entirely when the app id string is empty.
        if (TextUtils.isEmpty("YOUR_CSJ_APP_ID")) {
            return;
        }

        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        builder.appId("YOUR_CSJ_APP_ID")
                .appName(getPackageName())
                .useTextureView(true)
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3, 5, 1)
                .supportMultiProcess(true);

        TTAdSdk.init(this, builder.build());
    }

    @Override
    protected void initServices() {

    }

    @Override
    protected void initComponents() {

    }
}
