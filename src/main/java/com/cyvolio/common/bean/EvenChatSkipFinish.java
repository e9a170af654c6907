/*
 * Empty class declaring no fields or methods; instances hold no data.
 */
package com.cyvolio.common.bean;

public class EvenChatSkipFinish {
}
