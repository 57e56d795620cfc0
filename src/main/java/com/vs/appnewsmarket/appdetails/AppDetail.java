package com.vs.appnewsmarket.appdetails;

/**
 * One detail row of an app: its label and its value. A row without a label text is shown by its
 * label number.
 */
public class AppDetail {

    private final String label;
    private final String value;
    /**
     * labelId has no setter, so it stays 0 for every row built here.
     */
    private int labelId;

    public AppDetail(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getValue() {
        return value;
    }
}
