/*
 * View that receives the downloaded File on success, or an error message.
 */
package com.taldevan.joybuy.core.downfile;

import com.taldevan.joybuy.base.BaseView;

import java.io.File;

public interface DownFileView extends BaseView {

    @Override
    void onError(String msg);

    void onSuccess(File file);
}
