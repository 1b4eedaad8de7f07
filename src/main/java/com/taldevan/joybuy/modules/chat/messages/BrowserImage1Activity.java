package com.taldevan.joybuy.modules.chat.messages;

import com.taldevan.joybuy.modules.ezchat.ui.ShowImageActivity;

/**
 * The chat screens' image viewer (extras "fromType", "filePath", "pic_url"). ShowImageActivity
 * shows the image; ButterKnife binds its views through the superclass binding.
 */
public class BrowserImage1Activity extends ShowImageActivity {
}
