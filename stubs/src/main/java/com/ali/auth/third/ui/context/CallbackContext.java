// Stand-in for the Alibaba login SDK (com.ali.auth): no login screen is ever started, so there is no result to take.
package com.ali.auth.third.ui.context;

import android.app.Activity;
import android.content.Intent;

public class CallbackContext {
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
