/*
 * Carries the fields of a login response as private properties, each read through a getter and
 * written through a setter. No field is checked or converted. Nothing is computed: unset strings
 * read back as null and unset ints as 0, so a caller cannot tell a missing int from a real zero.
 * loginToken and token are stored side by side and are independent, so setting one leaves the
 * other unchanged.
 */
package com.tellador.customer.model.entity.res;

public class QuickLoginResult {

    private String avatarUrl;
    /**
     * binding, isPrefect and isReview are plain ints, so any value is accepted and stored as is.
     */
    private int binding;
    private String goodsWord;
    private String importantWord;
    private int isPrefect;
    private int isReview;
    /**
     * Kept apart from token below; neither getter falls back to the other when empty.
     */
    private String loginToken;
    private String nickName;
    private String peerTrade;
    private String teacherIntro;
    private String teacherName;
    private String tel;
    private String token;
    /**
     * An int, so a zero here may mean either "unset" or a real id of 0.
     */
    private int userId;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getBinding() {
        return binding;
    }

    public String getGoodsWord() {
        return goodsWord;
    }

    public String getImportantWord() {
        return importantWord;
    }

    public int getIsPrefect() {
        return isPrefect;
    }

    public int getIsReview() {
        return isReview;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPeerTrade() {
        return peerTrade;
    }

    public String getTeacherIntro() {
        return teacherIntro;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }


    /**
     * Setters overwrite without checks, and passing null stores null.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBinding(int binding) {
        this.binding = binding;
    }

    public void setGoodsWord(String goodsWord) {
        this.goodsWord = goodsWord;
    }

    public void setImportantWord(String importantWord) {
        this.importantWord = importantWord;
    }

    public void setIsPrefect(int isPrefect) {
        this.isPrefect = isPrefect;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPeerTrade(String peerTrade) {
        this.peerTrade = peerTrade;
    }

    public void setTeacherIntro(String teacherIntro) {
        this.teacherIntro = teacherIntro;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
