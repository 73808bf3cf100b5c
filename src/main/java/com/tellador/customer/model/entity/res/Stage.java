/*
 * Holds a level as a label/value pair plus the grades inside it, so a list of these forms a
 * two-level tree of levels and grades.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * A group of grades (a school level) and its grades.
 */
public class Stage {
    private String dictLabel;
    private String dictValue;
    /**
     * The grade list stays null until set and is returned by reference, not copied.
     */
    private List<StageItem> content;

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

    public List<StageItem> getContent() {
        return content;
    }

    public void setContent(List<StageItem> content) {
        this.content = content;
    }
}
