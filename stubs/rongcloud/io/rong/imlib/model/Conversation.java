package io.rong.imlib.model;

/** Stand-in for RongCloud IMLib's conversation (not served here). */
public class Conversation {
    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
