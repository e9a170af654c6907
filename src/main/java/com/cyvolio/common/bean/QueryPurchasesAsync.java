/*
 * Declares a class with no fields, methods or state of its own.
 */
package com.cyvolio.common.bean;

public class QueryPurchasesAsync {
}
