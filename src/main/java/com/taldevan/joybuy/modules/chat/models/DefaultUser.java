package com.taldevan.joybuy.modules.chat.models;

import cn.jiguang.imui.commons.models.IUser;

public class DefaultUser implements IUser {

    private String avatarFilePath;

    /** The chat screens pass an id and a name too; the message list shows only the avatar. */
    public DefaultUser(String id, String displayName, String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }

    public String getAvatarFilePath() {
        return avatarFilePath;
    }
}
