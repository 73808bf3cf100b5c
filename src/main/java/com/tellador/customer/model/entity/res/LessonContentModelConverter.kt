/*
 * Copies a TellaDorYun's id, name, intro, img and cName into a new LessonContentModel; its other
 * fields keep whatever its no-argument constructor gives them.
 */
package com.tellador.customer.model.entity.res

/**
 * Builds the LessonContentModel that the lesson screens take from other list items.
 */
object LessonContentModelConverter {
    /**
     * A course becomes a lesson with its name, intro and cover; id is the course id.
     */
    fun convertToLessonContentModel(course: TellaDorYun) = LessonContentModel().apply {
        id = course.id
        name = course.name
        intro = course.intro
        img = course.img
        courseName = course.cName
    }
}
