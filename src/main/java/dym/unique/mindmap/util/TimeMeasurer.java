/*
 * Measures wall-clock milliseconds between start and stop. Zero in startTime means not started,
 * and stop resets it, so each stop needs a fresh start.
 */
package dym.unique.mindmap.util;

public final class TimeMeasurer {
    private volatile long startTime = 0;
    
    /** 开始测量 */
    public TimeMeasurer start() {
        startTime = System.currentTimeMillis();
        return this;
    }
    
    /** 停止测量返回毫秒数，如果没有调用start则会抛出一个运行时异常 */
    public long stop() {
        if (startTime == 0)
            throw new RuntimeException("TimeMeasurer should call start before stop");
        long timeLen = System.currentTimeMillis() - startTime;
        startTime = 0;
        return timeLen;
    }
}
