/*
 * Holds at most capacity items in arrival order, drops the oldest when full, and answers
 * membership checks.
 */
package com.tellador.customer.util;

import java.util.LinkedList;

/**
 * 固定大小队列
 */
public class LimitedQueue<E> {
    private final int capacity;
    private final LinkedList<E> items = new LinkedList<>();

    public LimitedQueue(int capacity) {
        this.capacity = capacity;
    }

    public boolean contains(E item) {
        return items.contains(item);
    }

    public void add(E item) {
        // With capacity 2, adding a, b, c leaves b, c.
        if (items.size() >= capacity) {
            items.poll();
        }
        items.offer(item);
    }
}
