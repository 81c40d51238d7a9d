/*
 * Picasso transformation that copies a loaded bitmap into a new ARGB bitmap with rounded corners.
 * It first paints an opaque rounded rectangle, then draws the source with SRC_ATOP so that only
 * the pixels over that shape survive.
 */
package com.tallalix.dhqp.model.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.squareup.picasso.Transformation;

public class RoundTransform implements Transformation {
    /**
     * 圆角变形
     */
    @Override
    public Bitmap transform(Bitmap source) {
        // The radius is fixed at 2dp, converted to pixels for the current screen density.
        int radius = DensityUtil.dp2px(2);
        Bitmap outBitmap = Bitmap.createBitmap(source.getWidth(),
                source
                        .getHeight(), Bitmap.Config.ARGB_8888);
        // 这里创建一个画布, 并且跟输出bitmap绑定
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // 创建想要绘制的图形区域, 咱们这里是圆角矩形
        RectF rectF = new RectF(new Rect(0, 0, source.getWidth(), source.getHeight()));
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // 设置图像合成模式, 这里设置为SRC_ATOP, 相关介绍请看PorterDuff类
        Paint bitmapPaint = new Paint();
        // SRC_ATOP keeps source pixels only where the destination is already opaque, which clips
        // away the transparent corners.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        // 将bitmap绘制出来
        canvas.drawBitmap(source, 0, 0, bitmapPaint);
        // Picasso expects a transformation that returns a new bitmap to recycle its input.
        // outBitmap is freshly created, so this branch is taken.
        if (source != outBitmap) {
            source.recycle();
        }

        return outBitmap;
    }

    @Override
    public String key() {
        // Picasso folds this key into its cache key, so it must change whenever the radius or
        // shape changes.
        return "roundcorner";
    }
}
