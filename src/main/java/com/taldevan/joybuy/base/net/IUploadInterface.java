/*
 * Callback pair reporting an upload's failure or its resulting UpFileSingleBean.
 */
package com.taldevan.joybuy.base.net;

import com.taldevan.joybuy.modules.main.bean.UpFileSingleBean;

public interface IUploadInterface {
    void callError();

    void callSuccess(UpFileSingleBean fileBean);
}
