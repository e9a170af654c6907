/*
 * A plain Activity base whose onCreate passes its window to XbaseToolUtils.setDotWindow right
 * after framework setup.
 */
package cloud.welsalia.sdk.act;

import android.app.Activity;
import android.os.Bundle;

import cloud.welsalia.sdk.base.tools.XbaseToolUtils;

public class BaseInvisibleActivity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XbaseToolUtils.setDotWindow(getWindow());
    }
}
