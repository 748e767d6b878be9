/*
 * WakesHome service bean built by the IoC container with the shared dao; all persistence comes
 * from ViServiceImpl, with no added behaviour.
 */
package io.v.nutz.wakershome.service.impl;

import io.v.nutz.service.impl.ViServiceImpl;
import io.v.nutz.wakershome.model.WakesHome;
import io.v.nutz.wakershome.service.WakesHomeInfoService;

import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(args = {"refer:dao"})
public class WakesHomeInfoServiceImpl extends ViServiceImpl<WakesHome> implements WakesHomeInfoService {
    public WakesHomeInfoServiceImpl(Dao dao) {
        super(dao);
    }
}
