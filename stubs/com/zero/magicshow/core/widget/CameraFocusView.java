package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the camera library's focus ring (a device, not rebuilt here): startFocus shows a
 * ring at the tapped point, stopFocus hides it.
 */
public class CameraFocusView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.YELLOW);
        setVisibility(INVISIBLE);
    }

    public void startFocus(float x, float y) {
        this.x = x;
        this.y = y;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stopFocus() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(x, y, 60, paint);
    }
}
