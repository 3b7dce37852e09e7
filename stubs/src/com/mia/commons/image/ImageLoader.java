// Stand-in for the com.mia.commons library, which no registry serves; written from this app's calls.
package com.mia.commons.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class ImageLoader {

    public interface ImagePreloadListener {
        void onLoadingSuccess(Bitmap bitmap);

        void onLoadingFailed();
    }

    public static void init(Context context) {
        Fresco.initialize(context);
    }

    public static void displayImage(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    /** Decodes the image through Fresco and calls back on the main thread with a copy the caller may keep. */
    public static void loadImage(String url, final ImagePreloadListener listener) {
        ImageRequest request = url == null ? null : ImageRequest.fromUri(url);
        if (request == null) {
            listener.onLoadingFailed();
            return;
        }
        Fresco.getImagePipeline().fetchDecodedImage(request, null).subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Fresco recycles its bitmap once this returns, so hand out a copy.
                if (bitmap == null) {
                    listener.onLoadingFailed();
                } else {
                    listener.onLoadingSuccess(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                listener.onLoadingFailed();
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
