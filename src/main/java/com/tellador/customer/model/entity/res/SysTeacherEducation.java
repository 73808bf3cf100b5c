/*
 * Holds one education level as a dictionary label/value pair, the same shape as StageItem without
 * its enable flag.
 */
package com.tellador.customer.model.entity.res;

/**
 * An education level a teacher can state.
 */
public class SysTeacherEducation {
    private String dictLabel;
    private String dictValue;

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
}
