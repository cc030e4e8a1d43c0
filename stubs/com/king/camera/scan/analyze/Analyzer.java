// Stand-in for zxing-lite's camera layer com.king.camera.scan (not served): called members only.
package com.king.camera.scan.analyze;

import android.graphics.Bitmap;

import com.king.camera.scan.AnalyzeResult;

/** Reads a camera frame; null when the frame holds nothing it can decode. */
public interface Analyzer<T> {
    AnalyzeResult<T> analyze(Bitmap frame);
}
