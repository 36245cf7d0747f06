/*
 * Gathers app-wide helpers that share a few sources. Size helpers go through metrics(), which uses
 * the application context when given null, and the layout unit is a tenth of the display width.
 * Settings are kept through PrefUtils under fixed keys; isRebateEnabled, getAdSwitch and
 * shouldShowEarnTips all read config_state. Version helpers read one PackageInfo and fall back to
 * defaults, and the H5 links are the UrlConfig base URL plus a path.
 */
package com.video.ka.music.player.allformat.player.glory.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.video.ka.music.player.allformat.player.glory.R;
import com.video.ka.music.player.allformat.player.glory.core.base.BaseApplication;
import com.video.ka.music.player.allformat.player.glory.core.callback.ItemListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** App-wide helpers: package info, sizes, settings kept in preferences, toasts and links. */
public class AppUtils {

    /**
     * Looks up this app's own package; it is null only when the package manager cannot find it,
     * and the version getters turn that into defaults.
     */
    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 1 : info.versionCode;
    }

    private static Context appContext() {
        return BaseApplication.getAppContext();
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the application context, so callers without one can still
        // measure.
        return (context == null ? appContext() : context).getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }

    // The layout unit of the lists and dialogs: a tenth of the display width (108 px on 1080).
    public static int getScreenWidth(Context context) {
        return getDisplayWidth(context) / 10;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayHeight(context) / 10;
    }

    public static int getBaseSize(Context context) {
        return getScreenWidth(context);
    }

    public static int getDensity(Context context) {
        return getScreenWidth(context);
    }

    public static float[] getScreenSize(Context context) {
        DisplayMetrics dm = metrics(context);
        return new float[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own status_bar_height dimen; when it is not found the id is 0 and
        // the height is taken as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static float alphaToFloat(int alpha) {
        // Maps a 0–255 alpha to 0–1: 255 gives 1.0, 128 about 0.502.
        return alpha / 255f;
    }

    /** Type of the active connection (ConnectivityManager.TYPE_WIFI is 1), -1 when offline. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? -1 : info.getType();
    }

    /** The server's settings state (MainActivity fetches it): 1 turns on ads, popups and rebates. */
    public static int getConfigState(Context context) {
        return PrefUtils.getInt(context, "config_state");
    }

    public static void setConfigState(Context context, int state) {
        PrefUtils.put(context, "config_state", state);
    }

    public static void saveSplashSwitch(Context context, int state) {
        PrefUtils.put(context, "splash_switch", state);
    }

    public static int getAdSwitch(Context context) {
        // Ads follow the same config_state as rebates, so one server value turns both on.
        return getConfigState(context);
    }

    /** 1 opens a product in the go-to-Taobao dialog, else in the detail screen. */
    public static int getWareOpenMode(Context context) {
        return PrefUtils.getInt(context, "ware_open_mode");
    }

    public static void setWareOpenMode(Context context, int mode) {
        PrefUtils.put(context, "ware_open_mode", mode);
    }

    public static boolean isRebateEnabled() {
        // Only state 1 enables; any other stored value means off.
        return getConfigState(appContext()) == 1;
    }

    public static boolean shouldShowEarnTips() {
        return isRebateEnabled();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "1.0" : info.versionName;
    }

    public static String getChannel() {
        // The channel comes from the app_channel string resource; getCid returns the same value.
        return appContext().getString(R.string.app_channel);
    }

    public static String getCid() {
        return getChannel();
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm == null ? null : tm.getDeviceId();
        } catch (SecurityException e) {
            // Without READ_PHONE_STATE (or from API 29 on) the device id comes from the settings.
        }
        // Also covers a device id that came back null or empty without an exception.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null: with no id from either source the result is an empty string.
        return id == null ? "" : id;
    }

    public static String getUserId(Context context) {
        return getImei(context);
    }

    public static String getRid() {
        return UUID.randomUUID().toString();
    }

    public static String getTemplateSuffix() {
        return String.valueOf(getVersionCode());
    }

    public static String getSaveLink() {
        // The base URL is read on every call rather than stored here.
        return UrlConfig.getBaseUrl() + "h5/save";
    }

    public static String getEarnLink() {
        return UrlConfig.getBaseUrl() + "h5/earn";
    }

    public static String getWithdrawLink() {
        return UrlConfig.getBaseUrl() + "h5/withdraw";
    }

    public static String getOrderLink() {
        return UrlConfig.getBaseUrl() + "h5/order";
    }

    public static String getCurrentDate(String pattern) {
        // Locale.CHINA keeps month and day names fixed whatever the device language; the time is
        // formatted in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Milliseconds of the date, 0 when it does not parse. */
    public static long parseDate(String pattern, String date) {
        try {
            // A date that does not match the pattern, or a null one, lands in the catch and gives
            // 0, the same value as the epoch itself.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A plain number with at most two decimals: 1.5 gives "1.5", 12.0 gives "12". */
    public static String formatNumber(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatPoints(long points) {
        // The long passes through formatNumber as a double, so 1200 gives "1200" with no grouping.
        return formatNumber(points);
    }

    public static String toTenThousands(double value) {
        // Divides by 10 000 and formats: 15000 gives "1.5", and 12345 gives 1.2345, printed "1.23"
        // under DecimalFormat's half-even rounding.
        return formatNumber(value / 10000);
    }

    public static boolean isEmpty(String text) {
        // The literal text "null" counts as empty, as a null printed into a string would read.
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isEmptyResult(String data) {
        // Only the exact strings [] and {} count; whitespace inside them, as in "[ ]", does not.
        return isEmpty(data) || "[]".equals(data) || "{}".equals(data);
    }

    public static boolean matches(String regex, String text) {
        // The whole text must match, not a part of it, and null gives false instead of an
        // exception.
        return text != null && Pattern.matches(regex, text);
    }

    public static String encode(String text) {
        // String.getBytes uses the platform charset (UTF-8 on Android); NO_WRAP keeps the result
        // on one line.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /** A Taobao, Tmall or Pinduoduo goods page. */
    public static boolean isProductLink(String text) {
        return text != null && Pattern.compile(
                "https?://[^\\s]*(item\\.taobao\\.com|detail\\.tmall\\.com|m\\.tb\\.cn|yangkeduo\\.com|pinduoduo\\.com)")
                .matcher(text).find();
    }

    public static void showToast(String message) {
        // Uses the application context, so no Activity is needed, but a toast must still be shown
        // from a thread with a Looper.
        Toast.makeText(appContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        Log.d("AppUtils", message);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start the page; when no app can open the URL,
        // startActivity throws ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** In the Taobao app when it is installed, else in the browser. */
    public static void openTaoBao(Context context, String url) {
        if (isAppInstalled(context, "com.taobao.taobao") && url.startsWith("http")) {
            url = url.replaceFirst("^https?", "taobao");
        }
        openUrl(context, url);
    }

    public static void startActivity(Context context, Class<?> page, String title, String link, boolean newTask) {
        Intent intent = new Intent(context, page);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // Any failure, including a missing asset, yields an empty array, so a caller cannot
            // tell it from an empty file.
            return new byte[0];
        }
    }

    /**
     * Counts down a second at a time on the main thread: onSuccess gets the seconds left, onStart
     * runs when the count reaches 0, onError if the count fails.
     */
    public static Observable<Long> countdown(final int seconds, final ItemListener<Long> listener) {
        // With seconds = 3, ticks 0, 1, 2 map to 2, 1, 0: onSuccess gets 2 then 1, the 0 is
        // skipped, and onStart follows completion. With seconds = 0 nothing ticks and onStart runs
        // at once. Nothing counts until the observable is subscribed.
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(seconds)
                .map(tick -> seconds - tick - 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(left -> {
                    if (left > 0) listener.onSuccess(left);
                })
                .doOnComplete(listener::onStart)
                .doOnError(e -> listener.onError());
    }
}
