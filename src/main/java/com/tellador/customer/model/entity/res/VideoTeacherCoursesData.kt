/*
 * Holds a teacher's profile for a video course page, with mutual friends, a teacher detail object
 * and replay lessons attached.
 */
package com.tellador.customer.model.entity.res

class VideoTeacherCoursesData {

    /**
     * These three fields are non-null and start as empty strings, while the other text fields
     * start as null.
     */
    var avatarUrl: String = ""
    var teacherName: String = ""
    var teacherIntro: String = ""
    var backgroundImg: String? = null
    var myIntro: String? = null

    var courseType: String? = null

    //城市
    var city: String? = null

    var employeeImg: String? = null

    var innovateImg: String? = null

    var peerTrade: String? = null

    /**
     * 学校
     */
    var education: String? = null

    /**
     * 年级
     */
    var stage: String? = null

    var school: String? = null


    /**
     * 老师是否已被添加
     */
    var hasAdd=0

    var commonFriend: List<MineFriendListResult.FriendContent>? = null

    /**
     * 老师详情
     */
    var teacherDetail: TeacherDetailResult? = null
    /**
     * 回播列表
     */
    var videoList: List<LessonContentModel>? = null

}
