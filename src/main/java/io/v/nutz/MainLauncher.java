/*
 * The start: builds the Nutz Ioc from the settings under ioc/ and the @IocBean classes under
 * io.v.nutz, creates the models' missing tables and loads the school name. Callers take the
 * services from the returned Ioc.
 */
package io.v.nutz;

import io.v.nutz.web.commons.base.Globals;

import org.nutz.dao.Dao;
import org.nutz.dao.util.Daos;
import org.nutz.ioc.Ioc;
import org.nutz.ioc.impl.NutIoc;
import org.nutz.ioc.impl.PropertiesProxy;
import org.nutz.ioc.loader.combo.ComboIocLoader;

public class MainLauncher {
    public static Ioc start() throws ClassNotFoundException {
        Ioc ioc = new NutIoc(new ComboIocLoader("*js", "ioc/", "*anno", "io.v.nutz"));
        Daos.createTablesInPackage(ioc.get(Dao.class, "dao"), "io.v.nutz", false);
        Globals.schoolName = ioc.get(PropertiesProxy.class, "conf").get("schoolName");
        return ioc;
    }
}
