// Stand-in for the zxing-library QR scanner (a device): returns the code it is given, from the
// intent extra "code" or else the system property "stub.scan.code".
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("code");
        if (code == null) {
            code = System.getProperty("stub.scan.code");
        }
        Bundle bundle = new Bundle();
        if (code == null || code.isEmpty()) {
            bundle.putInt("result_type", 2);
        } else {
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", code);
        }
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
