package cloud.welsalia.sdk.base.tools;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to pixels on the context's display.
 */
public class PixelHelper {
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
