package com.taldevan.joybuy.modules.chat.models;

import cn.jiguang.imui.commons.models.IUser;

public class DefaultUser implements IUser {

    private String id;
    private String displayName;
    private String avatarFilePath;

    public DefaultUser(String id, String displayName, String avatarFilePath) {
        this.id = id;
        this.displayName = displayName;
        this.avatarFilePath = avatarFilePath;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarFilePath() {
        return avatarFilePath;
    }
}
