// Stand-in for PictureSelector (com.luck.picture.lib): picks media through the system gallery/camera, reads the pick into LocalMedia files, and previews media in a dialog.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /**
     * Unlike the library, which hands the selection back in the result Intent's extras, this stub
     * keeps the last forResult request here; obtainMultipleResult reads its camera URI, limit and
     * compress flag from it, and gives an empty list if no forResult ran in this process.
     */
    static PictureSelectionModel pending;
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The media picked by the last forResult, copied to local files (at most maxSelectNum of them). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = pending;
        if (request == null || appContext == null) return result;
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (request.cameraUri != null) {
            uris.add(request.cameraUri);
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            if (writeJpeg((Bitmap) data.getExtras().get("data"), file)) uris.add(Uri.fromFile(file));
        }
        // A URI that fails to copy or read is logged and skipped, so fewer items than were picked
        // can come back.
        for (int i = 0; i < uris.size() && result.size() < request.maxSelectNum; i++) {
            try {
                result.add(toLocalMedia(uris.get(i), i, dir, request.compress));
            } catch (IOException | RuntimeException e) {
                Log.e("PictureSelector", "cannot read " + uris.get(i), e);
            }
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri, int index, File dir, boolean compress) throws IOException {
        ContentResolver resolver = appContext.getContentResolver();
        boolean isFile = "file".equals(uri.getScheme());
        String type = isFile ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                : resolver.getType(uri);
        if (type == null) type = "image/jpeg";
        String path = uri.getPath();
        if (!isFile) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            File copy = new File(dir, System.currentTimeMillis() + "_" + index + (ext == null ? "" : "." + ext));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) throw new IOException("no content");
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            path = copy.getPath();
        }
        long duration = 0;
        if (PictureMimeType.pictureToVideo(type) != 1) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = ms == null ? 0 : Long.parseLong(ms);
            } catch (RuntimeException e) {
                Log.e("PictureSelector", "no duration for " + path, e);
            } finally {
                retriever.release();
            }
        }
        LocalMedia media = new LocalMedia(path, type, duration);
        if (compress && type.startsWith("image")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            // Plain power-of-two downsampling, not the library's compressor: a 4000 px wide image
            // gets sample size 4 (4000/2 = 2000 > 1280, 4000/4 = 1000) and is written as JPEG at
            // quality 80; a file that cannot be decoded gets no compress path.
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) options.inSampleSize *= 2;
            File out = new File(dir, "compress_" + new File(path).getName() + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null && writeJpeg(bitmap, out)) media.setCompressPath(out.getPath());
        }
        return media;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Full-screen pager over the images, starting at position; a tap closes it. */
    public void externalPicturePreview(int position, final List<LocalMedia> medias) {
        // A full-screen dialog over the calling activity stands in for the library's own preview
        // screen.
        ViewPager pager = new ViewPager(activity);
        final Dialog dialog = fullScreen(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(activity);
                LocalMedia media = medias.get(i);
                Glide.with(activity).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(image);
                image.setOnClickListener(v -> dialog.dismiss());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.show();
    }

    public void externalPictureVideo(String path) {
        VideoView video = new VideoView(activity);
        final Dialog dialog = fullScreen(video);
        video.setMediaController(new MediaController(activity));
        video.setVideoPath(path);
        video.setOnCompletionListener(mp -> dialog.dismiss());
        dialog.show();
        video.start();
    }

    public void externalPictureAudio(String path) {
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            Toast.makeText(activity, "Cannot play " + path, Toast.LENGTH_SHORT).show();
            return;
        }
        final Dialog dialog = new AlertDialog.Builder(activity).setTitle(new File(path).getName())
                .setNegativeButton(android.R.string.cancel, null).setOnDismissListener(d -> player.release()).create();
        player.setOnCompletionListener(mp -> dialog.dismiss());
        dialog.show();
        player.start();
    }

    private Dialog fullScreen(View content) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(content);
        return dialog;
    }
}
