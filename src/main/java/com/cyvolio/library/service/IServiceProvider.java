/*
 * A factory that ServiceManager invokes to build a lazily registered service.
 */
package com.cyvolio.library.service;

/**
 * 服务提供者接口
 */
public interface IServiceProvider {

    IService create();

}
