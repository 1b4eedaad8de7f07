/*
 * Treats each emitted string as a file path and turns it into a File. An existing file goes to the
 * abstract onSuccess(File); otherwise the string version of onError is called. The start and
 * complete hooks do nothing, and onSuccess(String) is overridden empty because results arrive
 * through onNext.
 */
package com.taldevan.joybuy.core.downfile;

import com.taldevan.joybuy.base.BaseObserver;
import com.taldevan.joybuy.base.BaseView;

import java.io.File;

public abstract class FileObserver extends BaseObserver<String> {

    public FileObserver(BaseView mView) {
        super(mView);
    }

    @Override
    protected void onStart() {

    }

    @Override
    public void onNext(String value) {
        File file = new File(value);

        // Existence is checked on disk when the value arrives, so a path to a file that is already
        // gone reaches onError.
        if (file.exists()) {
            onSuccess(file);
        } else {
            onError("file is null or a file does not exist");
        }

    }

    @Override
    public void onComplete() {

    }

    /**
     * 成功回调
     *
     * @param file
     */
    public abstract void onSuccess(File file);

    @Override
    public void onSuccess(String value) {

    }

    /**
     * 失败回调
     *
     * @param errError
     */
    @Override
    public abstract void onError(String errError);
}
