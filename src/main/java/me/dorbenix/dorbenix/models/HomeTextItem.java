package me.dorbenix.dorbenix.models;

/**
 * One label of the home screen's selector row.
 */
public class HomeTextItem {
    private String text;

    public HomeTextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
