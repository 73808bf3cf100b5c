/*
 * STAND-IN: the video, friend, notice and promotion paths of the local replacement for the app's
 * REST server (see StubServer), written from the app's models and callers; used only by the start
 * command and the tests.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static server.Seed.o;
import static server.Store.num;
import static server.Store.str;

/**
 * Videos of every kind share one table, told apart by source: 1 education, 2 life, 3 industry,
 * 4 private classroom, 5 damaged goods. Praises, favourites, follows, votes, "deserve" marks and
 * play records are rows that name the user and the video (or teacher), so each answer carries the
 * asking user's state.
 */
final class VideoRoutes {
    private final Routes routes;
    private final Store store;

    VideoRoutes(Routes routes) {
        this.routes = routes;
        this.store = routes.store;
    }

    void register() {
        videos();
        education();
        industry();
        comments();
        friends();
        notices();
        promotion();
    }

    private void on(String path, Routes.Handler handler) {
        routes.on(path, handler);
    }

    // ---- helpers ----

    private int me(Call c) {
        JsonObject user = c.userOrNull();
        return user == null ? 0 : num(user, "id");
    }

    private boolean marked(String table, int userId, int outId) {
        return !store.where(table, r -> num(r, "userId") == userId && num(r, "outId") == outId).isEmpty();
    }

    /** Adds the mark (once) or removes it; returns whether anything changed. */
    private boolean mark(String table, int userId, int outId, boolean on) {
        if (on == marked(table, userId, outId)) return false;
        if (on) store.insert(table, o("userId", userId, "outId", outId));
        else store.removeWhere(table, r -> num(r, "userId") == userId && num(r, "outId") == outId);
        return true;
    }

    /** Friend state between two users: 0 none, 1 requested, 2 friends. */
    int friendState(int userId, int outId) {
        int state = 0;
        for (JsonObject row : store.where("friend", r -> num(r, "userId") == userId && num(r, "outId") == outId)) {
            state = Math.max(state, num(row, "reviewStatus") == 2 ? 2 : num(row, "reviewStatus") == 1 ? 1 : 0);
        }
        return state;
    }

    /** The video as the asking user sees it. */
    JsonObject video(Call c, JsonObject video) {
        int me = me(c);
        int id = num(video, "id");
        JsonObject copy = video.deepCopy();
        JsonObject owner = store.find("user", num(video, "userId"));
        if (owner != null) {
            copy.addProperty("nickName", str(owner, "nickName"));
            copy.addProperty("avatarUrl", str(owner, "avatarUrl"));
            if (!copy.has("teacherIntro")) copy.addProperty("teacherIntro", str(owner, "teacherIntro"));
            copy.addProperty("peerTrade", str(owner, "peerTrade"));
        }
        copy.addProperty("praiseCount", store.where("praise", r -> num(r, "outId") == id).size());
        copy.addProperty("commentCount", store.where("videoComment", r -> num(r, "videoId") == id).size());
        copy.addProperty("collectCount", store.where("favourite", r -> num(r, "outId") == id).size());
        copy.addProperty("deserveCount", store.where("deserve", r -> num(r, "outId") == id).size());
        copy.addProperty("noDeserveCount", store.where("noDeserve", r -> num(r, "outId") == id).size());
        copy.addProperty("vote", store.where("vote", r -> num(r, "outId") == id).size());
        copy.addProperty("hasPraise", marked("praise", me, id) ? 1 : 0);
        copy.addProperty("has", marked("favourite", me, id) ? 1 : 0);
        copy.addProperty("hasDeserve", marked("deserve", me, id) ? 1 : 0);
        copy.addProperty("hasNoDeserve", marked("noDeserve", me, id) ? 1 : 0);
        copy.addProperty("hasOffer", marked("focus", me, num(video, "userId")) ? 1 : 0);
        copy.addProperty("hasAdd", friendState(me, num(video, "userId")));
        // a course's episode shows its intro and its lecturer (techName)
        if (!copy.has("intro")) copy.add("intro", video.get("courseIntro"));
        if (!copy.has("techName")) copy.add("techName", video.get("teacherName"));
        return copy;
    }

    /** The visible videos matching the test, newest first, as the asking user sees them. */
    List<JsonObject> videos(Call c, Predicate<JsonObject> test) {
        int me = me(c);
        Set<String> hidden = store.where("hiddenWord", r -> num(r, "userId") == me).stream()
                .map(r -> str(r, "keyWord")).collect(Collectors.toSet());
        List<JsonObject> rows = store.where("video", v -> num(v, "status") == 1 && test.test(v)
                && (num(v, "userId") == me || hidden.stream().noneMatch(word -> String.valueOf(str(v, "keyWord")).contains(word))));
        return Routes.newestFirst(rows).stream().map(v -> video(c, v)).collect(Collectors.toList());
    }

    private static Predicate<JsonObject> source(int source) {
        return v -> num(v, "source") == source;
    }

    /** The body's field, if given, must match the video's. */
    private static Predicate<JsonObject> same(Call c, String... keys) {
        return v -> {
            for (String key : keys) {
                if (c.has(key) && c.num(0, key) != 0 && num(v, key) != c.num(0, key)) return false;
            }
            return true;
        };
    }

    private static Predicate<JsonObject> named(Call c, String key) {
        String word = c.has(key) ? c.str(key).toLowerCase() : "";
        return v -> (str(v, "name") + " " + str(v, "title") + " " + str(v, "keyWord") + " " + str(v, "courseIntro"))
                .toLowerCase().contains(word);
    }

    // A guest (no token) follows, likes and befriends no one: the tabs' follow, like and friend
    // lists, which the app loads for guests too, come back empty rather than as "please log in".
    private Predicate<JsonObject> ofFriends(Call c) {
        int me = me(c);
        return v -> friendState(me, num(v, "userId")) == 2;
    }

    private Predicate<JsonObject> liked(Call c, String table) {
        int me = me(c);
        return v -> marked(table, me, num(v, "id"));
    }

    /** Videos of the users the asking user follows. */
    private Predicate<JsonObject> followed(Call c) {
        int me = me(c);
        return v -> marked("focus", me, num(v, "userId"));
    }

    /** The videos of a grade (VideoListDataByGradeData): the grade's name and its videos. */
    private JsonObject grade(Call c, List<JsonObject> videos) {
        JsonObject stage = dict(2, "stage").stream().filter(r -> num(r, "id") == c.num(0, "stage")).findFirst().orElse(null);
        return o("name", stage == null ? "" : str(stage, "name"), "videoList", Store.array(videos));
    }

    /**
     * A video the user uploads; the body's fields are kept as sent. An id (or vid) of the user's
     * own video edits that video instead.
     */
    private JsonObject upload(Call c, int source) {
        JsonObject user = c.user();
        if (!c.has("url")) throw Call.fail("the video's url is required");
        if (c.num(0, "id", "vid") > 0) {
            JsonObject video = ownVideo(c);
            store.merge(video, courseFields(c.body.deepCopy(), video));
            return video;
        }
        JsonObject video = Routes.withUser(c, courseFields(c.body.deepCopy(), new JsonObject()));
        video.addProperty("source", source);
        video.addProperty("status", 1);
        video.addProperty("outId", num(user, "id"));
        video.addProperty("teacherId", num(user, "id"));
        video.addProperty("name", str(user, "nickName"));
        if (!video.has("teacherName")) video.addProperty("teacherName", str(user, "teacherName"));
        store.insert("video", video);
        video.addProperty("vid", num(video, "id"));
        return video;
    }

    /**
     * The fields of an upload or edit as the lists read them: the course type and grade sent are
     * also the video's courseTypeId and stageId, the teacher name sent (techName) its teacher's
     * name, and the course its title if none is sent; the ids and owner of the video stay. An edit that keeps
     * the video (its url again) keeps its cover and length, which the edit screens send empty or 0.
     */
    private static JsonObject courseFields(JsonObject fields, JsonObject video) {
        for (String key : new String[]{"id", "vid", "userId", "source", "status", "outId"}) fields.remove(key);
        if (video.has("url") && (!fields.has("url") || fields.get("url").equals(video.get("url")))) {
            for (String key : new String[]{"img", "videoTime"}) {
                if (fields.has(key) && fields.get(key).getAsString().matches("0?")) fields.remove(key);
            }
        }
        if (fields.has("courseType")) fields.add("courseTypeId", fields.get("courseType"));
        if (fields.has("stage")) fields.add("stageId", fields.get("stage"));
        // a damaged-goods video's form: 1 brand and specification, 2 a specific product
        if (fields.has("complete")) fields.add("completeFlag", fields.get("complete"));
        if (fields.has("techName") && fields.get("techName").isJsonPrimitive() && !fields.get("techName").getAsString().isEmpty()) fields.add("teacherName", fields.get("techName"));
        for (String key : new String[]{"title", "courseName"}) {
            if (!video.has("name") && !fields.has("name") && fields.has(key)) fields.add("name", fields.get(key));
        }
        if (!video.has("title") && !fields.has("title") && fields.has("name")) fields.add("title", fields.get("name"));
        return fields;
    }

    /** The user's own video, by id or vid. */
    private JsonObject ownVideo(Call c) {
        return routes.own(c, "video", c.id("id", "vid"));
    }

    private Object edit(Call c) {
        JsonObject video = ownVideo(c);
        store.merge(video, courseFields(c.body.deepCopy(), video));
        return null;
    }

    /**
     * The user's teacher details, from what the app sends; the name and intro the editors send
     * (name, myIntro) are the teacher name and intro the pages read (teacherName, teacherIntro).
     */
    private Object updateTeacher(Call c) {
        JsonObject user = c.user();
        JsonObject changes = c.body.deepCopy();
        for (String key : new String[]{"id", "tel", "password", "balance", "userId"}) changes.remove(key);
        if (c.has("name")) changes.add("teacherName", changes.remove("name"));
        if (c.has("myIntro")) changes.add("teacherIntro", changes.get("myIntro"));
        store.merge(user, changes);
        return null;
    }

    /** A user's page: their profile, common friends and videos. */
    private JsonObject userPage(Call c, int userId, Predicate<JsonObject> test) {
        JsonObject user = store.get("user", userId);
        JsonObject page = Routes.publicUser(user);
        page.addProperty("hasAdd", friendState(me(c), userId));
        page.add("commonFriend", Store.array(commonFriends(me(c), userId, "")));
        page.add("teacherDetail", teacher(c, user));
        page.add("teacherName", page.getAsJsonObject("teacherDetail").get("name"));
        page.add("videoList", Store.array(videos(c, v -> num(v, "userId") == userId && test.test(v))));
        return page;
    }

    private JsonObject teacher(Call c, JsonObject user) {
        JsonObject teacher = Routes.publicUser(user);
        int id = num(user, "id");
        teacher.addProperty("outId", id);
        teacher.addProperty("teacherId", id);
        teacher.addProperty("name", str(user, "teacherName").isEmpty() ? str(user, "nickName") : str(user, "teacherName"));
        teacher.addProperty("hasAdd", friendState(me(c), id));
        teacher.addProperty("hasFocus", marked("focus", me(c), id) ? 1 : 0);
        List<JsonObject> videos = store.where("video", v -> num(v, "userId") == id);
        teacher.addProperty("videoCount", videos.size());
        teacher.addProperty("praiseCount", store.where("praise", r -> videos.stream().anyMatch(v -> num(v, "id") == num(r, "outId"))).size());
        // followers: how many (collectCount, count) and some of their pictures
        List<JsonObject> followers = store.where("focus", r -> num(r, "outId") == id);
        teacher.addProperty("collectCount", followers.size());
        teacher.addProperty("count", followers.size());
        JsonArray avatars = new JsonArray();
        followers.stream().limit(6).map(r -> store.find("user", num(r, "userId"))).filter(u -> u != null)
                .forEach(u -> avatars.add(o("avatarUrl", str(u, "avatarUrl"))));
        teacher.add("userAvatarUrlList", avatars);
        // the course type and grade the teacher teaches, by name (the pages show them as they come): those of the first education video
        videos.stream().filter(v -> num(v, "source") == 1).findFirst().ifPresent(v -> {
            dict(2, "courseType").stream().filter(t -> num(t, "id") == num(v, "courseType")).findFirst()
                    .ifPresent(t -> teacher.addProperty("courseType", str(t, "name")));
            dict(2, "stage").stream().filter(t -> num(t, "id") == num(v, "stage")).findFirst()
                    .ifPresent(t -> teacher.addProperty("stage", str(t, "name")));
        });
        return teacher;
    }

    private List<JsonObject> teachers(Call c, Predicate<JsonObject> videoTest) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject video : store.where("video", v -> num(v, "source") == 1 && videoTest.test(v))) ids.add(num(video, "userId"));
        return ids.stream().map(id -> teacher(c, store.get("user", id))).collect(Collectors.toList());
    }

    // ---- videos of every kind ----

    private void videos() {
        on("/video/deleteVideo", c -> {
            JsonObject video = ownVideo(c);
            store.removeWhere("video", v -> v == video);
            return null;
        });
        on("/video/editLiftVideo", this::edit);
        on("/video/editVideo", this::edit);
        // the teacher name and intro of the user's life-course page
        on("/video/teacher/edit", this::updateTeacher);
        // counts a play and answers the new count
        on("/video/intro", c -> {
            JsonObject video = store.get("video", c.id("id", "vid"));
            video.addProperty("playCount", num(video, "playCount") + 1);
            return String.valueOf(num(video, "playCount"));
        });
        on("/video/praise/add", c -> {
            int id = c.id();
            JsonObject video = store.get("video", id);
            if (mark("praise", c.userId(), id, true)) notifyVideo(num(video, "userId"), c.userId(), video, 1, "");
            return store.where("praise", r -> num(r, "outId") == id).size();
        });
        on("/video/praise/cancel", c -> {
            int id = c.id();
            mark("praise", c.userId(), id, false);
            return o("praiseCount", store.where("praise", r -> num(r, "outId") == id).size());
        });
        on("/video/collect/add", c -> {
            store.get("video", c.id());
            mark("favourite", c.userId(), c.id(), true);
            return null;
        });
        on("/video/collect/delCollect", c -> {
            mark("favourite", c.userId(), c.id(), false);
            return null;
        });
        on("/video/collect/getCollectList", c -> Store.array(videos(c, liked(c, "favourite").and(same(c, "source")))));
        on("/video/collect/addFocus", c -> {
            store.get("user", c.id("teacherId", "id"));
            mark("focus", c.userId(), c.id("teacherId", "id"), true);
            return null;
        });
        on("/video/collect/delFocus", c -> {
            mark("focus", c.userId(), c.id("teacherId", "id"), false);
            return null;
        });
        on("/video/collect/getFocusList", c -> Store.array(store.where("focus", r -> num(r, "userId") == c.userId()).stream()
                .map(r -> teacher(c, store.get("user", num(r, "outId")))).collect(Collectors.toList())));
        // play records: one per user and video, the latest play first
        on("/video/addVideoRecord", c -> {
            JsonObject video = store.get("video", c.id());
            int me = c.userId();
            store.removeWhere("record", r -> num(r, "userId") == me && num(r, "outId") == num(video, "id"));
            store.insert("record", o("userId", me, "outId", num(video, "id"), "source", num(video, "source")));
            video.addProperty("playCount", num(video, "playCount") + 1);
            return null;
        });
        on("/video/recordList", c -> Store.array(records(c)));
        on("/video/videoRecordList", c -> Store.page(records(c), c));
        on("/video/music", c -> Store.page(store.table("music"), c));
        on("/video/personal", c -> userPage(c, c.userId(), v -> true));
        // the teacher's education and private-classroom courses
        on("/video/teacher/my", c -> userPage(c, c.userId(), source(1).or(source(4))));
        on("/video/teacher/myLift", c -> userPage(c, c.userId(), source(2)));
        on("/video/teacher/liftTeacherDetail", c -> userPage(c, c.id("id", "userId"), same(c, "source")));
        // life videos
        on("/video/lift", c -> Store.page(videos(c, source(2).and(named(c, "courseName"))), c));
        on("/video/liftCollect", c -> Store.page(videos(c, source(2).and(followed(c))), c));
        on("/video/liftVideo", c -> grade(c, videos(c, source(2).and(same(c, "courseType", "stage")))));
        // a grade's screen: its course type's videos of the grade, education or life (it uploads either)
        on("/video/moreVideo", c -> grade(c, videos(c, source(1).or(source(2)).and(same(c, "courseType", "stage")))));
        // private classroom
        on("/video/teacher/addSpecially", c -> upload(c, 4));
        on("/video/speciallyVideoList", c -> Store.page(videos(c, source(4).and(same(c, "courseType"))), c));
        on("/video/speciallyLikeList", c -> Store.page(videos(c, source(4).and(same(c, "courseType")).and(liked(c, "favourite"))), c));
        on("/video/speciallyFriendList", c -> Store.page(videos(c, source(4).and(same(c, "courseType")).and(ofFriends(c))), c));
    }

    private List<JsonObject> records(Call c) {
        int me = c.userId();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject record : Routes.newestFirst(store.where("record", r -> num(r, "userId") == me
                && (!c.has("source") || num(r, "source") == c.num(0, "source"))))) {
            JsonObject video = store.find("video", num(record, "outId"));
            if (video == null || !named(c, "name").test(video)) continue;
            JsonObject copy = video(c, video);
            copy.addProperty("rid", num(record, "id"));
            copy.add("recordTime", record.get("updateTime"));
            list.add(copy);
        }
        return list;
    }

    // ---- education: teachers, courses, the contest ----

    private List<JsonObject> dict(int source, String kind) {
        return store.where("dict", r -> num(r, "source") == source && kind.equals(str(r, "kind")));
    }

    private void education() {
        // the contest's sign-up form sends the course and its pictures, no video
        on("/video/teacher/add", c -> c.has("url") ? upload(c, c.num(1, "source")) : signUp(c));
        on("/video/teacher/insert", c -> upload(c, c.num(2, "source")));
        // the online courses (source 1) and famous teachers' lists (source 0) of the education tab
        on("/video/videoList", c -> Store.page(videos(c, source(1))
                .stream().filter(same(c, "courseType", "stage")).filter(named(c, "name")).collect(Collectors.toList()), c));
        on("/video/search", c -> Store.page(videos(c, v -> num(v, "source") == c.num(2, "source")).stream()
                .filter(named(c, "name")).collect(Collectors.toList()), c));
        // the lessons of a course, by its name
        on("/video/choose", c -> Store.array(videos(c, source(1).and(v -> !c.has("name") || c.str("name").equals(str(v, "courseName"))))));
        on("/video/chooseCourse", c -> Store.array(videos(c, source(1).and(v -> !c.has("id") || num(v, "courseType") == c.num(0, "id")
                || num(v, "id") == c.num(0, "id")))));
        // the course (TechStageCourseInfoResult) of the lesson with the id: its name and lessons
        on("/video/courseList", c -> {
            String course = str(store.get("video", c.id()), "courseName");
            return o("name", course, "content", Store.array(videos(c, source(1).and(v -> String.valueOf(course).equals(str(v, "courseName"))))));
        });
        // the courses of a course type and grade (TellaDorYun): each video with its course type's
        // name (cName) and its intro
        on("/video/moreCourseList", c -> Store.page(videos(c, source(1).and(same(c, "courseType", "stage"))).stream().peek(v -> {
            dict(2, "courseType").stream().filter(t -> num(t, "id") == num(v, "courseType")).findFirst()
                    .ifPresent(t -> v.addProperty("cName", str(t, "name")));
            v.add("intro", v.get("courseIntro"));
        }).collect(Collectors.toList()), c));
        on("/video/teacher/videoList", c -> Store.array(videos(c, v -> num(v, "userId") == c.id("id", "teacherId"))));
        on("/video/moreTeacher", c -> Store.array(teachers(c, same(c, "courseType", "stage"))));
        on("/video/teacher/teacherDetail", c -> {
            JsonObject teacher = teacher(c, store.get("user", c.id("id", "teacherId")));
            return o("teacherDetail", teacher, "videoList", Store.array(videos(c, v -> num(v, "userId") == num(teacher, "id"))));
        });
        on("/video/teacher/commentList", c -> {
            int teacher = c.id("id", "teacherId");
            return Store.array(comments(c, r -> {
                JsonObject video = store.find("video", num(r, "videoId"));
                return video != null && num(video, "userId") == teacher;
            }));
        });
        on("/video/teacher/update", this::updateTeacher);
        // the region dictionary: provinces with their cities
        on("/video/teacher/citys", c -> Store.array(store.table("province")));
        // the grades of a course type, with whether the user pinned each to the top (pinned first)
        on("/video/courseType", c -> {
            int me = me(c);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject stage : dict(2, "stage")) {
                JsonObject copy = stage.deepCopy();
                copy.addProperty("stage", String.valueOf(num(stage, "id")));
                copy.addProperty("hasTop", marked("top", me, topKey(c.num(2, "source"), c.num(0, "courseType"), num(stage, "id"))) ? 1 : 0);
                list.add(copy);
            }
            list.sort(Comparator.comparingInt(r -> -num(r, "hasTop")));
            JsonObject contest = contest();
            return o("list", Store.array(list), "photos", contest == null ? "" : str(contest, "banner"));
        });
        on("/video/praise/addTopCourseType", c -> topCourseType(c, true));
        on("/video/praise/cancelTopCourseType", c -> topCourseType(c, false));
        on("/video/data", c -> o("courseType", Store.array(dict(2, "courseType")), "stage", Store.array(dict(2, "stage"))));
        on("/video/activity/data", c -> staticData());
        on("/video/activity/dictData", c -> staticData());
        // the course types, each with its grades as the courses to pick
        on("/video/activity/techCourse", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject type : dict(2, "courseType")) {
                JsonArray courses = new JsonArray();
                for (JsonObject stage : dict(2, "stage")) {
                    courses.add(o("id", num(stage, "id"), "dictValue", num(type, "id"), "stage", num(stage, "id"), "name", str(stage, "name")));
                }
                list.add(o("id", num(type, "id"), "ditValue", num(type, "id"), "name", str(type, "name"), "content", courses));
            }
            return list;
        });
        // the catalogue's lessons of a course type and grade, with their class times
        on("/video/activity/techCourseData", c -> Store.array(store.where("course",
                r -> num(r, "courseType") == c.num(0, "courseType") && (c.num(0, "stage") == 0 || num(r, "stage") == c.num(0, "stage")))));
        on("/video/activity/isStart", c -> {
            JsonObject contest = contest();
            if (contest == null) throw Call.fail("there is no contest");
            return o("startTime", contest.get("startTime"), "endTime", contest.get("endTime"), "startOrEnd", contestState(contest));
        });
        // the contest page (reached from the tabs' banner, by guests too) asks these on every
        // resume: a guest hasn't signed up and has no score
        on("/video/activity/apply", c -> o("isApply", signedUp(me(c), contest()) ? 1 : 0));
        on("/video/activity/list", c -> Store.page(videos(c, inContest()).stream()
                .filter(same(c, "courseType", "stage")).filter(named(c, "name"))
                .sorted(Comparator.comparingInt(v -> -num(v, "vote"))).collect(Collectors.toList()), c));
        on("/video/activity/addVote", c -> {
            JsonObject video = store.get("video", c.id());
            if (!inContest().test(video)) throw Call.fail("this video isn't in the contest");
            if (contestState(contest()) != 1) throw Call.fail("voting is closed");
            if (!mark("vote", c.userId(), num(video, "id"), true)) throw Call.fail("you have voted for this video");
            return null;
        });
        on("/video/activity/score", c -> {
            List<JsonObject> mine = videos(c, inContest().and(v -> num(v, "userId") == me(c)));
            return o("score", mine.stream().mapToInt(v -> num(v, "vote")).sum(), "size", mine.size(), "list", Store.array(mine));
        });
    }

    /** The current contest: the latest one the operator set up. */
    private JsonObject contest() {
        List<JsonObject> contests = store.table("contest");
        return contests.isEmpty() ? null : contests.get(contests.size() - 1);
    }

    /** The contest's state as the app reads startOrEnd: 0 sign-up open (before it starts), 1 running, 3 ended. */
    private static int contestState(JsonObject contest) {
        long now = System.currentTimeMillis();
        if (contest == null || now >= contest.get("endTime").getAsLong()) return 3;
        return now < contest.get("startTime").getAsLong() ? 0 : 1;
    }

    private boolean signedUp(int userId, JsonObject contest) {
        return contest != null && !store.where("signUp", r -> num(r, "userId") == userId && num(r, "contestId") == num(contest, "id")).isEmpty();
    }

    /** The contest's entries: the education videos of the users signed up for it. */
    private Predicate<JsonObject> inContest() {
        JsonObject contest = contest();
        return v -> num(v, "source") == 1 && signedUp(num(v, "userId"), contest);
    }

    /** Signs the user up for the contest (again: the new form replaces the old) while sign-up is open. */
    private Object signUp(Call c) {
        JsonObject contest = contest();
        if (contestState(contest) != 0) throw Call.fail("the contest's sign-up is closed");
        int me = c.userId();
        store.removeWhere("signUp", r -> num(r, "userId") == me && num(r, "contestId") == num(contest, "id"));
        JsonObject entry = Routes.withUser(c, courseFields(c.body.deepCopy(), new JsonObject()));
        entry.addProperty("contestId", num(contest, "id"));
        return store.insert("signUp", entry);
    }

    private Object topCourseType(Call c, boolean on) {
        mark("top", c.userId(), topKey(c.num(2, "source"), c.id("courseType"), c.num(0, "stage")), on);
        return null;
    }

    private static int topKey(int source, int courseType, int stage) {
        return (source * 1000 + courseType) * 1000 + stage;
    }

    /** Course types as dictionary entries, and the grades as the entries of the three school stages (the grade dialog's groups). */
    private JsonObject staticData() {
        List<JsonObject> groups = new ArrayList<>();
        String[] stages = {"Pre-school", "Primary school", "Junior high school"};
        for (int i = 0; i < stages.length; i++) {
            int group = i;
            List<JsonObject> grades = dict(2, "stage").stream().filter(r -> num(r, "group") == group).map(VideoRoutes::entry).collect(Collectors.toList());
            groups.add(o("dictLabel", stages[i], "dictValue", String.valueOf(i), "content", Store.array(grades)));
        }
        return o("courseType", Store.array(dict(2, "courseType").stream().map(VideoRoutes::entry).collect(Collectors.toList())),
                "stage", Store.array(groups),
                "title", Store.array(dict(2, "title").stream().map(VideoRoutes::entry).collect(Collectors.toList())),
                "sysTeacherEducation", Store.array(dict(2, "education").stream().map(VideoRoutes::entry).collect(Collectors.toList())));
    }

    private static JsonObject entry(JsonObject row) {
        JsonObject copy = row.deepCopy();
        copy.remove("content");
        copy.addProperty("dictLabel", str(row, "name"));
        copy.addProperty("dictValue", String.valueOf(num(row, "id")));
        return copy;
    }

    // ---- industry and damaged goods ----

    private void industry() {
        on("/peer/list", c -> Store.page(videos(c, source(3)), c));
        on("/peer/likeList", c -> Store.page(videos(c, source(3).and(followed(c))), c));
        on("/peer/friendList", c -> Store.page(videos(c, source(3).and(ofFriends(c))), c));
        on("/peer/cityList", c -> Store.page(videos(c, source(3).and(v -> !c.has("city") || c.str("city").equals(str(v, "city")))), c));
        on("/peer/search", c -> Store.array(videos(c, source(3).and(named(c, "name")))));
        on("/peer/videoDetailsList", c -> Store.array(related(c)));
        on("/peer/videoDetails", c -> o("details", video(c, store.get("video", c.id())), "videoList", Store.array(related(c)),
                "list", Store.array(related(c))));
        on("/peer/newVideoDetails", c -> o("details", video(c, store.get("video", c.id())), "videoList", Store.array(related(c)),
                "list", Store.array(related(c))));
        // the user's own industry page (IndustryContentResult): the profile and the industry and
        // damaged-goods videos (both are peer videos)
        on("/peer/myDetailsList", c -> o("userDetail", Routes.publicUser(c.user()),
                "videoList", Store.array(videos(c, source(3).or(source(5)).and(v -> num(v, "userId") == c.userId())))));
        on("/peer/addPeer", c -> upload(c, 3));
        on("/peer/deletePeer", c -> {
            JsonObject video = ownVideo(c);
            store.removeWhere("video", v -> v == video);
            return null;
        });
        // moves the video to the top of the lists
        on("/peer/renovate", c -> {
            store.touch(ownVideo(c));
            return null;
        });
        // follows (or stops following) a user
        on("/peer/collect", c -> {
            store.get("user", c.id("userId", "id"));
            mark("focus", c.userId(), c.id("userId", "id"), true);
            return null;
        });
        on("/peer/cancelCollect", c -> {
            mark("focus", c.userId(), c.id("userId", "id"), false);
            return null;
        });
        on("/peer/hide", c -> hideWord(c));
        on("/peer/weiXiaHide", c -> hideWord(c));
        // type 1 deserves the price, 2 doesn't; a second mark of the same kind takes it back
        on("/peer/deserve", c -> {
            int id = c.id("vid", "id");
            store.get("video", id);
            int me = c.userId();
            String table = c.num(1, "type") == 1 ? "deserve" : "noDeserve";
            String other = table.equals("deserve") ? "noDeserve" : "deserve";
            if (!mark(table, me, id, true)) mark(table, me, id, false);
            mark(other, me, id, false);
            JsonObject video = video(c, store.get("video", id));
            return o("deserveCount", video.get("deserveCount"), "noDeserveCount", video.get("noDeserveCount"),
                    "hasDeserve", video.get("hasDeserve"), "hasNoDeserve", video.get("hasNoDeserve"));
        });
        // how many users follow the user (none follow a guest; the industry tab asks on every resume)
        on("/peer/likeCount", c -> {
            int me = me(c);
            return o("count", store.where("focus", r -> num(r, "outId") == me).size());
        });
        on("/peer/update", this::updateTeacher);
        // the trades the user follows, as saved
        on("/peer/myLikeTrade", c -> {
            JsonObject user = c.user();
            JsonElement trades = user.get("likeTrades");
            return o("tradeList", trades == null ? new JsonArray() : trades.deepCopy(), "name", str(user, "peerTrade"), "type", num(user, "likeTradeType"));
        });
        on("/peer/saveMyLikeTrade", c -> {
            JsonObject user = c.user();
            JsonElement given = c.body.get("tradeList");
            JsonArray trades = given != null && given.isJsonArray() ? given.getAsJsonArray().deepCopy() : new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement trade : trades) names.add(trade.isJsonObject() ? str(trade.getAsJsonObject(), "name") : trade.getAsString());
            if (names.isEmpty() && c.has("name")) names.add(c.str("name"));
            user.add("likeTrades", trades);
            user.addProperty("likeTradeType", c.num(0, "type"));
            user.addProperty("peerTrade", String.join(",", names));
            return null;
        });
        on("/peer/getPeerTrade", c -> {
            JsonObject user = c.user();
            return o("peerTrade", str(user, "peerTrade"), "keyWord", str(user, "goodsWord"), "tradeList", Store.array(store.table("trade")));
        });
        on("/peer/weiXiaGoodsType", c -> Store.array(store.table("goodsType")));
        on("/peer/weiXiaGoodsList", c -> Store.page(videos(c, source(5).and(same(c, "goodsType"))), c));
        on("/peer/weiXiaGoodsLike", c -> Store.page(videos(c, source(5).and(same(c, "goodsType")).and(followed(c))), c));
        on("/peer/weiXiaGoodsFrined", c -> Store.page(videos(c, source(5).and(same(c, "goodsType")).and(ofFriends(c))), c));
        on("/peer/weiXiaGoodsCity", c -> Store.page(videos(c, source(5).and(same(c, "goodsType"))
                .and(v -> !c.has("city") || c.str("city").equals(str(v, "city")))), c));
        on("/peer/weiXiaGoodsSearch", c -> Store.page(videos(c, source(5).and(named(c, "name"))), c));
        on("/peer/addWeiXiaGoods", c -> upload(c, 5));
    }

    /** Other videos of the same kind, the same owner's first. */
    private List<JsonObject> related(Call c) {
        JsonObject video = store.get("video", c.id());
        List<JsonObject> list = videos(c, v -> num(v, "source") == num(video, "source") && num(v, "id") != num(video, "id"));
        list.sort(Comparator.comparing((JsonObject v) -> num(v, "userId") != num(video, "userId")));
        return list;
    }

    private Object hideWord(Call c) {
        store.insert("hiddenWord", o("userId", c.userId(), "keyWord", c.need("keyWord")));
        return null;
    }

    // ---- comments on videos ----

    private List<JsonObject> comments(Call c, Predicate<JsonObject> test) {
        int me = me(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : Routes.newestFirst(store.where("videoComment", test))) {
            JsonObject copy = comment.deepCopy();
            JsonObject author = store.find("user", num(comment, "userId"));
            if (author != null) {
                copy.addProperty("name", str(author, "nickName"));
                copy.addProperty("nickName", str(author, "nickName"));
                copy.addProperty("avatarUrl", str(author, "avatarUrl"));
            }
            int id = num(comment, "id");
            copy.addProperty("praiseCount", store.where("commentPraise", r -> num(r, "outId") == id).size());
            copy.addProperty("hasPraise", marked("commentPraise", me, id) ? 1 : 0);
            copy.addProperty("replyCount", store.where("reply", r -> num(r, "commentId") == id).size());
            copy.add("replyList", replies(id));
            list.add(copy);
        }
        return list;
    }

    /** The replies to the comment, with their authors' names and pictures. */
    private JsonArray replies(int commentId) {
        JsonArray list = new JsonArray();
        for (JsonObject reply : store.where("reply", r -> num(r, "commentId") == commentId)) {
            JsonObject copy = reply.deepCopy();
            JsonObject author = store.find("user", num(reply, "userId"));
            if (author != null) {
                copy.addProperty("name", str(author, "nickName"));
                copy.addProperty("avatarUrl", str(author, "avatarUrl"));
            }
            list.add(copy);
        }
        return list;
    }

    private void comments() {
        on("/video/comment/list", c -> Store.page(comments(c, r -> num(r, "videoId") == c.id()), c));
        on("/video/comment/commentList", c -> Store.page(comments(c, r -> num(r, "videoId") == c.id()), c));
        on("/video/comment/count", c -> String.valueOf(store.where("videoComment", r -> num(r, "videoId") == c.id()).size()));
        on("/video/comment/add", c -> {
            JsonObject video = store.get("video", c.id());
            JsonObject comment = store.insert("videoComment", o("userId", c.userId(), "videoId", num(video, "id"), "content", c.need("content")));
            notifyVideo(num(video, "userId"), c.userId(), video, 2, c.str("content"));
            return comment;
        });
        on("/video/comment/addPraise", c -> {
            int id = c.id();
            store.get("videoComment", id);
            mark("commentPraise", c.userId(), id, !marked("commentPraise", c.userId(), id));
            return store.where("commentPraise", r -> num(r, "outId") == id).size();
        });
        on("/video/comment/replyList", c -> replies(c.id()));
        on("/video/comment/addReply", c -> {
            JsonObject comment = store.get("videoComment", c.id());
            JsonObject reply = store.insert("reply", o("userId", c.userId(), "commentId", num(comment, "id"), "content", c.need("content")));
            JsonObject video = store.find("video", num(comment, "videoId"));
            notifyVideo(num(comment, "userId"), c.userId(), video, 2, c.str("content"));
            return reply;
        });
    }

    // ---- friends ----

    private JsonObject friendRow(int userId, int outId) {
        for (JsonObject row : store.where("friend", r -> num(r, "userId") == userId && num(r, "outId") == outId)) return row;
        return null;
    }

    /** A friend row as the app reads it (FriendContent): the other user's name, picture and phone. */
    private JsonObject friend(JsonObject row, int other) {
        JsonObject copy = row.deepCopy();
        JsonObject user = store.find("user", other);
        if (user != null) {
            if (!copy.has("nickname") || str(copy, "nickname").isEmpty()) copy.addProperty("nickname", str(user, "nickName"));
            copy.addProperty("avatarUrl", str(user, "avatarUrl"));
            copy.addProperty("img", str(user, "avatarUrl"));
            copy.addProperty("tel", str(user, "tel"));
        }
        int viewer = num(row, "userId") == other ? num(row, "outId") : num(row, "userId");
        copy.addProperty("outId", other);
        copy.addProperty("hasAdd", num(row, "reviewStatus") == 2 ? 2 : 1);
        copy.addProperty("collectStatus", marked("focus", viewer, other) ? 1 : 0);
        return copy;
    }

    private List<JsonObject> friends(int userId, String nickname) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : store.where("friend", r -> num(r, "userId") == userId && num(r, "reviewStatus") == 2)) {
            JsonObject copy = friend(row, num(row, "outId"));
            if (nickname == null || str(copy, "nickname").toLowerCase().contains(nickname.toLowerCase())) list.add(copy);
        }
        return list;
    }

    private List<JsonObject> commonFriends(int userId, int otherId, String nickname) {
        Set<Integer> theirs = friends(otherId, null).stream().map(r -> num(r, "outId")).collect(Collectors.toSet());
        return friends(userId, nickname).stream().filter(r -> theirs.contains(num(r, "outId"))).collect(Collectors.toList());
    }

    private void friends() {
        on("/friend/list", c -> {
            int me = c.userId();
            List<JsonObject> applies = store.where("friend", r -> num(r, "outId") == me && num(r, "reviewStatus") == 1).stream()
                    .map(r -> friend(r, num(r, "userId"))).collect(Collectors.toList());
            return o("applyFriends", Store.array(applies), "friendList", Store.array(friends(me, c.str("nickname"))));
        });
        on("/friend/add", c -> {
            int me = c.userId();
            int outId = c.id("outId");
            if (outId == me) throw Call.fail("you can't add yourself");
            store.get("user", outId);
            if (friendState(me, outId) == 2) throw Call.fail("you are friends already");
            JsonObject theirs = friendRow(outId, me);
            if (theirs != null && num(theirs, "reviewStatus") == 1) return agree(me, theirs);
            if (friendRow(me, outId) == null) {
                store.insert("friend", o("userId", me, "outId", outId, "reviewStatus", 1, "status", 1,
                        "content", c.has("content") ? c.str("content") : "", "readCount", 0));
                notify(outId, me, 1, me, 0, c.str("content"));
            }
            return null;
        });
        on("/friend/cancel", c -> {
            int me = c.userId();
            int outId = c.id("outId");
            store.removeWhere("friend", r -> num(r, "userId") == me && num(r, "outId") == outId && num(r, "reviewStatus") == 1);
            return null;
        });
        // accepts the request (by its id, or by the requester's id)
        on("/friend/agree", c -> {
            int me = c.userId();
            int id = c.id("id", "outId");
            JsonObject request = store.where("friend", r -> num(r, "outId") == me && num(r, "reviewStatus") == 1
                    && (num(r, "id") == id || num(r, "userId") == id)).stream().findFirst().orElse(null);
            if (request == null) throw Call.fail("no such request");
            return agree(me, request);
        });
        // sets the friend's status (3 stop following, 4 blocked, 5 deleted: removed both ways)
        on("/friend/delete", c -> {
            int status = c.num(5, "reviewStatus");
            if (status == 5) return removeFriend(c);
            JsonObject row = friendRow(c.userId(), c.id("outId"));
            if (row == null) throw Call.fail("not your friend");
            row.addProperty("reviewStatus", status);
            return null;
        });
        // removes a friend request (or a friend, both ways)
        on("/friend/del", c -> removeFriend(c));
        on("/friend/mayFriend", c -> {
            int me = c.userId();
            Set<Integer> hidden = store.where("mayHidden", r -> num(r, "userId") == me).stream().map(r -> num(r, "outId")).collect(Collectors.toSet());
            JsonArray list = new JsonArray();
            for (JsonObject user : store.table("user")) {
                int id = num(user, "id");
                if (id == me || hidden.contains(id) || friendState(me, id) == 2) continue;
                JsonObject row = friend(o("id", id, "userId", me, "reviewStatus", friendState(me, id), "status", 1, "content", ""), id);
                row.addProperty("hasAdd", friendState(me, id));
                row.addProperty("count", commonFriends(me, id, "").size());
                list.add(row);
            }
            return list;
        });
        on("/friend/moveMayFriend", c -> {
            store.insert("mayHidden", o("userId", c.userId(), "outId", c.id("outId")));
            return null;
        });
        on("/friend/commonFriend", c -> Store.array(commonFriends(c.userId(), c.id("id", "outId"), c.str("nickname"))));
        on("/friend/updateNickName", c -> {
            JsonObject row = friendRow(c.userId(), c.id("outId"));
            if (row == null) throw Call.fail("not your friend");
            row.addProperty("nickname", c.str("nickname") == null ? "" : c.str("nickname"));
            return null;
        });
        on("/friend/updateIsRead", c -> {
            int me = c.userId();
            int outId = c.id("outId");
            for (JsonObject message : store.where("chat", r -> num(r, "userId") == outId && num(r, "outId") == me)) message.addProperty("status", 1);
            JsonObject row = friendRow(me, outId);
            if (row != null) row.addProperty("readCount", 0);
            return null;
        });
        // the chat record with a friend, oldest first; type 1 the asking user's own messages, 2 the friend's
        on("/friend/record", c -> {
            int me = c.userId();
            int outId = c.id("outId");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject message : store.where("chat", r -> num(r, "userId") == me && num(r, "outId") == outId
                    || num(r, "userId") == outId && num(r, "outId") == me)) {
                JsonObject copy = message.deepCopy();
                copy.addProperty("type", num(message, "userId") == me ? 1 : 2);
                list.add(copy);
            }
            return Store.array(list);
        });
        // the IM service's message routing (not an app path): a private message its sender's IM token sent, kept as chat record
        on("/im/route", c -> {
            JsonObject from = store.userByToken(c.need("imToken").replaceFirst("^im-", ""));
            if (from == null) throw new Call.Failure(3, "token invalid");
            return store.insert("chat", o("userId", num(from, "id"), "outId", c.id("toUserId"), "content", c.need("content"), "status", 0,
                    "nickname", str(from, "nickName"), "avatarUrl", str(from, "avatarUrl")));
        });
        on("/friend/addBlack", c -> black(c, 4));
        on("/friend/removeBlack", c -> black(c, 2));
        // the IM's view of a user (the asking user when no outId is given), with an IM token for the asker
        on("/friend/rongYun", c -> {
            JsonObject user = Routes.publicUser(store.get("user", c.has("outId") ? c.id("outId") : c.userId()));
            user.addProperty("name", str(user, "nickName"));
            user.addProperty("portraitUri", str(user, "avatarUrl"));
            user.addProperty("token", "im-" + c.userId() + "-" + Long.toHexString(System.nanoTime()));
            return user;
        });
    }

    private Object agree(int me, JsonObject request) {
        int other = num(request, "userId");
        request.addProperty("reviewStatus", 2);
        JsonObject mine = friendRow(me, other);
        if (mine == null) store.insert("friend", o("userId", me, "outId", other, "reviewStatus", 2, "status", 1, "content", "", "readCount", 0));
        else mine.addProperty("reviewStatus", 2);
        notify(other, me, 1, me, 0, "");
        return null;
    }

    private Object removeFriend(Call c) {
        int me = c.userId();
        int id = c.id("id", "outId");
        JsonObject row = store.find("friend", id);
        int other = row != null && num(row, "outId") == me ? num(row, "userId") : row != null && num(row, "userId") == me ? num(row, "outId") : id;
        int removed = store.removeWhere("friend", r -> num(r, "userId") == me && num(r, "outId") == other
                || num(r, "userId") == other && num(r, "outId") == me);
        if (removed == 0) throw Call.fail("no such friend");
        return null;
    }

    private Object black(Call c, int status) {
        JsonObject row = friendRow(c.userId(), c.id("outId"));
        if (row == null) throw Call.fail("not your friend");
        row.addProperty("reviewStatus", status == 4 ? 4 : 2);
        return null;
    }

    // ---- notices ----

    /** A notice to the user: type 1 friend, 2 order, 3 video (outId the video), 4 promotion order. */
    JsonObject notify(int userId, int fromId, int type, int outId, int source, String content) {
        if (userId == fromId || userId <= 0) return null;
        JsonObject from = store.find("user", fromId);
        return store.insert("notice", o("userId", userId, "fromId", fromId, "type", type, "outId", outId, "source", source,
                "content", content == null ? "" : content, "isRead", 0, "reviewStatus", friendState(userId, fromId) == 2 ? 2 : 1,
                "nickname", from == null ? "" : str(from, "nickName"), "name", from == null ? "" : str(from, "nickName"),
                "avatarUrl", from == null ? "" : str(from, "avatarUrl"), "title", from == null ? "" : str(from, "nickName")));
    }

    /** A notice to the user about a video (kind 1 praise, 2 comment): its id, name and cover. */
    private void notifyVideo(int userId, int fromId, JsonObject video, int kind, String content) {
        JsonObject notice = video == null ? null : notify(userId, fromId, 3, num(video, "id"), num(video, "source"), content);
        if (notice == null) return;
        notice.addProperty("kind", kind);
        notice.addProperty("vid", num(video, "id"));
        notice.addProperty("title", str(video, "title"));
        notice.addProperty("img", str(video, "img"));
    }

    private void notices() {
        on("/notice/list", c -> {
            int me = c.userId();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject notice : Routes.newestFirst(store.where("notice", r -> num(r, "userId") == me))) {
                JsonObject copy = notice.deepCopy();
                copy.addProperty("hasAdd", friendState(me, num(notice, "fromId")));
                if (num(notice, "type") == 1) copy.addProperty("reviewStatus", friendState(me, num(notice, "fromId")) == 2 ? 2 : 1);
                list.add(copy);
            }
            return Store.page(list, c);
        });
        on("/notice/update", c -> {
            JsonObject notice = routes.own(c, "notice", c.id());
            notice.addProperty("isRead", c.num(1, "isRead"));
            return null;
        });
        on("/notice/delete", c -> {
            int me = c.userId();
            List<Integer> ids = c.has("ids") ? c.ids("ids") : c.ids("id");
            store.removeWhere("notice", r -> num(r, "userId") == me && ids.contains(num(r, "id")));
            return null;
        });
        on("/notice/count", c -> {
            int me = c.userId();
            return o("count", store.where("notice", r -> num(r, "userId") == me && num(r, "isRead") == 0).size());
        });
        on("/notice/videoDetail", c -> video(c, store.get("video", c.id("outId", "id"))));
    }

    // ---- promotion (activity) orders ----

    /**
     * The delivery fee of promotion orders to the address, one rule for the quote and the order:
     * free within the warehouse's free distance, else its fee (also to an address without a place).
     */
    private double deliveryFee(JsonObject address) {
        JsonObject warehouse = store.table("warehouse").get(0);
        double fee = warehouse.get("fee").getAsDouble();
        try {
            double km = Places.metres(warehouse.get("latitude").getAsDouble(), warehouse.get("longitude").getAsDouble(),
                    Double.parseDouble(str(address, "latitude")), Double.parseDouble(str(address, "longitude"))) / 1000;
            return km <= warehouse.get("freeKm").getAsDouble() ? 0 : fee;
        } catch (NullPointerException | NumberFormatException e) {
            return fee;
        }
    }

    private void promotion() {
        on("/activity/order/productList", c -> Store.array(store.table("activityProduct")));
        on("/activity/order/product", c -> store.table("activityProduct").isEmpty() ? null
                : c.has("id") ? store.get("activityProduct", c.id()) : store.table("activityProduct").get(0));
        on("/activity/order/firstOrder", c -> o("firstOrder", routes.mine(c, "activityOrder").isEmpty() ? 1 : 0));
        on("/activity/order/province", c -> o("money", deliveryFee(c.num(0, "id") > 0 ? routes.own(c, "address", c.id()) : null)));
        // priced from the store: on the user's first promotion order the discounted units (the
        // item's count, as the app's first-order view shows it) at finalPrice, the rest at price; plus the
        // delivery fee to the address
        on("/activity/order/createOrder", c -> {
            JsonObject address = routes.own(c, "address", c.id("addressId"));
            boolean first = routes.mine(c, "activityOrder").isEmpty();
            JsonArray infos = new JsonArray();
            double price = 0;
            JsonElement given = c.body.get("videoOrderInfos");
            if (given == null || !given.isJsonArray() || given.getAsJsonArray().size() == 0) throw Call.fail("the order is empty");
            for (JsonElement element : given.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                JsonObject product = store.get("activityProduct", num(line, "id"));
                JsonObject item = product;
                for (JsonElement sub : product.getAsJsonArray("productList")) {
                    if (num(sub.getAsJsonObject(), "productId") == num(line, "productId")) item = sub.getAsJsonObject();
                }
                int number = num(line, "number");
                if (number <= 0 || number > num(product, "number")) throw Call.fail("not enough " + str(item, "name") + " left");
                int discounted = first ? Math.min(number, num(item, "count")) : 0;
                double total = Math.round((discounted * item.get("finalPrice").getAsDouble()
                        + (number - discounted) * item.get("price").getAsDouble()) * 100) / 100.0;
                product.addProperty("number", num(product, "number") - number);
                price += total;
                infos.add(o("id", store.nextId(), "activityId", num(product, "id"), "productId", num(item, "productId"),
                        "name", str(item, "name"), "img", str(item, "img"), "number", number,
                        "originalPrice", Math.round(number * item.get("price").getAsDouble() * 100) / 100.0, "finalPrice", item.get("finalPrice"), "totalPrice", total));
            }
            double fee = deliveryFee(address);
            JsonObject order = store.insert("activityOrder", Routes.withUser(c, o("orderNo", "PO" + System.currentTimeMillis(),
                    "status", 1, "price", Math.round((price + fee) * 100) / 100.0, "delivery", fee > 0 ? 0 : 1, "deliveryFee", fee,
                    "address", address.deepCopy(), "orderInfoList", infos, "refundList", new JsonArray(), "shopName", "", "payTime", 0)));
            return o("id", num(order, "id"), "price", order.get("price"), "orderNo", str(order, "orderNo"));
        });
        on("/activity/order/getOrders", c -> Store.page(Routes.newestFirst(routes.mine(c, "activityOrder").stream()
                .filter(r -> c.num(0, "status") == 0 || num(r, "status") == c.num(0, "status")).collect(Collectors.toList())), c));
        on("/activity/order/getOrderInfo", c -> routes.own(c, "activityOrder", c.id()));
        on("/activity/order/payOrder", c -> {
            JsonObject order = routes.own(c, "activityOrder", c.id());
            if (num(order, "status") != 1) throw Call.fail("the order isn't waiting for payment");
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            // The reply only has the shape that the WeChat Pay and Alipay app SDKs read. Here
            // appid and partnerid are empty, and sign is the hex of a Java hashCode over the order
            // text and nonce. Those services instead issue a real prepay id and require a
            // signature made with the merchant's key over the sorted parameters. The orderString
            // also carries only the order number, amount and nonce, with no app id or signature.
            return o("appid", "", "partnerid", "", "prepayid", "prepay" + num(order, "id"), "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay",
                    "sign", Integer.toHexString((order.toString() + nonce).hashCode()),
                    "orderString", "out_trade_no=" + str(order, "orderNo") + "&total_amount=" + order.get("price") + "&nonce=" + nonce);
        });
        // received promotion orders are complete (5): they have no evaluation step
        on("/activity/order/confirmOrder", c -> {
            routes.status(c, "activityOrder", 5, 2, 3);
            return o("id", c.id());
        });
        on("/activity/order/delete", c -> {
            JsonObject order = routes.own(c, "activityOrder", c.id());
            if (num(order, "status") == 2 || num(order, "status") == 3) throw Call.fail("the order is on its way");
            store.removeWhere("activityOrder", r -> r == order);
            return null;
        });
    }
}
