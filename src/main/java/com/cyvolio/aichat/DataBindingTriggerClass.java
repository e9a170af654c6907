/*
 * Empty public class with no fields, methods or behaviour.
 */
package com.cyvolio.aichat;

public class DataBindingTriggerClass {
}
