// Stand-in for KF5's repackaged Universal-Image-Loader: hands on to Glide and reports to the listener.
package org.support.imageloader.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.support.imageloader.core.assist.FailReason;
import org.support.imageloader.core.listener.ImageLoadingListener;

public class KF5ImageLoader {
    private static final KF5ImageLoader INSTANCE = new KF5ImageLoader();

    public static KF5ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        listener.onLoadingStarted(uri, imageView);
        Glide.with(imageView).asBitmap().load(uri).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Every failure is reported as IO_ERROR in this stub, whatever went wrong, while
                // Universal-Image-Loader picks the type from the error, such as DECODING_ERROR or
                // OUT_OF_MEMORY.
                listener.onLoadingFailed(uri, imageView, new FailReason(FailReason.FailType.IO_ERROR));
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                imageView.setImageBitmap(resource);
                listener.onLoadingComplete(uri, imageView, resource);
                return true;
            }
        }).into(imageView);
    }
}
