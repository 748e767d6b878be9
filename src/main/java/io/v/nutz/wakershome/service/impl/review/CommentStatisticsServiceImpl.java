/*
 * Exports one person's review as a Word file. It takes the scored indicator tree from
 * CommentPeoService and turns each content group into one table-row map. It then renders these
 * with poi-tl into the classpath template docTemplate/WakesHome.docx and writes the result to the
 * caller's stream.
 */
package io.v.nutz.wakershome.service.impl.review;

import cn.hutool.core.convert.Convert;

import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.policy.HackLoopTableRenderPolicy;

import io.v.nutz.base.service.impl.BaseServiceImpl;
import io.v.nutz.wakershome.model.review.CommentBz;
import io.v.nutz.wakershome.model.review.CommentNr;
import io.v.nutz.wakershome.model.review.CommentPeo;
import io.v.nutz.wakershome.model.review.CommentZb;
import io.v.nutz.wakershome.service.review.CommentPeoService;
import io.v.nutz.wakershome.service.review.CommentStatisticsService;
import io.v.nutz.web.commons.base.Globals;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.ddr.poi.html.HtmlRenderPolicy;
import org.nutz.dao.Dao;
import org.nutz.ioc.loader.annotation.Inject;
import org.nutz.ioc.loader.annotation.IocBean;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

@IocBean(args = {"refer:dao"})
public class CommentStatisticsServiceImpl extends BaseServiceImpl<CommentPeo> implements CommentStatisticsService {
    @Inject
    private CommentPeoService commentPeoService;

    public CommentStatisticsServiceImpl(Dao dao) {
        super(dao);
    }


    @Override
    public void exportWord(CommentPeo peo, OutputStream outputStream) {
        //获取考核指标及评分数据
        NutMap map = commentPeoService.getBzById(peo.getId());
        //文档数据
        NutMap resultMap = NutMap.NEW();
        List<NutMap> list = new ArrayList<>();
        resultMap.put("schoolName", Globals.schoolName);
        CommentZb khzb = map.getAs("zbxx", CommentZb.class);
        List<CommentNr> nrs = khzb == null ? new ArrayList<>() : khzb.getNrs();
        nrs.forEach(v -> {
            //需要循环的数据
            NutMap nutMap = NutMap.NEW();
            // Example group with scores "5" and "10" and result scores "4" and "8": jf is 15 and
            // zpf is 12. nr holds one line per item, such as "1.<inspection>(5分)", in
            // content-number order. Both scores go through Integer.parseInt, so every item needs a
            // numeric score and resultScore; an empty group gives 0 and 0.
            List<CommentBz> bzs = v.getBzs();
            //内容
            String nr = bzs.stream().sorted(Comparator.comparing(CommentBz::getContentNumber)).map(item -> item.getContentNumber() + "." + item.getInspection() + "(" + item.getScore() + "分)").collect(Collectors.joining("\n"));
            //满分多少分
            int jf = bzs.stream().mapToInt(item -> Integer.parseInt(item.getScore())).sum();
            //返回多少分
            int zpf = bzs.stream().mapToInt(item -> Integer.parseInt(item.getResultScore())).sum();
            //备注
            CommentBz commentBz = bzs.stream().findFirst().orElse(new CommentBz());
            // The group's content number is parsed as a double and spelled as a Chinese numeral,
            // so 3 becomes the numeral for three.
            nutMap.put("xh", Convert.numberToChinese(Double.parseDouble(v.getContentNumber()), false));
            nutMap.put("zb", v.getContent());
            nutMap.put("nr", nr);
            nutMap.put("jf", jf);
            nutMap.put("zpf", zpf);
            // The remark is the first item's options; an empty group falls back to a fresh
            // CommentBz.
            nutMap.put("bz", commentBz.getOptions());
            list.add(nutMap);
        });
        HackLoopTableRenderPolicy renderPolicy = new HackLoopTableRenderPolicy();
        HtmlRenderPolicy htmlRenderPolicy = new HtmlRenderPolicy();
        htmlRenderPolicy.getConfig().setShowDefaultTableBorderInTableCell(true);
        // list is bound to the loop-table policy so each map renders as one table row, and list.nr
        // to the HTML policy with table-cell borders shown.
        Configure config = Configure.newBuilder().bind("list", renderPolicy).bind("list.nr", htmlRenderPolicy).build();
        resultMap.put("list", list);
        // The template stream and the compiled document are closed on every path; template and
        // render errors, including a template missing from the classpath, reach the caller.
        try (InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream("docTemplate/WakesHome.docx");
             XWPFTemplate template = XWPFTemplate.compile(inputStream, config)) {
            template.render(resultMap, outputStream);
        } catch (Exception e) {
            throw Lang.wrapThrow(e);
        }
    }
}
