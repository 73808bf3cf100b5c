package cn.jiguang.analytics.android.api;

/** Stand-in for JAnalytics' account (not served here). */
public class Account {
    private final String accountID;
    private long creationTime;
    private String name;
    private String phone;

    public Account(String accountID) {
        this.accountID = accountID;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
