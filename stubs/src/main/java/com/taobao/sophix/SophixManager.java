// Stand-in for the Sophix hot-patch SDK (com.taobao.sophix): there is no patch server, so no patch is ever loaded.
package com.taobao.sophix;

import android.app.Application;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        return this;
    }

    public void initialize() {
    }

    public void queryAndLoadNewPatch() {
    }
}
