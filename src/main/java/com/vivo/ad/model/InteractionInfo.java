package com.vivo.ad.model;

/**
 * Interaction of a template animation component: its action type, animation and material.
 * Action types: 0 tap, 1 slide, 2 slide or tap, 3 shake, 4 shake or tap, 5 shake only (touch ignored).
 */
public class InteractionInfo {
    private int actionType = -1;
    private String animationSource;
    private MaterialInfo material;
    private AdStyle adStyle;

    public static boolean isShakeType(int actionType) {
        return actionType == 3 || actionType == 4 || actionType == 5;
    }

    /** slide types: a slide far enough starts the download */
    public static boolean isDownloadType(int actionType) {
        return actionType == 1 || actionType == 2;
    }

    public static boolean isTapType(int actionType) {
        return actionType == 0 || actionType == 2 || actionType == 4;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getAnimationSource() {
        return animationSource;
    }

    public void setAnimationSource(String animationSource) {
        this.animationSource = animationSource;
    }

    public MaterialInfo getMaterial() {
        return material;
    }

    public void setMaterial(MaterialInfo material) {
        this.material = material;
    }

    public AdStyle getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(AdStyle adStyle) {
        this.adStyle = adStyle;
    }
}
