/*
 * Empty event type that carries no data; only its class identifies it.
 */
package com.cyvolio.lib_chat.bean;

public class EvenFullDown {
}
