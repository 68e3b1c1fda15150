package com.vivo.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import java.io.File;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickable;

/**
 * An image with rounded corners that reports where it was clicked to its widget listener.
 */
public class AdClickFrame extends ImageView implements View.OnClickListener, AdWidgetClickable {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;
    protected AdWidgetClickListener widgetClickListener;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int overlayColor;

    /** an image with corners rounded to the given radius in pixels */
    public AdClickFrame(Context context, int radius) {
        super(context);
        this.radius = radius;
        setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickRawX = (int) event.getRawX();
            clickRawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }

    @Override
    public void onClick(View v) {
    }

    /** shows the image given as bytes, or read from the file when there are none (a GIF shows its first frame) */
    public void loadImage(byte[] data, File file) {
        Bitmap bitmap = null;
        if (data != null && data.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } else if (file != null && file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }

    /** the colour the corners outside the rounded frame are painted in */
    public void setGifRoundWithOverlayColor(int color) {
        this.overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        if (overlayColor == 0) {
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            // the corners outside the rounded frame are painted over in the overlay colour
            super.onDraw(canvas);
            clipPath.setFillType(Path.FillType.INVERSE_WINDING);
            overlayPaint.setColor(overlayColor);
            canvas.drawPath(clipPath, overlayPaint);
        }
    }
}
