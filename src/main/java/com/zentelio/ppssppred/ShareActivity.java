/*
 * Shows the share screen; its button sends this app's store link as plain text through a chooser
 * that the system builds.
 */
package com.zentelio.ppssppred;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The last screen: Share offers the app's store link through the system share sheet.
 */
public class ShareActivity extends AppCompatActivity {

    Button btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        btnShare = findViewById(R.id.btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The link ends in getPackageName(), so it follows the id of whatever package is
                // running.
                intent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                // createChooser wraps the send intent in an ACTION_CHOOSER intent titled by
                // R.string.share; ShareActivityTest reads the send intent back from its
                // EXTRA_INTENT.
                startActivity(Intent.createChooser(intent, getString(R.string.share)));
            }
        });
    }
}
