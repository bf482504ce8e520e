package com.ixvizo.eu.common.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Colours one part of a text: new StringFormatUtil(ctx, whole, highlight, colorRes).fillColor().getResult().
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    private final int colorRes;
    private SpannableStringBuilder result;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorRes) {
        this.context = context;
        this.wholeStr = wholeStr == null ? "" : wholeStr;
        this.highlightStr = highlightStr;
        this.colorRes = colorRes;
    }

    /**
     * Colours the first occurrence of the highlight. The text stays plain when it does not occur.
     */
    public StringFormatUtil fillColor() {
        result = new SpannableStringBuilder(wholeStr);
        int start = highlightStr == null || highlightStr.isEmpty() ? -1 : wholeStr.indexOf(highlightStr);
        if (start >= 0) {
            result.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + highlightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        if (result == null) {
            fillColor();
        }
        return result;
    }

    /**
     * The cloud's "yyyy-MM-ddTHH:mm:ss[.fff]" as "yyyy-MM-dd HH:mm:ss"; any other text is returned as it is.
     */
    public static String formatDateStr(String dateStr) {
        if (dateStr == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(in.parse(dateStr));
        } catch (ParseException e) {
            return dateStr;
        }
    }
}
