/*
 * CommentNr service bean, created by the IoC container around the shared dao; every operation is
 * inherited from ViServiceImpl unchanged.
 */
package io.v.nutz.wakershome.service.impl.review;

import io.v.nutz.service.impl.ViServiceImpl;
import io.v.nutz.wakershome.model.review.CommentNr;
import io.v.nutz.wakershome.service.review.CommentNrService;

import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(args = {"refer:dao"})
public class CommentNrServiceImpl extends ViServiceImpl<CommentNr> implements CommentNrService {

    public CommentNrServiceImpl(Dao dao) {
        super(dao);
    }
}
