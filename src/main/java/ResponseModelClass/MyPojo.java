/*
 * Top-level wrapper of the configuration answer; its data holds Data.
 */
package ResponseModelClass;

public class MyPojo {
    private Data data;

    public Data getData() {
        return data;
    }
}
