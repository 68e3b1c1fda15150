package com.vivo.ad.model;

import java.util.List;

/**
 * One interactive ad layer: its animation (cached under the id), where it shows and how it is clicked.
 */
public class AdInfo {
    /** type of the layers whose slides are checked against the material's width */
    public static final int TYPE_SLIDE = 9;

    private String id;
    private int type;
    private MaterialInfo materialInfo;
    private MaterialInfo positionInfo;
    private AdStyle style;
    private boolean delayedClick;
    private boolean distanceChecked;
    private boolean directClick;
    private boolean shakeEnabled;
    /** opacity of the layer's background, 0..100 */
    private int opacity;
    /** 1: centred at the top, else bottom left */
    private int alignment;
    private boolean clicked;
    /** as an entry of an ad list: its title, subtitle, icon and the entries under it */
    private String title;
    private String subtitle;
    private String iconUrl;
    private List<AdInfo> subItems;

    /** whether the layer has its animation id and sizes */
    public boolean isValid() {
        return id != null && !id.isEmpty() && materialInfo != null && positionInfo != null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MaterialInfo getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(MaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    public MaterialInfo getPositionInfo() {
        return positionInfo;
    }

    public void setPositionInfo(MaterialInfo positionInfo) {
        this.positionInfo = positionInfo;
    }

    public AdStyle getStyle() {
        return style;
    }

    public void setStyle(AdStyle style) {
        this.style = style;
    }

    public boolean isDelayedClick() {
        return delayedClick;
    }

    public boolean isDistanceChecked() {
        return distanceChecked;
    }

    public boolean isDirectClick() {
        return directClick;
    }

    public boolean isShakeEnabled() {
        return shakeEnabled;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getAlignment() {
        return alignment;
    }

    /** whether layers of this type check the slide against the material's width */
    public boolean isSlideType(int type) {
        return type == TYPE_SLIDE;
    }

    public void markClicked() {
        this.clicked = true;
    }

    public boolean isClicked() {
        return clicked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<AdInfo> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<AdInfo> subItems) {
        this.subItems = subItems;
    }
}
