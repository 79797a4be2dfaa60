/*
 * Static helpers that convert dp to pixels and copy a view's padding into and out of a Rect.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class ViewUtils {

    public static int dpToPx(int dp, Context context) {
        // Rounds to the nearest pixel: 3 dp at density 2.625 gives 7.875, returned as 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Rect getPadding(View view) {
        return new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPadding(View view, Rect padding) {
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }
}
