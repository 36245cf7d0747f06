/*
 * Stand-in for the interface Realm's annotation processor generates for ActiveBean (see Realm): the
 * accessors through which the bean's getters and setters go.
 */
package io.realm;

public interface ActiveBeanRealmProxyInterface {
    String realmGet$cid();

    void realmSet$cid(String value);

    String realmGet$imei();

    void realmSet$imei(String value);

    String realmGet$token();

    void realmSet$token(String value);

    String realmGet$date();

    void realmSet$date(String value);

    int realmGet$vscode();

    void realmSet$vscode(int value);
}
