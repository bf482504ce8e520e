/*
 * Loads map images and draws outlines onto them. downloadBitmap has Glide fetch a URL into a file,
 * decodes it in RGB_565 through compressBitmapSupport, and posts the result or failure to the main
 * thread through the shared handler. drawPolygonsToBitmap copies a bitmap and strokes polygon
 * outlines over it. drawRoomMarkersRectFToBitmap draws one room's name and the bounding rectangle
 * of its markers onto a caller's canvas, inside a 50-pixel margin. Both drawing methods share the
 * static paint and drawPath, and each resets them before use.
 */
package com.ixvizo.room.mapview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvizo.room.mapview.config.PolygonConfig;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.model.Polygon;
import com.ixvizo.room.mapview.model.Room;
import com.ixvizo.room.mapview.view.MapViewHelp;

import java.io.File;
import java.util.List;

public class BitmapUtils {


    /**
     * 下载图片[包含一定的压缩处理]
     */
    public static void downloadBitmap(Context context,String downloadUrl,OnBitmapResultListener onBitmapResultListener){
        // Glide loads the URL as a File rather than as a decoded image, so the decoding and its
        // pixel format are chosen here; submit() starts the request without a view target.
        Glide.with(context)
                .asFile()
                .load(downloadUrl)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(final GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Posting through the main-looper handler delivers the callback on the UI
                        // thread, whichever thread Glide calls the listener on.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onBitmapResultListener.onFail(e);
                            }
                        });
                        // Returning false lets Glide go on with its normal handling of the
                        // outcome.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // Decoding runs in the listener's thread before the post, so only the
                        // finished bitmap crosses to the main thread; it is null if the file
                        // cannot be decoded.
                        final Bitmap bitmap = compressBitmapSupport(resource);

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                onBitmapResultListener.onSuccess(bitmap);
                            }
                        });
                        return false;
                    }
                }).submit();
    }

    /**
     * 支持压缩
     */
    public static Bitmap compressBitmapSupport(File resource){
        // Decodes the file at full size and saves memory only by using two bytes per pixel.
        // Example: a 4000×3000 image takes 4000*3000*2 = 24,000,000 bytes, which the integer
        // division logs as 22 MB.
        BitmapFactory.Options options = new BitmapFactory.Options();

//            ARGB_8888每个像素占四个字节,ARGB各占8位 默认值
//            RGB_565 每个像素两个字节,R占5位，G占6位，B占5位
//            编码格式 推荐用RGB_565 降低内存
        options.inPreferredConfig = Bitmap.Config.RGB_565;

//            decodeFile传递的是绝对路径
        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
        // decodeFile returns null when the file cannot be decoded, so the log is skipped and null
        // goes back to the caller.
        if (bitmap != null) {
            Log.d("netlog-", "压缩后的bitmap大小:" + bitmap.getByteCount() / 1024 / 1024 + "mb");
        }
        return bitmap;
    }

    /**
     * 压缩bitmap
     */
    public static Bitmap compressBitmap(File resource, int reqWidth, int reqHeight){
        // Two-pass decode: the first pass with inJustDecodeBounds reads only outWidth and
        // outHeight, and the second decodes with the sample size computed from them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(resource.getAbsolutePath(),options);

        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;

        // Width is checked first, and height is used only when the width already fits. Example:
        // 4000×3000 with a required 1000×1000 gives floor(4000/1000) = 4, so the image decodes at
        // about 1000×750.
        if (width > reqWidth) {
            inSampleSize = (int)Math.floor(width/(float)reqWidth);
        }
        else if (height > reqHeight) {
            inSampleSize = (int)Math.floor(height/(float)reqHeight);
        }
        // A negative required size gives a negative ratio, which this clamps back to 1.
        options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

        // Must be cleared, or the second decodeFile would again read only the bounds and return no
        // pixels.
        options.inJustDecodeBounds = false;


        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath(),options);
        Log.d("netlog-","compressBitmapSize:" + bitmap. getByteCount()/1024/1024 + "MB");
        return  bitmap;
    }

    /**
     * Shared drawing state that every drawing call reuses; each method resets paint and drawPath
     * first, so settings such as text size do not carry over between calls.
     */
    public static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public static Path drawPath = new Path();
    /**
     * Bound to the main looper so that download callbacks run on the UI thread.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Callback for downloadBitmap, invoked on the main thread; onSuccess receives null when
     * decoding fails.
     */
    public static interface OnBitmapResultListener{
        void onSuccess(Bitmap bitmap);
        void onFail(Exception e);
    }

    /**
     * 将路径画在bitmap上面
     */
    public static Bitmap drawPolygonsToBitmap(Bitmap bitmap, List<Polygon> polygons, PolygonConfig polygonConfig){
        // With no polygons the input bitmap is returned unchanged and is not recycled. Otherwise
        // the input is recycled and a new bitmap is returned, so callers must switch to the return
        // value.
        if(polygons == null || polygons.size() == 0)return bitmap;
        drawPath.reset();
        paint.reset();
        paint.setAntiAlias(true);

        // The copy has the source's size but uses RGB_565, so any alpha in the source is dropped.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap,0,0,paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(polygonConfig.lineWidth);
        paint.setColor(polygonConfig.lineColor);

        for (int i = 0; i < polygons.size() ; i++) {
            Polygon polygon = polygons.get(i);
            for (int j = 0; j < polygon.paths.size(); j++) {
                com.ixvizo.room.mapview.model.Path path = polygon.paths.get(j);
                // The first point of each polygon starts a contour with moveTo and the rest join
                // it with lineTo; close() then adds the edge back to the start. Example: (0,0),
                // (10,0) and (10,10) give a closed triangle.
                if(j == 0){
                    drawPath.moveTo(path.x,path.y);
                }else{
                    drawPath.lineTo(path.x,path.y);
                }
            }
            drawPath.close();
            canvas.drawPath(drawPath,paint);
        }
        // The source is recycled only after it has been copied, and the caller cannot draw or read
        // it afterwards.
        bitmap.recycle();
        return result;
    }

    /**
     * Treats the four corner ratios returned by MapViewHelp as fractions of a drawing area shrunk
     * by 50 pixels on every side. Example: a 1000×800 bitmap gives a 900×700 area offset by 50.
     */
    public static void drawRoomMarkersRectFToBitmap(Canvas canvas , List<Marker> markers, Room room, RectF srcImageRectF, PolygonConfig polygonConfig, int bitmapWidth, int bitmapHeight){
        int padding = 50;
        float width = bitmapWidth - padding * 2;
        float height = bitmapHeight - padding * 2;
            // Ratios are taken for the four corners of the markers' bounding box, relative to
            // srcImageRectF.
            RectF rectFromMarkers = MapViewHelp.getRectFromMarkers(markers, false);
            PointF topLeftScale = MapViewHelp.getCurrentMarkerPostionScaleRatioFromRectMarkers(new Marker(rectFromMarkers.left, rectFromMarkers.top), srcImageRectF);
            PointF topRightScale = MapViewHelp.getCurrentMarkerPostionScaleRatioFromRectMarkers(new Marker(rectFromMarkers.right,rectFromMarkers.top), srcImageRectF);
            PointF bottomLeftScale = MapViewHelp.getCurrentMarkerPostionScaleRatioFromRectMarkers(new Marker(rectFromMarkers.left,rectFromMarkers.bottom), srcImageRectF);
            PointF bottomRightScale = MapViewHelp.getCurrentMarkerPostionScaleRatioFromRectMarkers(new Marker(rectFromMarkers.right,rectFromMarkers.bottom), srcImageRectF);
            if(room != null){
                paint.reset();
                paint.setTextSize(30);
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setAntiAlias(true);
                // x is the midpoint between the top-left and top-right corners, and y is the
                // midpoint between the top-left and bottom-left corners, both shifted by the
                // padding. Example: width 900 with ratios 0.2 and 0.4 gives 50 + 180 + 90 = 320.
                // With Align.CENTER, x marks the text's centre and y its baseline.
                float x = padding + (width * topLeftScale.x + (width * topRightScale.x - width * topLeftScale.x)/2);
                float y = padding + (height * topLeftScale.y + (height * bottomLeftScale.y - height * topLeftScale.y)/2);
                canvas.drawText(room.name,x,y,paint);
            }

            // Reset here because the text branch changed paint and drawPath still holds earlier
            // geometry.
            drawPath.reset();
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygonConfig.lineWidth);
            paint.setColor(polygonConfig.lineColor);

            // The corners go top-left, top-right, bottom-right, bottom-left, so the closed path
            // outlines the rectangle without crossing itself; each coordinate is rounded to whole
            // pixels before the padding is added.
            drawPath.moveTo(roundValue(width * topLeftScale.x) + padding,roundValue(height * topLeftScale.y) + padding);
            drawPath.lineTo(roundValue(width * topRightScale.x) + padding ,roundValue(height * topRightScale.y) + padding);
            drawPath.lineTo(roundValue(width * bottomRightScale.x) + padding ,roundValue(height * bottomRightScale.y) + padding);
            drawPath.lineTo(roundValue(width * bottomLeftScale.x) + padding,roundValue(height * bottomLeftScale.y) + padding);

            drawPath.close();

            canvas.drawPath(drawPath,paint);

    }

    /**
     * Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
     */
    public static int roundValue(float value){
       return Math.round(value);
    }


}
