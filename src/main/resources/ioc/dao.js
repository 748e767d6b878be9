var ioc = {
    conf : {
        type : "org.nutz.ioc.impl.PropertiesProxy",
        fields : { paths : [ "app.properties" ] }
    },
    dataSource : {
        type : "org.nutz.dao.impl.SimpleDataSource",
        fields : { jdbcUrl : { java : "$conf.get('db.url')" } }
    },
    dao : {
        type : "org.nutz.dao.impl.NutDao",
        args : [ { refer : "dataSource" } ]
    },
    baseService : {
        type : "io.v.nutz.base.service.impl.BaseServiceImpl",
        args : [ { refer : "dao" } ]
    }
};
