/*
 * Shows a cancelable dialog with a QR code image generated from a string using ZXing. createDialog
 * must run first, because it stores the dialog and its image view in static fields that setQRCode
 * uses. The bitmap is also static and is recycled when the dialog is dismissed.
 */
package com.ixvizo.eu.privateSystem.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvizo.eu.R;
import com.renvinix.znlib.common.DisplayUtil;

public class ShareDialog extends Dialog {

    private Context context = null;
    private static ShareDialog shareDialog = null;
    private static ImageView qrCodeImg;
    private static Bitmap qrCodeBitmap;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ShareDialog createDialog(Context context) {
        shareDialog = new ShareDialog(context, R.style.CustomProgressDialog);
        shareDialog.setContentView(R.layout.share_dialog);
        WindowManager.LayoutParams layoutParams = shareDialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);

        qrCodeImg = (ImageView) shareDialog.findViewById(R.id.share_dialog_qrcode);

        shareDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Recycling frees the pixel memory. The field is then cleared, so a later dismiss
                // does not touch the recycled bitmap.
                if (qrCodeBitmap != null && !qrCodeBitmap.isRecycled()) {
                    qrCodeBitmap.recycle();
                    qrCodeBitmap = null;
                }
            }
        });

        return shareDialog;
    }

    public ShareDialog setQRCode(String content) {
        // If encoding fails, generateQRCode returns null and the image view is cleared.
        qrCodeBitmap = generateQRCode(content);
        qrCodeImg.setImageBitmap(qrCodeBitmap);
        return shareDialog;
    }

    /**
     * Maps set modules to black and unset ones to white, in RGB_565, which has no alpha channel.
     */
    private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w * h];
        for (int i = 0; i < w; i++) {
            int color;
            for (int j = 0; j < h; j++) {
                color = Color.WHITE;
                if (matrix.get(i, j)) {
                    color = Color.BLACK;
                }
                // Row-major index with i as x and j as y. For width 3, pixel (2, 1) lands at 2 + 1
                // * 3 = 5.
                rawData[i + (j * w)] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private Bitmap generateQRCode(String content) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Width and height are passed the same value, so the requested matrix is square.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, DisplayUtil.dip2px(200f), DisplayUtil.dip2px(200f));
            bitmap = bitMatrix2Bitmap(bitMatrix);
        } catch (WriterException e) {
            // Logs the error and returns null instead of throwing.
            e.printStackTrace();
        }
        return bitmap;
    }
}
