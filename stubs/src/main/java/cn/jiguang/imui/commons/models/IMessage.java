// Stand-in for the app's customised Aurora IMUI (cn.jiguang.imui): a chat message, its kinds and send states, and the card fields the list shows.
package cn.jiguang.imui.commons.models;

public interface IMessage {
    /** getType() returns ordinal() of one of these. */
    enum MessageType {
        EVENT,
        SEND_TEXT, RECEIVE_TEXT,
        SEND_IMAGE, RECEIVE_IMAGE,
        SEND_VOICE, RECEIVE_VOICE,
        SEND_VIDEO, RECEIVE_VIDEO,
        SEND_BUY, RECEIVE_BUY,
        SEND_RED_BAG, RECEIVE_RED_BAG,
        SEND_SHARE_ARTICLE, RECEIVE_SHARE_ARTICLE,
        SEND_RED_BAG_DETAIL, RECEIVE_RED_BAG_DETAIL,
        SEND_RED_BAG_REWARD, RECEIVE_RED_BAG_REWARD,
        SEND_GROUP_DETAIL, RECEIVE_GROUP_DETAIL,
        SEND_QUES_TEXT, RECEIVE_QUES_TEXT
    }

    enum MessageStatus {
        SEND_GOING, SEND_SUCCEED, SEND_FAILED, RECEIVE_SUCCEED, RECEIVE_FAILED
    }

    String getMsgId();

    IUser getFromUser();

    /** Shown above the message when not empty. */
    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    /** Picture, voice or video file (path or URL). */
    String getMediaFilePath();

    /** Voice/video length in seconds. */
    long getDuration();

    /** Card title (red bag, purchase, group cards). */
    String getRedBagTitle();

    /** Card text (red bag, purchase, group cards). */
    String getRedBagText();

    /** Card picture (path or URL). */
    String getPic_url();

    /** Card extra line (e.g. a shared article's subtitle). */
    String getExtraContent();
}
