// Stand-in for zxing-lite's camera layer com.king.camera.scan (not served): called members only.
package com.king.camera.scan;

/** What an analyzer made of a frame. */
public class AnalyzeResult<T> {
    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
