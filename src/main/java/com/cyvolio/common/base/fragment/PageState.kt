/*
 * Models a page's load cycle as a sealed set of states: foreground or background refreshes with
 * their success or error results, plain loading with load success or error, and an idle NONE.
 * Callers build states through the companion factories, where the visible flag picks the visible
 * or invisible variant, and read them back through nullable extension properties that classify a
 * state or pull out its data. States without data are shared singletons, so one instance serves
 * every type argument.
 */
package com.cyvolio.common.base.fragment

import com.cyvolio.library.utils.LintUtils

sealed interface PageState<out T> {
    companion object {

        fun <T> loading(): PageState<T> = LintUtils.castTo(Loading)

        fun <T> none(): PageState<T> = LintUtils.castTo(None)

        /**
         * Example: refreshing(false) returns the invisible singleton, for which isLoading is false
         * and isInvisible is true.
         */
        fun <T> refreshing(visible: Boolean = true): PageState<T> {
            return LintUtils.castTo(if (visible) Refreshing else InvisibleRefreshing)
        }

        fun <T> refreshSuccess(data: T, visible: Boolean = true): PageState<T> {
            return if (visible) RefreshSuccess(data) else RefreshSuccessInvisible(data)
        }

        fun <T> refreshError(throwable: Throwable, visible: Boolean = true): PageState<T> {
            return if (visible) RefreshError(throwable) else RefreshErrorInvisible(throwable)
        }

        fun <T> loadSuccess(data: T): PageState<T> = LoadSuccess(data)

        fun <T> loadError(throwable: Throwable): PageState<T> = LoadError(throwable)

        // Only the shared loading instance counts as loading, besides any visible refresh
        val <T> PageState<T>?.isLoading: Boolean
            get() = this is PageState.Refreshing<*> || this is Loading

        val <T> PageState<T>?.isInvisible: Boolean
            get() = this is PageState.InvisibleRefreshing<*> || this is RefreshSuccessInvisible<*> || this is RefreshErrorInvisible<*>

        /**
         * True for null, the none state and anything isLoading accepts; an invisible refresh gives
         * false.
         */
        val <T> PageState<T>?.isNullOrLoading: Boolean
            get() = this == null || this is NONE<*> || this.isLoading

        /**
         * Only RefreshSuccess and LoadSuccess give data; the invisible success, errors, progress
         * states and a null receiver all give null.
         */
        val <T> PageState<T>?.data: T?
            get() {
                if (this is RefreshSuccess) return this.data
                if (this is LoadSuccess) return this.data
                return null
            }

        /**
         * Dataless singletons typed as Any?, handed out as any PageState<T> through the factories
         * above.
         */
        private object InvisibleRefreshing : PageState.InvisibleRefreshing<Any?>

        private object Loading : PageState.Loading<Any?>

        private object None : NONE<Any?>

        private object Refreshing : PageState.Refreshing<Any?>
    }

    /**正在加载*/
    interface Refreshing<T> : PageState<T>

    interface InvisibleRefreshing<T> : PageState<T>

    /**加载完成包含数据*/
    open class RefreshSuccess<T>(val data: T) : PageState<T>

    open class RefreshSuccessInvisible<T>(val data: T) : PageState<T>
    /**加载完成包含错误*/
    open class RefreshError<T>(val throwable: Throwable) : PageState<T>

    open class RefreshErrorInvisible<T>(val throwable: Throwable) : PageState<T>

    interface Loading<T> : PageState<T>

    open class LoadSuccess<T>(val data: T) : PageState<T>

    open class LoadError<T>(val throwable: Throwable) : PageState<T>

    interface NONE<T> : PageState<T>
}
