/*
 * A plain TextureView subclass that adds no behaviour, only a type of its own.
 */
package core;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface a PDOVideoPlayer's video is drawn on.
 */
public class VideoTextureView extends TextureView {
    public VideoTextureView(Context context) {
        super(context);
    }
}
