/*
 * ViService on BaseServiceImpl.
 */
package io.v.nutz.service.impl;

import io.v.nutz.base.service.impl.BaseServiceImpl;
import io.v.nutz.service.ViService;

import org.nutz.dao.Dao;

/**
 * Takes the Dao in its constructor and passes it unchanged to BaseServiceImpl.
 */
public class ViServiceImpl<T> extends BaseServiceImpl<T> implements ViService<T> {
    public ViServiceImpl(Dao dao) {
        super(dao);
    }
}
