// Stand-in for Aurora IMUI's ViewHolderController (cn.jiguang.imui): knows which list plays a voice message, to restart it after the audio route changed.
package cn.jiguang.imui.messages;

public class ViewHolderController {
    private static final ViewHolderController INSTANCE = new ViewHolderController();
    private MsgListAdapter<?> playing;

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    void setPlaying(MsgListAdapter<?> adapter) {
        playing = adapter;
    }

    /** Plays the current voice message again from the start, on the route set by setAudioPlayByEarPhone. */
    public void replayVoice() {
        if (playing != null) playing.replayVoice();
    }
}
