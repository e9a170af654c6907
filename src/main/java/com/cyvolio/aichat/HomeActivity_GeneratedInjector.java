/*
 * Injector interface that ActivityC implements, giving it an injectHomeActivity method.
 */
package com.cyvolio.aichat;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
