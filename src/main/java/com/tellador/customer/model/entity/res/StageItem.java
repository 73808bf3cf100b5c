/*
 * Holds one grade as a label/value pair plus a flag for whether it can be picked.
 */
package com.tellador.customer.model.entity.res;

/**
 * A grade (stage): its label and value.
 */
public class StageItem {
    private String dictLabel;
    private String dictValue;
    /** 能否选择这个年级; 服务端没有给出时可选 */
    private boolean enable = true;

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * The flag gates choice only where callers check isEnable(); this class enforces nothing.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
