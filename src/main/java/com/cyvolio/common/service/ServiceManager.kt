package com.cyvolio.common.service

import com.cyvolio.library.service.IService

/**
 * Looks services up in the library ServiceManager, where the modules register them by class name.
 */
object ServiceManager {

    fun <T : IService> get(clz: Class<T>): T? {
        return com.cyvolio.library.service.ServiceManager.getInstance().getService(clz)
    }
}
