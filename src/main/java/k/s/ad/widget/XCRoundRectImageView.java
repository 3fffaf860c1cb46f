/*
 * Draws bitmap drawables with rounded corners. On each draw, onDraw builds a new rounded copy of
 * the drawable's bitmap with toRoundBitmap and scales that copy to the view's bounds. Any other
 * drawable type, or no drawable at all, falls back to ImageView's normal drawing. Both methods
 * share one paint, so onDraw resets it to drop the transfer mode that toRoundBitmap leaves set.
 */
package k.s.ad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint({"AppCompatCustomView"})
public class XCRoundRectImageView extends ImageView {
    public XCRoundRectImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public Paint paint = new Paint();

    public final Bitmap toRoundBitmap(Bitmap bitmap) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            this.paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent, so the SRC_IN step below keeps only the
            // pixels inside the rounded rectangle.
            canvas.drawARGB(0, 0, 0, 0);
            this.paint.setColor(-12434878);
            // The 80 px radius is measured in bitmap pixels before scaling, so the corner seen on
            // screen grows or shrinks with the ratio of view size to bitmap size.
            float roundPx = 80;
            canvas.drawRoundRect(rectF, roundPx, roundPx, this.paint);
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // With SRC_IN, the source bitmap shows only where the rounded rectangle was painted;
            // the rest stays transparent.
            canvas.drawBitmap(bitmap, rect, rect, this.paint);
            return output;
        } catch (Exception e) {
            // On any failure the unrounded bitmap is returned, so drawing can still go on.
            e.printStackTrace();
            return bitmap;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            try {
                if (drawable instanceof BitmapDrawable) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    Bitmap roundBitmap = toRoundBitmap(bitmapDrawable.getBitmap());
                    Rect rect = new Rect(0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
                    // The source rectangle is the whole rounded bitmap and the destination is the
                    // whole view, so the image is stretched to fill it regardless of aspect ratio.
                    Rect destRect = new Rect(0, 0, getWidth(), getHeight());
                    this.paint.reset();
                    canvas.drawBitmap(roundBitmap, rect, destRect, this.paint);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
