/*
 * Plain TextView subclass that sets its typeface from an asset font in all three constructors
 * through init.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

// TextView using the start screen font from assets
public class TextViewStart extends TextView {
    public TextViewStart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TextViewStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewStart(Context context) {
        super(context);
        init();
    }

    /**
     * createFromAsset reads the file each time a view is created. The edit-mode check keeps the
     * layout preview from loading assets.
     */
    public void init() {
        if (!isInEditMode()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "font12.ttf");
            setTypeface(tf);
        }
    }
}
