// Stand-in for zxing-lite's com.king.zxing (its camera layer is not served; the camera is a device): called members only.
package com.king.zxing;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

/**
 * A scan screen: shows {@link #getLayoutId()}, starts a {@link CameraScan} with the subclass's
 * analyzer, and hands each decoded result to {@link #onScanResultCallback}.
 */
public abstract class BarcodeCameraScanActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback<Result> {
    private CameraScan<Result> cameraScan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isContentView()) {
            setContentView(getLayoutId());
        }
        initUI();
    }

    public abstract int getLayoutId();

    public abstract Analyzer<Result> createAnalyzer();

    /** True when this base class should set the layout as content itself. */
    public boolean isContentView() {
        return true;
    }

    /** Id of the view that toggles the torch, or -1 for none. */
    public int getFlashlightId() {
        return -1;
    }

    public void initUI() {
        cameraScan = new CameraScan<>(createAnalyzer(), this);
        View flashlight = getFlashlightId() == -1 ? null : findViewById(getFlashlightId());
        if (flashlight != null) {
            flashlight.setOnClickListener(v -> onClickFlashlight());
        }
        initCameraScan(cameraScan);
    }

    public void initCameraScan(CameraScan<Result> cameraScan) {
    }

    protected void onClickFlashlight() {
        cameraScan.enableTorch(!cameraScan.isTorchEnabled());
    }

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }
}
