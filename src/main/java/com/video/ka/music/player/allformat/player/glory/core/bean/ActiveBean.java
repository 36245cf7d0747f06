/*
 * Realm-stored record holding cid, imei, token, a version code and a date. Public getters and
 * setters go through the realmGet$ and realmSet$ methods, so a Realm proxy can override those to
 * read and write stored values, while a plain instance uses its own fields. A new instance is
 * stamped with the app's version code and the current date.
 */
package com.video.ka.music.player.allformat.player.glory.core.bean;

import com.video.ka.music.player.allformat.player.glory.core.util.AppUtils;

import io.realm.ActiveBeanRealmProxyInterface;
import io.realm.RealmObject;

public class ActiveBean extends RealmObject implements ActiveBeanRealmProxyInterface {
    private String cid, imei, token, date;
    private int vscode;

    /**
     * Fills vscode and date through the setters, so date is a yyyy-MM-dd string for the day the
     * object is built.
     */
    public ActiveBean() {
        setVscode(AppUtils.getVersionCode());
        setDate(AppUtils.getCurrentDate("yyyy-MM-dd"));
    }

    public String getCid() {
        return realmGet$cid();
    }

    public String getDate() {
        return realmGet$date();
    }

    public String getImei() {
        return realmGet$imei();
    }

    public String getToken() {
        return realmGet$token();
    }

    public int getVscode() {
        return realmGet$vscode();
    }

    public void setCid(String cid) {
        realmSet$cid(cid);
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public void setImei(String imei) {
        realmSet$imei(imei);
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public void setVscode(int vscode) {
        realmSet$vscode(vscode);
    }

    /**
     * These bodies read and write the plain fields directly.
     */
    @Override
    public String realmGet$cid() {
        return cid;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$imei() {
        return imei;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public int realmGet$vscode() {
        return vscode;
    }

    @Override
    public void realmSet$cid(String value) {
        cid = value;
    }

    @Override
    public void realmSet$date(String value) {
        date = value;
    }

    @Override
    public void realmSet$imei(String value) {
        imei = value;
    }

    @Override
    public void realmSet$token(String value) {
        token = value;
    }

    @Override
    public void realmSet$vscode(int value) {
        vscode = value;
    }
}
