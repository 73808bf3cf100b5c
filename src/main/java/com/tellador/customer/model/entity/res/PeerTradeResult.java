/*
 * Holds one entry of MyLikePeerTradeResult's list: an int id, a name, a translateWord and an int
 * top. The getters and setters are plain, with no checks, so unset numbers read 0 and unset
 * strings read null.
 */
package com.tellador.customer.model.entity.res;

/**
 * One trade (industry) keyword; top is 1 when pinned.
 */
public class PeerTradeResult {
    private int id;
    private String name;
    private String translateWord;
    private int top;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTranslateWord() {
        return translateWord;
    }

    public void setTranslateWord(String translateWord) {
        this.translateWord = translateWord;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
