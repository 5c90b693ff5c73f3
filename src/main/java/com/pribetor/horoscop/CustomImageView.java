package com.pribetor.horoscop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose image is shifted vertically according to its horizontal position, so items
 * across a row follow an arc.
 */
public class CustomImageView extends ImageView {

    private static final String TAG = CustomImageView.class.getSimpleName();
    private Drawable lines;

    /**
     * Both come from the intrinsic size of screen_lines. The height bounds the vertical shift and
     * the width sets the span of the arc.
     */
    private int MAX_INDENT, RADIUS;

    public CustomImageView(Context context) {
        super(context);

        lines = getResources().getDrawable(R.drawable.screen_lines);
        MAX_INDENT = lines.getIntrinsicHeight();
        RADIUS = lines.getIntrinsicWidth();
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        lines = getResources().getDrawable(R.drawable.screen_lines);
        MAX_INDENT = lines.getIntrinsicHeight();
        RADIUS = lines.getIntrinsicWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The save/restore pair keeps the translation from reaching later drawing on the same
        // canvas.
        canvas.save();

        float x;

        // get the x position of this view.
        x = getX();

        // getX is relative to the parent, so the shift changes as the view moves within it.
        float indent = getIndent(x);

        // translate the canvas vertically.
        canvas.translate(0, (MAX_INDENT * 0.65f) - indent);

        super.onDraw(canvas);// draw the image

        canvas.restore();

    }

    /**
     * Defined for x from 0 to 2 * x_vertex, giving 0 at the ends and y_vertex at the centre.
     * Outside that range c is negative and Math.sqrt returns NaN.
     */
    public float getIndent(float x) {

        // centre and semi-axes of the arc, taken from the size of the lines drawable.

        float x_vertex = RADIUS * 0.65f;
        // Example: with RADIUS 200 and MAX_INDENT 100, x_vertex is 130 and y_vertex is 80. Then x
        // = 130 gives 80, x = 65 gives sqrt(0.75 * 6400) ≈ 69.3, and x = 0 or 260 gives 0.
        float y_vertex = MAX_INDENT * 0.8f;

        // upper half of an ellipse centred at (x_vertex, 0) with semi-axes x_vertex and y_vertex:
        // y = sqrt( y_vertex^2 * (1 - ( ((x - x_vertex)^2)/(x_vertex^2) )) )

        double a = Math.pow(Math.abs(x - x_vertex), 2);
        double b = Math.pow(x_vertex, 2);
        double c = 1 - (a / b);
        double d = Math.pow(y_vertex, 2);
        double e = c * d;
        float y = (float) Math.sqrt(e);

        return y;
    }

}
