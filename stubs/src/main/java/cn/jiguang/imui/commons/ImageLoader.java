// Stand-in for Aurora IMUI (cn.jiguang.imui): the app's loader for avatars, picture bubbles and video covers.
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);
}
