/* Stand-in for the Tencent ad SDK's download confirm setting (see com.qq.e.comm.AdStandIn). */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
