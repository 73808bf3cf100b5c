package com.tellador.customer.model.entity.res;

/**
 * A course type of the activity.
 */
public class TechCourseResult {
    private int id;
    private String name;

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

}
