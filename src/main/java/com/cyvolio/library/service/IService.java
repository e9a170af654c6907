package com.cyvolio.library.service;

/**
 * 服务接口
 */
public interface IService {
}
