/*
 * Single-method hook for setting a page's result; BaseActivity implements it.
 */
package com.cyvolio.library.base;

import android.content.Intent;

@FunctionalInterface
public interface IActivityResult {
    void setActivityResult(int resultCode, Intent data);
}
