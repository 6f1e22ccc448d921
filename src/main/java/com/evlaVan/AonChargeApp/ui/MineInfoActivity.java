/*
 * Shows the signed-in user's profile (avatar, nickname, phone and verification state), fetched
 * from the server by the saved userId, and sends taps on its rows to edit screens, an avatar
 * picker or a logout confirmation. A picked or captured picture goes from onActivityResult to a
 * local file path. uploadImage then sends that file, and commit saves the returned server path as
 * the new avatar. userData, filled in by getUserData, is read by the click handler. isLoad keeps
 * onResume from starting a second profile request while one is still pending. A successful profile
 * load and a successful avatar change both post REFRESH_MINE on EventBus.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.MessageEvent;
import com.evlaVan.AonChargeApp.bean.UploadData;
import com.evlaVan.AonChargeApp.bean.UserData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.http.RetrofitClientCopy;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.evlaVan.AonChargeApp.view.CircleImageView;
import com.evlaVan.AonChargeApp.view.PictureSelectWindow;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MineInfoActivity extends BaseActivity {

    private final String TAG = MineInfoActivity.class.getSimpleName();

    @BindView(R.id.iv_imagehead)
    CircleImageView ivImagehead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_real)
    TextView tvReal;


    /**
     * Created on the first avatar tap and then kept, because onActivityResult asks this same
     * instance for the camera file and URI it prepared.
     */
    private PictureSelectWindow window;
    /**
     * Null until the first profile response parses; the phone-change and password rows ignore taps
     * while it is null.
     */
    UserData userData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineinfo);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("我的资料").setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
        // Runs from onCreate and sets isLoad first, so the onResume that follows skips its own
        // request.
        getUserData();
    }

    /**
     * True from the start of a profile request until its response or error arrives. Every later
     * onResume therefore reloads the profile, so edits made on the screens opened from here show
     * up on return.
     */
    boolean isLoad = false;
    private void getUserData() {
        isLoad = true;
        // The request body is a form-style string built from the id saved at login.
        String param = "userId=" + ListDataSave.getData(MineInfoActivity.this, "userId", "");
        RetrofitClient.getInstance(MineInfoActivity.this).initMap("http://www.charge.example:8010/wechatApi/getPersonalInfo", param, new BaseSubscriber<String>(MineInfoActivity.this) {
            @Override
            public void onReStart() {
                Log.e(TAG, "getUserData()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "getUserData()_onError");
                ToastUtils.showShort(e.message_response);
                isLoad = false;
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getUserData()_onComplete");
            }

            @Override
            public void onNext(BaseResponse response) {
                Log.e(TAG, "getUserData()_onNext" + response.getData().toString());
                isLoad = false;
                Gson gson = new Gson();
                // The response payload is turned back into a string and parsed into UserData; a
                // null result leaves the views and the event untouched.
                userData = gson.fromJson(response.getData().toString(), UserData.class);
                if (userData != null) {
                    Glide.with(MineInfoActivity.this).load(userData.getImg()).into(ivImagehead);
                    tvName.setText(userData.getNickName());
                    tvPhone.setText(userData.getPhone());
                    // Only the exact status "0" selects the unverified text; every other value
                    // shows as verified.
                    if (userData.getAuthStatus().equals("0")) {
                        tvReal.setText("未认证");
                    } else {
                        tvReal.setText("已认证");
                    }
                    EventBus.getDefault().post(new MessageEvent(Constants.REFRESH_MINE)); // the "me" tab shows what the edit screens changed
                }
            }
        });
    }

    /**
     * One handler serves all six rows, and ButterKnife forwards each click here by view id.
     */
    @OnClick({R.id.view, R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.tv_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view:
                // Tapping the avatar row opens the picture popup; its outcome arrives later in
                // onActivityResult.
                openSelection();
                break;
            case R.id.view1:
                startActivity(new Intent(MineInfoActivity.this, ResetusernameActivity.class));
                break;
            case R.id.view2:
                if (userData == null) { // the profile has not loaded (yet)
                    break;
                }
                Intent intent = new Intent(MineInfoActivity.this, ChangphonesteponeActivity.class);
                intent.putExtra("phone", userData.getPhone());
                startActivity(intent);
                break;
            case R.id.view3:
                startActivity(new Intent(MineInfoActivity.this, CertificationActivity.class));
                break;
            case R.id.view4:
                if (userData == null) {
                    break;
                }
                Intent intent2 = new Intent(MineInfoActivity.this, ResetcodeActivity.class);
                intent2.putExtra("phone", userData.getPhone());
                intent2.putExtra("username", userData.getNickName());
                startActivity(intent2);
                break;
            // Logout asks for confirmation first; cancelling only closes the dialog.
            case R.id.tv_loginout:
                new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("提示")
                        .setContentText("您确定要退出当前账户吗!")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Clearing the saved userId before the login screen starts means
                                // later requests no longer carry the old account.
                                ListDataSave.saveData(MineInfoActivity.this, "userId", "");
                                // CLOSE_MAIN lets any screen subscribed to EventBus close itself,
                                // so the app is left at the login screen.
                                EventBus.getDefault().post(new MessageEvent(Constants.CLOSE_MAIN));
                                ActivityUtils.startActivity(LoginActivity.class);
                                finish();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
                break;
        }
    }

    private void openSelection() {
        // Reusing the popup keeps its camera file and URI reachable once the camera returns.
        if (window == null) {
            window = new PictureSelectWindow(MineInfoActivity.this);
        }
        window.showPopWdByLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK goes on to an upload.
        if (resultCode == RESULT_OK) {
            Uri uri = null;
            File file = null;
            switch (requestCode) {
                //启动系统相册成功后返回
                case Constants.CODE_ALBUM:
                    // An album pick supplies a content URI in the result intent and no File.
                    if (data != null) {
                        uri = data.getData();
                    }
                    break;
                //启动相机成功后返回
                case Constants.CODE_PHOTOGRAPH:
                    // Without the popup there is no record of where the camera wrote the picture,
                    // so the result is dropped.
                    if (window == null) {
                        return;
                    }
                    // uri and file are set only when the popup reports a picture was taken.
                    if (window.isTake()) {
                        uri = window.getUri();
                        file = window.getFile();
                    }
                    //发送广播以便系统检测到新照片生成
                    Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent1.setData(uri);
                    this.sendBroadcast(intent1);
                    break;
            }

            // A camera File wins. Otherwise an album URI is resolved through MediaStore, and null
            // means nothing usable came back. Example: an album pick has file null and a content
            // URI, so the path comes from getRealPathFromURI.
            String filePath = (file != null) ? file.getPath() : (uri != null) ? getRealPathFromURI(this, uri) : null;
            if (filePath == null) { // no picture came back
                return;
            }

            // The loading indicator is hidden again by an upload error, a commit error or a commit
            // success.
            showLoading();

            uploadImage(filePath);
        }
    }

    /**
     * First step of the avatar change: sends the local file through RetrofitClientCopy, parses the
     * payload into UploadData and passes its server-side path to commit.
     */
    private void uploadImage(String filePath) {
        RetrofitClientCopy.getInstance(MineInfoActivity.this).uploadFile(new File(filePath), new BaseSubscriber<String>(MineInfoActivity.this) {
            @Override
            public void onReStart() {
                Log.e(TAG, "uploadImage_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "uploadImage_onError");
                ToastUtils.showShort(e.message_response);
                hideLoading();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "uploadImage_onComplete");
            }

            @Override
            public void onNext(BaseResponse response) {
                Log.e(TAG, "uploadImage_onNext" + response.getData().toString());
                Gson gson = new Gson();
                UploadData result = gson.fromJson(response.getData().toString(), UploadData.class);
                if (result != null) {
                    commit(result.getUpfileFilePath()); //上传到服务器
                }
            }
        });
    }

    /**
     * Second step: stores the uploaded path against the user. The path is added to the body
     * exactly as received.
     */
    private void commit(final String upfileFilePath) {
        String param = "userId=" + ListDataSave.getData(MineInfoActivity.this, "userId", "")
                + "&img=" + upfileFilePath;
        RetrofitClient.getInstance(MineInfoActivity.this).initMap("http://www.charge.example:8010/wechat/wechatApi/changeTopImg", param, new BaseSubscriber<String>(MineInfoActivity.this) {
            @Override
            public void onReStart() {
                Log.e(TAG, "commit()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "commit()_onError");
                ToastUtils.showShort(e.message_response);
                hideLoading();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "commit()_onComplete");
            }

            @Override
            public void onNext(BaseResponse response) {
                Log.e(TAG, "commit()_onNext" + response.getData().toString());
                // On success the avatar is loaded from the server path rather than the local file,
                // so it matches what the profile request returns.
                Glide.with(MineInfoActivity.this).load(upfileFilePath).into(ivImagehead);
                hideLoading();
                // REFRESH_MINE makes other screens showing the avatar reload it.
                EventBus.getDefault().post(new MessageEvent(Constants.REFRESH_MINE));
            }
        });
    }

    /**
     * 获取图片真实路径
     */
    private String getRealPathFromURI(Context context, Uri contentUri) {
        // Reads the MediaStore DATA column for the URI and returns the first row's value. It
        // returns null when the cursor is empty or has no such column. When the resolver gives no
        // cursor at all, it falls back to the URI's own path.
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            // getColumnIndex returns -1 for a missing column, which is why the index is checked
            // before reading.
            if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
                res = cursor.getString(cursor.getColumnIndex(proj[0]));
            }
            cursor.close();
        } else if (contentUri != null) {
            return contentUri.getPath();
        }
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload while a request is still pending, as right after onCreate.
        if (isLoad) {
            return;
        } else {
            getUserData();
        }
    }
}
