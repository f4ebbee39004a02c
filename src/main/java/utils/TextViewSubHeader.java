/*
 * TextView subclass whose constructors each call init, which sets a typeface read from an asset
 * font file.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

// TextView using the sub header font from assets
public class TextViewSubHeader extends TextView {
    public TextViewSubHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TextViewSubHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewSubHeader(Context context) {
        super(context);
        init();
    }

    /**
     * The font is loaded per instance with no caching. During layout preview the load is skipped,
     * and the view shows the default typeface.
     */
    public void init() {
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font13.ttf");
            setTypeface(tf);
        }
    }
}
