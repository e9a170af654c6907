package com.cyvolio.aichat;

import dagger.hilt.android.HiltAndroidApp;

/**
 * Hilt_MainApp is the base class that creates SingletonC for this application.
 */
@HiltAndroidApp
public class MainApp extends Hilt_MainApp {
}
