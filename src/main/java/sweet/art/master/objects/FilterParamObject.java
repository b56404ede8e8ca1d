/*
 * Carries one filter setting: a filter name, three file names, a position, an int value and an
 * optional PorterDuff blend mode. Instances are mutable through setters and update, so cloneList
 * and cloneItem build fresh objects with the same field values, letting a caller edit one list
 * while keeping another unchanged. The copies share the String and PorterDuff.Mode references,
 * which cannot change because both types are immutable.
 */
package sweet.art.master.objects;

import android.graphics.PorterDuff;

import java.util.ArrayList;

public class FilterParamObject {
    private String filterName;
    private String fileName;
    private String fileName2;
    private String fileName3;
    private int position;
    private int value;
    private PorterDuff.Mode mode;

    public FilterParamObject() {
        fileName = "";
        fileName2 = "";
        fileName3 = "";
        filterName = "";
        // Starts with no mode (null), position 0 and value 0xFF, which is 255.
        mode = null;
        position = 0;
        value = 0xFF;
    }

    public FilterParamObject(String filterName, String fileName, String fileName2, String fileName3, int position, int value, PorterDuff.Mode mode) {
        this.filterName = filterName;
        this.fileName = fileName;
        this.fileName2 = fileName2;
        this.fileName3 = fileName3;
        this.position = position;
        this.value = value;
        this.mode = mode;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileName2() {
        return fileName2;
    }

    public String getFileName3() {
        return fileName3;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public PorterDuff.Mode getMode() {
        return mode;
    }

    public void setMode(PorterDuff.Mode mode) {
        this.mode = mode;
    }

    /**
     * Replaces every field except filterName, so an existing entry keeps its name while taking new
     * files, position, value and mode.
     */
    public void update(String fileName, String fileName2, String fileName3, int position, int value, PorterDuff.Mode mode) {
        this.fileName = fileName;
        this.fileName2 = fileName2;
        this.fileName3 = fileName3;
        this.position = position;
        this.value = value;
        this.mode = mode;
    }

    /**
     * Returns null for a null list and a new empty list for an empty one; size and order match the
     * input, and a null element stays null in the copy because cloneItem returns null for it.
     */
    public static ArrayList<FilterParamObject> cloneList(ArrayList<FilterParamObject> list){
        if(list == null)
            return null;
        ArrayList<FilterParamObject> clonesList = new ArrayList<>();
        for (int i=0;i<list.size();i++){
            clonesList.add(cloneItem(list.get(i)));
        }
        return clonesList;
    }

    /**
     * Builds a new instance through the full constructor from the getters, so later setters or
     * update on either object leave the other unchanged.
     */
    public static FilterParamObject cloneItem(FilterParamObject item){
        if(item == null)
            return null;
        return new FilterParamObject(
                item.getFilterName(),
                item.getFileName(),
                item.getFileName2(),
                item.getFileName3(),
                item.getPosition(),
                item.getValue(),
                item.getMode());
    }
}
