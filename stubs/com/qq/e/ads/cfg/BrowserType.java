/* Stand-in for the Tencent ad SDK's browser setting (see com.qq.e.comm.AdStandIn). */
package com.qq.e.ads.cfg;

public enum BrowserType {
    Default
}
