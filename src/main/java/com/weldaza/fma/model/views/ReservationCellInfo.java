package com.weldaza.fma.model.views;

/**
 * A row of a booking screen's details: its title, its value and whether tapping it opens a choice.
 */
public class ReservationCellInfo {
    private String title;
    private String text;
    /**
     * A new cell has a null title and text and shows no arrow until the setters run.
     */
    private boolean showArrow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}
