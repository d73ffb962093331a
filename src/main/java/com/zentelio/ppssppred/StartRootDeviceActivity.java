/*
 * Shows a screen whose Start button opens VerifyRootActivity and closes this screen.
 */
package com.zentelio.ppssppred;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The step between the device check and the root verification: Start opens VerifyRootActivity.
 */
public class StartRootDeviceActivity extends AppCompatActivity {

    Button btnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_root_device);

        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartRootDeviceActivity.this, VerifyRootActivity.class);
                startActivity(intent);
                // finish() takes this screen off the back stack, so Back from the verification
                // screen does not come back here; StartRootDeviceActivityTest checks
                // isFinishing().
                finish();
            }
        });
    }
}
