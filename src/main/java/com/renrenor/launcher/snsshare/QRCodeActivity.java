/*
 * Shows a QR code screen from the sns_share_qrcode layout. Its back view only finishes the
 * activity. SnsShareDialogActivity opens it from the last item of its grid.
 */
package com.renrenor.launcher.snsshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cydanex.R;

/**
 * 显示二维码
 */
public class QRCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.sns_share_qrcode);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

    }


}
