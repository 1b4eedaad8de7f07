// Stand-in for Aurora IMUI (cn.jiguang.imui): the author of a message.
package cn.jiguang.imui.commons.models;

public interface IUser {
    String getAvatarFilePath();
}
