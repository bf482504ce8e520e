/*
 * Native module that gives JS two promise-based image helpers, both loaded through Glide with the
 * context passed to the constructor. getImageSize resolves with an image's intrinsic size.
 * preLoadImage fetches an image to a file and resolves with its absolute path. Each method settles
 * its promise only from Glide's RequestListener callbacks, rejecting with the GlideException on
 * failure.
 */
package com.ixvizo.room.mapview;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.io.File;

public class OPMapViewModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactApplicationContext;

    public OPMapViewModule(ReactApplicationContext reactContext) {
        reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        return "OPMapViewModule";
    }


    @ReactMethod
    public void getImageSize(String url, Promise promise) {
        // submit() starts the load with no view target, so the listener is the only place the
        // result is seen; returning false lets Glide finish its own handling.
        Glide.with(reactApplicationContext).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                promise.reject(e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                WritableMap map = Arguments.createMap();
                // Drawables that have no intrinsic size report -1 for width and height.
                map.putInt("width", resource.getIntrinsicWidth());
                map.putInt("height", resource.getIntrinsicHeight());
                // The promise gets the map's toString() text, so JS receives a string rather than
                // an object.
                promise.resolve(map.toString());
                return false;
            }
        }).submit();
    }

    @ReactMethod
    public void preLoadImage(String imageUrl, Promise promise) {
        // asFile() makes Glide fetch the image into its disk cache and hand back the cached file.
        Glide.with(reactApplicationContext).asFile().load(imageUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                promise.reject(e);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                promise.resolve(resource.getAbsolutePath());
                return false;
            }
        }).submit();
    }

}
