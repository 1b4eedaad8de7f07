/*
 * Shows a rebate tutorial: the "type" intent extra picks a title and an animated GIF from the
 * app's drawables, which Glide loads into ivShow. Tapping either the sponsor image or the
 * background closes the screen.
 */
package com.taldevan.joybuy.modules.main.ui.acitivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldevan.joybuy.R;

public class HelpActivity extends AppCompatActivity {
    ImageView ivShow;
    ImageView sponsor;
    ImageView iv_bg;
    TextView tvTitle;
    String path1 = "http://static.example/appweb/static/course/jd.gif";
    String path2 = "http://static.example/appweb/static/course/tb.gif";
    String path3 = "http://static.example/appweb/static/course/pdd.gif";
    String path4 = "http://static.example/appweb/static/course/vip.gif";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // ButterKnife.bind locates HelpActivity_ViewBinding by class name and fills the four view
        // fields. It must follow setContentView, since the lookups need the inflated layout.
        ButterKnife.bind(this);
        sponsor.setOnClickListener(view -> finish());
        iv_bg.setOnClickListener(view -> finish());
        String type = getIntent().getStringExtra("type");
        // The extra is required: switching on a null String throws NullPointerException. A value
        // that matches no case leaves the title and the image unset.
        switch (type)
        {
            case "tb":
                tvTitle.setText("淘宝返利教程");
                Glide.with(this).asGif().load(R.drawable.tb_help).into(ivShow);
                break;
            case "jd":
                tvTitle.setText("京东返利教程");
                Glide.with(this).asGif().load(R.drawable.jd_help).into(ivShow);
                break;
            case "vip":
                tvTitle.setText("唯品会返利教程");
                Glide.with(this).asGif().load(R.drawable.vip_help).into(ivShow);
                break;
            case "pxx":
                tvTitle.setText("拼多多返利教程");
                Glide.with(this).asGif().load(R.drawable.pdd_help).into(ivShow);
        }

    }

}
