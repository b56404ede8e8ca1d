package sweet.art.master.utils;

/**
 * The adjustments of one effect edit. Each new Parameter gets a new id; a copy keeps it.
 */
public class Parameter {
    private static int nextId = 0;
    public int id;
    /** -100..100, 0 leaves the photo as it is. */
    public int brightness, contrast, saturation;
    /** 0..100, 0 is no blur. */
    public int blur;

    public Parameter() {
        id = nextId++;
    }

    public Parameter(Parameter other) {
        id = other.id;
        brightness = other.brightness;
        contrast = other.contrast;
        saturation = other.saturation;
        blur = other.blur;
    }

    public int getId() {
        return id;
    }
}
