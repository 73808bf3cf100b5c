/*
 * Keeps one app-wide stack of activities. pushActivity adds non-null activities and creates the
 * stack on the first push; popActivity removes a given activity wherever it sits in the stack.
 */
package com.tellador.customer.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private ActivityStack() { }

    /**
     * The instance is created only when Holder is first loaded, which happens on the first
     * getInstance call.
     */
    private static class Holder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return Holder.INSTANCE;
    }

    private Stack<Activity> activities;

    public void popActivity(Activity activity) {
        if (activity == null || ListUtils.isEmpty(activities)) {
            return;
        }
        activities.remove(activity);
    }

    public void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.push(activity);
    }
}
