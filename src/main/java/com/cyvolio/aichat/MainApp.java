/*
 * Hilt application class whose base chain reaches CommonApplication through Hilt_MainApp.
 */
package com.cyvolio.aichat;

import com.cyvolio.common.CommonApplication;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(CommonApplication.class)
public class MainApp extends Hilt_MainApp {
}
