/*
 * Text view that sets a typeface loaded from an asset file; each of its three constructors calls
 * init after the superclass constructor.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

// TextView using the header font from assets
public class TextViewHeader extends AppCompatTextView {
    public TextViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TextViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewHeader(Context context) {
        super(context);
        init();
    }

    /**
     * The font file is read again for every view built. In the layout editor preview, isInEditMode
     * is true, so the view keeps the default font there.
     */
    public void init() {
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font05.ttf");
            setTypeface(tf);
        }
    }
}
