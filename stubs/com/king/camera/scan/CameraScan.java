// Stand-in for zxing-lite's camera layer com.king.camera.scan (CameraX is not served; the camera is a device): called members only.
package com.king.camera.scan;

import android.graphics.Bitmap;

import com.king.camera.scan.analyze.Analyzer;

/**
 * The scan session of a screen: each camera frame goes to the analyzer while analysis is on, and a
 * result goes to the screen. This stand-in has no camera of its own: frames arrive through
 * {@link #onFrame}, as a camera device would deliver them.
 */
public class CameraScan<T> {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public interface OnScanResultCallback<T> {
        void onScanResultCallback(AnalyzeResult<T> result);
    }

    private final Analyzer<T> analyzer;
    private final OnScanResultCallback<T> callback;
    private boolean analyzeImage = true;
    private boolean torchEnabled;

    public CameraScan(Analyzer<T> analyzer, OnScanResultCallback<T> callback) {
        this.analyzer = analyzer;
        this.callback = callback;
    }

    /** The beep and the pinch zoom belong to the camera device, which this stand-in has not. */
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        return this;
    }

    public CameraScan<T> setNeedTouchZoom(boolean needTouchZoom) {
        return this;
    }

    public CameraScan<T> setAnalyzeImage(boolean analyzeImage) {
        this.analyzeImage = analyzeImage;
        return this;
    }

    public void enableTorch(boolean torch) {
        torchEnabled = torch;
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    /** One frame of the camera: analysed while analysis is on; what it decodes goes to the screen. */
    public void onFrame(Bitmap frame) {
        if (!analyzeImage || analyzer == null) {
            return;
        }
        AnalyzeResult<T> result = analyzer.analyze(frame);
        if (result != null) {
            callback.onScanResultCallback(result);
        }
    }
}
