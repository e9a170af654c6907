/*
 * Fragment callbacks for new intents and back presses; back returns false by default.
 */
package com.cyvolio.library.base;

import android.os.Bundle;

public interface IFragmentCallback extends OnActivityBackPressed{
    void onNewIntent(Bundle intent);

    @Override
    default boolean onActivityBackPressed() {
        return false;
    }
}
