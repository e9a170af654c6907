/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.cyvolio.common.bean;

public class DrawActionBean {
}
