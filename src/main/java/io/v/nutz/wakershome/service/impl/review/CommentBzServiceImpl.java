/*
 * CommentBz service bean, built by the IoC container with the shared dao; it adds nothing to the
 * inherited ViServiceImpl operations.
 */
package io.v.nutz.wakershome.service.impl.review;

import io.v.nutz.service.impl.ViServiceImpl;
import io.v.nutz.wakershome.model.review.CommentBz;
import io.v.nutz.wakershome.service.review.CommentBzService;

import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.IocBean;

@IocBean(args = {"refer:dao"})
public class CommentBzServiceImpl extends ViServiceImpl<CommentBz> implements CommentBzService {
    public CommentBzServiceImpl(Dao dao) {
        super(dao);
    }
}
