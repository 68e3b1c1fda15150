package com.vivo.ad.model;

/**
 * Size and place of an ad's material (animation, picture) and of the box it sits in, in pixels.
 * Right and bottom are coordinates: without an explicit size the material spans left..right, top..bottom.
 */
public class MaterialInfo {
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float width;
    private float height;
    private float boxWidth;
    private float boxHeight;
    private float leftMargin;
    private float bottomMargin;

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getWidth() {
        return width > 0 ? width : right - left;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height > 0 ? height : bottom - top;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getBoxWidth() {
        return boxWidth;
    }

    public void setBoxWidth(float boxWidth) {
        this.boxWidth = boxWidth;
    }

    public float getBoxHeight() {
        return boxHeight;
    }

    public void setBoxHeight(float boxHeight) {
        this.boxHeight = boxHeight;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public float getBottomMargin() {
        return bottomMargin;
    }

    /** scales every size and place by the screen's factor */
    public void applyModules(float module) {
        applyXModules(module);
        applyYModules(module);
    }

    /** scales the horizontal sizes and places */
    public void applyXModules(float module) {
        left *= module;
        right *= module;
        width *= module;
        boxWidth *= module;
        leftMargin *= module;
    }

    /** scales the vertical sizes and places */
    public void applyYModules(float module) {
        top *= module;
        bottom *= module;
        height *= module;
        boxHeight *= module;
        bottomMargin *= module;
    }

    /** scales by the template's factor */
    public void setScaleFactor(float scaleFactor) {
        applyModules(scaleFactor);
    }
}
