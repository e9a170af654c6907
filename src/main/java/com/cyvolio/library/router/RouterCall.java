/*
 * A registered function that a route runs with the caller's Bundle, returning its result.
 */
package com.cyvolio.library.router;

import android.os.Bundle;

public interface RouterCall {
    Object run(Bundle bundle);
}
