/*
 * Draws its drawable clipped to a rounded rectangle. onDraw paints the drawable into an offscreen
 * layer, then draws a cached mask over it with DST_IN, so only the pixels under the mask's rounded
 * rectangle remain. The mask is built on the first draw, or after its bitmap has been recycled,
 * from the view's size at that moment and the strokeWidth attribute, and is reused on later draws.
 */
package k.s.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import res.ViewAttrIds;

@SuppressLint({"AppCompatCustomView"})
public class CircleImageView extends ImageView {
    public Paint paint;
    public int placeholderColor = Color.parseColor("#f2f2f2");
    public int strokeWidth;
    // DST_IN keeps the pixels already drawn only where the source, here the mask, is opaque, and
    // scales them by its alpha.
    public static final PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public Bitmap cachedMask;

    public CircleImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, ViewAttrIds.CircleImageView);
        this.placeholderColor = typedArray.getColor(ViewAttrIds.CircleImageView_placeholderColor, this.placeholderColor);
        // Defaults to 1 px when the attribute is absent.
        this.strokeWidth = typedArray.getDimensionPixelOffset(ViewAttrIds.CircleImageView_strokeWidth, 1);
        typedArray.recycle();

        paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setAntiAlias(true);
        paint.setXfermode(dstInXfermode);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // A nine-patch drawable matches no branch, so nothing is drawn for it.
        if (!(drawable instanceof NinePatchDrawable)) {
            int width = getWidth();
            int height = getHeight();
            // The offscreen layer keeps DST_IN from also erasing whatever lies behind the view;
            // restoreToCount composites the clipped result back.
            int saveLayer = canvas.saveLayer(0.0f, 0.0f, width, height, null, Canvas.ALL_SAVE_FLAG);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            if (cachedMask == null || cachedMask.isRecycled()) {
                Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas maskCanvas = new Canvas(maskBitmap);
                Paint maskPaint = new Paint();
                // The inset is strokeWidth minus 3, clamped to at least 1. With the default
                // strokeWidth of 1 it comes out as -2, so 1 is used; with 5 it is 2.
                int inset = this.strokeWidth - 3;
                if (inset <= 0) {
                    inset = 1;
                }
                RectF rectF = new RectF(inset, inset, width - inset, height - inset);
                float density = getResources().getDisplayMetrics().density;
                drawMask(maskCanvas, rectF, density, maskPaint);
                this.cachedMask = maskBitmap;
            }
            // The mask is drawn with the DST_IN paint at the origin, so it lines up with the
            // drawable's bounds set just above.
            canvas.drawBitmap(this.cachedMask, 0.0f, 0.0f, this.paint);
            canvas.restoreToCount(saveLayer);
        }
    }

    private static void drawMask(Canvas maskCanvas, RectF rectF, float density, Paint paint) {
        // Both corner radii are 10 dp plus 0.5 px, so at density 2 the radius is 20.5 px.
        maskCanvas.drawRoundRect(rectF, density * 10f + 0.5f, density * 10f + 0.5f, paint);
    }
}
