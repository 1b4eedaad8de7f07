package com.taldevan.joybuy.modules.chat.messages;

import com.taldevan.joybuy.modules.ezchat.ui.ShowVideoActivity;

/**
 * The chat screens' video player (extra "VIDEO_PATH"). ShowVideoActivity does the playing;
 * ButterKnife binds its views through the superclass binding.
 */
public class VideoActivity extends ShowVideoActivity {
}
