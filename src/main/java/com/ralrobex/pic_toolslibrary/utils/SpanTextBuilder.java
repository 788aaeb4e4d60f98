/*
 * Builds styled text segment by segment. Style setters set pending values, and setText first
 * flushes the previous segment with those styles into spannable before storing the new text.
 * applySpans appends the text, attaches one span for each style that differs from its "unset"
 * marker, and resets that style, so each style reaches one segment only. The last segment is
 * appended only by a final explicit applySpans call.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;

/**
 * Android 文字样式的生成类
 */
public class SpanTextBuilder {
    public SpannableStringBuilder spannable;
    public CharSequence text;

    public int spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    /**
     * 0x12000000 marks a color as unset, so a color equal to that exact value can never be
     * applied.
     */
    public int foregroundColor = 0x12000000;
    public int backgroundColor = 0x12000000;
    public int leadingColor = 0x12000000;

    /**
     * -1 marks these sizes and the width as unset.
     */
    public int fixedWidth = -1;
    public int absoluteSize = -1;
    public float relativeSize = -1;
    public float scaleX = -1;
    public ClickableSpan clickableSpan;

    public SpanTextBuilder() {
        spannable = new SpannableStringBuilder();
    }

    public SpanTextBuilder setText(CharSequence text) {
        // Styles apply to the text set before them. For example, in
        // setText("a").setForegroundColor(red).setText("b"), the second call appends "a" in red
        // and then holds "b".
        applySpans();
        this.text = text;
        return this;
    }

    public SpanTextBuilder setClickableSpan(ClickableSpan clickableSpan) {
        this.clickableSpan = clickableSpan;
        return this;
    }

    public SpanTextBuilder setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    public final void applySpans() {
        // Null or empty text appends nothing and leaves the pending styles for the next segment.
        // Non-empty text is not cleared afterwards, so each extra call appends it again.
        if (text == null || text.length() == 0) return;

        // For example, if spannable holds "ab" and "cde" is appended, start is 2 and end is 5, so
        // every span covers only the new segment.
        final int start = spannable.length();
        spannable.append(text);
        final int end = spannable.length();

        if (backgroundColor != 0x12000000) {
            spannable.setSpan(new BackgroundColorSpan(backgroundColor), start, end, spanFlags);
            backgroundColor = 0x12000000;
        }
        if (foregroundColor != 0x12000000) {
            spannable.setSpan(new ForegroundColorSpan(foregroundColor), start, end, spanFlags);
            foregroundColor = 0x12000000;
        }
        if (fixedWidth != -1) {
            spannable.setSpan(new FixedWidthSpan(fixedWidth), start, end, spanFlags);
            fixedWidth = -1;
        }
        if (leadingColor != 0x12000000) {
            // The stripe and gap widths passed here are ignored by ColorLeadingMarginSpan.
            spannable.setSpan(new ColorLeadingMarginSpan(leadingColor, 0, 0), start, end, spanFlags);
            leadingColor = 0x12000000;
        }
        if (absoluteSize != -1) {
            spannable.setSpan(new AbsoluteSizeSpan(absoluteSize, false), start, end, spanFlags);
            absoluteSize = -1;
        }
        if (relativeSize != -1) {
            spannable.setSpan(new RelativeSizeSpan(relativeSize), start, end, spanFlags);
            relativeSize = -1;
        }
        if (scaleX != -1) {
            spannable.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
            scaleX = -1;
        }
        if (clickableSpan != null) {
            // The caller's ClickableSpan object itself is attached, and then it is dropped from
            // the builder.
            spannable.setSpan(clickableSpan, start, end, spanFlags);
            clickableSpan = null;
        }
        // The flags go back to exclusive-exclusive so a custom flag affects only this segment.
        spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }
}
