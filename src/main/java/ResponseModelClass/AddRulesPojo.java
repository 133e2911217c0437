/*
 * Top-level wrapper of the rules answer, whose data holds RulesData.
 */
package ResponseModelClass;

public class AddRulesPojo {
    private RulesData data;

    public RulesData getData() {
        return data;
    }
}
