/*
 * The rules answer's data section; rules is null when absent.
 */
package ResponseModelClass;

public class RulesData {
    private Rules[] rules;

    public Rules[] getRules() {
        return rules;
    }
}
