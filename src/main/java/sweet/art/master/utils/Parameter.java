package sweet.art.master.utils;

/**
 * The adjustments of one effect edit.
 */
public class Parameter {
    private static int nextId = 0;
    public int id;

    public Parameter() {
        id = nextId++;
    }

    public Parameter(Parameter other) {
        id = other.id;
    }

    public int getId() {
        return id;
    }
}
