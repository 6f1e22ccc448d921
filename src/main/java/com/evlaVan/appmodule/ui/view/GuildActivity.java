package com.evlaVan.appmodule.ui.view;

import android.os.Bundle;

import com.android.library.mvvm.BaseActivity;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.R;

/**
 * The guide shown on the first run: its button stores "first" and opens the main screen.
 */
public class GuildActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guild;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.btn_guild_start).setOnClickListener(v -> {
            PreferencesUtils.putBoolean(this, "first", true);
            startToActivity(MainActivity.class);
            finish();
        });
    }
}
