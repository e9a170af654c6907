/*
 * A generic varargs callback that Callbacks stores and fires once by id.
 */
package com.cyvolio.library.router;

public interface RouterCallback {

    Object call(Object... params);
}
