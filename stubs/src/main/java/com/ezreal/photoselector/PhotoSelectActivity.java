// Stand-in for PhotoSelector (com.ezreal.photoselector): a grid of the device's pictures to multi-select; returns RESULT_OK with the String[] extra "images" (file paths).
package com.ezreal.photoselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelectActivity extends Activity {
    private final List<String> photos = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPhotos();
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * dp);
        TextView back = barButton("返回", pad);
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = barButton(photos.isEmpty() ? "没有图片" : "选择图片", pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = barButton("完成", pad);
        done.setEnabled(false);
        done.setAlpha(0.5f);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("images", selected.toArray(new String[0])));
            finish();
        });
        bar.addView(done);
        root.addView(bar);

        final int cell = getResources().getDisplayMetrics().widthPixels / 4;
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(PhotoSelectActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(2, 2, 2, 2);
                boolean isSelected = selected.contains(photos.get(position));
                image.setBackgroundColor(isSelected ? Color.parseColor("#1AAD19") : Color.TRANSPARENT);
                image.setAlpha(isSelected ? 0.6f : 1f);
                Glide.with(PhotoSelectActivity.this).load(new File(photos.get(position))).into(image);
                return image;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = photos.get(position);
            if (!selected.remove(path)) selected.add(path);
            done.setEnabled(!selected.isEmpty());
            done.setAlpha(selected.isEmpty() ? 0.5f : 1f);
            done.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + ")");
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private TextView barButton(String text, int pad) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The device's pictures, newest first. */
    private void loadPhotos() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) photos.add(path);
            }
        } catch (RuntimeException e) {
            // no readable media store (e.g. storage permission refused): nothing to pick
        }
    }
}
