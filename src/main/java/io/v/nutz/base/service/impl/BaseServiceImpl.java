/*
 * BaseService on Nutz's entity service: fetch(String) reads the model's @Name id.
 */
package io.v.nutz.base.service.impl;

import io.v.nutz.base.service.BaseService;

import org.nutz.dao.Dao;
import org.nutz.service.IdNameEntityService;

public class BaseServiceImpl<T> extends IdNameEntityService<T> implements BaseService<T> {
    public BaseServiceImpl(Dao dao) {
        super(dao);
    }
}
