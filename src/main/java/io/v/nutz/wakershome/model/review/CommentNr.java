/*
 * A content group of an indicator set, holding its standards.
 */
package io.v.nutz.wakershome.model.review;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.nutz.dao.entity.annotation.Many;
import org.nutz.dao.entity.annotation.Name;
import org.nutz.dao.entity.annotation.Table;

@Getter
@Setter
@Table("comment_nr")
public class CommentNr {
    @Name
    private String id;
    private String zb_id;
    /**
     * Held as a string here, while CommentBz keeps its contentNumber as an Integer.
     */
    private String contentNumber;
    private String content;
    /**
     * Nutz fills bzs with the standards whose nr_id equals this id, and only when the links are
     * fetched.
     */
    @Many(field = "nr_id")
    private List<CommentBz> bzs;
}
