/*
 * Custom attribute ids for CircleImageView: the styleable array, plus the indices into it of its
 * placeholder colour and stroke width.
 */
package res;

import k.s.R;

public final class ViewAttrIds {
    public static final int[] CircleImageView = R.styleable.CircleImageView;
    public static final int CircleImageView_placeholderColor = R.styleable.CircleImageView_placeholderColor;
    public static final int CircleImageView_strokeWidth = R.styleable.CircleImageView_strokeWidth;
}
