/*
 * Empty final class carrying no fields, methods or behaviour.
 */
package com.cyvolio.aichat;

public final class MainApp_ComponentTreeDeps {
}
