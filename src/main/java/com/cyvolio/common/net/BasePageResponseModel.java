/*
 * Shorthand for a BaseResponse whose payload is a PageModel of T.
 */
package com.cyvolio.common.net;

public class BasePageResponseModel<T> extends BaseResponse<PageModel<T>> {
}
