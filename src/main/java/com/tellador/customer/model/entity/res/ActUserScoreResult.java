/*
 * Response holder for a float score and its list of lesson videos. The list is stored as given and
 * stays null until it is set.
 */
package com.tellador.customer.model.entity.res;

import java.util.List;

/**
 * The user's score in the activity and the videos it comes from.
 */
public class ActUserScoreResult {
    private float score;
    private List<LessonContentModel> list;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<LessonContentModel> getList() {
        return list;
    }

    public void setList(List<LessonContentModel> list) {
        this.list = list;
    }
}
