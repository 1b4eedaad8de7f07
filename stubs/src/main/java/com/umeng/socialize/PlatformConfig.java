// Stand-in for UMeng share's platform keys (com.umeng.socialize): kept only to let set-up run; no platform is reachable.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
