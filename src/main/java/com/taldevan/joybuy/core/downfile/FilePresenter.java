/*
 * Presenter that binds a DownFileView through BasePresenter and declares a FileObserver field.
 */
package com.taldevan.joybuy.core.downfile;

import com.taldevan.joybuy.base.BasePresenter;

public class FilePresenter extends BasePresenter<DownFileView> {

    private FileObserver observer;

    public FilePresenter(DownFileView iView) {
        super(iView);
    }
}
