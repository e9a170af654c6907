/*
 * Empty class with no fields or methods; its instances hold nothing.
 */
package com.cyvolio.common.bean;

public class ActionHideMenu {
}
