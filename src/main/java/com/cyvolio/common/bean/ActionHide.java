/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.cyvolio.common.bean;

public class ActionHide {
}
