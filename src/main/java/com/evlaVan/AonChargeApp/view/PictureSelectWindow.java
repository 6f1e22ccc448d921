/*
 * Offers two ways to get a picture for the hosting activity: the album through ACTION_PICK, or the
 * camera, which needs the CAMERA permission and writes into a new cache file exposed as a
 * FileProvider uri. Either way the popup closes first and the result arrives in the activity's
 * onActivityResult, where isTake tells which path ran; for a photo the picture is read through
 * getFile or getUri.
 */
package com.evlaVan.AonChargeApp.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;

/**
 * A bottom popup offering the album (request Constants.CODE_ALBUM) or the camera
 * (Constants.CODE_PHOTOGRAPH); the activity gets the picture in its onActivityResult.
 */
public class PictureSelectWindow extends PopupWindow {
    private final Activity activity;
    private boolean take;
    private File file;
    private Uri uri;

    public PictureSelectWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_select_picture, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        view.findViewById(R.id.tv_album).setOnClickListener(v -> {
            dismiss();
            // The album path resets take but leaves file and uri from an earlier photo, so callers
            // check isTake before reading them.
            take = false;
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, Constants.CODE_ALBUM);
        });
        view.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            dismiss();
            // RxPermissions needs a FragmentActivity, so the activity must be one for the camera
            // button; a denied permission only shows a toast.
            new RxPermissions((FragmentActivity) activity).requestEachCombined(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            takePhoto();
                        } else {
                            ToastUtils.showShort("请允许使用相机");
                        }
                    });
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void takePhoto() {
        File dir = new File(activity.getCacheDir(), "pictures");
        dir.mkdirs();
        // The millisecond timestamp gives each photo its own file in the cache's pictures folder.
        file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared for the app whose paths include this
        // folder, or getUriForFile throws IllegalArgumentException.
        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        take = true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The write grant lets the camera app save into the uri given as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, Constants.CODE_PHOTOGRAPH);
    }

    public void showPopWdByLocation() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** Whether the last choice was the camera. */
    public boolean isTake() {
        return take;
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }
}
