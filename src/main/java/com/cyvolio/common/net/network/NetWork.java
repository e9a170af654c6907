package com.cyvolio.common.net.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public void method with one String parameter that NetworkStateReceiver calls when the
 * network type changes to netType ("wifi", "2g", "3g", "4g", "5g") or is lost.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NetWork {
    String netType() default "wifi";
}
