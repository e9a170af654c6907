/*
 * Builds the intent that WebH5Activity.getIntents returns for a URL and a title, then launches the
 * activity from it. It checks that the WebView loaded that URL and that the top bar shows the
 * title.
 */
package com.cyvolio.common.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class WebH5ActivityTest {

    @Test
    public void loadsTheAddressItIsGivenUnderItsTitle() {
        String url = "https://static.app.example/about/policy.html";
        Intent intent = WebH5Activity.getIntents(RuntimeEnvironment.getApplication(), url, "隐私条款", "", false);

        WebH5Activity activity = Robolectric.buildActivity(WebH5Activity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.web_view);
        // getLastLoadedUrl reports what loadUrl received, so this shows the exact address reached
        // the WebView unchanged.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私条款", ((TextView) activity.findViewById(R.id.topTitle)).getText().toString());
    }
}
