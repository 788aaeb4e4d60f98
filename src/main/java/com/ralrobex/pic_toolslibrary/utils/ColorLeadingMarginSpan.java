/*
 * A leading-margin span that carries a color but reserves no space and paints nothing visible, so
 * the text layout is unchanged. SpanTextBuilder attaches it to a segment when a leading color is
 * pending.
 */
package com.ralrobex.pic_toolslibrary.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

//记录前缩进列表样式
public class ColorLeadingMarginSpan implements LeadingMarginSpan {

    public final int color;

    // stripeWidth and gapWidth are accepted but not used
    public ColorLeadingMarginSpan(int color, int stripeWidth, int gapWidth) {
        this.color = color;
    }

    // No leading margin is reserved.
    @Override public int getLeadingMargin(boolean first) {
        return 0;
    }

    // Fills a zero-width rectangle in the given color, restoring the paint afterwards.
    @Override
    public void drawLeadingMargin(Canvas c,
                                  Paint p,
                                  int x,
                                  int dir,
                                  int top,
                                  int baseline,
                                  int bottom,
                                  CharSequence text,
                                  int start,
                                  int end,
                                  boolean first,
                                  Layout layout) {
        // The Paint is shared with the rest of the line's drawing, so its style and color are
        // saved here and put back after the rectangle is drawn.
        Paint.Style style = p.getStyle();
        int paintColor = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        // Because dir is multiplied by 0, the right edge always equals x. For example, with x = 10
        // and dir = -1 the rectangle spans 10 to 10.
        c.drawRect(x, top, x + 0 * dir, bottom, p);
        p.setStyle(style);
        p.setColor(paintColor);
    }
}
