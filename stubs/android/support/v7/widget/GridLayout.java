/* Stand-in for the support library's gridlayout-v7 (not served): the platform GridLayout does the same work. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid of child views, laid out by the platform {@link android.widget.GridLayout}.
 */
public class GridLayout extends android.widget.GridLayout {

    /**
     * The library class also has a constructor taking only a context; this stub does not.
     */
    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout parameters of a child cell.
     */
    public static class LayoutParams extends android.widget.GridLayout.LayoutParams {

        public LayoutParams() {
            super();
        }
    }
}
