/*
 * Injector interface that SingletonC implements, giving it an injectMainApp method.
 */
package com.cyvolio.aichat;

public interface MainApp_GeneratedInjector {
  void injectMainApp(MainApp mainApp);
}
