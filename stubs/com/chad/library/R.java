// Stand-in for the R class of BaseRecyclerViewAdapterHelper (BRVAH) 2.x, com.chad.library.R.
// The id is declared in src/main/res/values/ids_stubs.xml; the field reads its number from the
// app's resources at first use, so it always matches what aapt2 assigned.
package com.chad.library;

import android.annotation.SuppressLint;
import android.content.res.Resources;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int BaseQuickAdapter_databinding_support = lookup("BaseQuickAdapter_databinding_support");

        @SuppressLint("DiscouragedApi")
        private static int lookup(String name) {
            try {
                Class<?> app = Class.forName("android.app.ActivityThread");
                Object ctx = app.getMethod("currentApplication").invoke(null);
                android.content.Context c = (android.content.Context) ctx;
                return c.getResources().getIdentifier(name, "id", c.getPackageName());
            } catch (Exception e) {
                return Resources.ID_NULL;
            }
        }
    }
}
