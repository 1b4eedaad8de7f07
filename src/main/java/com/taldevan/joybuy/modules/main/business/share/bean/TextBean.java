/*
 * Plain holder for four text fields (head, download, taobao and inviteCode), each with a getter
 * and setter. Fields start as null, and the class never checks, formats or combines them.
 */
package com.taldevan.joybuy.modules.main.business.share.bean;

/**
 * 作用：    文本部分的实体
 */
public class TextBean {

    private String head;
    private String download;
    private String taobao;
    private String inviteCode;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getTaobao() {
        return taobao;
    }

    public void setTaobao(String taobao) {
        this.taobao = taobao;
    }
    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
