/*
 * Supplies images and video playback for the popup image viewer. It loads each bean's image URL,
 * resolved through ToolUtils.getPublicUrl, into the viewer's ImageView, fetches a file for a bean,
 * and opens a video screen when a video item is tapped.
 */
package com.talnelix.devices.glide;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talnelix.devices.R;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.xpopup.interfaces.XPopupImageLoader;
import com.talnelix.devices.xpopup.photoview.ImageInfoBean;
import com.talnelix.devices.xpopup.widget.VideoPlayDetailsActivity;

import java.io.File;

public class XPImageLoader implements XPopupImageLoader {
    @Override
    public void loadImage(int position, ImageInfoBean uri, ImageView imageView) {
        // 指定Target.SIZE_ORIGINAL，加载原图尺寸
        Glide.with(imageView).load(ToolUtils.getPublicUrl(uri.getImageUrl()))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.default_house_image)
                        .override(Target.SIZE_ORIGINAL)
                )
                .into(imageView);
    }

    @Override
    public File getImageFile(Context context, ImageInfoBean uri) {
        File file = null;
        try {
            // get() blocks the calling thread until the download ends; any failure is printed and
            // null is returned.
            file = Glide.with(context).downloadOnly().load(uri).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void videoOnClick(ImageInfoBean uri, ImageView imageView) {
        // Both URLs go through getPublicUrl before being passed as extras, and the image view's
        // own context starts the activity.
        Intent intent = new Intent(imageView.getContext(), VideoPlayDetailsActivity.class);
        intent.putExtra("mVideoPlayUrl", ToolUtils.getPublicUrl(uri.getVideoUrl()));
        intent.putExtra("mVideoCoverUrl", ToolUtils.getPublicUrl(uri.getImageUrl()));
        imageView.getContext().startActivity(intent);
    }
}
