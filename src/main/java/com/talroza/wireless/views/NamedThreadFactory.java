/*
 * Thread factory that names each new thread with a fixed prefix and a counter; AtomicInteger keeps
 * the numbers unique across calling threads, starting at 1.
 */
package com.talroza.wireless.views;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        int number = threadNumber.getAndIncrement();
        return new Thread(r, "AisenTextView #" + number);
    }
}
