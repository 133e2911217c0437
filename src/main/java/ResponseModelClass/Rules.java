/*
 * One rule segment of the rules answer: a label and its URL.
 */
package ResponseModelClass;

public class Rules {
    private String segment_label;
    private String segment_url;

    public String getSegment_label() {
        return segment_label;
    }

    public String getSegment_url() {
        return segment_url;
    }
}
