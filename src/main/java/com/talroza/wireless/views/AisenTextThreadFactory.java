/*
 * Names each new thread "AisenTextView #n", with n counting up from 1 per factory instance; no
 * other thread setting is changed.
 */
package com.talroza.wireless.views;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class AisenTextThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        int index = threadCount.getAndIncrement();
        Thread thread = new Thread(r, "AisenTextView #" + index);

        return thread;
    }

}
