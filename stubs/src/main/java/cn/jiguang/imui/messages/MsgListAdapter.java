// Stand-in for the app's customised Aurora IMUI MsgListAdapter (cn.jiguang.imui): chat bubbles per message type (text, picture, voice, video, cards, questions), newest first, with the click listeners and voice playback.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;
import cn.jiguang.imui.view.CircleImageView;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    /** The bubble layouts are built in; there is nothing to configure. */
    public static class HoldersConfig {
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMsgLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(View view, MESSAGE message);
    }

    public interface OnAvatarClickListener<MESSAGE extends IMessage> {
        void onAvatarClick(MESSAGE message, boolean isSender);
    }

    public interface OnMsgStatusViewClickListener<MESSAGE extends IMessage> {
        void onStatusViewClick(MESSAGE message);
    }

    public interface OnAnswerViewClickListener<MESSAGE extends IMessage> {
        void onAnswerViewClick(MESSAGE message);
    }

    public interface OnDeleteViewClickListener<MESSAGE extends IMessage> {
        void onDeleteViewClick(MESSAGE message);
    }

    private enum Kind { EVENT, TEXT, QUESTION, IMAGE, VOICE, VIDEO, CARD }

    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private Context context;
    private RecyclerView.LayoutManager layoutManager;
    private boolean earPhone;
    private String playingPath;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> statusViewClickListener;
    private OnAnswerViewClickListener<MESSAGE> answerViewClickListener;
    private OnDeleteViewClickListener<MESSAGE> deleteViewClickListener;

    /** Which side a message is on follows from its SEND_/RECEIVE_ type, so senderId is not needed. */
    public MsgListAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        // This stub never reads holdersConfig and builds every bubble in code in ViewHolder,
        // unlike Aurora IMUI, whose adapter creates message views from the view holder classes and
        // layouts set on HoldersConfig.
        this.imageLoader = imageLoader;
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.setOnCompletionListener(mp -> playingPath = null);
    }

    void attach(Context context, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        msgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        avatarClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        statusViewClickListener = listener;
    }

    public void setOnAnswerViewClickListener(OnAnswerViewClickListener<MESSAGE> listener) {
        answerViewClickListener = listener;
    }

    public void setOnDeleteViewClickListener(OnDeleteViewClickListener<MESSAGE> listener) {
        deleteViewClickListener = listener;
    }

    /** Adds the newest message (at the bottom); scroll: also show it. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && layoutManager != null) layoutManager.scrollToPosition(0);
    }

    /** Adds older history above the shown messages; the list is in time order, oldest first. */
    public void addToEndChronologically(List<MESSAGE> messages) {
        int start = items.size();
        for (int i = messages.size() - 1; i >= 0; i--) items.add(messages.get(i));
        notifyItemRangeInserted(start, messages.size());
    }

    /** Replaces the shown message with the same getMsgId() and redraws it. */
    public void updateMessage(MESSAGE message) {
        int index = indexOf(message.getMsgId());
        if (index < 0) return;
        items.set(index, message);
        notifyItemChanged(index);
    }

    public void deleteById(String msgId) {
        int index = indexOf(msgId);
        if (index < 0) return;
        items.remove(index);
        notifyItemRemoved(index);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getMsgId(), msgId)) return i;
        }
        return -1;
    }

    /** 2: play voice through the earpiece; any other value (0, or a headset state): the normal media route. */
    public void setAudioPlayByEarPhone(int state) {
        earPhone = state == 2;
        if (context == null) return;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(earPhone ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
    }

    /** A tap on a voice bubble plays it, or stops it when it is the one playing. */
    private void toggleVoice(String path) {
        if (path == null) return;
        if (path.equals(playingPath) && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            playingPath = null;
            return;
        }
        ViewHolderController.getInstance().setPlaying(this);
        playVoice(path);
    }

    void replayVoice() {
        if (playingPath != null) playVoice(playingPath);
    }

    @SuppressWarnings("deprecation")
    private void playVoice(String path) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(earPhone ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            playingPath = path;
        } catch (IOException | RuntimeException e) {
            playingPath = null;
            Log.e("MsgListAdapter", "cannot play " + path, e);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IMessage.MessageType type = IMessage.MessageType.values()[viewType];
        return new ViewHolder(parent.getContext(), kindOf(type), type.name().startsWith("SEND"));
    }

    private static Kind kindOf(IMessage.MessageType type) {
        if (type == IMessage.MessageType.EVENT) return Kind.EVENT;
        String name = type.name();
        if (name.endsWith("QUES_TEXT")) return Kind.QUESTION;
        if (name.endsWith("_TEXT")) return Kind.TEXT;
        if (name.endsWith("_IMAGE")) return Kind.IMAGE;
        if (name.endsWith("_VOICE")) return Kind.VOICE;
        if (name.endsWith("_VIDEO")) return Kind.VIDEO;
        return Kind.CARD;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MESSAGE message = items.get(position);
        String time = message.getTimeString();
        holder.time.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        holder.time.setText(time);
        if (holder.kind == Kind.EVENT) {
            holder.text.setText(message.getText());
            return;
        }
        IUser user = message.getFromUser();
        if (user != null && user.getAvatarFilePath() != null) imageLoader.loadAvatarImage(holder.avatar, user.getAvatarFilePath());
        holder.avatar.setOnClickListener(v -> {
            if (avatarClickListener != null) avatarClickListener.onAvatarClick(message, holder.sender);
        });
        holder.bubble.setOnClickListener(v -> {
            if (holder.kind == Kind.VOICE) toggleVoice(message.getMediaFilePath());
            if (msgClickListener != null) msgClickListener.onMessageClick(message);
        });
        holder.bubble.setOnLongClickListener(v -> {
            if (msgLongClickListener != null) msgLongClickListener.onMessageLongClick(v, message);
            return true;
        });
        switch (holder.kind) {
            case QUESTION:
                holder.answer.setOnClickListener(v -> {
                    if (answerViewClickListener != null) answerViewClickListener.onAnswerViewClick(message);
                });
                holder.delete.setOnClickListener(v -> {
                    if (deleteViewClickListener != null) deleteViewClickListener.onDeleteViewClick(message);
                });
                // fall through: the question text is shown like a text message
            case TEXT:
                holder.text.setText(message.getText());
                break;
            case IMAGE:
                imageLoader.loadImage(holder.image, message.getMediaFilePath());
                break;
            case VOICE:
                holder.text.setText(String.format(Locale.US, "\u25B6 %d\"", message.getDuration()));
                break;
            case VIDEO:
                imageLoader.loadVideo(holder.image, message.getMediaFilePath());
                holder.text.setText(String.format(Locale.US, "\u25B6 %d:%02d", message.getDuration() / 60, message.getDuration() % 60));
                break;
            default:
                String picture = message.getPic_url();
                holder.image.setVisibility(TextUtils.isEmpty(picture) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(picture)) imageLoader.loadImage(holder.image, picture);
                holder.title.setText(TextUtils.isEmpty(message.getRedBagTitle()) ? message.getText() : message.getRedBagTitle());
                holder.text.setText(TextUtils.isEmpty(message.getRedBagText()) ? message.getExtraContent() : message.getRedBagText());
        }
        IMessage.MessageStatus status = message.getMessageStatus();
        holder.sending.setVisibility(status == IMessage.MessageStatus.SEND_GOING ? View.VISIBLE : View.GONE);
        holder.failed.setVisibility(status == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
        holder.failed.setOnClickListener(v -> {
            if (statusViewClickListener != null) statusViewClickListener.onStatusViewClick(message);
        });
    }

    /** One message row: time line, avatar, bubble and send status, the bubble holding what its kind shows. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final Kind kind;
        final boolean sender;
        final TextView time;
        TextView text, title, answer, delete, failed;
        ImageView avatar, image;
        LinearLayout bubble;
        ProgressBar sending;

        ViewHolder(Context context, Kind kind, boolean sender) {
            super(new LinearLayout(context));
            this.kind = kind;
            this.sender = sender;
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding((int) (8 * dp), (int) (6 * dp), (int) (8 * dp), (int) (6 * dp));
            time = label(context, 12, Color.GRAY);
            time.setGravity(Gravity.CENTER);
            root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text = label(context, 15, Color.BLACK);
            if (kind == Kind.EVENT) {
                text.setGravity(Gravity.CENTER);
                text.setTextColor(Color.GRAY);
                root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
            }
            LinearLayout row = new LinearLayout(context);
            row.setGravity(sender ? Gravity.END : Gravity.START);
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            avatar = new CircleImageView(context, null);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bubble = new LinearLayout(context);
            bubble.setOrientation(LinearLayout.VERTICAL);
            bubble.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
            GradientDrawable background = new GradientDrawable();
            background.setColor(sender ? Color.parseColor("#9EEA6A") : Color.WHITE);
            background.setCornerRadius(6 * dp);
            bubble.setBackground(background);
            int maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.6f);
            text.setMaxWidth(maxWidth);
            if (kind == Kind.IMAGE || kind == Kind.VIDEO || kind == Kind.CARD) {
                image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                bubble.addView(image, new LinearLayout.LayoutParams((int) (120 * dp), (int) (120 * dp)));
            }
            if (kind == Kind.CARD) {
                title = label(context, 15, Color.BLACK);
                title.setMaxWidth(maxWidth);
                bubble.addView(title);
                text.setTextColor(Color.DKGRAY);
                text.setTextSize(13);
            }
            if (kind != Kind.IMAGE) bubble.addView(text);
            if (kind == Kind.QUESTION) {
                LinearLayout actions = new LinearLayout(context);
                answer = label(context, 14, Color.parseColor("#1E88E5"));
                answer.setText("回答");
                delete = label(context, 14, Color.parseColor("#E53935"));
                delete.setText("删除");
                delete.setPadding((int) (16 * dp), 0, 0, 0);
                actions.addView(answer);
                actions.addView(delete);
                bubble.addView(actions);
            }
            sending = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            failed = label(context, 16, Color.RED);
            failed.setText("!");
            failed.setPadding((int) (8 * dp), 0, (int) (8 * dp), 0);

            int avatarSize = (int) (40 * dp);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bubbleParams.setMargins((int) (8 * dp), 0, (int) (8 * dp), 0);
            LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusParams.gravity = Gravity.CENTER_VERTICAL;
            if (sender) {
                row.addView(sending, statusParams);
                row.addView(failed, statusParams);
                row.addView(bubble, bubbleParams);
                row.addView(avatar, avatarParams);
            } else {
                row.addView(avatar, avatarParams);
                row.addView(bubble, bubbleParams);
                row.addView(sending, statusParams);
                row.addView(failed, statusParams);
            }
        }

        private static TextView label(Context context, int sp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(sp);
            view.setTextColor(color);
            return view;
        }
    }
}
